package com.android.sears.corenative.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.sears.corenative.adapters.home.InfinitePagerAdapter;

/**
 * ViewPager for carousels whose pages repeat without end (home hero banners, the intro screens,
 * the product image carousel and the image strip of search results).
 * <p>
 * With an {@link InfinitePagerAdapter} that offers more pages than it really has, the pager
 * starts a good way into that range, so the user can swipe in both directions, and it speaks in
 * real positions: getCurrentItem() returns 0 .. realCount - 1, and setCurrentItem(n) moves to the
 * nearest page that shows real page n (so going from the last page to page 0 is one step
 * forward). Page-change listeners still receive the pager's own positions; modulo the real count
 * they give the real page. With any other adapter, or with infinite pages turned off, this is a
 * plain ViewPager.
 */
public class InfiniteViewPager extends ViewPager {

    /**
     * How many rounds of real pages lie before the start page. Kept small so that scroll offsets
     * (page index times page width) stay well inside int and float precision.
     */
    private static final int ROUNDS_BEFORE_START = 100;

    private boolean infinitePagesEnabled = true;

    public InfiniteViewPager(Context context) {
        super(context);
    }

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Turns endless paging on or off for this pager and its InfinitePagerAdapter. The page shown
     * stays the same real page.
     */
    public void enableInfinitePages(boolean enable) {
        // Read while the old mode still applies, so it is the real page.
        int realItem = getCurrentItem();
        infinitePagesEnabled = enable;
        PagerAdapter adapter = getAdapter();
        if (adapter instanceof InfinitePagerAdapter) {
            ((InfinitePagerAdapter) adapter).enableInfinitePages(enable);
            // The page count has changed: setting the adapter again rebuilds the pages for it.
            setAdapter(adapter);
            setCurrentItem(realItem, false);
        }
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        if (isInfinite()) {
            super.setCurrentItem(getStartItem(), false);
        }
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(toPagerItem(item));
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(toPagerItem(item), smoothScroll);
    }

    /**
     * @return the real position of the page shown when paging is endless, else the pager's item.
     */
    @Override
    public int getCurrentItem() {
        int item = super.getCurrentItem();
        if (isInfinite()) {
            return item % getRealCount();
        }
        return item;
    }

    /**
     * True while the adapter repeats its real pages, that is when it offers more pages than it has.
     */
    private boolean isInfinite() {
        PagerAdapter adapter = getAdapter();
        if (!infinitePagesEnabled || !(adapter instanceof InfinitePagerAdapter)) {
            return false;
        }
        int realCount = getRealCount();
        return realCount > 0 && adapter.getCount() > realCount;
    }

    private int getRealCount() {
        return ((InfinitePagerAdapter) getAdapter()).getRealCount();
    }

    /**
     * The page that shows real page 0 after ROUNDS_BEFORE_START rounds, or the middle of the
     * adapter's range when that is smaller.
     */
    private int getStartItem() {
        int realCount = getRealCount();
        int start = realCount * ROUNDS_BEFORE_START;
        int count = getAdapter().getCount();
        if (start >= count / 2) {
            start = (count / 2) - ((count / 2) % realCount);
        }
        return start;
    }

    /**
     * Maps a requested page to a pager item. In endless mode the request is read modulo the real
     * count, and the nearest item showing that real page is chosen (forward on a tie).
     */
    private int toPagerItem(int item) {
        if (!isInfinite()) {
            return item;
        }
        int realCount = getRealCount();
        int current = super.getCurrentItem();
        int target = ((item % realCount) + realCount) % realCount;
        int forward = (target - (current % realCount) + realCount) % realCount;
        int backward = realCount - forward;
        int pagerItem = (forward <= backward) ? current + forward : current - backward;
        int count = getAdapter().getCount();
        if (pagerItem < 0 || pagerItem >= count) {
            // At the very ends of the range: start over from the middle.
            pagerItem = getStartItem() + target;
        }
        return pagerItem;
    }
}
