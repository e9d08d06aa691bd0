/*
 * The indicator registers itself as the pager's page-change listener and keeps its scroll state in
 * fields that the pager callbacks update and onDraw reads. Every pager callback is passed on
 * unchanged to the single listener set through setOnPageChangeListener, so a screen that needs
 * page events can register with the indicator instead of the pager. Dot sizes come from the screen
 * density: a radius of 3 dp and a gap of twice that. The real page count is read from the adapter
 * on each measure and draw, so notifyDataSetChanged only asks for a new layout and frame.
 */
package com.android.sears.corenative.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.sears.corenative.adapters.home.InfinitePagerAdapter;
import com.android.sears.corenative.widgets.PageIndicator;

import java.util.ArrayList;

/**
 * Row of dots under a carousel, one per real page, with the current page's dot filled. It works
 * with pagers whose adapter repeats its pages (an {@link InfinitePagerAdapter}): it counts the real
 * pages only and reads every pager position modulo that count. Pages that hold a video can be
 * shown as a small "play" triangle instead of a dot (setVideoVisibility).
 * <p>
 * With snap on, the filled dot jumps when a page is selected; with snap off it slides along with
 * the drag.
 */
public class InfiniteCirclePageIndicator extends View implements PageIndicator {

    private static final int COLOR_PAGE = Color.parseColor("#CCCCCC");
    private static final int COLOR_CURRENT = Color.parseColor("#333333");

    private final Paint mPaintPage = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintCurrent = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mTrianglePath = new Path();
    /**
     * Both are in pixels: at a density of 2 the radius is 6 px and the gap 12 px, so dot centres
     * are 24 px apart.
     */
    private final float mRadius;
    private final float mGap;

    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    /**
     * mCurrentPage and mPageOffset follow the drag and are drawn when snap is off; mSnapPage
     * changes only on a selection and is drawn when snap is on.
     */
    private int mCurrentPage;
    private int mSnapPage;
    private float mPageOffset;
    /**
     * Starts at 0, which is ViewPager.SCROLL_STATE_IDLE, and is updated by
     * onPageScrollStateChanged.
     */
    private int mScrollState;
    private boolean mSnap;
    private boolean mShowVideo;
    private ArrayList<Integer> mVideoPositions = new ArrayList<>();

    public InfiniteCirclePageIndicator(Context context) {
        this(context, null);
    }

