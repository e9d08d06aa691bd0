/*
 * Shows a list of image URLs as ViewPager pages, one full-width ImageView per page, with each
 * image loaded by Picasso. Each page's ImageView is also the key object the ViewPager tracks for
 * that page. Tapping a page sends that page's position to the optional click listener. Giving the
 * adapter a new URL list rebuilds every page.
 */
package com.android.sears.home.adapters;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;

import java.util.List;

public class ImageSliderPagerAdapter extends PagerAdapter {
    final protected static String TAG = "ImageSliderPagerAdapter";
    private List<String> mImageURLs;
    private Context mContext;
    private AdapterClickListener adapterClickListener;

    public ImageSliderPagerAdapter(Context mContext, List<String> mImageURLs) {
        this.mImageURLs = mImageURLs;
        this.mContext = mContext;
	}

    @Override
    public int getCount() {
        // The page count follows the current URL list, so that list must not be null.
        return mImageURLs.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself, so a page and its key are the same object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Picasso.get().load(mImageURLs.get(position)).into(imageView);
        Log.d(TAG, "Image Url:: " + mImageURLs.get(position));
        container.addView(imageView);
        imageView.setClickable(true);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the tap happens, so a listener set after the pages
                // were built still receives taps.
                if (adapterClickListener != null)
                    adapterClickListener.onClick(position);
            }
        });
        return imageView;
    }

    public void setAdapterClickListener(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is reported as gone, so notifyDataSetChanged destroys and recreates all
        // pages. This is how new URLs from setImageURLs reach pages that are already on screen.
        return POSITION_NONE;
    }

    public void setImageURLs(List<String> mImageURLs) {
        this.mImageURLs = mImageURLs;
        notifyDataSetChanged();
    }
}
