/*
 * Declares a ViewPager page indicator: it listens for page changes, binds to a pager with an
 * optional start page, forwards page events to another listener and redraws when the page count
 * changes.
 */
package com.android.sears.corenative.widgets;

import androidx.viewpager.widget.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
    public void setViewPager(ViewPager view);
    public void setViewPager(ViewPager view, int initialPosition);
    public void setCurrentItem(int item);
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
    public void notifyDataSetChanged();
}
