/*
 * Builds a row of TextView tabs inside a LinearLayout strip wrapped by this HorizontalScrollView,
 * and draws the selection indicator itself in dispatchDraw, over the children. A tapped tab calls
 * selectTab and then the listener. As a ViewPager listener, it follows swipes: onPageScrolled
 * slides the indicator between tabs, and onPageSelected fixes the selection. mScrollPosition and
 * mScrollOffset are the state that drawing reads, while mSelected only sets text colours. The host
 * must be registered on the pager for swipes to reach it.
 */
package net.lanvatix.mth;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/** The main screen's tab row: tabs in a horizontal strip with an indicator under the selected one. */
public class MaterialTabHost extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /** How the tabs are laid out. */
    public enum Type {
        /** The tabs share the whole width equally. */
        FullScreenWidth,
        /** Each tab is as wide as its text and the row scrolls. */
        Scrollable
    }

    /** Told the position of the tab the user tapped. */
    public interface OnTabChangeListener {
        void onTabChanged(int position);
    }

    private static final int COLOR_BACKGROUND = 0xFF303F9F;
    private static final int COLOR_TEXT = 0xB3FFFFFF;
    private static final int COLOR_TEXT_SELECTED = Color.WHITE;
    private static final int COLOR_INDICATOR = Color.WHITE;

    private final LinearLayout mStrip;
    private final Paint mIndicatorPaint = new Paint();
    /**
     * Pixel sizes are read once from dimension resources in the constructor.
     */
    private final int mTabHeight;
    private final int mIndicatorHeight;
    private final int mLeftOffset;
    private final int mTextSize;
    private final int mWidthPadding;
    private final int mBottomPadding;

    /**
     * Existing tabs change layout only through setType, which gives them new layout params.
     */
    private Type mType = Type.FullScreenWidth;
    private OnTabChangeListener mListener;
    private int mSelected;
    /**
     * Tab the indicator starts from, and how far (0..1) it has moved toward the next tab; both
     * page scrolls and selectTab write these.
     */
    private int mScrollPosition;
    private float mScrollOffset;

    public MaterialTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources res = getResources();
        mTabHeight = res.getDimensionPixelSize(ResourceIds.mth_tab_height);
        mIndicatorHeight = res.getDimensionPixelSize(ResourceIds.mth_tab_indicator_height);
        mLeftOffset = res.getDimensionPixelSize(ResourceIds.mth_tab_left_offset);
        mTextSize = res.getDimensionPixelSize(ResourceIds.mth_tab_text_size);
        mWidthPadding = res.getDimensionPixelSize(ResourceIds.mth_tab_width_padding);
        mBottomPadding = res.getDimensionPixelSize(ResourceIds.mth_tab_bottom_padding);

        mIndicatorPaint.setColor(COLOR_INDICATOR);
        // A background set in layout XML wins, and the default colour is only a fallback.
        if (getBackground() == null) {
            setBackgroundColor(COLOR_BACKGROUND);
        }
        setHorizontalScrollBarEnabled(false);
        // fillViewport stretches the strip to the full width, so weighted tabs can share that
        // width.
        setFillViewport(true);
        setWillNotDraw(false);

        mStrip = new LinearLayout(context);
        mStrip.setOrientation(LinearLayout.HORIZONTAL);
        // The strip's height is fixed at the tab height, and the indicator is drawn along its
        // bottom.
        addView(mStrip, new LayoutParams(LayoutParams.MATCH_PARENT, mTabHeight));
    }

    public void setType(Type type) {
        mType = type;
        // Each tab gets fresh layout params, because tabParams reads mType at the moment it is
        // called.
        for (int i = 0; i < mStrip.getChildCount(); i++) {
            mStrip.getChildAt(i).setLayoutParams(tabParams());
        }
    }

    public void setOnTabChangeListener(OnTabChangeListener listener) {
        mListener = listener;
    }

    /** Adds a tab with the given title. */
    public void addTab(CharSequence title) {
        // The index the new tab will take, captured for its click listener; it stays correct
        // because tabs are only ever appended.
        final int position = mStrip.getChildCount();
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        // The size is already in pixels, and COMPLEX_UNIT_PX stops it from being scaled a second
        // time.
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        tab.setPadding(mWidthPadding, 0, mWidthPadding, mBottomPadding);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap selects first and then informs the listener; a selection through
                // onPageSelected never calls the listener.
                selectTab(position);
                if (mListener != null) {
                    mListener.onTabChanged(position);
                }
            }
        });
        mStrip.addView(tab, tabParams());
        // Recolours every tab, so a new tab gets the unselected colour unless its index equals
        // mSelected, as the first tab does while mSelected is 0.
        updateTabs();
    }

    private LinearLayout.LayoutParams tabParams() {
        if (mType == Type.FullScreenWidth) {
            // Width 0 with weight 1 splits the strip equally, so four tabs in 1080 px get 270 px
            // each.
            return new LinearLayout.LayoutParams(0, mTabHeight, 1f);
        }
        return new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, mTabHeight);
    }

    private void selectTab(int position) {
        mSelected = position;
        mScrollPosition = position;
        // Resetting the offset snaps the indicator under the chosen tab at once.
        mScrollOffset = 0f;
        updateTabs();
        View tab = mStrip.getChildAt(position);
        if (tab != null && mType == Type.Scrollable) {
            // Scrolls so the tab sits mLeftOffset from the left edge, clamped at 0 for tabs near
            // the start. FullScreenWidth tabs are never scrolled to.
            smoothScrollTo(Math.max(0, tab.getLeft() - mLeftOffset), 0);
        }
        invalidate();
    }

    private void updateTabs() {
        for (int i = 0; i < mStrip.getChildCount(); i++) {
            ((TextView) mStrip.getChildAt(i)).setTextColor(i == mSelected ? COLOR_TEXT_SELECTED : COLOR_TEXT);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = mStrip.getChildAt(mScrollPosition);
        // No tab at that position (for example, before any tab is added) means no indicator is
        // drawn.
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = mStrip.getChildAt(mScrollPosition + 1);
        // Both edges move toward the next tab. Halfway (offset 0.5) from a tab at 0..200 to one at
        // 200..500 draws 100..350.
        if (next != null && mScrollOffset > 0f) {
            left += (next.getLeft() - left) * mScrollOffset;
            right += (next.getRight() - right) * mScrollOffset;
        }
        float bottom = mStrip.getBottom();
        // Drawn after the children, so the indicator lies on top of the tabs' bottom padding.
        canvas.drawRect(left, bottom - mIndicatorHeight, right, bottom, mIndicatorPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Only the indicator follows the swipe; the text colours wait for onPageSelected.
        mScrollPosition = position;
        mScrollOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
