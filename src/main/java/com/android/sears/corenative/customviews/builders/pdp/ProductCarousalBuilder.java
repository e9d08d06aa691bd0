/*
 * Builds the carousel section of a product detail page inside one inflated container, with
 * sponsored, frequently-bought, related-item and compare blocks, several of them hidden at start.
 * setProductInformation stores the product and starts two asynchronous requests, one for ads and
 * one for named recommendation schemes, and their callbacks fill or hide each block. Compare
 * schemes feed setPdpComparePrdImages, which puts the current item in its own column and the other
 * items in a horizontally scrolling header row, with an optional attribute row kept in step by
 * onScrollChanged. The two tabs switch the compare box between the "Similar" and "Previously
 * Viewed" lists. Taps on the compare area open a comparison dialog built from dataListProducts,
 * the list stored by the last compare render.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.adapters.pdp.CompareImageAdapter;
import com.android.sears.corenative.adapters.pdp.CompareImageAdapterOld;
import com.android.sears.corenative.adapters.pdp.VerticalTextViewAdapter;
import com.android.sears.corenative.customviews.builders.HomeViewBuilder;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.fragment.pdp.ObservableScrollView;
import com.android.sears.corenative.fragment.pdp.ProductCompareDialog;
import com.android.sears.corenative.fragment.pdp.ProductCompareDialogNew;
import com.android.sears.corenative.fragment.pdp.ScrollViewListener;
import com.android.sears.corenative.helpers.HookLogicHelper;
import com.android.sears.corenative.modals.certona.Item;
import com.android.sears.corenative.modals.certona.Resonance;
import com.android.sears.corenative.modals.certona.Scheme;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.modals.pdp.SpecificHierarchy;
import com.android.sears.corenative.modals.pdp.Specification;
import com.android.sears.corenative.modals.product.ads.AdvertisingAdsModel;
import com.android.sears.corenative.modals.ui.CardModal;
import com.android.sears.corenative.tasks.sal.pdp.ProductCompareTask;
import com.android.sears.corenative.tasks.sal.pdp.RecommendedProductsTask;
import com.android.sears.corenative.tasks.sal.product.AdvertisingAdsTask;
import com.android.sears.corenative.tasks.tec.CertonaTask;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.android.sears.utility.ActivityUtils;
import com.google.android.material.tabs.TabLayout;
import com.brivatia.android.R;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Builds the product carousal views of the product detail page
 */
