/*
 * Pages through a search result's product images in a ViewPager, showing at most six. Each page
 * inflates a carousel item, loads the image with Picasso using a size appended to the URL, and
 * forwards a tap on the page to INotifyClick together with the whole SearchItemDetail. Pages are
 * plain Views: instantiateItem adds the view to the container and returns it as the page key,
 * destroyItem removes it, and isViewFromObject compares the two by identity.
 */
package com.android.sears.corenative.adapters.search;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.android.sears.corenative.modals.search.SearchItemAdditionalAttributeModel;
import com.android.sears.corenative.modals.search.SearchItemDetail;
import com.android.sears.corenative.utils.Util;
import com.brivatia.android.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SearchCarouselPagerAdapter extends PagerAdapter {
    private ArrayList<SearchItemAdditionalAttributeModel.ImageUrl> mImgUrlList;
    private final Activity mContext;
    private final int mReqImageWidth;
    private final int mReqImageHeight;
    private final SearchItemDetail mSearchItemDetail;
    private final SearchListViewAdapter.INotifyClick mNotifyClick;
    /**
     * Upper bound on the number of pages, whatever the image list holds.
     */
    private final static int MAX_CAROUSEL_ITEM = 6;

    public SearchCarouselPagerAdapter(Activity context, SearchItemDetail searchItemDetail, int reqImageWidth, int reqImageHeight, SearchListViewAdapter.INotifyClick notifyClick) {
        mSearchItemDetail = searchItemDetail;
        // The reference to the URL list is taken once, when the adapter is constructed.
        mImgUrlList = searchItemDetail.getAdditionalAttributes().getImageURLS();
        mContext = context;
        mReqImageWidth = reqImageWidth;
        mReqImageHeight = reqImageHeight;
        mNotifyClick = notifyClick;
    }



    @Override
    public int getCount() {
        // Caps the page count, so 9 images give 6 pages and 4 images give 4.
        return mImgUrlList.size() >= MAX_CAROUSEL_ITEM ? MAX_CAROUSEL_ITEM : mImgUrlList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View imageLayout = inflater.inflate(R.layout.search_carousel_item, container, false);
        String imageFullUrl = Util.appendWidthHeightToImageUrl(mImgUrlList.get(position).getImageUrl(), mReqImageWidth, mReqImageHeight);
        // The URL requests the full width and height, while Picasso decodes to half that width
        // with a height of 0, which keeps the aspect ratio. For example, a requested width of 600
        // px is decoded at 300 px.
        Picasso.get().load(imageFullUrl).resize(mReqImageWidth / 2, 0).into(((ImageView) imageLayout.findViewById(R.id.carouselProductImage)));
        (imageLayout.findViewById(R.id.carouselProductImage)).setContentDescription(String.valueOf(position) + "," + imageFullUrl);
        imageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every page reports the same SearchItemDetail; the tapped page's index is not
                // passed.
                mNotifyClick.onItemClick(v, mSearchItemDetail);
            }
        });
        container.addView(imageLayout);
        return imageLayout;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the View returned by instantiateItem, so the cast holds.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