    public InfiniteCirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfiniteCirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        mRadius = 3 * density;
        mGap = 2 * mRadius;
        mPaintPage.setStyle(Paint.Style.FILL);
        mPaintPage.setColor(COLOR_PAGE);
        mPaintCurrent.setStyle(Paint.Style.FILL);
        mPaintCurrent.setColor(COLOR_CURRENT);
    }

    public void setSnap(boolean snap) {
        mSnap = snap;
        invalidate();
    }

    /**
     * Marks the pages at videoPositions (real positions) as videos, drawn as a play triangle, or
     * turns that marking off.
     */
    public void setVideoVisibility(boolean show, ArrayList<Integer> videoPositions) {
        mShowVideo = show;
        // A null list is replaced by an empty one, so drawMark can call contains without a null
        // check.
        mVideoPositions = videoPositions != null ? videoPositions : new ArrayList<Integer>();
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Detaching from the previous pager stops that pager's scrolls from moving these dots.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = view;
        mViewPager.addOnPageChangeListener(this);
        // The pager's item may lie far into the repeated range; it is folded to the real page, and
        // any leftover drag offset is cleared.
        mCurrentPage = toRealPosition(mViewPager.getCurrentItem());
        mSnapPage = mCurrentPage;
        mPageOffset = 0;
        requestLayout();
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        // The pager is attached first, because toRealPosition needs its adapter to fold
        // initialPosition.
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        if (mViewPager != null) {
            // The item goes to the pager as given; an InfiniteViewPager maps it to the nearest
            // page showing that real page.
            mViewPager.setCurrentItem(item);
        }
        mCurrentPage = toRealPosition(item);
        mSnapPage = mCurrentPage;
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        requestLayout();
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mCurrentPage = toRealPosition(position);
        mPageOffset = positionOffset;
        invalidate();
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // With snap off, a selection that arrives during a drag or settle is skipped, since
        // onPageScrolled is already moving mCurrentPage; only a selection made while the pager is
        // idle updates both pages here.
        if (mSnap || mScrollState == ViewPager.SCROLL_STATE_IDLE) {
            mCurrentPage = toRealPosition(position);
            mSnapPage = mCurrentPage;
            invalidate();
        }
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }

    /**
     * Number of real pages: an InfinitePagerAdapter's real count, else the adapter's count.
     */
    private int getRealCount() {
        if (mViewPager == null) {
            return 0;
        }
        PagerAdapter adapter = mViewPager.getAdapter();
        if (adapter == null) {
            return 0;
        }
        if (adapter instanceof InfinitePagerAdapter) {
            return ((InfinitePagerAdapter) adapter).getRealCount();
        }
        return adapter.getCount();
    }

    private int toRealPosition(int position) {
        int count = getRealCount();
        // The double modulo keeps the result in 0..count-1 even for negative input: with 4 real
        // pages, -1 gives ((-1 % 4) + 4) % 4 = 3, and 402 gives 2.
        return count > 0 ? ((position % count) + count) % count : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureLength(widthMeasureSpec, true), measureLength(heightMeasureSpec, false));
    }

    private int measureLength(int measureSpec, boolean horizontal) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            return size;
        }
        int count = getRealCount();
        // With 4 dots of radius 6 px, a 12 px gap and no padding, the width is 4 * 12 + 3 * 12 =
        // 84 px and the height is 12 px.
        float content = horizontal
                ? getPaddingLeft() + getPaddingRight() + count * 2 * mRadius + Math.max(0, count - 1) * mGap
                : getPaddingTop() + getPaddingBottom() + 2 * mRadius;
        // The rounded-up size gets one extra pixel, so 84 becomes 85; AT_MOST caps it at the
        // offered size and UNSPECIFIED returns it unchanged.
        int wanted = (int) Math.ceil(content) + 1;
        return mode == MeasureSpec.AT_MOST ? Math.min(wanted, size) : wanted;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getRealCount();
        if (count == 0) {
            return;
        }
        float step = 2 * mRadius + mGap;
        float rowWidth = count * 2 * mRadius + (count - 1) * mGap;
        float available = getWidth() - getPaddingLeft() - getPaddingRight();
        // left is the centre x of the first dot, with the row centred in the padded width: for a
        // width of 200 px, no padding and an 84 px row, left = (200 - 84) / 2 + 6 = 64.
        float left = getPaddingLeft() + (available - rowWidth) / 2f + mRadius;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;

        for (int i = 0; i < count; i++) {
            drawMark(canvas, i, left + i * step, cy, mPaintPage);
        }

        // The filled mark is drawn after the whole row so it covers the plain mark beneath it; its
        // shape follows the page it starts from.
        int page = mSnap ? mSnapPage : mCurrentPage;
        float cx = left + page * step;
        if (!mSnap && page < count - 1) {
            // While dragging, the filled dot moves towards the next one. From the last page
            // (towards the repeated first one) it stays on the last dot.
            cx += mPageOffset * step;
        }
        drawMark(canvas, page, cx, cy, mPaintCurrent);
    }

    private void drawMark(Canvas canvas, int page, float cx, float cy, Paint paint) {
        if (mShowVideo && mVideoPositions.contains(page)) {
            float r = mRadius * 1.2f;
            mTrianglePath.reset();
            // The triangle points right: its tip is at cx + r, its flat side is at cx - 0.8r, and
            // it spans 2r in height, with r 1.2 times the dot radius.
            mTrianglePath.moveTo(cx - r * 0.8f, cy - r);
            mTrianglePath.lineTo(cx + r, cy);
            mTrianglePath.lineTo(cx - r * 0.8f, cy + r);
            mTrianglePath.close();
            canvas.drawPath(mTrianglePath, paint);
        } else {
            canvas.drawCircle(cx, cy, mRadius, paint);
        }
    }
}
