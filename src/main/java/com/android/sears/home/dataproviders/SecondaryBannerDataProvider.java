/*
 * Supplies one full-width image row for each secondary banner flagged for Android. getItemCount
 * builds and caches the filtered list through getBanners, while bindViewHolder and the click
 * handler read the banners field directly, so getBanners must have run before either is used. Each
 * bind stores its position in the holder, so the click listener set once at creation reports the
 * banner now shown.
 */
package com.android.sears.home.dataproviders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.customviews.builders.HomeViewBuilder;
import com.android.sears.corenative.utils.Util;
import com.android.sears.home.models.HomeBanner;
import com.android.sears.home.models.MobileProms;
import com.android.sears.services.ResponseStatus;
import com.android.sears.services.Status;
import com.android.sears.third_party_utils.AkamaiUtility;
import com.brivatia.android.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class SecondaryBannerDataProvider extends RowDataProvider<SecondaryBannerDataProvider.ViewHolder, ResponseStatus<MobileProms>> {

    /**
     * Used only to read the screen width when resizing images.
     */
    private final Context mContext;
    private List<HomeBanner> banners;

    final HomeViewBuilder.BannerClickedListener bannerClickedListener;

    /**
     * Filters once and caches; later calls return the cache even if setDataSet replaces mDataSet.
     * Returns null if the status is not SUCCESS and nothing was cached.
     */
    public List<HomeBanner> getBanners() {
        if (mDataSet.status == Status.SUCCESS && banners == null) {
            List<HomeBanner> secondaryBanners = new ArrayList<>();
            for (HomeBanner homeBanner : mDataSet.data.getSecondaryBanners()) {
                if (homeBanner.isAndroid()) {
                    secondaryBanners.add(homeBanner);
                }
            }
            banners = secondaryBanners;
        }
        return banners;
    }

    public SecondaryBannerDataProvider(ResponseStatus<MobileProms> data, Context context, HomeViewBuilder.BannerClickedListener _bannerClickListener) {
        super(data);
        this.mContext = context;
        this.bannerClickedListener = _bannerClickListener;
        // stopEvent is called once per provider, at construction rather than when a banner is
        // shown.
        AkamaiUtility.stopEvent("Android_Home_SecondaryBanners");
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup parent) {
        View v = getInflatedView(parent);
        ViewHolder vh = new ViewHolder(v);
        setClickListener(vh);
        return vh;
    }

    /**
     * The listener reads vh.position at click time, so a recycled holder reports the banner it was
     * last bound to.
     */
    private void setClickListener(final ViewHolder vh) {
        vh.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bannerClickedListener != null) {
                    // Reports the click with the fixed source label "SecondaryBanner-Native" and 1
                    // as the last argument.
                    bannerClickedListener.onBannerClicked(vh.position, banners.get(vh.position)
                            , "SecondaryBanner-Native", 1);
                }
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.layout_secondary_image_row;
    }

    @Override
    public void bindViewHolder(ViewHolder holder, int position) {
        if (mDataSet.status == Status.SUCCESS) {
            holder.position = position;
            // Picasso treats a target height of 0 as keeping the aspect ratio: a 540x270 image on
            // a 1080-pixel-wide screen loads as 1080x540.
            Picasso.get().load(banners.get(position).getImage()).
                    resize(Util.getScreenWidth(mContext), 0).
                    into(holder.imageView);
        }
    }


    @Override
    public int getItemCount() {
        return mDataSet.status == Status.SUCCESS ? getBanners().size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        /**
         * Adapter position from the last bind, read by the click listener.
         */
        int position;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);

            imageView.setClickable(true);
        }
    }

}
