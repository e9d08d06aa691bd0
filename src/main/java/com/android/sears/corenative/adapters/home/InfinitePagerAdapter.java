package com.android.sears.corenative.adapters.home;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Wraps a pager adapter so that its pages repeat without end: page n of this adapter shows page
 * n % getRealCount() of the wrapped one. The InfiniteViewPager starts in the middle of the range
 * and maps its current item back to the real position.
 * The page count is read from the wrapped adapter on every call, so after the wrapped adapter's
 * data changes, notifying this adapter is enough for the pager to follow.
 */
public class InfinitePagerAdapter extends PagerAdapter {

    /**
     * Page count offered while infinite pages are on.
     */
    private static final int INFINITE_COUNT = Integer.MAX_VALUE;

    private final PagerAdapter adapter;
    private boolean infinitePagesEnabled = true;
    private boolean oneItemMode = false;

    public InfinitePagerAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * With infinite pages off this adapter has exactly the pages of the wrapped one.
     */
    public void enableInfinitePages(boolean enable) {
        infinitePagesEnabled = enable;
    }

    /**
     * In one-item mode a wrapped adapter holding a single page is not repeated, so that page
     * cannot be swiped.
     */
    public void setOneItemMode() {
        oneItemMode = true;
    }

    /**
     * @return the page count of the wrapped adapter.
     */
    public int getRealCount() {
        return adapter.getCount();
    }

    @Override
    public int getCount() {
        int realCount = getRealCount();
        if (!infinitePagesEnabled || realCount == 0 || (oneItemMode && realCount == 1)) {
            return realCount;
        }
        return INFINITE_COUNT;
    }

    private int getVirtualPosition(int position) {
        int realCount = getRealCount();
        return realCount == 0 ? 0 : position % realCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return adapter.instantiateItem(container, getVirtualPosition(position));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        adapter.destroyItem(container, getVirtualPosition(position), object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        adapter.setPrimaryItem(container, getVirtualPosition(position), object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return adapter.isViewFromObject(view, object);
    }

    @Override
    public int getItemPosition(Object object) {
        return adapter.getItemPosition(object);
    }

    @Override
    public void startUpdate(ViewGroup container) {
        adapter.startUpdate(container);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        adapter.finishUpdate(container);
    }

    @Override
    public Parcelable saveState() {
        return adapter.saveState();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        adapter.restoreState(state, loader);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return adapter.getPageTitle(getVirtualPosition(position));
    }

    @Override
    public float getPageWidth(int position) {
        return adapter.getPageWidth(getVirtualPosition(position));
    }
}
