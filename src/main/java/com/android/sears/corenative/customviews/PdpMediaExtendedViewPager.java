package com.android.sears.corenative.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of the full-screen product media viewer (ProductImageFragment): one page per image or
 * video, kept in step with the thumbnail strip. It pages like a plain ViewPager; a video page (a
 * WebView) that can still scroll sideways keeps the drag, as ViewPager asks each child through
 * canScroll before it turns the page.
 */
public class PdpMediaExtendedViewPager extends ViewPager {

    public PdpMediaExtendedViewPager(Context context) {
        super(context);
    }

    public PdpMediaExtendedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
