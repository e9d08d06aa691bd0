/*
 * Shows one bold, centred title per page of a ViewPager in a horizontally scrolling row and keeps
 * the row in step with the pager. setViewPager clears the row, registers a page listener and
 * builds one tab per adapter page; tapping a tab moves the pager to that page. While the pager
 * scrolls, the listener passes the page index and fraction to the inner strip, which redraws the
 * underline between two tabs, and scrolls the row to keep the moving position centred.
 * setDistributeEvenly only affects tabs built after it, so call it before setViewPager; colours
 * come from the colorizer, else blue and light grey.
 */
package com.android.sears.login.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Tab header for the login pager: one title per page, an underline under the selected tab that
 * follows the pager while it scrolls, and thin dividers between the tabs. Tapping a title selects
 * its page.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Supplies the underline and divider colours per tab position.
     */
    public interface TabColorizer {
        int getIndicatorColor(int position);

        int getDividerColor(int position);
    }

    /**
     * Sole child of this scroll view; it holds the tab TextViews in adapter order, so child index
     * i is page i, which the listener and onDraw rely on.
     */
    private final TabStrip tabStrip;
    private ViewPager viewPager;
    private boolean distributeEvenly;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        // Lets the strip stretch to the full width when the tabs are narrower than the view, which
        // the weighted layout of setDistributeEvenly needs.
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * When true, every tab gets the same share of the width.
     */
    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        tabStrip.colorizer = tabColorizer;
        tabStrip.invalidate();
    }

    public void setViewPager(ViewPager pager) {
        // Clears the old tabs first, so calling this again does not duplicate them.
        tabStrip.removeAllViews();
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(new PageListener());
            populateTabs();
        }
    }

    /**
     * Replaces the tab titles in order; extra titles are ignored.
     */
    public void updateTitle(String[] titles) {
        if (titles == null)
            return;
        // Stops at the shorter of titles and tabs; e.g. 3 titles for 2 tabs set only the first 2.
        // A null entry keeps that tab's old title.
        for (int i = 0; i < titles.length && i < tabStrip.getChildCount(); i++) {
            View tab = tabStrip.getChildAt(i);
            if (tab instanceof TextView && titles[i] != null)
                ((TextView) tab).setText(titles[i]);
        }
    }

    private void populateTabs() {
        PagerAdapter adapter = viewPager.getAdapter();
        // Without an adapter the row stays empty, and onDraw then draws nothing.
        if (adapter == null)
            return;
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = createTab(getContext());
            tab.setText(adapter.getPageTitle(i));
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            if (distributeEvenly) {
                // The cast holds because createTab always sets LinearLayout.LayoutParams; width 0
                // with weight 1 gives each tab an equal share of the strip.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tab.getLayoutParams();
                lp.width = 0;
                lp.weight = 1;
            }
            tabStrip.addView(tab);
            tab.setSelected(i == viewPager.getCurrentItem());
        }
        // Places the underline under the current page before any scroll event arrives.
        tabStrip.onPagerScrolled(viewPager.getCurrentItem(), 0f);
    }

    private TextView createTab(Context context) {
        TextView tab = new TextView(context);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setTypeface(Typeface.DEFAULT_BOLD);
        tab.setAllCaps(false);
        int padding = dp(12);
        tab.setPadding(padding, padding, padding, padding);
        tab.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        return tab;
    }

    private int dp(int value) {
        // Converts dp to pixels by the display density and truncates; e.g. 12 dp at density 2.0
        // gives 24 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void scrollToTab(int position, float offset) {
        View tab = tabStrip.getChildAt(position);
        if (tab == null)
            return;
        int x = tab.getLeft() + (int) (offset * tab.getWidth());
        // Centres the tab by scrolling its left edge, moved along by the offset fraction of its
        // width, back by half the spare width. E.g. left 400, width 200, offset 0.5, view 600: x =
        // 500, scroll to 300. Never scrolls below 0.
        scrollTo(Math.max(0, x - (getWidth() - tab.getWidth()) / 2), 0);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Runs on every frame of a swipe, so both the underline and the row follow the finger.
            tabStrip.onPagerScrolled(position, positionOffset);
            scrollToTab(position, positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                // Marks only the new page's tab as selected and clears the rest.
                tabStrip.getChildAt(i).setSelected(i == position);
            }
            // Resets the offset to 0 so the underline snaps fully under the selected tab.
            tabStrip.onPagerScrolled(position, 0f);
            scrollToTab(position, 0f);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * The row of tabs; draws the selection underline and the dividers.
     */
    private class TabStrip extends LinearLayout {
        private final Paint indicatorPaint = new Paint();
        private final Paint dividerPaint = new Paint();
        private final int indicatorHeight;
        private TabColorizer colorizer;
        /**
         * Page index the underline starts from, as reported by the pager.
         */
        private int selectedPosition;
        /**
         * Fraction of the way toward the next page, 0 when settled.
         */
        private float selectionOffset;

        TabStrip(Context context) {
            super(context);
            // LinearLayout, as a ViewGroup, skips onDraw by default; without this no underline or
            // dividers appear.
            setWillNotDraw(false);
            setOrientation(HORIZONTAL);
            indicatorHeight = dp(3);
            dividerPaint.setStrokeWidth(dp(1));
        }

        void onPagerScrolled(int position, float offset) {
            selectedPosition = position;
            selectionOffset = offset;
            invalidate();
        }

        private int indicatorColor(int position) {
            return colorizer != null ? colorizer.getIndicatorColor(position) : Color.BLUE;
        }

        private int dividerColor(int position) {
            return colorizer != null ? colorizer.getDividerColor(position) : Color.LTGRAY;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int count = getChildCount();
            int height = getHeight();
            if (count == 0)
                return;
            // Clamps the index to the last tab, so a position past the tab count still draws under
            // an existing view.
            View selected = getChildAt(Math.min(selectedPosition, count - 1));
            int left = selected.getLeft();
            int right = selected.getRight();
            int color = indicatorColor(selectedPosition);
            if (selectionOffset > 0f && selectedPosition < count - 1) {
                View next = getChildAt(selectedPosition + 1);
                // Blends the edges from the current tab toward the next one; e.g. tab 0 spans 0 to
                // 200, tab 1 spans 200 to 500, offset 0.25: left 50, right 275.
                left = (int) (selectionOffset * next.getLeft() + (1f - selectionOffset) * left);
                right = (int) (selectionOffset * next.getRight() + (1f - selectionOffset) * right);
                // The colour switches to the next tab's once the swipe is past the halfway point.
                if (selectionOffset > 0.5f)
                    color = indicatorColor(selectedPosition + 1);
            }
            indicatorPaint.setColor(color);
            // Draws the underline along the strip's bottom edge, indicatorHeight pixels tall.
            canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);

            // Dividers are inset a quarter of the height at each end; e.g. height 48 draws them
            // from 12 to 36.
            int dividerInset = height / 4;
            // Draws count minus 1 dividers, at the right edge of each tab but the last.
            for (int i = 0; i < count - 1; i++) {
                View tab = getChildAt(i);
                dividerPaint.setColor(dividerColor(i));
                canvas.drawLine(tab.getRight(), dividerInset, tab.getRight(), height - dividerInset, dividerPaint);
            }
        }
    }
}
