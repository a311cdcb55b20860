/*
 * A Configurator from fromUri gathers the options, and its load() opens the document, measures
 * every page and calls layoutPages, which turns sizes into start positions along the scroll axis.
 * Every kind of scrolling (drag, fling, the scroll handle or setPositionOffset) funnels into
 * scrollToOffset. That method clamps mOffset, moves the handle, tracks the middle page and
 * invalidates. onDraw then walks the page starts, renders visible pages on demand through
 * pageBitmap, and recycles the bitmaps of pages that have left the view. layoutPages waits until
 * the view has a size, so a load before the first layout is placed later by onSizeChanged.
 */
package com.adobe.pdfreader.acrobatreader.free.viewpdf.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.adobe.pdfreader.acrobatreader.free.viewpdf.pdf.pdf_listener.OnLoadCompleteListener;
import com.adobe.pdfreader.acrobatreader.free.viewpdf.pdf.pdf_listener.OnPageChangeListener;
import com.adobe.pdfreader.acrobatreader.free.viewpdf.pdf.pdf_listener.OnPageErrorListener;
import com.adobe.pdfreader.acrobatreader.free.viewpdf.pdf.scroll.DefaultScrollHandle;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.InputStream;

/**
 * Shows a PDF's pages one under another (side by side with swipeHorizontal), each scaled to the
 * view's width (its height when horizontal). pdfbox-android parses the file and renders the pages
 * in view to bitmaps on the main thread; pages that scroll out of view drop their bitmaps.
 */
public class PDFViewer2 extends RelativeLayout {
    private final GestureDetector mGestureDetector;
    /**
     * Drives fling animation only; computeScroll reads its position on whichever single axis is in
     * use.
     */
    private final Scroller mScroller;
    /**
     * Filtering smooths the bitmap when drawBitmap stretches it into the page rectangle.
     */
    private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * White sheet painted under each page, so a page whose bitmap is missing or failed still shows
     * as a blank page.
     */
    private final Paint mPagePaint = new Paint();
    /**
     * Reused for every page in onDraw, so the draw loop allocates no rectangles.
     */
    private final RectF mPageRect = new RectF();
    /**
     * Rendered bitmaps keyed by page index, each made at the scale of the layout that was current
     * when it was rendered.
     */
    private final SparseArray<Bitmap> mBitmaps = new SparseArray<>();
    /**
     * Pages whose rendering threw; pageBitmap never retries them until closeDocument clears this
     * set.
     */
    private final SparseBooleanArray mFailedPages = new SparseBooleanArray();
    private PDDocument mDocument;
    private PDFRenderer mRenderer;
    /**
     * Page sizes in PDF points after rotation, indexed by page and set once per load.
     */
    private float[] mPageWidths = new float[0];
    private float[] mPageHeights = new float[0];
    /**
     * Start and length of each page along the scroll axis, in view pixels, rebuilt by layoutPages.
     * These arrays stay empty until the view has a size, which turns scrollToOffset and onDraw
     * into no-ops.
     */
    private float[] mPageStarts = new float[0];
    private float[] mPageLengths = new float[0];
    /**
     * Sum of all page lengths plus the gaps between pages, with no gap after the last page.
     */
    private float mTotalLength;
    /**
     * Scroll position in pixels along the axis, kept within 0..maxOffset by scrollToOffset.
     */
    private float mOffset;
    private int mCurrentPage;
    /**
     * Gap between pages in pixels, converted from dp at load time.
     */
    private int mSpacingPx;
    private boolean mSwipeHorizontal;
    private OnPageChangeListener mOnPageChangeListener;
    private OnPageErrorListener mOnPageErrorListener;
    private DefaultScrollHandle mScrollHandle;

