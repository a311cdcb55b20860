/*
 * A TextView styled as a rounded badge, which the viewer adds as its own child through
 * setupLayout. setupLayout must run before setScroll or any touch, because both read mViewer. The
 * viewer pushes state in through setPageNum and setScroll. A drag goes the other way, becoming
 * setPositionOffset on the viewer, which in turn calls setScroll back and so moves the handle.
 */
package com.adobe.pdfreader.acrobatreader.free.viewpdf.pdf.scroll;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adobe.pdfreader.acrobatreader.free.viewpdf.pdf.PDFViewer2;

/**
 * Page number label that PDFViewer2 places at its right edge (bottom edge when horizontal). It
 * moves along that edge as the pages scroll, and dragging it scrolls the pages proportionally.
 */
@SuppressLint("AppCompatCustomView")
public class DefaultScrollHandle extends TextView {
    private PDFViewer2 mViewer;
    /**
     * Finger position and handle translation recorded at ACTION_DOWN; each move is measured from
     * these, not from the previous move.
     */
    private float mDownRaw;
    private float mDownPosition;

    public DefaultScrollHandle(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC424242);
        // Sizes are given in dp and scaled by density, so 40 dp at density 3 is 120 px.
        background.setCornerRadius(4 * density);
        setBackground(background);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setMinWidth((int) (40 * density));
        setMinHeight((int) (40 * density));
    }

    /**
     * Adds the handle to the viewer's edge.
     */
    public void setupLayout(PDFViewer2 viewer) {
        mViewer = viewer;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only one alignment rule is set, so the handle starts at the top (the left when
        // horizontal) and moves only by translation.
        params.addRule(viewer.isSwipeHorizontal() ? RelativeLayout.ALIGN_PARENT_BOTTOM : RelativeLayout.ALIGN_PARENT_RIGHT);
        viewer.addView(this, params);
    }

    /**
     * Shows a page number counted from 1.
     */
    public void setPageNum(int pageNum) {
        setText(String.valueOf(pageNum));
    }

    /**
     * Moves the handle to a fraction (0..1) of the free length along the viewer's edge.
     */
    public void setScroll(float fraction) {
        // Example: a 120 px tall handle in a 2000 px tall viewer has 1880 px of room, and a
        // fraction of 0.5 puts it 940 px down.
        float position = fraction * room();
        if (mViewer.isSwipeHorizontal()) {
            setTranslationX(position);
        } else {
            setTranslationY(position);
        }
    }

    private float room() {
        // The room is the viewer length minus the handle's own measured size, so at fraction 1 the
        // handle's far edge meets the viewer's end.
        return mViewer.isSwipeHorizontal()
                ? mViewer.getWidth() - getMeasuredWidth() : mViewer.getHeight() - getMeasuredHeight();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean horizontal = mViewer.isSwipeHorizontal();
        // Raw screen coordinates are used because the handle moves under the finger, which would
        // shift coordinates taken relative to the view.
        float raw = horizontal ? event.getRawX() : event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownRaw = raw;
                mDownPosition = horizontal ? getTranslationX() : getTranslationY();
                // Claiming the down event is what makes the following moves arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                float room = room();
                // With no room (viewer not laid out, or no larger than the handle), no fraction
                // can be formed, so the drag is ignored.
                if (room > 0) {
                    // Example: a drag starting at translation 400 and moving 100 px, with 1880 px
                    // of room, asks for 500 / 1880, about 0.27. scrollToOffset clamps the value.
                    mViewer.setPositionOffset((mDownPosition + raw - mDownRaw) / room);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
