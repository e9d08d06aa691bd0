/*
 * Combines a ViewPager and a circular page indicator, inflated from one layout, into a reusable
 * image slider. The first setImagesURLs call creates the adapter and connects it to both the pager
 * and the indicator. Later calls only replace the adapter's URL list. The click listener and the
 * circular page handler are attached to the pager and adapter that this class holds.
 */
package com.android.sears.home.adapters;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.android.sears.corenative.adapters.home.CircularViewPagerHandler;
import com.android.sears.corenative.customviews.InfiniteCirclePageIndicator;
import com.brivatia.android.R;

import java.util.List;

public class ImageViewPager extends FrameLayout {

    ViewPager imageViewPager;
    ImageSliderPagerAdapter imageAdapter;
    InfiniteCirclePageIndicator pageIndicator;
    /**
     * Stored by every constructor before init runs, and later used to build the adapter.
     */
    Context context;

    public ImageViewPager(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public ImageViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public ImageViewPager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        init();
    }

    private void init() {
        // Inflating with this view as the root attaches the layout's children to this FrameLayout,
        // so the lookups below search those children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_image_slide, this);
        imageViewPager = (ViewPager) view.findViewById(R.id.imageSlider);
        pageIndicator = (InfiniteCirclePageIndicator) view.findViewById(R.id.carousel_indicator);
    }

    public void addCircularViewPagerHandler() {
        imageViewPager.addOnPageChangeListener(new CircularViewPagerHandler(imageViewPager));
    }

    public void setImageClickListener(AdapterClickListener listener) {
        // imageAdapter exists only after setImagesURLs has run once, so setImagesURLs must be
        // called before this method.
        imageAdapter.setAdapterClickListener(listener);
    }

    public void setImagesURLs(List<String> imageList) {
        if (imageAdapter == null) {
            imageAdapter = new ImageSliderPagerAdapter(context, imageList);
            imageViewPager.setAdapter(imageAdapter);
            pageIndicator.setSnap(true);
            // The page count is stored as a string, so five URLs give "5".
            pageIndicator.setContentDescription(String.valueOf(imageAdapter.getCount()));
            pageIndicator.setViewPager(imageViewPager);
        } else {
            imageAdapter.setImageURLs(imageList);
        }
    }
}
