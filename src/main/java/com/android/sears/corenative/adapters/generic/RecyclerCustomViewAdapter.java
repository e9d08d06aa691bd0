/*
 * Binds a list of CardModal items to grid cells for a RecyclerView, and mViewIdentifier, fixed at
 * construction, decides both how each cell is filled and what a tap does. setColumnCount must run
 * before any cell is created, because it picks the layout resource that onCreateViewHolder
 * inflates, and mLayout stays 0 until then. Each ViewHolder passes a tap and its current adapter
 * position to a listener made in onCreateViewHolder. That listener reads the matching CardModal
 * and opens a search, a category redirect, or, for any identifier other than the three constants,
 * a web view in MenuDrawerActivity.
 */
package com.android.sears.corenative.adapters.generic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.helpers.CategoryHelper;
import com.android.sears.corenative.helpers.SearchHelper;
import com.android.sears.corenative.modals.ui.CardModal;
import com.android.sears.utility.OmnitureUtils;
import com.brivatia.android.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RecyclerCustomViewAdapter extends RecyclerView.Adapter<RecyclerCustomViewAdapter.ViewHolder> {
    protected static final String TAG = "RecyclerCustomVwAdapter";
    public static int TOP_CATEGORIES = 0;
    public static int TOP_BRANDS = 1;
    public static int SHOP_DEPARTMENTS = 2;
    Context context;
    int mViewIdentifier;
    private String catGroupId;
    /**
     * Screen density, read once in the constructor and used to turn 120 dp into pixels in the
     * TOP_BRANDS binding; at density 2.0 the image becomes 240 px wide.
     */
    float mScale = 0;
    int mLayout = 0;
    int columnCount;


    /**
     * A count of 2 selects the large grid cell and any other value the small one; only cells
     * inflated after the call use the new layout.
     */
    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
        if (columnCount == 2){
            mLayout = R.layout.grid_item_large;
        } else {
            mLayout = R.layout.grid_item_small;
        }

    }
    private List<CardModal> cardModals;

    /**
     * catGroupId is read only when a TOP_BRANDS URL is built.
     */
    public RecyclerCustomViewAdapter(List<CardModal> cardModals, Context context, int mViewIdentifier, String catGroupId) {
        this(cardModals, context, mViewIdentifier);
        this.catGroupId = catGroupId;
     }

    public RecyclerCustomViewAdapter(List<CardModal> cardModals, Context context, int mViewIdentifier) {
        this.cardModals = cardModals;
        this.context = context;
        this.mViewIdentifier = mViewIdentifier;
        mScale = context.getResources().getDisplayMetrics().density;
    }


    @Override
    public RecyclerCustomViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayout, parent, false);
        // The listener reads cardModals and mViewIdentifier when the tap happens, so it always
        // acts on the item at the tapped position at that moment.
        ViewHolder viewHolder = new ViewHolder(view, new ViewHolder.IMyViewHolderClicks() {
            public void onItemClick(View caller, int position) {
                String clickURL = cardModals.get(position).getClickUrl();
                if (mViewIdentifier == SHOP_DEPARTMENTS) {
                    OmnitureUtils.trackOfferBannerClicked(4, position, "TopCategoriesBanner-Native", "CRTNA",
                            cardModals.get(position).getmTitle());
                    // Only a non-empty URL containing "-" goes further, and only one containing
                    // "/b-" is passed to CategoryHelper; any other URL does nothing beyond the
                    // tracking call.
                    if (!clickURL.equalsIgnoreCase("") && clickURL.lastIndexOf("-") > -1) {
                        String bLPId = clickURL.substring(clickURL.lastIndexOf("-") + 1);
                        if (clickURL.contains("/b-")) {
                            CategoryHelper categoryHelper = new CategoryHelper();
                            categoryHelper.shouldREdirectToBLP(context, clickURL, "");
                        }
                    }
                } else if(mViewIdentifier == TOP_CATEGORIES) {
                    // context must be a BaseActivity here, or the cast throws.
                    SearchHelper.showSearchFragmentForUrl((BaseActivity) context, clickURL);
                } else if(mViewIdentifier == TOP_BRANDS){
                    String url = cardModals.get(position).getClickUrl();
                    // The brand filter is appended as extra query parameters: "/s?q=tv" with brand
                    // "X" and catGroupId "12" becomes
                    // "/s?q=tv&Brand=X&filterList=Brand&catGroupId=12", while a URL without "?"
                    // starts its query with "?Brand=".
                    if(url.contains("?")){
                        url=url+"&Brand="+cardModals.get(position).getBrand()+"&filterList=Brand"+"&catGroupId="+catGroupId;
                    } else {
                        url=url+"?Brand="+cardModals.get(position).getBrand()+"&filterList=Brand"+"&catGroupId="+catGroupId;
                    }
                    SearchHelper.showSearchFragmentForUrl((BaseActivity) context, url);
                } else {
                    ((MenuDrawerActivity) context).loadWebView(cardModals.get(position).getClickUrl());
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerCustomViewAdapter.ViewHolder holder, int position) {
        // The literal cases 0, 1 and 2 match TOP_CATEGORIES, TOP_BRANDS and SHOP_DEPARTMENTS; any
        // other identifier leaves the inflated cell unbound.
        switch (mViewIdentifier) {
            case 0:
                String brandsName = cardModals.get(position).getmTitle();
                // For a title such as "Tools>drills", the part after the last ">" is shown with
                // its first letter capitalised ("Drills"). A trailing ">" shows an empty title.
                if (brandsName.lastIndexOf(">") != -1) {
                    String brandTitle = brandsName.substring(brandsName.lastIndexOf(">") + 1);
                    if (brandTitle.length() > 0) {
                        brandTitle = brandTitle.substring(0, 1).toUpperCase() + brandTitle.substring(1);
                    }
                    holder.mTitle.setText(brandTitle);
                } else {
                    holder.mTitle.setText(brandsName);
                }
                holder.mContainer.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
                // A target height of 0 makes Picasso scale the image to 200 px wide and keep its
                // aspect ratio.
                Picasso.get().load(cardModals.get(position).getmImageUrl()).resize(200, 0).into(holder.mImg);
                break;

            case 1:
                // Brand cells show only the logo, so the title is removed from layout rather than
                // left blank.
                holder.mTitle.setVisibility(View.GONE);
                holder.mImg.getLayoutParams().width = (int) (120 * mScale);
                Picasso.get().load(cardModals.get(position).getmImageUrl()).resize(200, 0).into(holder.mImg);
                break;

            case 2:
                // When the configured store name matches this value, ignoring case, department
                // titles are shown in upper case.
                if (AndroidConstants.STORE_NAME.equalsIgnoreCase("BRIVATIA")) {
                    holder.mTitle.setText(cardModals.get(position).getmTitle().toUpperCase());
                } else {
                    holder.mTitle.setText(cardModals.get(position).getmTitle());
                }
                // FIT_XY stretches the image to fill the view and does not keep its aspect ratio.
                holder.mImg.setScaleType(ImageView.ScaleType.FIT_XY);
                holder.mContainer.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
                Picasso.get().load(cardModals.get(position).getmImageUrl()).resize(200, 0).into(holder.mImg);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return cardModals.size();
    }

    /**
     * Looks up the cell's title, image and container views once per inflated view, so binding does
     * not search the view tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView mTitle;
        public ImageView mImg;
        public LinearLayout mContainer;
        public IMyViewHolderClicks mListener;

        public ViewHolder(View view, IMyViewHolderClicks listener) {
            super(view);
            mListener = listener;
            mTitle = (TextView) view.findViewById(R.id.grid_title);
            mImg = (ImageView) view.findViewById(R.id.grid_img);
            mContainer = (LinearLayout) view.findViewById(R.id.grid_container);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time rather than stored at bind time, so it stays
            // correct after items move.
            mListener.onItemClick(v, getAdapterPosition());
        }

        public static interface IMyViewHolderClicks {
            public void onItemClick(View caller, int position);
        }
    }

}
