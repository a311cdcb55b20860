/*
 * Tracks the pager's page position and scroll fraction from its scroll callbacks. It reports start
 * or end only when the pager rests exactly on the first or last page, and the over-scroll adapter
 * methods reuse these checks.
 */
package ui.pager.edge;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import me.everything.android.ui.overscroll.adapters.IOverScrollDecoratorAdapter;

/**
 * This class tracks whether the viewpager is at the first or last page
 */
public class ViewPagerEdgeTracker implements PageEdgeState, ViewPager.OnPageChangeListener,
        IOverScrollDecoratorAdapter {

    protected final ViewPager pager;

    protected int currentPage = 0;

    // Offset of the current page while scrolling; 0 when the page is settled
    protected float pageOffset;

    public ViewPagerEdgeTracker(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(this);

        currentPage = this.pager.getCurrentItem();
        pageOffset = 0;
    }

    @Override
    public boolean isAtEnd() {
        // The adapter count is read on each call, so the pager needs an adapter by then; with 5
        // pages, only position 4 at offset 0 counts as the end.
        return currentPage == pager.getAdapter().getCount() - 1 && pageOffset == 0;
    }

    @Override
    public boolean isAtStart() {
        return currentPage == 0 && pageOffset == 0;
    }

    @Override
    public View getView() {
        return pager;
    }

    @Override
    public boolean isInAbsoluteStart() {
        return isAtStart();
    }

    @Override
    public boolean isInAbsoluteEnd() {
        return isAtEnd();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Position is the leftmost visible page, so while dragging between pages 3 and 4, position
        // is 3 with a nonzero offset and neither edge holds.
        currentPage = position;
        pageOffset = positionOffset;
    }

    @Override
    public void onPageSelected(int position) {}

    @Override
    public void onPageScrollStateChanged(int state) {}
}
