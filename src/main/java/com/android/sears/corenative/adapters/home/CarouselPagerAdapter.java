/*
 * Supplies a ViewPager with one page per HomeBanner. Each page inflates the carousel item layout,
 * loads the banner image with Picasso and passes taps to the banner click listener. The list is a
 * private copy, filled by the three-argument constructor or by addData. addData replaces the
 * contents but does not notify the pager, so the caller must call notifyDataSetChanged before
 * getCount is read again. Each page's key object is its root view, which is why isViewFromObject
 * compares by identity and destroyItem casts the object back to a View.
 */
package com.android.sears.corenative.adapters.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.android.sears.corenative.customviews.builders.HomeViewBuilder;
import com.android.sears.home.models.HomeBanner;
import com.brivatia.android.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter used to populate the carousel images.
 */
public class CarouselPagerAdapter extends PagerAdapter {

    private Context mContext;
    /**
     * Starts empty, so an adapter built with the two-argument constructor has zero pages until
     * addData fills it.
     */
    private ArrayList<HomeBanner> mCarouselDataModels = new ArrayList<>();
    private final HomeViewBuilder.BannerClickedListener bannerClickListener;

    public CarouselPagerAdapter(Context context,
                                HomeViewBuilder.BannerClickedListener bannerClickListener) {
        mContext = context;
        this.bannerClickListener = bannerClickListener;
    }

    public CarouselPagerAdapter(Context context, List<HomeBanner> carouselDataModels,
                                HomeViewBuilder.BannerClickedListener bannerClickListener) {
        mContext = context;
        // Copies the elements into the adapter's own list, so adding to or removing from the
        // caller's list afterwards does not change the pages.
        mCarouselDataModels.addAll(carouselDataModels);
        this.bannerClickListener = bannerClickListener;
    }

    public void addData(List<HomeBanner> carouselDataList) {
        // Clearing first makes addData a replacement rather than an append, and an empty argument
        // leaves zero pages.
        mCarouselDataModels.clear();
        mCarouselDataModels.addAll(carouselDataList);
    }

    @Override
    public int getCount() {
        return mCarouselDataModels.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LayoutInflater layoutInflater =
                (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = layoutInflater.inflate(R.layout.carousel_item, container, false);
        ImageView imageView = rootView.findViewById(R.id.carousel_image);
        final HomeBanner model = mCarouselDataModels.get(position);

        // getImage must not be null; an empty string loads only the placeholder drawable.
        if (!model.getImage().isEmpty()) {
            Picasso.get().load(model.getImage())
                    .placeholder(R.drawable.default_loading_image).into(imageView);
        } else {
            Picasso.get().load(R.drawable.default_loading_image).into(imageView);
        }

        // The position and click URL are joined with a comma, so position 2 with click URL "x"
        // gives "2,x".
        imageView.setContentDescription(String.valueOf(position) + "," + model.getClickURL());

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bannerClickListener != null) {
                    // The position and model are captured when the page is created. With a null
                    // listener a tap does nothing.
                    bannerClickListener.onBannerClicked(position, model, "HeroBanner-Native", 0);
                }
            }
        });
        // PagerAdapter expects instantiateItem to add the page to the container itself.
        container.addView(rootView);
        return rootView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