    public PDFViewer2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup skips onDraw by default; this call turns it back on so the pages get drawn.
        setWillNotDraw(false);
        mPagePaint.setColor(Color.WHITE);
        mScroller = new Scroller(context);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch stops any running fling, so the finger takes over at once.
                mScroller.forceFinished(true);
                // Returning true from onDown is what lets the detector go on to report scroll and
                // fling events.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distance is the previous position minus the current one, so dragging upward
                // moves the offset forward. For example, a 30 px upward drag at offset 100 gives
                // 130.
                scrollToOffset(mOffset + (mSwipeHorizontal ? distanceX : distanceY));
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Velocity is negated because an upward fling has negative velocity but must move
                // the offset forward; the bounds 0..max keep the fling within the page range.
                int max = (int) maxOffset();
                if (mSwipeHorizontal) {
                    mScroller.fling((int) mOffset, 0, (int) -velocityX, 0, 0, max, 0, 0);
                } else {
                    mScroller.fling(0, (int) mOffset, 0, (int) -velocityY, 0, 0, 0, max);
                }
                // Starts the frame loop; on each frame computeScroll pulls the next position from
                // the Scroller.
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    /**
     * Nothing is opened until load is called on the returned Configurator.
     */
    public Configurator fromUri(Uri uri) {
        return new Configurator(uri);
    }

    public boolean isSwipeHorizontal() {
        return mSwipeHorizontal;
    }

    /**
     * Scrolls to a fraction (0 = first page at the start, 1 = end of the last page) of the range.
     */
    public void setPositionOffset(float fraction) {
        // Example: with 3000 px of pages in a 1000 px view, maxOffset is 2000, so 0.5 gives offset
        // 1000. Fractions outside 0..1 are clamped by scrollToOffset.
        scrollToOffset(fraction * maxOffset());
    }

    /**
     * Opens the document (file and content URIs alike, through the ContentResolver). A file that
     * can't be read as a PDF throws and leaves the viewer empty.
     */
    private void load(Configurator config) throws IOException {
        // The previous document, bitmaps, failed-page marks and handle are released before the new
        // file is opened.
        closeDocument();
        // pdfbox-android needs its resource loader initialised with a context before any document
        // is parsed.
        PDFBoxResourceLoader.init(getContext().getApplicationContext());
        // try-with-resources closes the stream once parsing ends, whether or not PDDocument.load
        // throws.
        try (InputStream in = getContext().getContentResolver().openInputStream(config.mUri)) {
            mDocument = PDDocument.load(in);
        }
        mRenderer = new PDFRenderer(mDocument);
        final boolean annotations = config.mAnnotationRendering;
        // The filter is asked about each annotation, and its constant answer draws either all
        // annotations or none. The flag is copied to a final local so the lambda can capture it.
        mRenderer.setAnnotationsFilter(annotation -> annotations);
        int count = mDocument.getNumberOfPages();
        mPageWidths = new float[count];
        mPageHeights = new float[count];
        for (int i = 0; i < count; i++) {
            // Sized the way PDFRenderer sizes its bitmaps: the crop box, turned by the rotation.
            PDPage page = mDocument.getPage(i);
            PDRectangle box = page.getCropBox();
            // A rotation of 90 or 270 swaps width and height. For example, a 612x792 crop box at
            // rotation 90 is stored as 792 wide and 612 tall.
            boolean turned = page.getRotation() % 180 != 0;
            mPageWidths[i] = turned ? box.getHeight() : box.getWidth();
            mPageHeights[i] = turned ? box.getWidth() : box.getHeight();
        }
        // Converts dp to pixels, so 8 dp at density 2.75 becomes 22 px after rounding.
        mSpacingPx = Math.round(config.mSpacingDp * getResources().getDisplayMetrics().density);
        mSwipeHorizontal = config.mSwipeHorizontal;
        mOnPageChangeListener = config.mOnPageChangeListener;
        mOnPageErrorListener = config.mOnPageErrorListener;
        mScrollHandle = config.mScrollHandle;
        mOffset = 0;
        mCurrentPage = 0;
        // The handle is added only after mSwipeHorizontal is set, because setupLayout reads
        // isSwipeHorizontal to choose its edge.
        if (mScrollHandle != null) {
            mScrollHandle.setupLayout(this);
            mScrollHandle.setPageNum(1);
        }
        // Places the pages if the view already has a size; otherwise onSizeChanged does it later.
        layoutPages();
        if (config.mOnLoadCompleteListener != null) {
            config.mOnLoadCompleteListener.loadComplete(count);
        }
        if (mOnPageChangeListener != null) {
            // Page 0 is reported here because scrollToOffset reports only changes, and
            // mCurrentPage was just set to 0.
            mOnPageChangeListener.onPageChanged(0, count);
        }
    }

