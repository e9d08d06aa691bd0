package com.android.sears.corenative.adapters.home;

import androidx.viewpager.widget.ViewPager;

/**
 * Makes a pager wrap around: a swipe past the last page jumps to the first one, and a swipe back
 * from the first page jumps to the last one. A swipe that could not move the pager is seen as a
 * drag that ends in the idle state without settling.
 */
public class CircularViewPagerHandler implements ViewPager.OnPageChangeListener {

    private final ViewPager mViewPager;
    private int mCurrentPosition;
    private int mScrollState = ViewPager.SCROLL_STATE_IDLE;

    public CircularViewPagerHandler(ViewPager viewPager) {
        mViewPager = viewPager;
        mCurrentPosition = viewPager.getCurrentItem();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE && mScrollState == ViewPager.SCROLL_STATE_DRAGGING) {
            wrapAround();
        }
        mScrollState = state;
    }

    private void wrapAround() {
        if (mViewPager.getAdapter() == null) {
            return;
        }
        int lastPosition = mViewPager.getAdapter().getCount() - 1;
        if (lastPosition <= 0) {
            return;
        }
        if (mCurrentPosition == lastPosition) {
            mViewPager.setCurrentItem(0, false);
        } else if (mCurrentPosition == 0) {
            mViewPager.setCurrentItem(lastPosition, false);
        }
    }
}
