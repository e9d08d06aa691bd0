/*
 * Turns search results into RecyclerView rows of three kinds: product cards, a "Refine By" filter
 * grid placed at a fixed index that depends on the layout, and an optional footer with back-to-top
 * and view-more buttons. Items reach the adapter through setmOriginalSearchResultItems.
 * setSearchResult then rebuilds the displayed list from them and inserts empty placeholder items
 * where the filter row and the grid's blank cell go. getItemViewType and getItemCount turn that
 * list and the footer flags into positions. Binding a card resets recycled views and then runs a
 * chain of helpers for prices (two data shapes), map pricing, ratings, swatches, images and deals,
 * and the order of that chain matters. Items flagged by isHookLogicItem take a separate, shorter
 * path that shows the sponsored label.
 */
package com.android.sears.corenative.adapters.search;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.SearsApp;
import com.android.sears.activity.BaseActivity;
import com.android.sears.corenative.adapters.home.InfinitePagerAdapter;
import com.android.sears.corenative.customviews.InfiniteCirclePageIndicator;
import com.android.sears.corenative.customviews.InfiniteViewPager;
import com.android.sears.corenative.helpers.HookLogicHelper;
import com.android.sears.corenative.helpers.MapPricingIndicatorHelper;
import com.android.sears.corenative.helpers.SearchHelper;
import com.android.sears.corenative.modals.search.DealDisplay;
import com.android.sears.corenative.modals.search.HooklogicItem;
import com.android.sears.corenative.modals.search.SearchItemAdditionalAttributeModel;
import com.android.sears.corenative.modals.search.SearchItemDetail;
import com.android.sears.corenative.modals.search.SearchMetaDataModel;
import com.android.sears.corenative.modals.search.Swatch;
import com.android.sears.corenative.modals.search.Value_;
import com.android.sears.corenative.modals.search.VisualFilters;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.google.gson.internal.LinkedTreeMap;
import com.brivatia.android.R;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every position except the trailing footer maps to the same index in mSearchResultItems; the
 * filter row sits on an empty placeholder item, which keeps positions and list indexes aligned.
 */