    private void closeDocument() {
        // Bitmaps are recycled before the document is closed, so no pixel memory from the old file
        // stays held.
        clearBitmaps();
        mFailedPages.clear();
        if (mScrollHandle != null) {
            // The handle is a child that setupLayout added; removing it lets the next load add its
            // own.
            removeView(mScrollHandle);
            mScrollHandle = null;
        }
        if (mDocument != null) {
            try {
                mDocument.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mDocument = null;
        }
        // Empty arrays keep layoutPages, scrollToOffset and onDraw doing nothing until the next
        // load.
        mPageWidths = new float[0];
        mPageHeights = new float[0];
        mPageStarts = new float[0];
        mPageLengths = new float[0];
        mTotalLength = 0;
    }

    private void clearBitmaps() {
        for (int i = 0; i < mBitmaps.size(); i++) {
            // recycle frees the pixel memory at once, and a recycled bitmap must never be drawn
            // again.
            mBitmaps.valueAt(i).recycle();
        }
        mBitmaps.clear();
    }

    private float pageScale(int page) {
        // View pixels per PDF point, chosen so the page fills the view across the scroll axis. For
        // example, a 612-point-wide page in a 1080 px wide view gets a scale of about 1.76.
        return mSwipeHorizontal ? getHeight() / mPageHeights[page] : getWidth() / mPageWidths[page];
    }

    private float viewLength() {
        return mSwipeHorizontal ? getWidth() : getHeight();
    }

    private float maxOffset() {
        // Largest offset that still fills the view: 3000 px of pages in a 1000 px view gives 2000.
        // Content shorter than the view gives 0, so it cannot scroll.
        return Math.max(0, mTotalLength - viewLength());
    }

    /**
     * Places the pages along the scroll axis for the current view size.
     */
    private void layoutPages() {
        int count = mPageWidths.length;
        // A zero size would give a zero scale, so layout waits for onSizeChanged.
        if (count == 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        mPageStarts = new float[count];
        mPageLengths = new float[count];
        float start = 0;
        for (int i = 0; i < count; i++) {
            mPageStarts[i] = start;
            // Example for vertical scrolling: a 612x792 page in a 1080 px wide view has length 792
            // × 1080 / 612, about 1397.6 px.
            mPageLengths[i] = (mSwipeHorizontal ? mPageWidths[i] : mPageHeights[i]) * pageScale(i);
            start += mPageLengths[i] + mSpacingPx;
        }
        // The loop adds a gap after every page, so one gap is taken back for the last page. Two
        // 1000 px pages with 20 px spacing give 2020.
        mTotalLength = start - mSpacingPx;
        // Existing bitmaps were rendered at the previous scale, so they are dropped and rendered
        // again at the new one.
        clearBitmaps();
        // Applies the old offset again, so it is clamped to the new range and the current page is
        // recomputed.
        scrollToOffset(mOffset);
    }

    private void scrollToOffset(float offset) {
        if (mPageStarts.length == 0) {
            return;
        }
        float max = maxOffset();
        mOffset = Math.max(0, Math.min(offset, max));
        if (mScrollHandle != null) {
            // The handle receives a fraction of 0..1, and stays at 0 when there is nothing to
            // scroll.
            mScrollHandle.setScroll(max > 0 ? mOffset / max : 0);
        }
        // The current page is the one at the middle of the view.
        float middle = mOffset + viewLength() / 2;
        // Walks back from the last page to the last one that starts at or before the middle, with
        // page 0 as the fallback. Example: starts 0, 1420 and 2840 in a 1000 px view at offset
        // 1000 give a middle of 1500, which selects page 1.
        int page = mPageStarts.length - 1;
        while (page > 0 && mPageStarts[page] > middle) {
            page--;
        }
        // Listeners and the handle hear only real changes of page, not every scroll step.
        if (page != mCurrentPage) {
            mCurrentPage = page;
            if (mScrollHandle != null) {
                // The handle shows page numbers from 1, while listeners receive the index from 0.
                mScrollHandle.setPageNum(page + 1);
            }
            if (mOnPageChangeListener != null) {
                mOnPageChangeListener.onPageChanged(page, mPageStarts.length);
            }
        }
        // Redraws on every call, because the visible window moved even when the current page did
        // not.
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size changes every page's scale, so positions are rebuilt and bitmaps dropped.
        layoutPages();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first; super gets only the events the detector did not
        // consume.
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset returns false once the fling has finished or onDown has stopped it,
        // which ends the frame loop.
        if (mScroller.computeScrollOffset()) {
            scrollToOffset(mSwipeHorizontal ? mScroller.getCurrX() : mScroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Far edge of the visible window, in content pixels.
        float end = mOffset + viewLength();
        for (int i = 0; i < mPageStarts.length; i++) {
            float start = mPageStarts[i];
            // A page wholly before or after the window has its bitmap recycled here, so pages that
            // scrolled away release their memory on the next draw.
            if (start >= end || start + mPageLengths[i] <= mOffset) {
                Bitmap old = mBitmaps.get(i);
                if (old != null) {
                    old.recycle();
                    mBitmaps.remove(i);
                }
                continue;
            }
            // Page start in view coordinates; it is negative when the page is partly scrolled past
            // the start.
            float s = start - mOffset;
            if (mSwipeHorizontal) {
                // The rectangle spans the full cross axis, because pageScale made the page exactly
                // that size across.
                mPageRect.set(s, 0, s + mPageLengths[i], getHeight());
            } else {
                mPageRect.set(0, s, getWidth(), s + mPageLengths[i]);
            }
            canvas.drawRect(mPageRect, mPagePaint);
            Bitmap bitmap = pageBitmap(i);
            if (bitmap != null) {
                // A null source rectangle draws the whole bitmap scaled into the page rectangle.
                canvas.drawBitmap(bitmap, null, mPageRect, mBitmapPaint);
            }
        }
    }

    /**
     * The page's bitmap, rendered on first use. A page that fails is reported once and then left
     * blank.
     */
    private Bitmap pageBitmap(int page) {
        Bitmap bitmap = mBitmaps.get(page);
        // The failed-page mark stops a broken page from being rendered and reported again on every
        // frame.
        if (bitmap == null && !mFailedPages.get(page)) {
            try {
                // Rendering at pageScale gives a bitmap close to the size of mPageRect, so drawing
                // barely rescales it.
                bitmap = mRenderer.renderImage(page, pageScale(page));
                mBitmaps.put(page, bitmap);
            } catch (Exception e) {
                mFailedPages.put(page, true);
                if (mOnPageErrorListener != null) {
                    mOnPageErrorListener.onPageError(page, e);
                }
            }
        }
        return bitmap;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A viewer that is attached again stays empty until load runs again.
        closeDocument();
    }

    /**
     * Collects the options for one document; load() applies them to the viewer.
     */
    public class Configurator {
        /**
         * The URI is fixed at creation; every other option keeps its Java default (false, 0 or
         * null) unless a setter is called.
         */
        private final Uri mUri;
        private OnPageChangeListener mOnPageChangeListener;
        private OnLoadCompleteListener mOnLoadCompleteListener;
        private OnPageErrorListener mOnPageErrorListener;
        private DefaultScrollHandle mScrollHandle;
        private boolean mAnnotationRendering;
        private int mSpacingDp;
        private boolean mSwipeHorizontal;

        /**
         * The constructor is private, so instances come only from fromUri, each bound to the
         * viewer that made it.
         */
        private Configurator(Uri uri) {
            mUri = uri;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            mOnPageChangeListener = listener;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean enable) {
            mAnnotationRendering = enable;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            mOnLoadCompleteListener = listener;
            return this;
        }

        public Configurator scrollHandle(DefaultScrollHandle handle) {
            mScrollHandle = handle;
            return this;
        }

        /**
         * Gap between pages, in dp.
         */
        public Configurator spacing(int spacingDp) {
            mSpacingDp = spacingDp;
            return this;
        }

        public Configurator onPageError(OnPageErrorListener listener) {
            mOnPageErrorListener = listener;
            return this;
        }

        public Configurator swipeHorizontal(boolean horizontal) {
            mSwipeHorizontal = horizontal;
            return this;
        }

        /**
         * A file that can't be read as a PDF throws an UncheckedIOException.
         */
        public void load() {
            try {
                // PDFViewer2.this selects the outer viewer's private load, which this method's own
                // name would otherwise hide.
                PDFViewer2.this.load(this);
            } catch (IOException e) {
                // Wrapping the IOException spares callers of this builder method from needing a
                // throws clause.
                throw new UncheckedIOException(e);
            }
        }
    }
}