public class ProductCarousalBuilder implements CompareImageAdapter.OnItemClickListener,
        View.OnClickListener, ScrollViewListener, VerticalTextViewAdapter.OnItemClickListener {

    /**
     * Used for inflation, preferences and resources. When a comparison dialog opens it is cast to
     * BaseActivity, so it must be one by then.
     */
    private Context context;
    /**
     * Root view returned by getProductCarousalViews. Every other view field is looked up inside
     * it.
     */
    private LinearLayout mProductcarousalContainer;
    private LinearLayout mainProductCarousal;
    private RecommendedProductsTask recommendedProductsTasks;
    private CertonaTask recommendedProductsTask;
    private SofthardProductdetail productDetail;
    /**
     * Scroll views paired by onScrollChanged. The header is assigned in setPdpComparePrdImages and
     * the dimensions view in loadProductDetails, so either may be null before the first compare
     * render.
     */
    private ObservableScrollView scrollViewHeader, scrollViewDimensions;
    private LinearLayout compareItemContainer, compareItemContainerOld,frequentlyBoughtContainer,relateditemcontainer, sponsoredproductcontainer, ll_carousal_dimensions;
    /**
     * Measured width of the view most recently built by getProductView. It is used as the column
     * width for header cards and attribute columns so that the two rows line up.
     */
    private int width;
    /**
     * Items of the productcompare2_rr scheme, which tab 0 ("Similar") renders.
     */
    private List<Item> itemsForProduct2_rr;
    /**
     * Spec flag of that scheme. It can be null, so the tab listeners read it through
     * Boolean.TRUE.equals.
     */
    private Boolean specsIndSimi;
    private TabLayout tabLayoutTabs;
    private LinkedHashMap<String, ArrayList<String>> hashMapSpecificationAttributes;
    private TextView dimension;
    private LinearLayout dimension_ll;
    LinearLayout ll_specification_container;
    /**
     * Positions of the current and previous tab. When they differ, the attribute row is cleared
     * before the new list is rendered.
     */
    private int current_selected_tab = 0;
    private int prev_selected_tab = 0;
    /**
     * Copy of the list last rendered in the compare box. getProductView and setDimensions read it
     * by index, and the dialogs receive it.
     */
    private ArrayList<Item> dataListProducts;
    /**
     * specsIndPre holds the spec flag of the productcomparerv1_rr scheme, which tab 1 renders.
     */
    private Boolean productAvailable = true, specsIndPre;
    /**
     * interceptScroll is false only while one scroll view is pushing its offset to the other.
     * isProductNewClickedFromSimiTab is true after tab 1 is chosen and is passed to the new
     * dialog.
     */
    private boolean interceptScroll = true,isProductNewClickedFromSimiTab,isItemAvailableOrNotForCompare;

    /**
     * Inflates with a null parent, so the XML root's layout params take effect only once the
     * caller adds the view to a parent. init then wires the children.
     */
    public ProductCarousalBuilder(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mProductcarousalContainer = (LinearLayout) inflater.inflate(R.layout.product_carousal_container, null);
        init();
    }

    /**
     * Looks up the child views, routes their clicks to this class, hides the ad, carousel, compare
     * and tab views, and adds the two tabs.
     */
    private void init(){
        sponsoredproductcontainer = mProductcarousalContainer.findViewById(R.id.sponsoredproductcontainer);
        frequentlyBoughtContainer = mProductcarousalContainer.findViewById(R.id.frequentlyboughttogethercontainer);
        relateditemcontainer = mProductcarousalContainer.findViewById(R.id.relateditemcontainer);
        compareItemContainer = mProductcarousalContainer.findViewById(R.id.compareItemContainer);
        compareItemContainerOld = mProductcarousalContainer.findViewById(R.id.compareitemcontainerOld);
        mProductcarousalContainer.findViewById(R.id.ll_compare_product_header_container).setOnClickListener(this);
        mProductcarousalContainer.findViewById(R.id.ll_product_carousal_dimensions).setOnClickListener(this);
        tabLayoutTabs = mProductcarousalContainer.findViewById(R.id.tl_product_tabs);
        dimension_ll = mProductcarousalContainer.findViewById(R.id.dimension_ll);
        dimension = mProductcarousalContainer.findViewById(R.id.dimensions);

        // Each block stays hidden until a request callback finds data for it.
        sponsoredproductcontainer.setVisibility(View.GONE);
        frequentlyBoughtContainer.setVisibility(View.GONE);
        relateditemcontainer.setVisibility(View.GONE);
        compareItemContainer.setVisibility(View.GONE);
        compareItemContainer.setOnClickListener(this);
        dimension_ll.setOnClickListener(this);
        tabLayoutTabs.setVisibility(View.GONE);

        // tab layout and its position management
        tabLayoutTabs.addTab(tabLayoutTabs.newTab().setText("Similar"));
        // Tab order is fixed: position 0 is "Similar" and position 1 is "Previously Viewed". The
        // tab listeners and the one-tab case in showProductCompare refer to the tabs by these
        // indexes.
        tabLayoutTabs.addTab(tabLayoutTabs.newTab().setText("Previously Viewed"));
        // Row that receives the attribute columns for items 1 and up. It is cleared whenever the
        // selected tab changes.
        ll_carousal_dimensions = compareItemContainer.findViewById(R.id.ll_product_carousal_dimensions);

        // The carousal frame fades its bottom side over an edge length of 40.
        FadingFrameLayout fadingFrameLayout = mProductcarousalContainer.findViewById(R.id.ffl_carousal);
        fadingFrameLayout.setEdgeLength(40);
        fadingFrameLayout.setFadeDirection(FadingFrameLayout.FadeSide.BOTTOM_SIDE);

        // Shown or hidden by setPdpComparePrdImages according to the scheme's spec flag.
        ll_specification_container = mProductcarousalContainer.findViewById(R.id.ll_specification_container);
    }

    /**
     * Returns the same root instance on every call. The caller must attach it to a view hierarchy.
     */
    public View getProductCarousalViews(){
        return mProductcarousalContainer;
    }

    /**
     * productDetail must be assigned before the ad request is built, because
     * showSponsoredProductCarousal reads the hierarchies and part number from it. getIdentity must
     * return non-null.
     */
    public void setProductInformation(SofthardProductdetail productInformation){
        this.productDetail = productInformation;

        showSponsoredProductCarousal();
        String PUID = ActivityUtils.getAndroidUserId(context);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        String sPartnumber = productInformation.getPartNum();
        String sSSIN = productInformation.getIdentity().getSSin();

        // Reads the stored zip code, which is empty when none is saved.
        String zipcode = sharedPreferences.getString("zipcode", "");

        // One request asks for all five semicolon-separated schemes. The callback in
        // showProductCompare dispatches on each returned scheme name.
        showProductCompare(sSSIN, zipcode, "productcomparerv1_rr;productcompare2_rr;productcompare_rr;product1_rr;product2_rr");
    }


    /**
     * Hides the container when the list is null or empty. Otherwise it falls back to a string
     * resource for a blank title, trims the title, clears old cards so a repeat call replaces
     * them, and draws the gallery.
     */
    private void showFrequentlyBoughtTogetherProductCarousal(List items, String title) {

        if (items == null || items.size() == 0) {
            frequentlyBoughtContainer.setVisibility(View.GONE);
            return;
        }

        if (TextUtils.isEmpty(title)) {

            title = context.getResources().getString(R.string.frequently_bought_together);
        }

        title = title.trim();
        frequentlyBoughtContainer.setVisibility(View.VISIBLE);
        frequentlyBoughtContainer.removeAllViews();
        HomeViewBuilder.setCardGallery(context, frequentlyBoughtContainer, items,
                0, title, 6);
    }

    /**
     * Same flow as the frequently-bought carousel, except that a blank title falls back to the
     * literal "Related items".
     */
    private void showRelatedProductCarousal(List items, String title) {
        if (items == null || items.size() == 0) {
            relateditemcontainer.setVisibility(View.GONE);
            return;
        }

        if (TextUtils.isEmpty(title)) {

            title = "Related items";
        }
        title = title.trim();
        relateditemcontainer.setVisibility(View.VISIBLE);
        relateditemcontainer.removeAllViews();
        HomeViewBuilder.setCardGallery(context, relateditemcontainer, items,
                0, title, 6);
    }

    /**
     * Requests ads for this product and the stored zip code. Any response that is not an
     * AdvertisingAdsModel hides the block. The page beacon fires for every ad model, even one with
     * no items, and the block is shown only when the item list is non-empty.
     */
    private void showSponsoredProductCarousal(){
        String PUID = ActivityUtils.getAndroidUserId(context);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String zipCode = sharedPreferences.getString("zipcode", "");

        Logger.e("PUID " + PUID);
        new AdvertisingAdsTask(3) {
            @Override
            protected void onPostExecute(SALResponseModel salResponseModel) {
                super.onPostExecute(salResponseModel);

                if (salResponseModel instanceof AdvertisingAdsModel) {
                    AdvertisingAdsModel advertisingAdsModel = (AdvertisingAdsModel) salResponseModel;

                    if (advertisingAdsModel != null) {
                        HookLogicHelper.fireBeaconUrl(advertisingAdsModel.getPageBeacon());
                    }

                    if (advertisingAdsModel != null &&
                            advertisingAdsModel.getHooklogicItems() != null &&
                            advertisingAdsModel.getHooklogicItems().size() > 0) {

                        sponsoredproductcontainer.setVisibility(View.VISIBLE);
                        // Converts the ad model to at most 6 cards.
                        List<CardModal> advertisementQuickItemList = AdvertisingAdsModel.getUICards(advertisingAdsModel, 6);

                        sponsoredproductcontainer.removeAllViews();
                        HomeViewBuilder.setCardGallery(ProductCarousalBuilder.this.context, sponsoredproductcontainer, advertisementQuickItemList,
                                1, "Sponsored products", 6);
                    } else {
                        sponsoredproductcontainer.setVisibility(View.GONE);
                    }
                } else {
                    sponsoredproductcontainer.setVisibility(View.GONE);
                }
            }
        }.execute(PUID, zipCode,
                "675x256_B-C-OG_TI_1-5_ProductPage",
                ProductDetailFragment.getCategoryName(productDetail.getHierarchies()),
                "true",
                "1",
                "P",
                productDetail.getPartNum());
    }

    /**
     * Runs the scheme request and, in its callback, handles each returned scheme by name. A null
     * response hides the frequently-bought, related and compare blocks together. A non-null
     * response must be a Resonance, or the cast throws.
     */
    private void showProductCompare(String sSSIN, String zipcode, String schemeName) {
        ProductCompareTask productCompareTask = new ProductCompareTask(context) {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();

            }

            @Override
            protected void onPostExecute(SALResponseModel salResponseModel) {
                super.onPostExecute(salResponseModel);



                if (salResponseModel!=null) {

                    Resonance resonance = (Resonance) salResponseModel;

                    //Add this to make compare Box gone.
                    final boolean[] isCompareSchemeAvailable = {false};

                    if (resonance!=null && resonance.getSchemes()!=null){

                        // Every scheme is tested against every name. Response order matters: the
                        // productcompare_rr branch reads itemsForProduct2_rr, so it sees the new
                        // list only when productcompare2_rr came earlier in the same response.
                        for (Scheme scheme : resonance.getSchemes()) {

                            //Product Compare Logic for new
                            if (scheme.getScheme().equalsIgnoreCase("productcompare2_rr")){

                                // The new compare layout always hides the old container, even when
                                // it then draws nothing.
                                compareItemContainerOld.setVisibility(View.GONE);
                                itemsForProduct2_rr = scheme.getItems();
                                specsIndSimi=scheme.getSpecsInd();

                                // Rendering needs two or more items: index 0 is the current item
                                // and the rest are compared against it.
                                if (itemsForProduct2_rr!=null && itemsForProduct2_rr.size()>1){
                                   setPdpComparePrdImages(itemsForProduct2_rr,specsIndSimi);
                                }


                                // Set even with fewer than two items, so the box is not forced
                                // hidden at the end, although this scheme drew nothing.
                                isCompareSchemeAvailable[0] =true;

                            }

                                //Product Compare Logic for old
                            if (scheme.getScheme().equalsIgnoreCase("productcompare_rr")){

                                // With two or more items the old compare list is shown. Otherwise
                                // the old container is hidden only if the new list already has two
                                // or more items.
                                if (scheme.getItems()!=null && scheme.getItems().size()>1){
                                    compareItemContainerOld.setVisibility(View.VISIBLE);
                                    setPdpComparePrdImagesForOldCompare(scheme.getItems());
                                }else{

                                    if (itemsForProduct2_rr!=null && itemsForProduct2_rr.size()>1){
                                        compareItemContainerOld.setVisibility(View.GONE);
                                    }
                                }
                                isCompareSchemeAvailable[0] =true;
                            }




                            // This scheme controls the tabs. With two or more items both tabs get
                            // a listener; otherwise tab 1 is hidden. Either way nothing is drawn
                            // here, and the compare box is rendered when a tab selection fires the
                            // listener.
                            if (scheme.getScheme().equalsIgnoreCase("productcomparerv1_rr")){
                                specsIndPre=scheme.getSpecsInd();

                                if (scheme.getItems() !=null && scheme.getItems().size()>1){
                                    isCompareSchemeAvailable[0] =true;
                                    showTabsForCompare(scheme.getItems(), specsIndPre);
                                }else {
                                    isCompareSchemeAvailable[0] =true;

                                    // only tab 1 item
                                    tabLayoutTabs.getTabAt(1).view.setVisibility(View.GONE);
                                    // With tab 1 hidden, the tab strip is shrunk to wrap its
                                    // remaining tab.
                                    ViewGroup.LayoutParams layoutParams= tabLayoutTabs.getLayoutParams();
                                    layoutParams.width= ViewGroup.LayoutParams.WRAP_CONTENT;
                                    layoutParams.height= ViewGroup.LayoutParams.WRAP_CONTENT;
                                    tabLayoutTabs.setLayoutParams(layoutParams);
                                    showOnlySimilarTab(scheme.getItems(), specsIndPre);
                                }



                            }


                            // Builds up to 20 cards and uses the scheme's explanation text as the
                            // carousel title.
                            if (scheme.getScheme().equalsIgnoreCase("product1_rr")){
                                List items = Scheme.getUICards(scheme.getItems(), 20);
                                showFrequentlyBoughtTogetherProductCarousal(items, scheme.getExplanation());
                            }
                            // Same as above, but the cards go to the related-items carousel.
                            if (scheme.getScheme().equalsIgnoreCase("product2_rr")){
                                List items = Scheme.getUICards(scheme.getItems(), 20);
                                showRelatedProductCarousal(items, scheme.getExplanation());

                            }
                        }
                    }else {
                        // With no schemes both carousels are hidden. The compare box is handled by
                        // the flag check below.
                        frequentlyBoughtContainer.setVisibility(View.GONE);
                        relateditemcontainer.setVisibility(View.GONE);
                    }

                    if (!(isCompareSchemeAvailable[0])){
                        compareItemContainer.setVisibility(View.GONE);
                    }
                }else {
                    frequentlyBoughtContainer.setVisibility(View.GONE);
                    relateditemcontainer.setVisibility(View.GONE);
                    compareItemContainer.setVisibility(View.GONE);
                }
            }
        };
        productCompareTask.execute(zipcode, sSSIN, schemeName);

    }


    /**
     * Shows the tabs and adds a selection listener. Position 0 renders the Similar list with its
     * own spec flag, and position 1 renders dataList with specsIndPre.
     */
    private void showTabsForCompare(final List<Item> dataList, boolean specsInd) {

        tabLayoutTabs.setVisibility(View.VISIBLE);

        tabLayoutTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The attribute row is cleared on a real tab change because loadProductDetails
                // appends to it for items 1 and up instead of replacing them.
                prev_selected_tab = current_selected_tab;
                current_selected_tab = tab.getPosition();
                if (prev_selected_tab != current_selected_tab) {
                    ll_carousal_dimensions.removeAllViews();
                }
                if (tab.getPosition() == 0) {
                    isProductNewClickedFromSimiTab = false;
                    setPdpComparePrdImages(itemsForProduct2_rr, Boolean.TRUE.equals(specsIndSimi));
                } else if (tab.getPosition() == 1) {
                    // Recorded so the dialog opened next knows the list came from tab 1.
                    isProductNewClickedFromSimiTab = true;
                    // specsIndPre is unboxed here, so it must be non-null when tab 1 is chosen.
                    setPdpComparePrdImages(dataList,specsIndPre);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    /**
     * Variant used when only the Similar tab remains. Only position 0 renders anything; other
     * positions just update the tab-tracking fields.
     */
    private void showOnlySimilarTab(final List<Item> dataList1, final boolean specsInd) {
        tabLayoutTabs.setVisibility(View.VISIBLE);

        tabLayoutTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                prev_selected_tab = current_selected_tab;
                current_selected_tab = tab.getPosition();
                if (prev_selected_tab != current_selected_tab) {
                    ll_carousal_dimensions.removeAllViews();
                }
                if (tab.getPosition() == 0) {
                    isProductNewClickedFromSimiTab = false;
                    setPdpComparePrdImages(itemsForProduct2_rr, Boolean.TRUE.equals(specsIndSimi));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }




    /**
     * Renders the new compare box from a list of two or more items. It first hides the old layout,
     * then checks whether any item may be compared. It copies the list into dataListProducts,
     * builds the current-item column and the header row, and adds attribute columns when specsInd
     * is true.
     */
    private void setPdpComparePrdImages(final List<Item> dataList, boolean specsInd) {
        if (dataList != null && dataList.size() > 1) {
            compareItemContainerOld.setVisibility(View.GONE);

            // the compare box is shown only if at least one item has no map violation
            isItemAvailableOrNotForCompare = false;

            // An item counts when getMapviolation is not exactly "true"; the comparison is
            // case-sensitive and needs a non-null value. For example, ["true","false"] shows the
            // box, while ["true","true"] leaves every view as it was.
            for(int i=0;i<dataList.size();i++){
                if(!(dataList.get(i).getMapviolation().equals("true"))){
                    isItemAvailableOrNotForCompare = true;
                }
            }

            if (isItemAvailableOrNotForCompare) {


                // Must come before any getProductView call, because that method reads items from
                // dataListProducts by index.
                dataListProducts = new ArrayList<>(dataList);
                compareItemContainer.setVisibility(View.VISIBLE);
                //Synchronize the scroll of header of compare and dimensions
                scrollViewHeader = compareItemContainer.findViewById(R.id.sv_product_carousal_inline_header);
                // setting listener to it
                scrollViewHeader.setScrollViewListener(this);

                LinearLayout ll_product_dialog_current_item = compareItemContainer.findViewById(R.id.ll_product_dialog_current_item);
                // The column is cleared before adding, so a re-render replaces the current item
                // instead of stacking a second one.
                if (ll_product_dialog_current_item.getChildCount() >= 1) {
                    ll_product_dialog_current_item.removeAllViews();
                }
                ll_product_dialog_current_item.addView(getProductView(0));

                LinearLayout ll_compare_product_header_container = compareItemContainer.findViewById(R.id.ll_compare_product_header_container);
                if (ll_compare_product_header_container.getChildCount() >= 1) {
                    ll_compare_product_header_container.removeAllViews();
                }
                // Arguments are evaluated left to right, so getProductView(i) sets width before
                // width is read. Each card therefore gets its own measured width.
                for (int i = 1; i < dataList.size(); i++) {
                    ll_compare_product_header_container.addView(getProductView(i), width, LinearLayout.LayoutParams.WRAP_CONTENT);
                }
                //set the bottom dimension part
                if (specsInd) {
                    ll_specification_container.setVisibility(View.VISIBLE);
                    setDimensions(dataList, specsInd);
                } else {
                    ll_specification_container.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Old-style compare. It hides the new box and applies the same map-violation rule. If any item
     * is allowed, it shows a fixed horizontal list of all items and a button that opens the old
     * dialog. Otherwise both compare containers are hidden.
     */
    private void setPdpComparePrdImagesForOldCompare(final List<Item> datalist) {
        compareItemContainer.setVisibility(View.GONE);


        // the compare box is shown only if at least one item has no map violation
        isItemAvailableOrNotForCompare = false;

        for (int i = 0; i < datalist.size(); i++) {
            if (!(datalist.get(i).getMapviolation().equals("true"))) {
                isItemAvailableOrNotForCompare = true;
            }
        }
        if (isItemAvailableOrNotForCompare) {
            compareItemContainerOld.setVisibility(View.VISIBLE);
            RecyclerView compareItemRecycleVIew = compareItemContainerOld.findViewById(R.id.compareItemRecycleVIew);

            compareItemRecycleVIew.setHasFixedSize(true);

            Button btn_compare = compareItemContainerOld.findViewById(R.id.btn_compare);
            btn_compare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showComparisionDialogFragmentForOldCompare(datalist);
                }
            });

            // LinearLayoutManager's constructor calls setOrientation, which this override forces
            // to HORIZONTAL, so the list lays out horizontally whatever is requested.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
                public void setOrientation(int orientation) {
                    super.setOrientation(HORIZONTAL);
                }

                // Turns off horizontal scrolling, so the user cannot scroll the row.
                public boolean canScrollHorizontally() {
                    return false;
                }
            };
            layoutManager.setAutoMeasureEnabled(false);
            compareItemRecycleVIew.setLayoutManager(layoutManager);
            CompareImageAdapterOld itemUpcomingOrders = new CompareImageAdapterOld(datalist, context);
            compareItemRecycleVIew.setAdapter(itemUpcomingOrders);

        }else {
            compareItemContainer.setVisibility(View.GONE);
            compareItemContainerOld.setVisibility(View.GONE);
        }
    }

    /**
     * Takes the last entry of the product's specific hierarchy as the current category, or null
     * when none exists, and opens the old comparison dialog with the given list.
     */
    private void showComparisionDialogFragmentForOldCompare(List<Item> dataListProducts) {

        SpecificHierarchy currentHierarchies = null;

        if (productDetail != null &&
                productDetail.getHierarchies() != null &&
                productDetail.getHierarchies().getSpecificHierarchy() != null) {
            // The cast needs getSpecificHierarchy to return an ArrayList, or it throws
            // ClassCastException.
            ArrayList<SpecificHierarchy> specificHierarchies = (ArrayList<SpecificHierarchy>) productDetail.getHierarchies().getSpecificHierarchy();
            if (specificHierarchies != null && specificHierarchies.size() > 0) {
                currentHierarchies = specificHierarchies.get(specificHierarchies.size() - 1);
            }
        }
        FragmentManager fragmentManager = ((BaseActivity) context).getSupportFragmentManager();
        ProductCompareDialog productCompareDialog = ProductCompareDialog.newInstance((ArrayList<Item>) dataListProducts, currentHierarchies);
        productCompareDialog.show(fragmentManager, ProductCompareDialog.class.getName());
    }




    /**
     * @param index
     * @return it will create dynamic child views for compare and scroll
     */
    private View getProductView(int index) {
        // Inflates one compare card for dataListProducts at index and fills in the image, price,
        // title, rating and review count. Index 0 is labelled as the current item; every other
        // card gets a label with its price difference from item 0. The view is then measured and
        // its width stored.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.pdp_prd_compare_view_builder, null, false);

        ImageView compare_prod_img = view.findViewById(R.id.compare_prod_img);
        TextView product_price = view.findViewById(R.id.product_price);
        TextView rating_star = view.findViewById(R.id.rating_star);
        TextView review_count = view.findViewById(R.id.review_count);
        TextView compare_text = view.findViewById(R.id.compare_text);
        TextView product_title = view.findViewById(R.id.product_title);
        LinearLayout ll_container_with_replace = view.findViewById(R.id.ll_container_with_replace);

        Item item = dataListProducts.get(index);

        if (dataListProducts != null) {
            // getImage must be non-null. An empty URL skips loading and leaves the layout's image.
            if (!item.getImage().isEmpty()) {
                Picasso.get().load(Util.appendWidthHeightToImageUrl(item.getImage(), 200, 250)).into(compare_prod_img);
            }

            product_price.setText(item.getFinalPriceDisplay());
            product_title.setText(item.getTitle());
            rating_star.setText(Util.drawOverAllRatingStar(item.getRating()));
            review_count.setText(String.format(context.getString(R.string.review_count), item.getReviews()));

            if (index == 0) {
                compare_text.setText(R.string.current_item);
                compare_text.setBackgroundColor(context.getResources().getColor(R.color.transparentGray));
                ll_container_with_replace.setBackgroundColor(context.getResources().getColor(R.color.white));
            } else {
                try {

                    String currentItemPrice = dataListProducts.get(0).getFinalPriceDisplay();
                    // The character class removes every '$', '|' and ',', so "$1,299.00" becomes
                    // "1299.00".
                    currentItemPrice = currentItemPrice.replaceAll("[$|,]", "");

                    String itemPrice = item.getFinalPriceDisplay();
                    itemPrice = itemPrice.replaceAll("[$|,]", "");

                    double currentItemValue;
                    // For a current-item range the low end is used: "$10.00-$20.00" becomes
                    // "10.00-20.00" and yields 10.00.
                    if (currentItemPrice.contains("-")) {
                        String currentItemRange[] = currentItemPrice.split("-");
                        currentItemValue = Double.parseDouble(currentItemRange[0].replaceAll(",", ""));
                    } else{
                        currentItemValue = Double.parseDouble(currentItemPrice);
                    }

                    double itemValue;
                    // For a range, the compared item is taken at its high end. With
                    // "$15.00-$35.00" against a current low of 10.00, itemValue - currentItemValue = 25.00 and the label
                    // reads "Up to $25.00 more".
                    if (itemPrice.contains("-")) {
                        String itemRange[] = itemPrice.split("-");
                        itemValue = Double.parseDouble(itemRange[1].replaceAll(",", ""));
                    } else {
                        itemValue = Double.parseDouble(itemPrice);
                    }

                    // A negative value means the compared item costs less than the current one.
                    double finalpriceValue = itemValue - currentItemValue;

                    // If either price is a range, the label is worded as a bound. For example,
                    // current 10.00 against item 7.50 gives -2.50 and the label "At least $2.50
                    // less". The "#,##0.00" pattern turns 1234.5 into "1,234.50", and the minus
                    // sign is stripped before display.
                    if (currentItemPrice.contains("-") || itemPrice.contains("-")){
                        if (finalpriceValue < 0) {
                            //Minus
                            String priceValue = "At least $"+new DecimalFormat("#,##0.00").format(finalpriceValue).replaceAll("-", "")+ " less";
                            compare_text.setText(priceValue);
                        } else {
                            //Positive
                            if (finalpriceValue > 0){
                                String priceValue = "Up to $"+new DecimalFormat("#,##0.00").format(finalpriceValue)+ " more";
                                compare_text.setText(priceValue);
                            } else if(finalpriceValue == 0){
                                // At zero difference the label is made INVISIBLE, so it keeps its
                                // space and the cards stay aligned.
                                compare_text.setVisibility(View.INVISIBLE);
                            }
                        }
                    }else if (!(currentItemPrice.contains("-")) || !(itemPrice.contains("-"))) {
                        if (finalpriceValue < 0) {
                            //Minus
                            String priceValue = "$"+new DecimalFormat("#,##0.00").format(finalpriceValue).replaceAll("-", "")+ " less";
                            compare_text.setText(priceValue);
                        } else {
                            //Positive
                            if (finalpriceValue > 0){
                                String priceValue = "$"+new DecimalFormat("#,##0.00").format(finalpriceValue)+ " more";
                                compare_text.setText(priceValue);
                            } else if(finalpriceValue == 0){
                                compare_text.setVisibility(View.INVISIBLE);
                            }
                        }
                    }

                } catch (NumberFormatException nf) {
                    nf.printStackTrace();
                    // A price that fails to parse hides the label instead of showing a wrong
                    // amount.
                    compare_text.setVisibility(View.INVISIBLE);
                }

               // The labels on compared cards always get white text on a transparent background.
               compare_text.setTextColor(context.getResources().getColor(R.color.white));
                compare_text.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            }
            // A measure spec of 0 is UNSPECIFIED with size 0, so the view reports its natural
            // width. Callers use that width as the column width.
            view.measure(0, 0);
            width = view.getMeasuredWidth();
        }else {
            compareItemContainer.setVisibility(View.GONE);
            compareItemContainerOld.setVisibility(View.GONE);
        }

        return view;
    }


    /**
     * Index 0 fills the current-item attribute column and indices 1 and up are appended to the
     * scrolling row. The loop runs over dataListProducts while attributes come from dataList; both
     * hold the same items when called from setPdpComparePrdImages.
     */
    private void setDimensions(List<Item> dataList, boolean specsInd) {

        // first item to setup - hence index send to 0
        loadProductDetails(0, dataListProducts.get(0).getId(), dataList,specsInd);

        for (int i = 1; i < dataListProducts.size(); i++) {
            loadProductDetails(i, dataListProducts.get(i).getId(), dataList, specsInd);
        }
    }

    /**
     * Adds one attribute column at index. Index 0 replaces the current-item column; any other
     * index appends to the row. Every column uses width, which at this point is the measured width
     * of the last header card built.
     */
    private void loadProductDetails(final int index, final String productId, final List<Item> dataList, boolean specsInd) {
        String store = context.getResources().getString(R.string.store);
        SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean isMaxFreeUser = sharedpreferences.getString("MaxFree Active User", "").equalsIgnoreCase("YES");



        LinearLayout ll_product_dialog_dimension_item = compareItemContainer.findViewById(R.id.ll_product_dialog_dimension_item);
        if (index == 0) {
            if (ll_product_dialog_dimension_item.getChildCount() >= 1) {
                ll_product_dialog_dimension_item.removeAllViews();
            }
            ll_product_dialog_dimension_item.addView(getAttributesView(index, true,dataList), width, LinearLayout.LayoutParams.WRAP_CONTENT);
        } else {
            ll_carousal_dimensions.addView(getAttributesView(index, false,dataList), width, LinearLayout.LayoutParams.WRAP_CONTENT);
            Log.d("Childs Default ", "" + ll_carousal_dimensions.getChildCount());
        }


        // Looked up and registered on every call, so the dimensions view is linked to scroll sync
        // once the first column is added.
        scrollViewDimensions = compareItemContainer.findViewById(R.id.sv_product_carousal_inline_dimensions);

        // setting listener to it
        scrollViewDimensions.setScrollViewListener(this);
    }



    /**
     * Builds the attribute column for list[index] from its first Specification, using at most the
     * first three attributes. For example, 5 attributes show the first 3, and 2 attributes show
     * both. With no specifications the adapter stays null and the list is empty.
     */
    private LinearLayout getAttributesView(int index, boolean current,List<Item> list) {
        VerticalTextViewAdapter adapter = null;
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.attributes_item, null, false);

        ArrayList hashMapSpecificationAttributes = null;
        if (list != null && list.size() > 0 && list.get(index).getSpecifications()!=null && list.get(index).getSpecifications().size()>0) {
               Specification item = list.get(index).getSpecifications().get(0);
                // getAttribute must be non-null here, because size() is called before the null
                // check in the else-if.
                if (item.getAttribute().size() >= 3) {
                    for (int j = 0; j < 3; j++) {
                        hashMapSpecificationAttributes = new ArrayList<>(item.getAttribute().subList(0, 3));
                    }
                } else if (item.getAttribute() != null && item.getAttribute().size() > 0) {
                    hashMapSpecificationAttributes = new ArrayList<>(item.getAttribute());
                }
                // The shared dimension label is overwritten on each call, so it ends up showing
                // the group name of the last item processed, with colons removed.
                String groupName = (item.getGroupName()).replace(":", "");
                dimension.setText(groupName);
                 adapter = new VerticalTextViewAdapter(context, hashMapSpecificationAttributes, current, this, true);
        }

        RecyclerView attribute_recyclerview = view.findViewById(R.id.attribute_recyclerview);
        attribute_recyclerview.setAdapter(adapter);
        attribute_recyclerview.setLayoutManager(new LinearLayoutManager(context));
        attribute_recyclerview.setNestedScrollingEnabled(false);
        attribute_recyclerview.setHasFixedSize(true);
        return view;
    }

    /**
     * Opens the new comparison dialog with the same last-hierarchy lookup. It also passes both
     * spec flags and whether the list came from tab 1.
     */
    private void showComparisionDialogFragment(ArrayList<Item> dataListProducts) {
        SpecificHierarchy currentHierarchies = null;
        if (productDetail != null && productDetail.getHierarchies() != null && productDetail.getHierarchies().getSpecificHierarchy() != null) {
            ArrayList<SpecificHierarchy> specificHierarchies = (ArrayList<SpecificHierarchy>) productDetail.getHierarchies().getSpecificHierarchy();
            if (specificHierarchies != null && specificHierarchies.size() > 0) {
                currentHierarchies = specificHierarchies.get(specificHierarchies.size() - 1);
            }
        }
        FragmentManager fragmentManager = ((BaseActivity) context).getSupportFragmentManager();
        ProductCompareDialogNew productCompareDialogNew = ProductCompareDialogNew.newInstance(dataListProducts, currentHierarchies,specsIndPre,Boolean.TRUE.equals(specsIndSimi),isProductNewClickedFromSimiTab );
        productCompareDialogNew.show(fragmentManager, ProductCompareDialogNew.class.getName());
    }


    /**
     * Listener method for compare selection
     */
    @Override
    public void onItemClick() {

        // Adapter callback: opens the new dialog with the list from the last compare render.
        showComparisionDialogFragment(dataListProducts);
    }

    /**
     * Item clicks that carry a list are ignored here. Only the no-argument callback opens the
     * dialog.
     */
    @Override
    public void onItemClick(List<Item> it) {

    }

    @Override
    public void onClick(View view) {
        // All four compare areas open the same dialog. dataListProducts is null until a compare
        // list has rendered.
        switch (view.getId()) {
            case R.id.ll_compare_product_header_container:
            case R.id.dimension_ll:
            case R.id.ll_product_carousal_dimensions:
            case R.id.compareItemContainer:
                showComparisionDialogFragment(dataListProducts);
                break;
        }
    }


    /**
     * Scrollview interface method
     *
     * @param scrollView
     * @param x
     * @param y
     * @param oldx
     * @param oldy
     */
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {

        // The flag is cleared while one view's offset is pushed to the other, so the scroll
        // callback that the move triggers is ignored instead of bouncing back.
        if (interceptScroll) {
            interceptScroll = false;
            if (scrollView == scrollViewHeader) {
                if (scrollViewDimensions != null) {
                    // Moves the dimensions row to the header's x and y so both rows show the same
                    // columns.
                    scrollViewDimensions.onOverScrolled(x, y, true, true);
                }
            } else if (scrollView == scrollViewDimensions) {

                if (scrollViewHeader != null) {
                    scrollViewHeader.onOverScrolled(x, y, true, true);
                }
            }
            interceptScroll = true;
        }
    }
}