public class SearchListViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "SearchListViewAdapter";
    /**
     * Values returned by getItemViewType; onCreateViewHolder treats any value other than the
     * normal and filter types as the footer.
     */
    public static final int TYPE_NORMAL_UI = 0;
    public static final int TYPE_VIEW_MORE_UI = 1;
    public static final int TYPE_NARROW_BY = 2;
    private final Activity mContext;
    /**
     * Displayed rows: the original items plus empty SearchItemDetail placeholders inserted by
     * setSearchResult. It stays null until the first setSearchResult call, and until then
     * getItemCount returns 0.
     */
    private List<SearchItemDetail> mSearchResultItems;
    /**
     * Items as received, without placeholders; setSearchResult copies from this list and clears it
     * when called with clearPreviousData true.
     */
    private ArrayList<SearchItemDetail> mOriginalSearchResultItems = new ArrayList<>();
    private final Typeface boldFont;
    /**
     * When both hide flags are true the footer row disappears: getItemCount drops the extra
     * position and no position maps to the footer type.
     */
    private boolean mHideViewMore = false;
    private boolean mHideBackToTop = false;
    private INotifyClick notifyClick;
    /**
     * Eighty percent of the screen size in pixels, used to size image URLs and Picasso resizing.
     */
    private int mReqImageWidth, mReqImageHeight;
    /**
     * Layout resource id that doubles as the display mode: it picks the inflated card layout and
     * the placeholder and filter index.
     */
    private int mSearchViewType = R.layout.search_large_list_view;
    private SearchMetaDataModel searchMetaData;
    private GridLayoutManager mGridLayoutManager;
    /**
     * Filter values from the metadata, padded to an even count; this is the metadata's own list,
     * so the padding is appended to it.
     */
    private List<Value_> narrowByList;
    private List<Value_> subListNarrowByList;
    /**
     * Grid adapter of the most recently bound filter row; the more/less callbacks swap the data of
     * this instance.
     */
    private NarrowByGridAdapter narrowByGridAdapter;
    private INarrowByItemClick ilistner;
    private String searchString;
    /**
     * Set by setSearchResult whenever it gets list data: the filters if they have values,
     * otherwise null. getNarrowByPostition reads it to decide whether any position is the filter
     * row.
     */
    private VisualFilters mVisualFilters;

    public List<SearchItemDetail> getSearchResultItems() {
        return mSearchResultItems;
    }

    /**
     * An Activity is needed rather than a plain Context: calculateImgWidthAndHeight reads its
     * window manager and the filter grid casts it to BaseActivity. The bold face is loaded once
     * here and applied to price text during binds.
     */
    public SearchListViewAdapter(Activity context) {
        mContext = context;
        boldFont = Typeface.createFromAsset(mContext.getAssets(), "fonts/OpenSans-Bold.ttf");
        calculateImgWidthAndHeight();
    }

    /**
     * Appends rather than replaces, so pages of results accumulate; a null list is ignored and
     * duplicates are kept.
     */
    public void setmOriginalSearchResultItems(List<SearchItemDetail> items) {
        if (mOriginalSearchResultItems == null) {
            mOriginalSearchResultItems = new ArrayList<SearchItemDetail>();
        }
        if (items != null) {
            mOriginalSearchResultItems.addAll(items);
        }
    }

    /**
     * Read on each filter-row bind and handed to a new grid adapter, so a change takes effect from
     * the next bind.
     */
    public void setIlistner(INarrowByItemClick ilistner) {
        this.ilistner = ilistner;
    }

    public String getSearchString() {
        return searchString;
    }

    /**
     * Also passed to each new filter grid adapter when the filter row is bound.
     */
    public void setSearchString(String searchString) {
        this.searchString = searchString;
    }

    /**
     * Example: a 1080x1920 display gives 864x1536, the floor of 0.8 times each side. Images are
     * later resized to half that width, 432 px, with height 0 so Picasso keeps the aspect ratio.
     */
    private void calculateImgWidthAndHeight() {
        Display display = mContext.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int width = point.x;
        int height = point.y;
        mReqImageWidth = (int) Math.floor(width * .8);
        mReqImageHeight = (int) Math.floor(height * .8);
    }

    /**
     * Rebuilds mSearchResultItems from mOriginalSearchResultItems. The passed list only triggers
     * the rebuild when non-null and, for the grid layout, is the size checked before inserting
     * placeholders. With clearPreviousData true and a null list, both lists end empty. Nothing
     * here notifies observers, so the caller must refresh the RecyclerView.
     */
    public void setSearchResult(List<SearchItemDetail> list, SearchMetaDataModel metaDataModel, boolean clearPreviousData) {
        searchMetaData = metaDataModel;

        VisualFilters visualFilters = null;
        if (metaDataModel != null) {
            visualFilters = metaDataModel.getVisualFilters();
        }

        if (mSearchResultItems == null) {
            mSearchResultItems = new ArrayList<SearchItemDetail>();
        }

        // The originals are cleared as well, so anything added through
        // setmOriginalSearchResultItems before this call is dropped and the rebuild below starts
        // from empty.
        if (clearPreviousData) {
            mSearchResultItems.clear();
            mOriginalSearchResultItems.clear();
        }

        if (list != null) {
            // Starting again from the originals removes placeholders left by an earlier call, so
            // repeated calls don't stack extra empty items.
            mSearchResultItems.clear();
            mSearchResultItems.addAll(mOriginalSearchResultItems);
            mVisualFilters = null;

            // The placeholder index matches getNarrowByPostition: 4 in the list layout, 2 in the
            // large list layout, 4 in the grid. The grid gets a second placeholder at 5, which is
            // bound as an invisible card. Example: 10 originals in grid mode become 12 rows, with
            // the filter row at 4 and the blank card at 5; getItemCount then gives 13 with the
            // footer. With too few items, no placeholder is inserted.
            if (visualFilters != null && visualFilters.getValues() != null && visualFilters.getValues().size() > 0) {
                if (mSearchViewType == R.layout.search_list_view) {
                    if (mSearchResultItems.size() >= 4) {
                        mSearchResultItems.add(4, new SearchItemDetail());
                    }
                } else if (mSearchViewType == R.layout.search_large_list_view) {
                    if (mSearchResultItems.size() >= 2) {
                        mSearchResultItems.add(2, new SearchItemDetail());
                    }
                } else if (mSearchViewType == R.layout.search_grid_list_view) {
                    if (list.size() >= 4) {
                        mSearchResultItems.add(4, new SearchItemDetail());
                        mSearchResultItems.add(5, new SearchItemDetail());
                    }
                }

                // Stored only when there are filter values, which is what makes
                // getNarrowByPostition return a real index.
                mVisualFilters = visualFilters;
                narrowByList = visualFilters.getValues();
                // An odd count gets one empty Value_ so the two-column filter grid ends on a full
                // row; for example, 5 values become 6, three rows of two.
                if (visualFilters.getValues().size() % 2 != 0) {
                    Value_ value_last = new Value_();
                    narrowByList.add(value_last);
                }

                // subList is a view over the first four values of narrowByList, not a copy. It
                // backs the collapsed "Refine By" grid; with fewer than four values it is
                // narrowByList itself.
                if (narrowByList.size() >= 4) {
                    subListNarrowByList = narrowByList.subList(0, 4);
                } else {
                    subListNarrowByList = narrowByList;
                }
            }
        }


    }

    /**
     * Converts dp to pixels by display density and truncates; at density 3.0, for example, 10 dp
     * becomes 30 px.
     */
    private int getpxValueof(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics());
    }

    /**
     * Normal rows inflate whichever layout mSearchViewType names when the holder is created. The
     * filter row is inflated from narrow_by, sized to the parent's width minus 10 dp, with 5 dp
     * side margins and 20 dp top and bottom margins. Any other type becomes the footer.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;

        if (viewType == TYPE_NORMAL_UI) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(mSearchViewType, parent, false);
            // The item is looked up in the live list at click time, not captured at creation, so
            // recycled holders report the current item.
            vh = new ViewHolder(v, new ViewHolder.IonItemClick() {
                @Override
                public void onItemClick(View view, int position) {
                    // The position comes from getAdapterPosition, which is -1 while the holder has
                    // none and can exceed the list after a data change; both cases are filtered
                    // out before the lookup.
                    if (notifyClick != null && position < mSearchResultItems.size() && position > -1) {
                        SearchItemDetail modelObject = mSearchResultItems.get(position);
                        notifyClick.onItemClick(view, modelObject);
                    }
                }
            });
        } else if (viewType == TYPE_NARROW_BY) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.narrow_by, parent, false);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(parent.getWidth() - getpxValueof(10), RecyclerView.LayoutParams.WRAP_CONTENT);
            params.setMargins(getpxValueof(5), getpxValueof(20), getpxValueof(5), getpxValueof(20));
            v.setLayoutParams(params);
            vh = new NarrowByViewHolder(v, new NarrowByViewHolder.INarrowByClick() {
                @Override
                public void onItemClick(View view, int position) {
                }

                @Override
                public void onMoreCLick(View view) {
                    // Expanding passes a copy of the full padded list, so the grid adapter gets
                    // its own list rather than narrowByList itself.
                    narrowByGridAdapter.updateDataSet(new ArrayList<>(narrowByList));

                }

                @Override
                public void onLessClick(View view) {
                    // Collapsing passes a copy of the first four values, taken through the subList
                    // view.
                    narrowByGridAdapter.updateDataSet(new ArrayList<>(subListNarrowByList));
                }
            });
        } else {
            View bottomBarView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.search_view_more, parent, false);

            // Both footer buttons share this listener and report a null model; the receiver tells
            // them apart by the clicked view.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (notifyClick != null) {
                        notifyClick.onItemClick(v, null);
                    }
                }
            };


            bottomBarView.findViewById(R.id.btn_back_to_top).setOnClickListener(listener);
            bottomBarView.findViewById(R.id.btn_view_more).setOnClickListener(listener);

            vh = new BottomBarViewHolder(bottomBarView);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Besides the type check, the index must fall inside mSearchResultItems before the item is
        // read.
        if (getItemViewType(position) == TYPE_NORMAL_UI && position < mSearchResultItems.size()) {
            final SearchItemDetail modelObject = mSearchResultItems.get(position);

            // Holders are recycled, so a grid card hidden earlier as the blank cell at position 5
            // is made visible again before anything else.
            if (mSearchViewType == R.layout.search_grid_list_view) {
                ((ViewHolder) holder).cardView.setVisibility(View.VISIBLE);
            }
            // The grid's second placeholder has neither a part number nor a sponsored item, and
            // that is how it is told apart from a real product that lands at position 5.
            if (mSearchViewType == R.layout.search_grid_list_view && position == 5 && modelObject.getPartNum() == null && modelObject.getSearchHookItem() == null) {
                ((ViewHolder) holder).cardView.setVisibility(View.INVISIBLE);
            } else {
                // The seller name is the first store-origin entry; it also decides the marketplace
                // tag below.
                String mPrdSellerName = "";

                if (modelObject.getAdditionalAttributes() != null && modelObject.getAdditionalAttributes().getStoreOrigin() != null && modelObject.getAdditionalAttributes().getStoreOrigin().size() > 0) {
                    mPrdSellerName = modelObject.getAdditionalAttributes().getStoreOrigin().get(0);
                    ((ViewHolder) holder).mPrdSoldBy.setText(mContext.getString(R.string.sold_by) + " " + mPrdSellerName);
                    ((ViewHolder) holder).mPrdSoldBy.setVisibility(View.VISIBLE);
                } else {
                    ((ViewHolder) holder).mPrdSoldBy.setVisibility(View.GONE);
                }

                if (((ViewHolder) holder).ebayMarketPlaceSeller != null) {
                    // An "ebay" aggregator id takes precedence. Otherwise any seller name other
                    // than "sears" or "brivatia" gets the marketplace tag, and no name means no tag.
                    // The outer check exists because the tag view is looked up by id and may be
                    // absent from the layout.
                    if (modelObject.getAdditionalAttributes() != null && modelObject.getAdditionalAttributes().getAggregatorId() != null && modelObject.getAdditionalAttributes().getAggregatorId().equalsIgnoreCase("ebay")) {
                        ((ViewHolder) holder).ebayMarketPlaceSeller.setVisibility(View.VISIBLE);
                        ((ViewHolder) holder).ebayMarketPlaceSeller.setText(R.string.ebay_seller_tag);
                    } else if (!TextUtils.isEmpty(mPrdSellerName) && !mPrdSellerName.equalsIgnoreCase("sears") && !mPrdSellerName.equalsIgnoreCase("brivatia")) {
                        ((ViewHolder) holder).ebayMarketPlaceSeller.setVisibility(View.VISIBLE);
                        ((ViewHolder) holder).ebayMarketPlaceSeller.setText("Acme Marketplace seller");
                    } else {
                        ((ViewHolder) holder).ebayMarketPlaceSeller.setVisibility(View.GONE);
                    }
                }

                ((ViewHolder) holder).mMapPriceContainer.setVisibility(View.GONE);

                // The map container was just hidden, so only setMapIndData can show it again, and
                // the sponsored path never does. Items flagged by isHookLogicItem take their text,
                // price and image from the attached sponsored item instead of the regular
                // attributes.
                if (!modelObject.isHookLogicItem()) {
                    applyDataToSearchView((ViewHolder) holder, position);
                } else {
                    applyHookLogicItemDataToView((ViewHolder) holder, modelObject);
                }
                ((ViewHolder) holder).visitedPdp.setVisibility(View.VISIBLE);
                // The default shared preferences hold a string set under "visitedPDP", and an
                // absent key reads as an empty set. The badge stays visible only when the item's
                // part number is in that set. The set is read again on every bind.
                SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
                HashSet<String> visitedPdp = (HashSet<String>) settings.getStringSet("visitedPDP", new HashSet<String>());
                if (modelObject.getPartNum() != null && visitedPdp.contains(modelObject.getPartNum())) {
                    ((ViewHolder) holder).visitedPdp.setVisibility(View.VISIBLE);
                } else {
                    ((ViewHolder) holder).visitedPdp.setVisibility(View.GONE);
                }

            }
        } else if (getItemViewType(position) == TYPE_NARROW_BY) {
            // Each footer button's visibility follows its own hide flag; this row only exists
            // while at least one flag is false.
            addNarrowByToSearchPage((NarrowByViewHolder) holder, position);
        } else {
            BottomBarViewHolder viewHolder = (BottomBarViewHolder) holder;
            if (mHideViewMore) {
                viewHolder.mBtnViewMore.setVisibility(View.GONE);
            } else {
                viewHolder.mBtnViewMore.setVisibility(View.VISIBLE);
            }
            if (mHideBackToTop) {
                viewHolder.mBtnBackToTop.setVisibility(View.GONE);
            } else {
                viewHolder.mBtnBackToTop.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The expanded state lives in the holder's more/less containers: while the more toggle is
     * visible the grid shows the first four values, otherwise the full list, so a rebind keeps the
     * state the user chose. With four or fewer values the toggles and divider are hidden and the
     * full list is shown. Every bind builds a new grid adapter and two-column layout manager, and
     * mContext must be a BaseActivity for the cast.
     */
    private void addNarrowByToSearchPage(NarrowByViewHolder holder, int postion) {
        ArrayList<Value_> gridNarrowByList;
        holder.narrow_by_title.setText("Refine By");
        if (holder.narrow_by_more_container.getVisibility() == View.VISIBLE) {

            gridNarrowByList = new ArrayList<>(subListNarrowByList);
        } else {
            gridNarrowByList = new ArrayList<>(narrowByList);
        }

        if (narrowByList.size() <= 4) {
            holder.horDiv.setVisibility(View.GONE);
            holder.narrow_by_more_container.setVisibility(View.GONE);
            holder.narrow_by_less_container.setVisibility(View.GONE);
        }

        narrowByGridAdapter = new NarrowByGridAdapter((BaseActivity) mContext, searchString, gridNarrowByList, ilistner);
        mGridLayoutManager = new GridLayoutManager(mContext, 2);
        mGridLayoutManager.setAutoMeasureEnabled(true);
        holder.narrow_by_rc.setLayoutManager(mGridLayoutManager);
        holder.narrow_by_rc.setAdapter(narrowByGridAdapter);

    }

    /**
     * Fills a card from the sponsored item's product ad after viewVisibilityForHookLogic resets
     * views that a regular bind may have shown. Price and compare price are compared as strings,
     * ignoring case. Equal strings give a single price in the title color; otherwise the compare
     * price is struck through and the price takes the clearance color.
     */
    private void applyHookLogicItemDataToView(ViewHolder holder, SearchItemDetail modelObject) {
        final HooklogicItem hookItem = modelObject.getSearchHookItem();
        viewVisibilityForHookLogic(holder);

        holder.mPrdName.setText(Html.fromHtml(hookItem.getProductAd().getProductName()));

        if (hookItem.getProductAd().getPrice().equalsIgnoreCase(hookItem.getProductAd().getComparePrice())) {
            holder.mPrdCutPrice.setVisibility(View.GONE);
            holder.mPrdPrice.setTextColor(mContext.getResources().getColor(R.color.pdp_card_title));
            holder.mPrdPrice.setText(Util.currencyDecimalFormat(hookItem.getProductAd().getPrice()));
        } else {
            holder.mPrdCutPrice.setVisibility(View.VISIBLE);
            holder.mPrdCutPrice.setText(Util.currencyDecimalFormat(hookItem.getProductAd().getComparePrice()));

            holder.mPrdCutPrice.setPaintFlags(holder.mPrdCutPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.mPrdPrice.setTextColor(mContext.getResources().getColor(R.color.onClearance));
            holder.mPrdPrice.setText(Util.currencyDecimalFormat(hookItem.getProductAd().getPrice()));
        }

        // The rating row appears only for a numeric rating above zero. A non-numeric rating makes
        // Float.parseFloat throw NumberFormatException out of the bind.
        if (hookItem.getReviewRating() != null && !TextUtils.isEmpty(hookItem.getReviewRating().getOverallRating()) && Float.parseFloat(hookItem.getReviewRating().getOverallRating()) > 0) {

            holder.mPrdratingContainer.setVisibility(View.VISIBLE);
            holder.mPrdRating.setVisibility(View.VISIBLE);
            holder.mPrdReviewCount.setVisibility(View.VISIBLE);
            holder.mPrdRating.setText(Util.drawOverAllRatingStar(hookItem.getReviewRating().getOverallRating()));
            if (hookItem.getReviewRating().getReviewCount() == null) {
                holder.mPrdReviewCount.setVisibility(View.GONE);
            } else {
                holder.mPrdReviewCount.setVisibility(View.VISIBLE);
                holder.mPrdReviewCount.setText("(" + hookItem.getReviewRating().getReviewCount() + ")");
            }
        } else {
            holder.mPrdRating.setVisibility(View.GONE);
            holder.mPrdratingContainer.setVisibility(View.GONE);
            holder.mPrdReviewCount.setVisibility(View.GONE);
        }

        final String imageUrlString = hookItem.getProductAd().getImage();
        // The image URL is also set as the image's content description.
        if (imageUrlString != null) {
            Picasso.get().load(imageUrlString).into(holder.mPrdImageView);
            holder.mPrdImageView.setContentDescription(imageUrlString);
        }

        // The impression beacon fires on every bind of the row, so scrolling a sponsored item back
        // into view fires it again.
        final String impBeaconURL = hookItem.getProductAd().getImpBeacon();
        if (impBeaconURL != null) {
            HookLogicHelper.fireBeaconUrl(impBeaconURL);
        } else {
            Logger.i("HOOKLOGIC", "Search Page Beacon null");
        }

    }

    /**
     * Resets views that earlier binds of a recycled holder may have shown, then fills them in an
     * order that matters. The price helpers run first because showItemCondition parses the shown
     * price text and setMapIndData copies the price views. setTimedDeals runs after
     * showCashbackData because its visibility check reads the cashback container.
     * getAdditionalAttributes() is dereferenced without a null check, so every regular item needs
     * it.
     */
    private void applyDataToSearchView(ViewHolder holder, final int position) {

        final SearchItemDetail modelObject = mSearchResultItems.get(position);
        holder.mSponsoredProduct.setVisibility(View.GONE);
        holder.mTimedDeal.setVisibility(View.GONE);
        holder.mPrdPriceContainer.setVisibility(View.VISIBLE);
        holder.mPrdColorSwatchCount.setVisibility(View.GONE);
        holder.mPrdColorSwatchContainer.setVisibility(View.GONE);    //Default
        holder.mPrdRegularprice.setVisibility(View.GONE);

        final String prdName = modelObject.getName();
        holder.mPrdName.setText(Html.fromHtml(prdName));
        holder.mPrdPriceFromLBL.setVisibility(View.GONE);


        holder.mPrdMapPrice.setVisibility(View.GONE);

        // There are two price shapes: a price node with a final display string wins, and otherwise
        // the older flat attribute fields are used.
        if (modelObject.getPrice() != null && !TextUtils.isEmpty(modelObject.getPrice().getFinalPriceDisplay())) {
            cosumeNewPriceNode(holder, modelObject);
        } else {
            cosumeOldPriceNode(modelObject, holder);
        }

        showCashbackData(modelObject, holder);

        showItemCondition(modelObject, holder);

        setMapIndData(modelObject, holder);

        showRatings(modelObject, holder);

        showBundleInfo(modelObject, holder);

        //Item on clearance
        if (modelObject.getAdditionalAttributes().isClearanceInd()) {
            // This runs after showBundleInfo, so on a clearance bundle the clearance text replaces
            // the bundle text; a row that is neither keeps the badge hidden by showBundleInfo.
            holder.mPrdIndicatorBadge.setText(mContext.getString(R.string.onClearance));
            holder.mPrdIndicatorBadge.setVisibility(View.VISIBLE);
        }

        setImages(modelObject, holder);
        // A null deal, or one that is not active, leaves the timed-deal text hidden by the reset
        // above.
        setTimedDeals(modelObject.getAdditionalAttributes().getDealDisplay(), holder.mTimedDeal, holder);

    }

    /**
     * Old shape: the display price sets the main price, with a From label for ranges. The member
     * price shows only without a map indicator. The savings percent is floored. The cut price is
     * compared against the display price to choose between strike-through and hidden.
     */
    private void cosumeOldPriceNode(SearchItemDetail modelObject, ViewHolder holder) {
        Log.d(TAG, "Cosuming Old Price Node");
        String percentageString = modelObject.getAdditionalAttributes().getSavingsPercent();
        final String displayPrice = modelObject.getAdditionalAttributes().getDisplayPrice();
        if (displayPrice != null) {
            showPriceWithFrom(displayPrice, holder);
        } else {
            holder.mPrdPrice.setVisibility(View.GONE);
            holder.mPrdPriceFromLBL.setVisibility(View.GONE);
            holder.mPrdPrice.setTextColor(mContext.getResources().getColor(R.color.pdp_card_title));
        }

        // showMemberPrice skips an empty result or "0.00".
        String memberPrice = Util.currencyDecimalFormat(modelObject.getAdditionalAttributes().getSywrmemberPrice());

        if (TextUtils.isEmpty(modelObject.getAdditionalAttributes().getMapInd())) {
            showMemberPrice(memberPrice, holder, modelObject);
        }

        // Example: "23.7" shows 23 followed by the savings string, while "0.4" floors to 0 and
        // hides it. A non-numeric value is caught and changes nothing.
        if (percentageString != null && percentageString.length() > 0) {
            try {
                Float percentFloat = Float.parseFloat(percentageString);
                if (Math.floor(percentFloat) > 0l) {
                    String prdDiscountString = (int) Math.floor(percentFloat) + mContext.getString(R.string.percent_in_savings);
                    holder.mPrdSavingsPercent.setVisibility(View.VISIBLE);
                    holder.mPrdSavingsPercent.setText(prdDiscountString);
                } else {
                    holder.mPrdSavingsPercent.setVisibility(View.GONE);
                }
            } catch (NumberFormatException nfe) {

            }

        } else {
            holder.mPrdSavingsPercent.setVisibility(View.GONE);
        }

        // The From label is recolored only when a cut price exists; showCutPrice may recolor it
        // again.
        String mCutPrice = null;
        if (!TextUtils.isEmpty(modelObject.getAdditionalAttributes().getCutPrice())) {
            holder.mPrdPriceFromLBL.setTextColor(mContext.getResources().getColor(R.color.pdp_card_title));
            mCutPrice = modelObject.getAdditionalAttributes().getCutPrice();
        }

        showCutPrice(mCutPrice, holder, displayPrice);

    }

    /**
     * New shape: the final display string is the main price, and the member price is picked from
     * the sywrcc and syw displays.
     */
    private void cosumeNewPriceNode(ViewHolder holder, SearchItemDetail modelObject) {
        String priceDisplayStr = null;

        holder.mPrdPriceFromLBL.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(modelObject.getPrice().getFinalPriceDisplay())) {
            holder.mPrdPrice.setVisibility(View.VISIBLE);
            holder.mPrdPrice.setText(modelObject.getPrice().getFinalPriceDisplay());
        } else {
            holder.mPrdPrice.setVisibility(View.GONE);
        }

        // The sywrcc display is used unless the sywrcc price is numerically above the syw price;
        // in that case the syw display is used. An empty sywrcc display falls back to the syw
        // display. Example: 19.99 against 17.99 picks the 17.99 display. Unparseable amounts count
        // as 0, so an unparseable sywrcc price is kept over any positive syw price.
        priceDisplayStr = modelObject.getPrice().getSywrccPriceDisplay();

        if (TextUtils.isEmpty(priceDisplayStr)) {
            priceDisplayStr = modelObject.getPrice().getSywPriceDisplay();
        } else {
            BigDecimal price, sywPrice;
            try {
                price = new BigDecimal(modelObject.getPrice().getSywrccPrice());
            } catch (Exception e) {
                price = new BigDecimal("0");
            }

            if (!TextUtils.isEmpty(modelObject.getPrice().getSywPrice())) {
                try {
                    sywPrice = new BigDecimal(modelObject.getPrice().getSywPrice());
                } catch (Exception e) {
                    sywPrice = new BigDecimal("0");
                }

                if (price.compareTo(sywPrice) > 0) {
                    priceDisplayStr = modelObject.getPrice().getSywPriceDisplay();
                }
            }
        }

        // Shown only when the map indicator is null or empty.
        if (TextUtils.isEmpty(modelObject.getAdditionalAttributes().getMapInd())) {
            showMemberPrice(priceDisplayStr, holder, modelObject);
        }

        String percentageString = modelObject.getPrice().getSavingsDisplay();

        // Savings show when there is a savings display and either no syw price or a final price
        // label other than "Member Price". For example, a null label together with a syw price
        // hides them.
        if ((!TextUtils.isEmpty(percentageString)) && (modelObject.getPrice().getSywPrice() == null || (modelObject.getPrice().getFinalPriceLabel() != null && !modelObject.getPrice().getFinalPriceLabel().equalsIgnoreCase("Member Price")))) {
            Log.d(TAG, "Savings " + percentageString);
            holder.mPrdSavingsPercent.setVisibility(View.VISIBLE);
            String prdSaveMoneyString = percentageString + " " + mContext.getString(R.string.withoutpercent_in_savings);
            holder.mPrdSavingsPercent.setText(prdSaveMoneyString);
        } else {
            holder.mPrdSavingsPercent.setVisibility(View.GONE);
        }

        // The caller already checked that the final display string is non-empty. A regular display
        // that differs from it is struck through next to a bold final price, which is black under
        // a "Member Price" syw label and clearance-colored otherwise. An equal or missing regular
        // display hides the cut price.
        if (!TextUtils.isEmpty(modelObject.getPrice().getRegularPriceDisplay())) {
            holder.mPrdPrice.setTextColor(mContext.getResources().getColor(R.color.pdp_card_title));
            holder.mPrdPriceFromLBL.setTextColor(mContext.getResources().getColor(R.color.pdp_card_title));
            if (!modelObject.getPrice().getFinalPriceDisplay().equalsIgnoreCase(modelObject.getPrice().getRegularPriceDisplay())) {
                if (!TextUtils.isEmpty(modelObject.getPrice().getSywLabel()) && modelObject.getPrice().getSywLabel().equalsIgnoreCase("Member Price")) {
                    holder.mPrdPrice.setTextColor(mContext.getResources().getColor(R.color.black));
                } else {
                    holder.mPrdPrice.setTextColor(mContext.getResources().getColor(R.color.onClearance));
                }
                holder.mPrdPriceFromLBL.setTextColor(mContext.getResources().getColor(R.color.onClearance));
                holder.mPrdPrice.setTypeface(boldFont);
                holder.mPrdCutPrice.setVisibility(View.VISIBLE);
                holder.mPrdCutPrice.setText(modelObject.getPrice().getRegularPriceDisplay());
                holder.mPrdCutPrice.setPaintFlags(holder.mPrdCutPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                holder.mPrdCutPrice.setText(modelObject.getPrice().getFinalPriceDisplay());
                holder.mPrdCutPrice.setVisibility(View.GONE);
                holder.mPrdPrice.setTextColor(mContext.getResources().getColor(R.color.pdp_card_title));
                holder.mPrdPrice.setTypeface(boldFont);
            }
        } else {
            holder.mPrdCutPrice.setText(modelObject.getPrice().getFinalPriceDisplay());
            holder.mPrdCutPrice.setVisibility(View.GONE);
            holder.mPrdCutPrice.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the member price unless the string is empty or exactly "0.00". It hides the cut price,
     * and later steps such as showCutPrice decide whether the cut price comes back.
     */
    private void showMemberPrice(String priceDisplayStr, ViewHolder holder, SearchItemDetail modelObject) {
        if (!TextUtils.isEmpty(priceDisplayStr) && !priceDisplayStr.equalsIgnoreCase("0.00")) {
            holder.mPrdMembersPayContainer.setVisibility(View.VISIBLE);
            holder.mPrdMembersPayPrice.setText(mContext.getString(R.string.dollar_for_from, priceDisplayStr));
            holder.mPrdPrice.setTextColor(mContext.getResources().getColor(R.color.Black));
            holder.mPrdCutPrice.setVisibility(View.GONE);
            // The regular-price label appears only when the price stands alone (no From label, no
            // cut price), the final label is not "Member Price", and the final and regular prices
            // are equal as strings, ignoring case.
            if (holder.mPrdPriceFromLBL.getVisibility() == View.GONE && holder.mPrdCutPrice.getVisibility() == View.GONE && modelObject.getPrice() != null && (TextUtils.isEmpty(modelObject.getPrice().getFinalPriceLabel()) || !modelObject.getPrice().getFinalPriceLabel().equalsIgnoreCase("Member Price")) && modelObject.getPrice().getFinalPrice().equalsIgnoreCase(modelObject.getPrice().getRegularPrice())) {
                holder.mPrdRegularprice.setVisibility(View.VISIBLE);
            } else {
                holder.mPrdRegularprice.setVisibility(View.GONE);
            }

            // The member label gets "from" appended while the From label is visible, matching a
            // ranged main price.
            TextView textView = (TextView) holder.mPrdMembersPayContainer.findViewById(R.id.memberpricetext);

            if ((holder.mPrdPriceFromLBL.getVisibility() == View.VISIBLE)) {
                holder.mPrdPriceFromLBL.setTextColor(mContext.getResources().getColor(R.color.Black));
                holder.mPrdPrice.setTextColor(mContext.getResources().getColor(R.color.Black));
                textView.setText(mContext.getString(R.string.membersPriceLbl) + "from");
            } else {
                textView.setText(mContext.getString(R.string.membersPriceLbl));
            }
        } else {
            holder.mPrdMembersPayContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Only a non-null map indicator takes this path, and the helper's JSON flags decide which
     * prices show. The map container first copies text, paint flags and colors from the normal
     * price views, which are then hidden, so the map prices start out looking like what the price
     * step produced.
     */
    private void setMapIndData(SearchItemDetail modelObject, ViewHolder holder) {

        String map_ind = modelObject.getAdditionalAttributes().getMapInd();
        String map_display_str = modelObject.getAdditionalAttributes().getMapPriceStory();
        String map_display = modelObject.getAdditionalAttributes().getMapDisplay();
        if (map_ind != null) {
            // This fallback means the helper never receives a null story.
            if (map_display_str == null && map_display == null) {
                map_display_str = "R";
            }

            MapPricingIndicatorHelper mapHelp = new MapPricingIndicatorHelper(map_display_str, map_ind);
            TextView map_regular_price_txt = (TextView) holder.mMapPriceContainer.findViewById(R.id.mapcutprdPrice);
            TextView map_sale_price_txt = (TextView) holder.mMapPriceContainer.findViewById(R.id.mapprdprice);

            JSONObject mapValues = null;
            try {
                mapValues = mapHelp.getMapValues();
                holder.mMapPriceContainer.setVisibility(View.VISIBLE);
                map_regular_price_txt.setVisibility(View.GONE);
                map_sale_price_txt.setVisibility(View.VISIBLE);
                // Paint flags and colors are copied before the flags are applied, so
                // setMapCutPrice starts from the normal views' strike-through state and adjusts
                // it.
                map_regular_price_txt.setPaintFlags(holder.mPrdCutPrice.getPaintFlags());
                map_sale_price_txt.setPaintFlags(holder.mPrdPrice.getPaintFlags());
                map_regular_price_txt.setTextColor(holder.mPrdCutPrice.getCurrentTextColor());
                map_sale_price_txt.setTextColor(holder.mPrdPrice.getCurrentTextColor());
                holder.mPrdCutPrice.setVisibility(View.GONE);
                holder.mPrdPrice.setVisibility(View.GONE);
                holder.mPrdSavingsPercent.setVisibility(View.GONE);
                holder.mPrdMembersPayContainer.setVisibility(View.GONE);
                map_regular_price_txt.setText(holder.mPrdCutPrice.getText());
                map_sale_price_txt.setText(holder.mPrdPrice.getText());


                setMapCutPrice(mapValues, map_regular_price_txt, map_sale_price_txt, holder);
                // An explicit map display from the attributes takes precedence over the helper's
                // displayMessage; an empty explicit display hides the message. An empty helper
                // message leaves it hidden from the reset in applyDataToSearchView.
                if (map_display == null) {
                    if (mapValues.has("displayMessage")) {
                        String prdMapDisplayString = mapValues.get("displayMessage").toString();
                        if (!prdMapDisplayString.equalsIgnoreCase("")) {
                            holder.mPrdMapPrice.setText(prdMapDisplayString);
                            holder.mPrdMapPrice.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    if (!map_display.equalsIgnoreCase("")) {
                        holder.mPrdMapPrice.setText(map_display);
                        holder.mPrdMapPrice.setVisibility(View.VISIBLE);
                    } else {
                        holder.mPrdMapPrice.setVisibility(View.GONE);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            holder.mPrdMapPrice.setVisibility(View.GONE);
            holder.mMapPriceContainer.setVisibility(View.GONE);
        }
    }

    /**
     * In the large list layout, one image goes to the plain image view and several go to an
     * endless carousel; other layouts show only the first image. With no images, the image view
     * becomes INVISIBLE and keeps its space, and the carousel is hidden where the layout has one,
     * since mViewPager is null otherwise.
     */
    private void setImages(SearchItemDetail modelObject, final ViewHolder viewHolder) {
        ArrayList<SearchItemAdditionalAttributeModel.ImageUrl> img_list = modelObject.getAdditionalAttributes().getImageURLS();
        if (img_list != null && img_list.size() > 0) {
            if (mSearchViewType == R.layout.search_large_list_view) {
                viewHolder.mPrdImageView.setVisibility(View.GONE);
                viewHolder.mPageIndicator.setVisibility(View.GONE);
                viewHolder.mViewPager.setVisibility(View.GONE);
                if (img_list.size() == 1) {
                    viewHolder.mPrdImageView.setVisibility(View.VISIBLE);
                    viewHolder.mPageIndicator.setVisibility(View.GONE);
                    viewHolder.mViewPager.setVisibility(View.GONE);
                    SearchItemAdditionalAttributeModel.ImageUrl imageUrlObject = img_list.get(0);
                    final String imageUrlString = imageUrlObject.getImageUrl();
                    if (imageUrlString != null) {
                        String url = Util.appendWidthHeightToImageUrl(imageUrlString, mReqImageWidth, mReqImageHeight);
                        Picasso.get().load(url).resize(mReqImageWidth / 2, 0).into(viewHolder.mPrdImageView);
                        viewHolder.mPrdImageView.setContentDescription(url);
                    }
                } else {
                    viewHolder.mPrdImageView.setVisibility(View.GONE);
                    viewHolder.mPageIndicator.setVisibility(View.VISIBLE);
                    viewHolder.mViewPager.setVisibility(View.VISIBLE);

                    // The indicator's content description carries the real image count, not the
                    // wrapped count of the infinite adapter.
                    SearchCarouselPagerAdapter adapterPlp = new SearchCarouselPagerAdapter(mContext, modelObject, mReqImageWidth, mReqImageHeight, notifyClick);
                    InfinitePagerAdapter infiniteAdapter = new InfinitePagerAdapter(adapterPlp);
                    infiniteAdapter.setOneItemMode();
                    viewHolder.mViewPager.setAdapter(infiniteAdapter);
                    viewHolder.mPageIndicator.setSnap(true);
                    viewHolder.mPageIndicator.setContentDescription(String.valueOf(infiniteAdapter.getRealCount()));
                    viewHolder.mPageIndicator.setViewPager(viewHolder.mViewPager);

                    // Under the automation flag, arrow buttons page the carousel through
                    // arrowScroll; otherwise the arrows are hidden.
                    if (SearsApp.isAutomation) {
                        viewHolder.leftNav.setVisibility(View.VISIBLE);
                        viewHolder.rightNav.setVisibility(View.VISIBLE);
                        viewHolder.leftNav.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                viewHolder.mViewPager.arrowScroll(View.FOCUS_LEFT);
                            }
                        });
                        viewHolder.rightNav.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                viewHolder.mViewPager.arrowScroll(View.FOCUS_RIGHT);
                            }
                        });

                    } else {
                        viewHolder.leftNav.setVisibility(View.GONE);
                        viewHolder.rightNav.setVisibility(View.GONE);
                    }
                }
            } else {
                viewHolder.mPrdImageView.setVisibility(View.VISIBLE);
                SearchItemAdditionalAttributeModel.ImageUrl imageUrlObject = img_list.get(0);
                final String imageUrlString = imageUrlObject.getImageUrl();
                final String url = Util.appendWidthHeightToImageUrl(imageUrlString, mReqImageWidth, mReqImageHeight);
                Picasso.get().load(url).resize(mReqImageWidth / 2, 0).into(viewHolder.mPrdImageView);
                viewHolder.mPrdImageView.setContentDescription(url);
            }
        } else {
            viewHolder.mPrdImageView.setVisibility(View.INVISIBLE);
            if (viewHolder.mViewPager != null) {
                viewHolder.mPageIndicator.setVisibility(View.GONE);
                viewHolder.mViewPager.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Util.isBundle decides from the item type. A bundle gets the bundle badge and no swatches;
     * anything else hides the badge and goes on to the swatches.
     */
    private void showBundleInfo(SearchItemDetail modelObject, ViewHolder holder) {
        boolean isBundle = false;
        String item_type = modelObject.getAdditionalAttributes().getItemType();
        if (item_type != null && Util.isBundle(item_type)) {
            isBundle = true;
        }

        if (isBundle) {
            holder.mPrdIndicatorBadge.setVisibility(View.VISIBLE);
            holder.mPrdIndicatorBadge.setText(mContext.getString(R.string.bundle));
            holder.mPrdColorSwatchContainer.setVisibility(View.GONE);
        } else {
            holder.mPrdIndicatorBadge.setVisibility(View.GONE);
            showSwatchInfo(holder, modelObject);
        }
    }

    /**
     * Swatches appear only in the large list layout, for items with the swatch flag and swatch
     * info, and there the limit is 5. Eight swatches show the first five plus a "+3" count; three
     * show all three with no count. A single swatch leaves noOfColorSwatches at 0, so the whole
     * one-item list is passed.
     */
    private void showSwatchInfo(ViewHolder holder, SearchItemDetail modelObject) {
        int noOfExtraColorSwatch = 0;
        int noOfColorSwatches = 0;
        if (mSearchViewType == R.layout.search_large_list_view && modelObject.isSwatchesInd() && modelObject.getAdditionalAttributes().getSwatchInfo() != null) {

            holder.mPrdColorSwatchContainer.setVisibility(View.VISIBLE);
            List<Swatch> mSwatchList = modelObject.getAdditionalAttributes().getSwatchInfo().getSwatches();

            int swatchLimit = 3;
            int mSwatchDisplaySize;

            if (mSearchViewType == R.layout.search_list_view) {
                noOfColorSwatches = 3;
                mSwatchDisplaySize = 1;
            } else {
                swatchLimit = 5;
                noOfColorSwatches = 5;
                mSwatchDisplaySize = 0;
            }

            if (modelObject.getAdditionalAttributes().getSwatchInfo().getSwatches().size() < swatchLimit && modelObject.getAdditionalAttributes().getSwatchInfo().getSwatches().size() > 1) {
                noOfColorSwatches = modelObject.getAdditionalAttributes().getSwatchInfo().getSwatches().size();
            } else if (modelObject.getAdditionalAttributes().getSwatchInfo().getSwatches().size() <= 1) {
                noOfColorSwatches = 0;
            }

            if (modelObject.getAdditionalAttributes().getSwatchInfo().getSwatches().size() > swatchLimit) {
                noOfExtraColorSwatch = modelObject.getAdditionalAttributes().getSwatchInfo().getSwatches().size() - swatchLimit;
            }

            if (noOfColorSwatches != 0) {
                mSwatchList = modelObject.getAdditionalAttributes().getSwatchInfo().getSwatches().subList(0, noOfColorSwatches);
            }
            // The swatch adapter receives this row's adapter position and the row's click handler.
            PLPColorSwatchAdapter colorAdapter = new PLPColorSwatchAdapter(mContext, mSwatchList, mSwatchDisplaySize, holder.getAdapterPosition(), holder.onItemClick);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.mPrdColorSwatchContainer.setLayoutManager(layoutManager);
            holder.mPrdColorSwatchContainer.setAdapter(colorAdapter);


            if (!(noOfExtraColorSwatch == 0)) {
                holder.mPrdColorSwatchCount.setVisibility(View.VISIBLE);
                holder.mPrdColorSwatchCount.setText("+" + noOfExtraColorSwatch);
            } else {
                holder.mPrdColorSwatchCount.setVisibility(View.GONE);
            }

        } else {
            holder.mPrdColorSwatchContainer.setVisibility(View.GONE);
            holder.mPrdColorSwatchCount.setVisibility(View.GONE);
        }
    }

    /**
     * A rating that is non-empty and not "0" after trimming shows stars drawn by
     * Util.drawOverAllRatingStar. The review count in parentheses appears only when present; 42,
     * for example, becomes "(42)".
     */
    private void showRatings(SearchItemDetail modelObject, ViewHolder holder) {
        if (!TextUtils.isEmpty(modelObject.getAdditionalAttributes().getRating()) && !modelObject.getAdditionalAttributes().getRating().trim().equalsIgnoreCase("0")) {

            holder.mPrdratingContainer.setVisibility(View.VISIBLE);
            holder.mPrdRating.setVisibility(View.VISIBLE);
            holder.mPrdReviewCount.setVisibility(View.VISIBLE);
            holder.mPrdRating.setText(Util.drawOverAllRatingStar(modelObject.getAdditionalAttributes().getRating()));
            if (modelObject.getAdditionalAttributes().getNumReview() == null) {
                holder.mPrdReviewCount.setVisibility(View.GONE);
            } else {
                holder.mPrdReviewCount.setVisibility(View.VISIBLE);
                String review_Str = "(" + modelObject.getAdditionalAttributes().getNumReview() + ")";
                holder.mPrdReviewCount.setText(review_Str);
            }
        } else {
            holder.mPrdRating.setVisibility(View.GONE);
            holder.mPrdratingContainer.setVisibility(View.GONE);
            holder.mPrdReviewCount.setVisibility(View.GONE);
        }
    }

    /**
     * Runs after the price step because it parses the displayed price text. getLowest_price() must
     * be a Gson LinkedTreeMap with at least two entries whose values are doubles. The offer shown
     * is the smallest value that differs from the shown price, or the first value if every value
     * equals it. Example: a shown price of $49.99 with offers 49.99, 45.00 and 47.50 gives "Other
     * offers from" 45.00.
     */
    private void showItemCondition(SearchItemDetail modelObject, ViewHolder holder) {
        if (modelObject.getLowest_price() != null && ((LinkedTreeMap) modelObject.getLowest_price()).size() > 1) {
            modelObject.getLowest_price().toString();
            double shownPrice = 0l;
            try {
                // Only "$" is stripped, so text such as "$1,299.00" fails to parse and counts as
                // 0, which makes every offer differ from the shown price.
                if (holder.mPrdPrice.getText() != null) {
                    shownPrice = Double.parseDouble(holder.mPrdPrice.getText().toString().replace("$", ""));
                }
            } catch (Exception t) {
                shownPrice = 0l;
            }
            double leastOfferPrice = 0.0;

            if (modelObject.getLowest_price() instanceof LinkedTreeMap<?, ?>) {
                LinkedTreeMap<?, ?> map = (LinkedTreeMap<?, ?>) modelObject.getLowest_price();
                boolean isDiff = false;
                for (Object key : map.keySet()) {
                    // Each value is unboxed as a double; Gson stores the JSON numbers of an
                    // untyped map as Double.
                    double val = (double) map.get(key);
                    if (shownPrice != val && !isDiff) {
                        leastOfferPrice = (double) map.get(key);
                        isDiff = true;
                    }
                    // This is just shownPrice != val, so only prices that differ from the shown
                    // one can lower the minimum.
                    if (Double.compare(shownPrice, val) > 0 || Double.compare(shownPrice, val) < 0) {
                        if (val < leastOfferPrice) {
                            leastOfferPrice = val;
                        }
                    }
                }
                if (isDiff == false) {
                    leastOfferPrice = (double) map.get(map.keySet().iterator().next());
                }
            }
            holder.itemCondition.setVisibility(View.VISIBLE);
            holder.itemCondition.setText("Other offers from " + Util.currencyDecimalFormat("" + leastOfferPrice));

        } else {
            holder.itemCondition.setVisibility(View.GONE);
        }

    }

    /**
     * Cashback appears only in the large list layout, and not for an empty value or the "No_value"
     * marker; the value is prefixed with "$" as it stands.
     */
    private void showCashbackData(SearchItemDetail modelObject, ViewHolder holder) {
        if (!TextUtils.isEmpty(modelObject.getCashBackPrice()) && !modelObject.getCashBackPrice().equalsIgnoreCase("No_value")) {
            if (mSearchViewType == R.layout.search_large_list_view) {
                holder.mCashBackPriceContainer.setVisibility(View.VISIBLE);
                holder.mCashBackPriceProduct.setText("$" + modelObject.getCashBackPrice());
            } else {
                holder.mCashBackPriceContainer.setVisibility(View.GONE);
            }

        } else {
            holder.mCashBackPriceContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The filter type replaces the normal type only at getNarrowByPostition(), and never at
     * position 0. With the footer on, positions at or past the list size are the footer; with both
     * footer buttons hidden, getItemCount equals the list size and no such position exists.
     * Example: in the large list layout with filters, position 2 is the filter row.
     */
    @Override
    public int getItemViewType(int position) {
        int narBy = getNarrowByPostition();


        if (mHideViewMore && mHideBackToTop) {

            if (position == 0 || narBy != position) {
                return TYPE_NORMAL_UI;
            } else {
                return TYPE_NARROW_BY;
            }
        }

        if (position < mSearchResultItems.size()) {
            if (position == 0 || narBy != position)
                return TYPE_NORMAL_UI;
            else {
                return TYPE_NARROW_BY;
            }
        } else {
            return TYPE_VIEW_MORE_UI;
        }
    }

    /**
     * Returns the placeholder index that setSearchResult inserts for each layout, or -1, which no
     * position equals, when there are no filters or the layout is unknown.
     */
    private int getNarrowByPostition() {
        if (mVisualFilters != null && mVisualFilters.getValues() != null) {
            if (mSearchViewType == R.layout.search_list_view) {
                return 4;
            } else if (mSearchViewType == R.layout.search_large_list_view) {
                return 2;
            } else if (mSearchViewType == R.layout.search_grid_list_view) {
                return 4;
            } else
                return -1;
        }
        return -1;
    }

    /**
     * One extra position for the footer unless both buttons are hidden. An empty or unset list
     * gives 0, so a footer never appears on its own.
     */
    @Override
    public int getItemCount() {
        if (mSearchResultItems != null && mSearchResultItems.size() != 0) {
            if (mHideViewMore && mHideBackToTop) {
                return mSearchResultItems.size();
            }

            return mSearchResultItems.size() + 1;
        } else
            return 0;
    }

    public void setNotifyClickListener(INotifyClick listener) {
        notifyClick = listener;
    }

    public void hideViewMoreButton(boolean b) {
        this.mHideViewMore = b;
    }

    public void hideBackToTopButton(boolean b) {
        this.mHideBackToTop = b;
    }

    /**
     * A layout change with filters present reruns setSearchResult with the stored metadata, so the
     * placeholders move to the new layout's filter index. The new type is assigned before that
     * call because setSearchResult reads it. Nothing here notifies the RecyclerView.
     */
    public void setSearchViewType(int mSearchViewType) {
        if (this.mSearchViewType != mSearchViewType) {
            //on layout change trigger 'setSearchResult' operation
            if (mOriginalSearchResultItems != null && mVisualFilters != null && mVisualFilters.getValues() != null) {
                this.mSearchViewType = mSearchViewType;
                setSearchResult(mOriginalSearchResultItems, searchMetaData, false);
            }
        }
        this.mSearchViewType = mSearchViewType;
    }

    private void checkAndDisplayPrice(String displayPrice, ViewHolder holder) {
        if (displayPrice != null) {
            displayPrice = displayPrice.trim();
            if (displayPrice.contains("-")) { //Product price specified as range(e.g 16.45-36.45)
                holder.mPrdPrice.setText(displayPrice);
            } else { //Price specified as single(e.g 16.45) or the "from" is specified(e.g from 16.45 to 30.45)
                if (displayPrice.isEmpty() || displayPrice.equals("")) {
                    displayPrice = "0.00"; // An empty price is treated as 0.00
                }
                if (displayPrice.contains("from") || displayPrice.contains("to")) {
                    holder.mPrdPrice.setText(Util.currencyDecimalFormat(displayPrice));
                    holder.mPrdPrice.setVisibility(View.VISIBLE);
                } else {
                    Double formattedPrice = SearchHelper.getformatedPrice(mContext, displayPrice);
                    if (formattedPrice >= 0.01) {
                        DecimalFormat df = new DecimalFormat("0.00");
                        df.setMaximumFractionDigits(2);
                        df.setRoundingMode(RoundingMode.DOWN);
                        holder.mPrdPrice.setText(Util.currencyDecimalFormat(df.format(formattedPrice)));
                        holder.mPrdPrice.setVisibility(View.VISIBLE);
                    } else {
                        holder.mPrdPrice.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            holder.mPrdPrice.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the limited time deal or deal message for an active deal.
     */
    private void setTimedDeals(DealDisplay deal, TextView textView, ViewHolder holder) {

        // Only an active deal with quantity left is handled; any other deal keeps the GONE set by
        // applyDataToSearchView.
        long hours = 0L;

        if (deal != null && deal.getType() != null) {
            if (deal.getIndicator() != null && deal.getIndicator().equals(DealDisplay.Indicator.ACTIVE.getInd()) && deal.isQuantityAvailable()) {
                try {
                    Date expiryDate = deal.getDealEndTime();
                    Date currentDate = new Date();
                    long diffInMillisec = expiryDate.getTime() - currentDate.getTime();
                    // hours is the remainder after whole days. One day and one hour gives days 1,
                    // hours 1, so the timed text shows; 90 minutes gives days 0, hours 1, so it is
                    // hidden. A deal that has already ended gives values of 0 or below and is
                    // hidden too.
                    hours = (diffInMillisec / (60 * 60 * 1000)) % 24;
                    long days = diffInMillisec / (1000 * 60 * 60 * 24);
                    String dealType = deal.getType();
                    if (dealType.equals(DealDisplay.DealType.TIMED.getType())) {
                        if (days > 0 || hours >= 2) {
                            textView.setText(R.string.limited_time_deal);
                        } else {
                            textView.setVisibility(View.GONE);
                            return;
                        }
                    } else if (dealType.equals(DealDisplay.DealType.MESSAGE.getType())) {
                        textView.setText(deal.getMessage());
                        textView.setTextColor(mContext.getResources().getColor(R.color.onClearance));
                    }

                    // A message-type deal sets its own text and color, and any other type keeps
                    // the current text; whether the text shows is then left to
                    // decidePromoMsgVisibility.
                    if (decidePromoMsgVisibility(holder, deal.getMessage())) {
                        textView.setVisibility(View.VISIBLE);
                    } else {
                        textView.setVisibility(View.GONE);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Decide promo msg visibility based on cash back visibility & which promo message we receive
     */
    private boolean decidePromoMsgVisibility(ViewHolder holder, String promoMessage) {
        // Reads the cashback container's visibility, so showCashbackData must run first. Example:
        // with cashback shown, a message containing "points." hides the promo; a null message
        // always shows.
        int cashback = holder.mCashBackPriceContainer.getVisibility();
        if (promoMessage == null) {
            return true;
        } else if (cashback == View.VISIBLE && promoMessage.contains("points.")) {
            return false;
        }
        return true;
    }

    /**
     * Placeholders are inserted only at 2, 4 or 5, so index 0 holds a listed item. Returns null
     * when the list is unset or empty.
     */
    public SearchItemDetail getFirstItem() {
        if (mSearchResultItems != null && mSearchResultItems.size() > 0)
            return mSearchResultItems.get(0);
        else
            return null;
    }

    /**
     * A ranged string keeps only its lower bound and shows the From label; either way, the price
     * and the label take the clearance color. Example, if the from and to strings read "from" and
     * "to": "From 16.45 to 30.45" is lowercased and split on "to" into "from 16.45 " and " 30.45",
     * and the second word of the first part, "16.45", is shown.
     */
    private void showPriceWithFrom(String priceDisplayStrTemp, ViewHolder holder) {

        if (priceDisplayStrTemp.toLowerCase().contains(mContext.getString(R.string.from))) {
            String[] rangeParts = priceDisplayStrTemp.toLowerCase().split(mContext.getString(R.string.to).toLowerCase());
            String[] lowerBoundWords = rangeParts[0].split(" ");
            priceDisplayStrTemp = lowerBoundWords[1];
            holder.mPrdPriceFromLBL.setVisibility(View.VISIBLE);
            holder.mPrdPriceFromLBL.setText(mContext.getString(R.string.From));
        } else {
            holder.mPrdPriceFromLBL.setVisibility(View.GONE);
        }
        holder.mPrdPrice.setVisibility(View.VISIBLE);
        holder.mPrdPrice.setText(Util.currencyDecimalFormat(priceDisplayStrTemp));
        holder.mPrdPrice.setTextColor(mContext.getResources().getColor(R.color.onClearance));
        holder.mPrdPriceFromLBL.setTextColor(mContext.getResources().getColor(R.color.onClearance));

    }

    /**
     * Four cases. A cut price equal to the display price is hidden. A plain cut price is struck
     * through next to a bold, clearance-colored price. A ranged cut price shows only its lower
     * bound, struck through, taken as in showPriceWithFrom. No cut price hides it and, when there
     * is no From label, resets the price to the bold title color.
     */
    private void showCutPrice(String mCutPrice, ViewHolder holder, String priceDisplayStr) {
        String tempPrice;
        if (mCutPrice != null && mCutPrice.equals(priceDisplayStr)) {
            holder.mPrdPriceFromLBL.setVisibility(View.GONE);
            holder.mPrdCutPrice.setVisibility(View.GONE);
            holder.mPrdPrice.setTextColor(mContext.getResources().getColor(R.color.pdp_card_title));
            holder.mPrdPrice.setTypeface(boldFont);
        } else if (mCutPrice != null && mCutPrice.length() > 0 && !mCutPrice.toLowerCase().contains(mContext.getString(R.string.from))) {
            holder.mPrdPrice.setTextColor(mContext.getResources().getColor(R.color.onClearance));
            holder.mPrdPriceFromLBL.setTextColor(mContext.getResources().getColor(R.color.onClearance));
            holder.mPrdPrice.setTypeface(boldFont);
            holder.mPrdCutPrice.setVisibility(View.VISIBLE);
            holder.mPrdCutPrice.setText(Util.currencyDecimalFormat(mCutPrice));
            holder.mPrdCutPrice.setPaintFlags(holder.mPrdCutPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else if (mCutPrice != null && (mCutPrice.length() > 0 && mCutPrice.toLowerCase().contains(mContext.getString(R.string.from)))) {
            String[] rangeParts = mCutPrice.toLowerCase().split(mContext.getString(R.string.to).toLowerCase());
            String[] lowerBoundWords = rangeParts[0].split(" ");
            tempPrice = lowerBoundWords[1];
            holder.mPrdCutPrice.setText(Util.currencyDecimalFormat(tempPrice));
            holder.mPrdCutPrice.setVisibility(View.VISIBLE);
            holder.mPrdCutPrice.setPaintFlags(holder.mPrdCutPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.mPrdCutPrice.setText(Util.currencyDecimalFormat(priceDisplayStr));
            holder.mPrdCutPrice.setVisibility(View.GONE);
            if (holder.mPrdPriceFromLBL.getVisibility() == View.GONE) {
                holder.mPrdPrice.setTextColor(mContext.getResources().getColor(R.color.pdp_card_title));
                holder.mPrdPrice.setTypeface(boldFont);
            }
        }
    }

    /**
     * Sponsored rows share holders with regular rows, so every view a regular bind may show is
     * reset here, including cashback and the carousel, and the sponsored label is shown.
     */
    private void viewVisibilityForHookLogic(ViewHolder holder) {
        holder.mPrdPriceContainer.setVisibility(View.VISIBLE);
        holder.mPrdCutPrice.setVisibility(View.GONE);
        holder.mPrdPriceFromLBL.setVisibility(View.GONE);
        holder.mPrdPrice.setVisibility(View.VISIBLE);
        holder.mPrdSavingsPercent.setVisibility(View.GONE);
        holder.mPrdMapPrice.setVisibility(View.GONE);
        holder.mPrdMembersPayContainer.setVisibility(View.GONE);
        holder.mPrdColorSwatchContainer.setVisibility(View.GONE);
        holder.mPrdIndicatorBadge.setVisibility(View.GONE);
        holder.mSponsoredProduct.setVisibility(View.VISIBLE);
        holder.mPrdColorSwatchCount.setVisibility(View.GONE);
        holder.mPrdColorSwatchContainer.setVisibility(View.GONE);    //Default
        holder.mPrdRegularprice.setVisibility(View.GONE);
        holder.mTimedDeal.setVisibility(View.GONE);
        holder.mCashBackPriceContainer.setVisibility(View.GONE);
        if (holder.mViewPager != null) {
            holder.mViewPager.setVisibility(View.GONE);
            holder.mPageIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Each flag is compared through toString() against "true" or "false", so a boolean or a string
     * value both match. An absent flag leaves its view as it was, except strikeThroughRegular,
     * whose absence removes the strike.
     */
    private void setMapCutPrice(JSONObject displayValues, TextView
            mprdCutPrice, TextView mprdPrice, ViewHolder prdCellView) throws JSONException {
        if (displayValues != null) {
            if (displayValues.has("strikeThroughRegular") && displayValues.get("strikeThroughRegular").toString().equals("true")) {
                mprdCutPrice.setPaintFlags(mprdCutPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                mprdCutPrice.setPaintFlags(
                        mprdCutPrice.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            }
            if (displayValues.has("strikeThroughSale") && displayValues.get("strikeThroughSale").toString().equals("true")) {
                mprdPrice.setPaintFlags(mprdPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            if (displayValues.has("strikeThroughSale") && displayValues.get("strikeThroughSale").toString().equals("false")) {
                mprdPrice.setPaintFlags(mprdPrice.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            }

            if (displayValues.has("showRegularPrice") && displayValues.get("showRegularPrice").toString().equals("true")) {
                mprdCutPrice.setVisibility(View.VISIBLE);
            }
            if (displayValues.has("showSalePrice") && displayValues.get("showSalePrice").toString().equals("true")) {
                mprdPrice.setVisibility(View.VISIBLE);
            }

            if (displayValues.has("showSalePrice") && displayValues.get("showSalePrice").toString().equals("false")) {
                mprdPrice.setVisibility(View.GONE);
            }
            // clickToSeePriceLink runs after the show flags, so it overrides them and hides both
            // prices along with the whole map container.
            if (displayValues.has("clickToSeePriceLink") && displayValues.get("clickToSeePriceLink").toString().equals("true")) {
                mprdCutPrice.setVisibility(View.GONE);
                mprdPrice.setVisibility(View.GONE);
                prdCellView.mMapPriceContainer.setVisibility(View.GONE);
            }
            // Runs last, so it sees the regular price's final visibility: a hidden regular price
            // turns the sale price to the title color.
            if (displayValues.has("showRegularPrice") && displayValues.get("showRegularPrice").toString().equals("false") && mprdCutPrice.getVisibility() == View.GONE) {
                mprdPrice.setTextColor(ContextCompat.getColor(mContext, R.color.pdp_card_title));
            }
        }
    }

    /**
     * The model is null when a footer button was tapped.
     */
    public interface INotifyClick {
        void onItemClick(View view, SearchItemDetail model);
    }


    /**
     * Holds the card views by id. A view missing from the inflated layout is null, which is why
     * the carousel pager and the marketplace tag are null-checked before use.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageView mPrdImageView;
        private final TextView mPrdName, mPrdPrice, mPrdSoldBy;
        private final TextView mPrdRating;
        private final LinearLayout mPrdratingContainer;
        private final TextView mPrdReviewCount;
        private final TextView mPrdCutPrice;
        private final TextView mPrdSavingsPercent;
        private final TextView mPrdIndicatorBadge;
        private final TextView mPrdMapPrice;
        private final LinearLayout mPrdMembersPayContainer;
        private final TextView mPrdMembersPayPrice;
        private final TextView mPrdRegularprice;
        private final LinearLayout mPrdPriceContainer;
        private final TextView mPrdPriceFromLBL, ebayMarketPlaceSeller;
        private final InfiniteViewPager mViewPager;
        private final InfiniteCirclePageIndicator mPageIndicator;
        private final TextView mSponsoredProduct;
        private final TextView mTimedDeal;
        private final LinearLayout visitedPdp;
        private final CardView cardView;
        private final TextView itemCondition;
        /**
         * Adapter-supplied handler, called with the row's adapter position when the card is
         * tapped.
         */
        private final IonItemClick onItemClick;
        private final ImageButton leftNav;
        private final ImageButton rightNav;
        private final RecyclerView mPrdColorSwatchContainer;
        private final TextView mPrdColorSwatchCount;
        private final LinearLayout mMapPriceContainer;
        private final LinearLayout mCashBackPriceContainer;
        private final TextView mCashBackPriceProduct;

        public interface IonItemClick {
            void onItemClick(View view, int position);
        }

        public ViewHolder(View itemView, IonItemClick clickHandler) {
            super(itemView);
            this.onItemClick = clickHandler;
            cardView = itemView.findViewById(R.id.cv);
            mPrdColorSwatchContainer = itemView.findViewById(R.id.rv_colorSwatch);
            mPrdImageView = itemView.findViewById(R.id.productImage);
            mPrdName = itemView.findViewById(R.id.prdName);
            mPrdPrice = itemView.findViewById(R.id.prdPrice);
            mPrdRating = itemView.findViewById(R.id.prdRating);
            mPrdratingContainer = itemView.findViewById(R.id.ratingContainer);
            mPrdReviewCount = itemView.findViewById(R.id.reviewsCount);
            mPrdCutPrice = itemView.findViewById(R.id.prdCutPrice);
            mPrdSavingsPercent = itemView.findViewById(R.id.prdSavingsPercent);
            mPrdIndicatorBadge = itemView.findViewById(R.id.indicator);
            mPrdMapPrice = itemView.findViewById(R.id.mapPrice);
            mPrdMembersPayContainer = itemView.findViewById(R.id.membersPayContainer);
            mPrdMembersPayPrice = itemView.findViewById(R.id.membersPayPrice);
            mPrdRegularprice = itemView.findViewById(R.id.reg_price);
            mPrdPriceContainer = itemView.findViewById(R.id.prdPriceContainer);
            mPrdPriceFromLBL = itemView.findViewById(R.id.from);
            mViewPager = itemView.findViewById(R.id.carousel_pager);
            mPageIndicator = itemView.findViewById(R.id.carousel_indicator);
            mSponsoredProduct = itemView.findViewById(R.id.sponsored);
            mTimedDeal = itemView.findViewById(R.id.timed_deal);
            visitedPdp = itemView.findViewById(R.id.verified);
            itemCondition = itemView.findViewById(R.id.item_condition_text);
            leftNav = itemView.findViewById(R.id.left_nav);
            rightNav = itemView.findViewById(R.id.right_nav);
            mPrdColorSwatchCount = itemView.findViewById(R.id.tv_colorSwatchCount);
            mPrdSoldBy = itemView.findViewById(R.id.tv_soldby);
            ebayMarketPlaceSeller = itemView.findViewById(R.id.tv_soldby_ebay);
            mMapPriceContainer = itemView.findViewById(R.id.mappricecontainer);
            mCashBackPriceContainer = itemView.findViewById(R.id.cashbacklayout);
            mCashBackPriceProduct = itemView.findViewById(R.id.cashbackprice);

            itemView.setOnClickListener(this);
        }

        /**
         * getAdapterPosition() can be -1 while the holder has no position; the adapter's handler
         * rejects it.
         */
        @Override
        public void onClick(View v) {
            if (onItemClick != null) {
                onItemClick.onItemClick(v, getAdapterPosition());
            }
        }


    }

    public static class BottomBarViewHolder extends RecyclerView.ViewHolder {

        private final Button mBtnBackToTop;
        private final Button mBtnViewMore;

        public BottomBarViewHolder(View itemView) {
            super(itemView);
            mBtnBackToTop = itemView.findViewById(R.id.btn_back_to_top);
            mBtnViewMore = itemView.findViewById(R.id.btn_view_more);
        }
    }

    /**
     * Toggles its own more/less containers before calling back, so the containers' visibility is
     * the expanded or collapsed state that addNarrowByToSearchPage reads on the next bind.
     */
    public static class NarrowByViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private RecyclerView narrow_by_rc;
        private TextView narrow_by_title;
        private LinearLayout narrow_by_more_container;
        private LinearLayout narrow_by_less_container;
        private INarrowByClick iNarrowByClick;
        private View horDiv;

        public NarrowByViewHolder(View v, INarrowByClick iNarrowByClick) {
            super(v);
            this.iNarrowByClick = iNarrowByClick;
            narrow_by_title = v.findViewById(R.id.narrow_by_title_text);
            narrow_by_rc = v.findViewById(R.id.narrow_by_grid_rc);
            narrow_by_more_container = v.findViewById(R.id.more_layout);
            narrow_by_less_container = v.findViewById(R.id.less_layout);
            horDiv = v.findViewById(R.id.hor_div);

            // Both toggles route to onClick, which tells them apart by view id.
            narrow_by_more_container.setOnClickListener(this);
            narrow_by_less_container.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // Without a callback a tap does nothing, not even the toggle. Collapsing clears the
            // fixed-size flag so the grid can shrink back to four values.
            switch (v.getId()) {
                case R.id.more_layout:
                    if (iNarrowByClick != null) {
                        narrow_by_more_container.setVisibility(View.GONE);
                        narrow_by_less_container.setVisibility(View.VISIBLE);
                        iNarrowByClick.onMoreCLick(v);
                    }


                    break;
                case R.id.less_layout:
                    if (iNarrowByClick != null) {
                        narrow_by_more_container.setVisibility(View.VISIBLE);
                        narrow_by_less_container.setVisibility(View.GONE);
                        narrow_by_rc.setHasFixedSize(false);
                        iNarrowByClick.onLessClick(v);
                    }
                    break;
            }

        }

        public interface INarrowByClick {
            void onItemClick(View v, int position);

            void onMoreCLick(View v);

            void onLessClick(View v);
        }
    }

    /**
     * Passed to each NarrowByGridAdapter that the filter row builds.
     */
    public interface INarrowByItemClick {
        void onNarrowByClick(Value_ value_);
    }

}
