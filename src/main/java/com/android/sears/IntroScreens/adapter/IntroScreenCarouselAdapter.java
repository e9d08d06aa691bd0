/*
 * Feeds a ViewPager one page per drawable id. instantiateItem builds a new full-size ImageView for
 * the position, adds it to the container and returns that same view as the page key. destroyItem
 * removes the view again, and isViewFromObject matches by identity because the key is the view
 * itself. Pages are never recycled, so a page that leaves the pager's window is rebuilt when it
 * comes back.
 */
package com.android.sears.IntroScreens.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * The pages of the intro carousel: one full-size image per drawable, in the given order.
 */
public class IntroScreenCarouselAdapter extends PagerAdapter {

    private final Context context;
    private final ArrayList<Integer> drawableIds;

    public IntroScreenCarouselAdapter(Context context, ArrayList<Integer> drawableIds) {
        this.context = context;
        // The caller's list is kept, not copied, so a later change to it reaches the pager only
        // after notifyDataSetChanged.
        this.drawableIds = drawableIds;
    }

    @Override
    public int getCount() {
        return drawableIds.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageResource(drawableIds.get(position));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
