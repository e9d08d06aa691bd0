/*
 * Shows a product detail page as a fragment: it fetches product data for a part number with a
 * background task, picks a view builder for the product type, builds the page into its main layout
 * and reports the page view to analytics. The static showPdpScreen and showFragment entry points
 * choose between reusing the fragment tagged as the product detail screen, reloading it in place
 * or adding a fresh one, and then commit the transaction. The part number and flags travel in the
 * arguments bundle, which onCreate and onCreateView read. Several fields are static and so shared
 * across instances and with other classes: the last shown fragment, the current product, the page
 * URL, the registered WebViews and the previous part number and quantity. updateData is the common
 * reload path: it saves the variant choices from the old builder, tears that builder down and
 * starts a PDPTask, whose onPostExecute hands those choices to the new builder.
 */
package com.android.sears.corenative.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.InitialOfferActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.corenative.bundle_controller.PDPBundlePricingController;
import com.android.sears.corenative.components.Dialog;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.customviews.builders.pdp.BaseAddToCartBuilder;
import com.android.sears.corenative.customviews.builders.pdp.BasePDPViewBuilder;
import com.android.sears.corenative.customviews.builders.pdp.CarouselViewBuilder;
import com.android.sears.corenative.customviews.builders.pdp.MeasureFirstViewBuilder;
import com.android.sears.corenative.customviews.builders.pdp.PDPViewBuilderFactory;
import com.android.sears.corenative.customviews.builders.pdp.PdpViewBuilder;
import com.android.sears.corenative.customviews.builders.pdp.TimedDealBuilder;
import com.android.sears.corenative.fragment.pdp.SubBundleProductDetailFragment;
import com.android.sears.corenative.fragment.pdp.wishlists.ProductNotFoundDialog;
import com.android.sears.corenative.helpers.NavigationHelper;
import com.android.sears.corenative.member_messaging.MemberMessagingHelper;
import com.android.sears.corenative.modals.app.BackStackRecord;
import com.android.sears.corenative.modals.location.StoreLocationModel;
import com.android.sears.corenative.modals.pdp.BundleGroup;
import com.android.sears.corenative.modals.pdp.BundleGroupProduct;
import com.android.sears.corenative.modals.pdp.CollectionProductDetail;
import com.android.sears.corenative.modals.pdp.GenericProductDetail;
import com.android.sears.corenative.modals.pdp.Hierarchies;
import com.android.sears.corenative.modals.pdp.ProductDetails;
import com.android.sears.corenative.modals.pdp.SoftVariant.VariantDetails;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.modals.pdp.SpecificHierarchy;
import com.android.sears.corenative.tasks.sal.pdp.ProductDetailTask;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.LoggerTags;
import com.android.sears.corenative.utils.Util;
import com.android.sears.task.listener.StoreChangeListener;
import com.android.sears.tasks.UpdatePreferredStore;
import com.android.sears.third_party_utils.AkamaiUtility;
import com.android.sears.utility.OmnitureUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brivatia.android.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Store changes, zip code changes and the end of a timed deal each reload the page through
 * updateData; a shown zip code dialog only toggles the carousel video.
 */
@SuppressLint("NewApi")
public class ProductDetailFragment extends Fragment implements StoreChangeListener,
        ZipCodeDialogFragment.ZipCodeChangeListener, TimedDealBuilder.TimedDealEndListener {

    /**
     * Log tag used only when popping the back stack fails in showFragment.
     */
    private final static String TAG = "BaseProdctDetailFragmnt";
    /**
     * Holds the most recently shown instance of this fragment.
     */
    static ProductDetailFragment productDetailFragment;
    /**
     * Written only through setPdpUrl, from showFragment, and only when a non-empty URL is passed.
     * An empty URL leaves the previous value in place.
     */
    public static String pdpUrl = "";
    public static final String CROSS_SELL = "CROSS_SELL";
    public static final String BUNDLE_PDP = "BUNDLE_PDP";
    public static final String NORMAL_PDP = "NORMAL_PDP";
    /**
     * Distribution-center value, compared ignoring case, that selects the donation layout and the
     * charity analytics type.
     */
    public static final String CHARITY = "CHRTY";
    public static String From = "";
    /**
     * Activity captured in onCreate; both delayed member-message runnables cast it to
     * MenuDrawerActivity.
     */
    private Context mContext;

    private LinearLayout llMain;
    /**
     * Builder for the current page. It is null until the first successful load and is cleared by
     * updateData, by onPostExecute before a new builder is made, and by onDestroy. A non-null
     * PdpViewBuilder in onCreateView lets the view be rebuilt without a new request.
     */
    private BasePDPViewBuilder basePDPViewBuilder;
    /**
     * Part number of the page; set from the arguments, by setPartNumber or by loadData, and used
     * for the next request and for analytics.
     */
    private String mPartNumber = null;
    /**
     * Product from the latest successful response, held statically. getProductPartNumbers and the
     * member-message runnable read it, so it reflects whichever instance loaded last.
     */
    public static GenericProductDetail productDetail;
    /**
     * Zip code seen at the last load; onCreateView compares it with the current value to decide on
     * a reload.
     */
    private String zipCode;
    private StoreLocationModel store;
    /**
     * Reset to an empty string, with the quantity reset to 1, in onDestroy.
     */
    public static String prevSelectedPartNumber = "";
    public static int prevSelectedQnt = 1;

    public boolean isFirstLaunch = false;
    private TextView tvLocation;
    /**
     * Read from the arguments in onCreateView and cleared in onDestroyView.
     */
    public boolean is_update_pdp = false;
    public boolean isMiniPdp = false;
    /**
     * WebViews that are paused in onPause, resumed in onResume and destroyed in backPressed. Each
     * onCreate replaces it with an empty list, which drops views registered by an earlier
     * instance.
     */
    public static ArrayList<WebView> sRunningWebviewContainer;
    /**
     * Login state at the last build, or null before onCreate. A change between builds forces a
     * reload in onCreateView.
     */
    public Boolean isUserLoggedIn = null;
    boolean reloadExistingPage = false;
    /**
     * Variant choices saved from the outgoing builder in updateData and handed to the new builder
     * in onPostExecute. clearPdpViewBuilder drops this map and selectedOffer so that a fresh load
     * starts without them.
     */
    private HashMap<String,String> softVariantMap = null;
    private VariantDetails  selectedOffer = null;
    private JsonObject variantProductDetails;
    /**
     * Scroll listeners are stored by builder type in setProductDetailFragmentScrollListner and
     * called on every scroll of the page.
     */
    private SetOnProductDetailFragmentListeners scrollViewListnerForMeasureFirst;
    private SetOnProductDetailFragmentListeners scrollViewListnerForCarouselBuilder;
    /**
     * Copied from each successful response and passed to the soft/hard line builder.
     */
    private Boolean showRoomEligible;
    private TextView moveConfirmAnim, tvSeeDetails, actionTextInAnim;
    private UpdatePreferredStore updatePreferredStore = new UpdatePreferredStore();
    private LinearLayout moveConfirmAnimLayout;
    public NestedScrollView nestedScrollView;
    /**
     * First entry of the softhardProductdetails array from the raw response, as a Gson tree. If
     * parsing fails, the value from the previous load remains.
     */
    private JsonObject pdpAPIResponse;
    /**
     * Passed to each PDPTask; showFragment updates it on a reused fragment before reloading.
     */
    private boolean isOfferIdInput;
    /**
     * Required bundle groups mapped to their chosen product; rebuilt on each collection load and
     * used for analytics.
     */
    private HashMap<BundleGroup, ArrayList<BundleGroupProduct>> mSelectedBundleGroupProductLists;
    /**
     * Holds the delayed member-message runnable from onResume so that onPause can cancel it.
     */
    private Handler memberMessageHandler;

    private static void setPdpUrl(String url) {
        pdpUrl = url;
    }

    /**
     * Returns the static product, so any instance sees the latest loaded one.
     */
    public GenericProductDetail getProductDetail() {
        return productDetail;
    }

    /**
     * Stops the timing event for navigation from search and starts the page-creation event, which
     * onResume stops.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AkamaiUtility.stopEvent("Android_Search_NavigateToPDP");
        AkamaiUtility.startEvent("Android_PDP_Creation");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs on every new instance, before onCreateView reads the same arguments again.
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // A new, empty list each time, so WebViews registered for an earlier instance are no
        // longer paused or resumed.
        sRunningWebviewContainer = new ArrayList<WebView>();
        Util.hideWebViewContainer(getActivity());
        isUserLoggedIn = IRPSessionUtils.isMemberLoggedIn();

        // Arguments must be set; each path in showFragment that creates a fragment calls
        // setArguments before adding it.
        Bundle data = getArguments();
        mPartNumber = data.getString("PartNumber");
        isOfferIdInput = data.getBoolean("isOfferIdInput", false);
        isMiniPdp = data.getBoolean("isMiniPdp");
        // Removes the stored price and fulfillment selections so the page does not start with
        // values from a previous page.
        clearPrefs();
        zipCode = Util.getZipCode(getActivity());
        // For a mini page, a web record for the cart on top of the navigation stack is dropped
        // before this screen's record is pushed. Native records and other URLs stay.
        if (isMiniPdp && !NavigationHelper.backStack.empty()) {
            BackStackRecord backStackRecord = NavigationHelper.backStack.peek();
            if (!backStackRecord.getNative() && backStackRecord.getUrl().contains("viewcart")) {
                NavigationHelper.backStack.pop();
            }
        }
        // onDestroy removes this record with popFromBackStack.
        NavigationHelper.addbackStackRecord(FragmentsTags.PRODUCT_DETAIL_SCREEN);

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the fragment manager attaches the returned view to the
        // container.
        View v = inflater.inflate(R.layout.product_detail_fragment, null);
        Bundle data = getArguments();
        is_update_pdp = data.getBoolean("is_update_pdp");
        isMiniPdp = data.getBoolean("isMiniPdp");
        tvLocation = (TextView) v.findViewById(R.id.tv_location);
        llMain = (LinearLayout) v.findViewById(R.id.ll_main_layout);
        moveConfirmAnim = (TextView) v.findViewById(R.id.move_confirm_anim);
        moveConfirmAnimLayout = (LinearLayout) v.findViewById(R.id.move_confirm_anim_layout);
        tvSeeDetails = (TextView) v.findViewById(R.id.actionable_text_in_anim);
        // The label colour depends on the configured store name, compared ignoring case.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("BRIVATIA")) {
            tvSeeDetails.setTextColor(getResources().getColor((R.color.red_brivatia)));
        } else {
            tvSeeDetails.setTextColor(getResources().getColor((R.color.blue_sears)));
        }
        // Uses the same view id as tvSeeDetails, so both fields refer to the same TextView.
        actionTextInAnim = (TextView)v.findViewById(R.id.actionable_text_in_anim);
        nestedScrollView = (NestedScrollView)v.findViewById(R.id.nestedscrollview);

        // Every scroll fades out the bottom bar, if it is showing, and notifies any builder that
        // registered for scroll events.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                fadeOutAndHidePriceChangeBar(moveConfirmAnimLayout);
                if (scrollViewListnerForMeasureFirst != null) {
                    scrollViewListnerForMeasureFirst.onProductDetailFragmentScrollChange();
                }
                if (scrollViewListnerForCarouselBuilder != null){
                    scrollViewListnerForCarouselBuilder.onProductDetailFragmentScrollChange();
                }

            }
        });

        // A reload is needed when the login state or the zip code changed since the last build.
        // For example, a stored zip of 10001 and a current zip of 60601 set the flag and store
        // 60601.
        reloadExistingPage = false;
        // isUserLoggedIn stays null until onCreate, so the login check is skipped only before the
        // first creation.
        if (isUserLoggedIn != null && isUserLoggedIn != IRPSessionUtils.isMemberLoggedIn()) {
            reloadExistingPage = true;
            isUserLoggedIn = IRPSessionUtils.isMemberLoggedIn();
        }

        // The comparison ignores case; a null new zip differs from any stored value and triggers a
        // reload.
        if (zipCode != null) {
            String newZipCode = Util.getZipCode(getActivity());
            if (!zipCode.equalsIgnoreCase(newZipCode)) {
                zipCode = newZipCode;
                reloadExistingPage = true;
            }
        }

        // A new request is made unless the builder is a PdpViewBuilder and nothing changed.
        // Collection builders always fetch again when the view is recreated.
        if (reloadExistingPage || basePDPViewBuilder == null || !(basePDPViewBuilder instanceof PdpViewBuilder)) {
            ((InitialOfferActivity) getActivity()).showProgressBar();
            updateData();
        } else {

            // Reuses the existing builder and points it at the newly inflated layout, because the
            // old view hierarchy was destroyed.
            basePDPViewBuilder.setPdpMainLayout(llMain);
            if (isMiniPdp) {
                basePDPViewBuilder.buildMiniPdpView();
            } else if (basePDPViewBuilder instanceof PdpViewBuilder) {
                // Donation layout only for a soft/hard line product whose distribution center
                // matches CHARITY.
                SofthardProductdetail softhardProductdetail = productDetail instanceof SofthardProductdetail ? (SofthardProductdetail) productDetail : null;
                if (softhardProductdetail != null && CHARITY.equalsIgnoreCase(softhardProductdetail.getDistributionCenter())) {
                    basePDPViewBuilder.buildDonationPdpView();
                } else {
                    basePDPViewBuilder.buildPdpView();
                }
            }
        }
        ((BaseActivity) getActivity()).showActionBar();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        AkamaiUtility.stopEvent("Android_PDP_Creation");
        // Errors thrown by any single WebView are caught, so the rest are still resumed.
        if (sRunningWebviewContainer != null && sRunningWebviewContainer.size() > 0) {
            for (WebView webview : sRunningWebviewContainer) {
                try {
                    webview.onResume();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
        // Member messaging runs only when the app flag reads "true", ignoring case.
        if (AppFlagModel.getFlag("appMessaging").equalsIgnoreCase("true")) {
            InitialOfferActivity.showMemberMessage = true;
            memberMessageHandler = new Handler();
            // The posted runnable is cancelled in onPause. After 3 s it reads the static productDetail,
            // and it needs mContext to be a MenuDrawerActivity.
            memberMessageHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MemberMessagingHelper messagingModelHelper = new MemberMessagingHelper(mContext, (MenuDrawerActivity) mContext, "false");
                    // Part number and category are attached only for soft/hard line products.
                    // Other products send the message without them.
                    if (null != productDetail && productDetail.isSoftHardlineProduct()) {
                        messagingModelHelper.setPartNumber(productDetail.getPartNum());
                        messagingModelHelper.setCategory(getCategoryName((((SofthardProductdetail) productDetail).getHierarchies())));
                    }
                    messagingModelHelper.memberMessagingModel("product");
                }
            }, 3000);

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets the per-view state; softVariantMap is kept, so the map saved by a later
        // updateData replaces it.
        is_update_pdp = false;
        selectedOffer = null;
        variantProductDetails = null;
    }


    /**
     * Removes three stored keys and commits synchronously. Called from both onCreate and
     * onDestroy.
     */
    @SuppressLint("NewApi")
    public void clearPrefs() {
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
        prefs.remove("weekly_ad_instore_price");
        prefs.remove("weekly_ad_online_price");
        prefs.remove("ffm_selected");
        prefs.commit();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (memberMessageHandler != null) {
            // Cancels the pending member message from onResume if the page leaves before the delay
            // ends.
            memberMessageHandler.removeCallbacksAndMessages(null);
        }
        // Every registered WebView is paused here and resumed in onResume. Each call is wrapped so
        // one failure does not stop the rest. The list itself is not cleared.
        if (sRunningWebviewContainer != null && sRunningWebviewContainer.size() > 0) {
            for (WebView webview : sRunningWebviewContainer) {
                try {
                    webview.onPause();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
        // Hides the bottom bar at once, without the fade that scrolling uses.
        if (moveConfirmAnimLayout != null && moveConfirmAnimLayout.getVisibility() == View.VISIBLE) {
            moveConfirmAnimLayout.setVisibility(View.GONE);
        }
    }


    @SuppressLint("NewApi")
    @Override
    public void onDestroy() {
        // A visible mini-cart dialog from the add-to-cart builder is dismissed with state loss
        // allowed, because onDestroy can run after state is saved.
        if (basePDPViewBuilder != null && basePDPViewBuilder.getBaseAddToCartBuilder() != null) {
            Logger.i("ondestro productdetailfragment");
            if ((((BaseAddToCartBuilder)basePDPViewBuilder.getBaseAddToCartBuilder()).miniCartDialog != null) && ((BaseAddToCartBuilder)basePDPViewBuilder.getBaseAddToCartBuilder()).miniCartDialog.isVisible()) {
                Logger.i("ondestro productdetailfragment minicart visible");
                ((BaseAddToCartBuilder)basePDPViewBuilder.getBaseAddToCartBuilder()).miniCartDialog.dismissAllowingStateLoss();
            }
        }
        // Dropping the builder means a later onCreateView on this instance would fetch again.
        basePDPViewBuilder = null;
        clearPrefs();
        prevSelectedQnt = 1;
        prevSelectedPartNumber = "";
        super.onDestroy();
        // Removes this screen's navigation record after the framework teardown.
        NavigationHelper.popFromBackStack(FragmentsTags.PRODUCT_DETAIL_SCREEN);
    }

    @Override
    public void onStoreChanged(boolean success) {
        // The success flag is not checked: the page reloads whether or not the store update
        // succeeded.
        updateData();
    }

    @Override
    public void onZipCodeChanged() {
        updateData();
    }

    @Override
    public void onZipCodeDialogShown() {
        // Acts only when the shared PdpViewBuilder instance and its carousel both exist.
        if (null != PdpViewBuilder.getInstance() && null != PdpViewBuilder.getInstance().getCarousalViewBuilder()) {
            PdpViewBuilder.getInstance().getCarousalViewBuilder().playPauseVideo(true);
        }
    }

    @Override
    public void onTimedDealEnd() {
        // A finished timed deal triggers a fresh request so that the page shows current pricing.
        updateData();
    }

    /**
     * Entry point for builders to fade out the bottom bar.
     */
    public void hidePriceBar() {
        fadeOutAndHidePriceChangeBar(moveConfirmAnimLayout);
    }

    /**
     * Takes effect on the next updateData or loadData call.
     */
    public void setPartNumber(String partNumber) {
        mPartNumber = partNumber;
    }

    /**
     * Refreshes the zip code and store, keeps the variant choices of a soft/hard line builder,
     * removes its views and clears it, then requests the part number again. A collection builder
     * is left in place here, and onPostExecute replaces it.
     */
    private void updateData() {
        zipCode = Util.getZipCode(mContext);
        store = Util.getSelectedStore(mContext);
        if (basePDPViewBuilder != null && (basePDPViewBuilder instanceof PdpViewBuilder)) {
            softVariantMap = ((PdpViewBuilder)basePDPViewBuilder).getSelectedVariants();
            selectedOffer = ((PdpViewBuilder)basePDPViewBuilder).getVariantDetails();
            variantProductDetails = ((PdpViewBuilder)basePDPViewBuilder).getVariantProdutDetails();
            basePDPViewBuilder.removeAllPdpViews();
            basePDPViewBuilder = null;
        }
        // Skipped when detached; the saved variant choices then wait for the next load.
        if (getActivity() != null) {
            loadData(mPartNumber);
        }
    }

    /**
     * Request arguments, in order: part number, selected store number or an empty string, the
     * store string resource, the current zip code, and "Y" or "N". For example, a stored
     * preference of "yes" gives "Y" because the check ignores case.
     */
    private void loadData(String partNumber) {
        if (getActivity() != null) {
            mPartNumber = partNumber;
            store = Util.getSelectedStore(getActivity());
            String storeNumber = getResources().getString(R.string.store);
            String maxFreeMembership = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("MaxFree Active User", "").equalsIgnoreCase("YES") ? "Y" : "N";
            String storeId = store != null ? store.getStoreNumber() : "";
            new PDPTask((BaseActivity) getActivity(), isOfferIdInput).execute(new String[]{partNumber, storeId, storeNumber, Util.getZipCode(getActivity()), maxFreeMembership});
        }
    }

    /**
     * Clears the saved variant choices and refreshes the login and zip snapshots. The builder
     * itself is left for onPostExecute to replace.
     */
    public void clearPdpViewBuilder() {
        softVariantMap = null;
        selectedOffer = null;
        isUserLoggedIn = IRPSessionUtils.isMemberLoggedIn();
        zipCode = Util.getZipCode(getActivity());
    }

    /**
     * Inner task that holds the activity weakly and reads and writes this fragment's fields when
     * the response arrives.
     */
    public class PDPTask extends ProductDetailTask {
        WeakReference<BaseActivity> weakActivity;

        public PDPTask(BaseActivity activity, boolean isOfferIdInput) {
            super(activity, isOfferIdInput);
            weakActivity = new WeakReference<BaseActivity>(activity);
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            AkamaiUtility.startEvent("Android_PDP_DetailsApi");
            BaseActivity activity = weakActivity.get();
            if (activity != null) {
                activity.showNonCancelableBaseProgressDialog("Please wait");
            }
        }


        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(final SALResponseModel responseModel) {
            super.onPostExecute(responseModel);
            BaseActivity activity = weakActivity.get();
            if (activity != null) {
                // 0 selects the soft/hard line builder and 1 selects the collection builder in the
                // factory call below.
                int pdpType = 0;
                if (responseModel != null && responseModel.getResponseCode() == 200) {
                    activity.hideProgressBar();

                    // Part numbers of visited pages are added to a stored string set, which is
                    // saved only when the current part number is new.
                    Set<String> visitedPdps = PreferenceManager.getDefaultSharedPreferences(activity).getStringSet("visitedPDP", new HashSet<String>());
                    if(!visitedPdps.contains(ProductDetailFragment.this.mPartNumber)){
                        visitedPdps.add(ProductDetailFragment.this.mPartNumber);
                        Util.saveVisitedPDP(activity,visitedPdps);
                    }
                    ProductDetails productDetails = (ProductDetails) responseModel;
                    if (productDetails != null && productDetails.getProductDetail() != null) {

                        showRoomEligible = productDetails.isShowRoomEligible();
                        // Collection data is checked first and wins when both lists are present;
                        // only the first entry of either list is used.
                        if (productDetails.getProductDetail().getCollectionProductDetails() != null) {
                            productDetail = productDetails.getProductDetail().getCollectionProductDetails().get(0);
                            ((CollectionProductDetail) productDetail).setBundleGroupProductList(PDPBundlePricingController.getBundleGroupList((CollectionProductDetail) productDetail));
                            productDetail.setSoftHardlineProduct(false);
                            pdpType = 1;
                        } else if (productDetails.getProductDetail().getSofthardProductdetails() != null) {
                            productDetail = productDetails.getProductDetail().getSofthardProductdetails().get(0);
                            pdpType = 0;

                            // Path in the raw JSON: productDetail, then the first element of
                            // softhardProductdetails. A JSONException is only printed.
                            try {
                                JSONObject productDetailsObj = new JSONObject(responseModel.getResponseString());
                                productDetailsObj = productDetailsObj.getJSONObject("productDetail");
                                productDetailsObj =(JSONObject)productDetailsObj.getJSONArray("softhardProductdetails").get(0);
                                pdpAPIResponse = new JsonParser().parse(productDetailsObj.toString()).getAsJsonObject();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            productDetail.setSoftHardlineProduct(true);
                        }

                        //removing older pdpbuilder
                        if (basePDPViewBuilder != null) {
                            basePDPViewBuilder.removeAllPdpViews();
                            basePDPViewBuilder = null;
                        }
                        // The fragment may be detached by the time the response arrives; the old
                        // builder is already cleared, and no new one is made.
                        if (ProductDetailFragment.this == null || ProductDetailFragment.this.getActivity() == null
                                || ProductDetailFragment.this.getActivity().isFinishing()) {
                            return;
                        }

                        // The builder is bound to this fragment, the main layout, the selected
                        // store and the product's part number.
                        basePDPViewBuilder = PDPViewBuilderFactory.getPDPdpViewBuilder(pdpType, ProductDetailFragment.this, llMain, store, productDetail.getPartNum());

                        // Mini pages take precedence. The cast for the charity check runs only
                        // after the builder is confirmed to be a PdpViewBuilder.
                        if (isMiniPdp) {
                            basePDPViewBuilder.buildMiniPdpView();
                        } else if (basePDPViewBuilder instanceof PdpViewBuilder
                                && CHARITY.equalsIgnoreCase(((SofthardProductdetail) productDetail).getDistributionCenter())) {
                            basePDPViewBuilder.buildDonationPdpView();
                        } else {
                            basePDPViewBuilder.buildPdpView();
                        }

                        // Analytics for soft/hard line products are built from the product's
                        // hierarchy, identity, seller and price fields.
                        if (productDetail.isSoftHardlineProduct()) {
                            try {
                                // Entries 0 to 2 are passed as the first three page arguments, and
                                // entry 3 supplies levelIds.
                                List<String> pdpOminitureDetails = Util.getOminitureDetailsFromProduct(productDetail);
                                HashMap<String, Object> prodInfo = new HashMap<String, Object>();
                                HashMap<String, Object> priceInfo = new HashMap<String, Object>();

                                String finalPrice;
                                String regularPrice;

                                // A failure anywhere in this inner block leaves the later keys
                                // unset, but the page is still tracked below.
                                try {
                                    finalPrice = productDetail.getPrice().getFinalPrice();
                                    regularPrice = productDetail.getPrice().getRegularPrice();

                                    // Each hierarchy entry named spinId is stored whole under that
                                    // key; a later match overwrites an earlier one.
                                    if (((SofthardProductdetail) productDetail).getHierarchies().getSpecificHierarchy() != null) {
                                        for (int i = 0; ((SofthardProductdetail) productDetail).getHierarchies().getSpecificHierarchy().size() > i; i++) {
                                            if (((SofthardProductdetail) productDetail).getHierarchies().getSpecificHierarchy().get(i).getName().equalsIgnoreCase("spinId")) {
                                                prodInfo.put("spinId", ((SofthardProductdetail) productDetail).getHierarchies().getSpecificHierarchy().get(i));
                                            }
                                        }
                                    }

                                    prodInfo.put("SSIN", ((SofthardProductdetail) productDetail).getIdentity().getSSin());
                                    prodInfo.put("brandName", productDetail.getBrandName());

                                    priceInfo.put("ecomm_soldby", ((SofthardProductdetail) productDetail).getDefaultSeller() != null ? ((SofthardProductdetail) productDetail).getDefaultSeller().getSoldBy() : "");
                                    priceInfo.put("isProductMarketplace", ((SofthardProductdetail) productDetail).getMarketPlaceItemInd());
                                    prodInfo.put("itemPartNumber", productDetail.getPartNum() != null ? productDetail.getPartNum() : "");
                                    prodInfo.put("modelNo", ((SofthardProductdetail) productDetail).getMModelNum() != null ? ((SofthardProductdetail) productDetail).getMModelNum() : "");
                                    prodInfo.put("isCollection", ((SofthardProductdetail) productDetail).getCollectionPartNum() != null);
                                    prodInfo.put("mfr", ((SofthardProductdetail) productDetail).getMfgPartNum() != null ? ((SofthardProductdetail) productDetail).getMfgPartNum() : "");
                                    prodInfo.put("isVariant", ((SofthardProductdetail) productDetail).getProductVariant().equalsIgnoreCase("VARIATION") ? true : false);

                                    priceInfo.put("itemPrice", regularPrice);
                                    priceInfo.put("itemFinalPrice", finalPrice);

                                    // contains checks the whole string, but substring(1) removes
                                    // only the first character. For example, "$49.99" and "$39.99"
                                    // become 49.99 and 39.99, giving an itemDiscount of about
                                    // 10.0.
                                    if (finalPrice.contains("$")) {
                                        finalPrice = finalPrice.substring(1);
                                    }
                                    if (regularPrice.contains("$")) {
                                        regularPrice = regularPrice.substring(1);
                                    }

                                    priceInfo.put("itemDiscount", Double.parseDouble(regularPrice) - Double.parseDouble(finalPrice));
                                    priceInfo.put("levelIds", pdpOminitureDetails.get(3));

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                                // Seller name for analytics. It is empty without a default seller,
                                // and a suffix is appended when the aggregator id matches the
                                // marketplace literal, ignoring case.
                                String soldBy = "";
                                if (((SofthardProductdetail) productDetail).getDefaultSeller() != null) {
                                    String aggregatorId = ((SofthardProductdetail) productDetail).getDefaultSeller().getAggregatorId();
                                    if (aggregatorId != null && aggregatorId.equalsIgnoreCase("ebay")) {
                                        soldBy = ((SofthardProductdetail) productDetail).getDefaultSeller().getSoldBy() + "-eBay";
                                    } else {
                                        soldBy = ((SofthardProductdetail) productDetail).getDefaultSeller().getSoldBy();
                                    }
                                }

                                // Page type order: charity first, then products with a non-empty
                                // cross-sell list, then normal.
                                if (basePDPViewBuilder instanceof PdpViewBuilder && CHARITY.equalsIgnoreCase(((SofthardProductdetail) productDetail).getDistributionCenter())) {
                                    OmnitureUtils.trackPDPPage(pdpOminitureDetails.get(0), pdpOminitureDetails.get(1), pdpOminitureDetails.get(2), ProductDetailFragment.this.mPartNumber, null, productDetail.getBrandName(), prodInfo, priceInfo, soldBy, CHARITY);
                                } else if (((SofthardProductdetail) productDetail).getCrossSellProductList() != null && !((SofthardProductdetail) productDetail).getCrossSellProductList().isEmpty()) {
                                    OmnitureUtils.trackPDPPage(pdpOminitureDetails.get(0), pdpOminitureDetails.get(1), pdpOminitureDetails.get(2), ProductDetailFragment.this.mPartNumber, null, productDetail.getBrandName(), prodInfo, priceInfo, soldBy, CROSS_SELL);
                                } else {
                                    OmnitureUtils.trackPDPPage(pdpOminitureDetails.get(0), pdpOminitureDetails.get(1), pdpOminitureDetails.get(2), ProductDetailFragment.this.mPartNumber, null, productDetail.getBrandName(), prodInfo, priceInfo, soldBy, NORMAL_PDP);
                                }

                            } catch (NullPointerException e) {
                                Logger.e(e);
                            }

                            // The new builder receives the saved variant choices. selectedOffer is
                            // cleared after use so the next load does not apply it again.
                            if (basePDPViewBuilder != null && productDetail.isSoftHardlineProduct() && (basePDPViewBuilder instanceof PdpViewBuilder)) {
                                ((PdpViewBuilder) basePDPViewBuilder).setPdpData((SofthardProductdetail) productDetail, pdpAPIResponse,showRoomEligible, softVariantMap, selectedOffer, variantProductDetails);
                                selectedOffer = null;
                            }
                        } else if (basePDPViewBuilder != null) {
                            // Collection pages get their data before the bundle analytics are
                            // computed.
                            basePDPViewBuilder.setPdpData((CollectionProductDetail) productDetail);

                            try {
                                List<String> pdpOminitureDetails = Util.getOminitureDetailsFromProductBundle(productDetail);
                                HashMap<String, Object> productInfo = new HashMap<String, Object>();
                                HashMap<String, Object> priceInfo = new HashMap<String, Object>();

                                String soldBy = "";
                                if (((CollectionProductDetail) productDetail).getSoldBy() != null) {
                                    soldBy = ((CollectionProductDetail) productDetail).getSoldBy();
                                }

                                // For each group whose type matches the required-bundle string,
                                // products are sorted by price, the first is marked included and
                                // the rest excluded, and only the first is stored. For example,
                                // three products yield one included product and a list of size 1.
                                // Groups of other types are not stored.
                                mSelectedBundleGroupProductLists = new HashMap<>();
                                PDPBundlePricingController mController = new PDPBundlePricingController((CollectionProductDetail) productDetail, ProductDetailFragment.this.mContext);
                                if (mController.getBundleGroupAndProductCollection() != null && mController.getBundleGroupAndProductCollection().size() > 0) {
                                    ArrayList<BundleGroup> mBundleGroupsKeys = new ArrayList<BundleGroup>(mController.getBundleGroupAndProductCollection().keySet());
                                    for (int boundleGroupCount = 0; boundleGroupCount < mBundleGroupsKeys.size(); boundleGroupCount++) {
                                        ArrayList<BundleGroupProduct> tempArray = new ArrayList<>();
                                        if (mBundleGroupsKeys.get(boundleGroupCount).getGroupType().equalsIgnoreCase(ProductDetailFragment.this.mContext.getString(R.string.bundle_required))) {
                                            if (mController.getBundleGroupAndProductCollection().get(mBundleGroupsKeys.get(boundleGroupCount)) != null && mController.getBundleGroupAndProductCollection().get(mBundleGroupsKeys.get(boundleGroupCount)).size() > 0) {
                                                ArrayList<BundleGroupProduct> sortedBundleProductList = mController.getBundleGroupAndProductCollection().get(mBundleGroupsKeys.get(boundleGroupCount));
                                                Collections.sort(sortedBundleProductList, new PDPBundlePricingController.CustomPricingComparator());
                                                for (int priceCount = 0; priceCount < sortedBundleProductList.size(); priceCount++) {
                                                    if (priceCount == 0) {
                                                        sortedBundleProductList.get(priceCount).setIncluded(true);
                                                        tempArray.add(sortedBundleProductList.get(priceCount));
                                                    } else {
                                                        sortedBundleProductList.get(priceCount).setIncluded(false);
                                                    }
                                                }
                                            }
                                            // A required group with no products is still stored,
                                            // with an empty list.
                                            mSelectedBundleGroupProductLists.put(mBundleGroupsKeys.get(boundleGroupCount), tempArray);
                                        }
                                    }
                                }
                                // Part numbers of the chosen products, in group order, go to
                                // analytics for the bundle page.
                                ArrayList<String> bundleProdutics = getProductPartNumbers(mSelectedBundleGroupProductLists);
                                OmnitureUtils.trackPDPPage(pdpOminitureDetails.get(0), pdpOminitureDetails.get(1), pdpOminitureDetails.get(2), ProductDetailFragment.this.mPartNumber, bundleProdutics, productDetail.getBrandName(), productInfo, priceInfo, soldBy, BUNDLE_PDP);
                            } catch (NullPointerException e) {
                                Logger.e(e);
                            }
                        }
                    } else {
                        // A successful response without product data closes the dialog and stops
                        // timing, then returns before the shared dismissal below.
                        activity.dismissBaseProgressDialog();
                        AkamaiUtility.stopEvent("Android_PDP_DetailsApi");
                        return;
                    }
                } else {
                    // Only a 404 on a live activity shows the not-found dialog and pops the back
                    // stack; other failures just close the progress dialog.
                    if (ProductDetailFragment.this.getActivity() != null && !ProductDetailFragment.this.getActivity().isFinishing() &&
                            responseModel != null && responseModel.getResponseCode() == 404) {
                        ProductNotFoundDialog notFoundDialog = ProductNotFoundDialog.newInstance();
                        notFoundDialog.show(ProductDetailFragment.this.getActivity().getSupportFragmentManager(), ProductDetailFragment.class.getName());
                        ProductDetailFragment.this.getActivity().getSupportFragmentManager().popBackStack();
                    }
                }
                if (activity != null) {
                    activity.dismissBaseProgressDialog();
                }
            }
            // Runs even when the activity is gone, so the timing event started in onPreExecute is
            // always stopped.
            AkamaiUtility.stopEvent("Android_PDP_DetailsApi");
        }
    }

    /**
     * Walks the groups of the first bundle's first group list in order and collects the part
     * numbers stored for each. Groups missing from the map are skipped. For example, groups A and
     * B with A mapped to [p1] and B absent give [p1].
     */
    public static ArrayList<String> getProductPartNumbers(HashMap<BundleGroup, ArrayList<BundleGroupProduct>> mSelectedBundleProductLists) {
        ArrayList<String> products = new ArrayList<String>();
        int count = 0;
        ArrayList<BundleGroup> groups = ((CollectionProductDetail) productDetail).getBundleProducts().get(0).getBundleGroups().get(0).getBundleGroup();

        for (int group = 0; groups.size() > group; group++) {
            ArrayList<BundleGroupProduct> items = mSelectedBundleProductLists.get(groups.get(group));

            if (items != null && items.size() > 0) {
                for (int product = 0; items.size() > product; product++) {
                    // count equals the list size at each step, so each add appends.
                    products.add(count, items.get(product).getProductPartNum());
                    count++;
                }
            }
        }

        return products;
    }

    /**
     * Shows a bundle item over the container, hides the product detail fragment if it is present,
     * and records a back stack entry so that back returns to it.
     */
    public static void showBundleItemPdpScreen(BaseActivity activity, GenericProductDetail bundleProductDetail, String mPartNumber) {
        SubBundleProductDetailFragment subBundleProductDetailFragment = new SubBundleProductDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("mPartNumber", mPartNumber);
        bundle.putSerializable("bundleProductDetail", bundleProductDetail);
        subBundleProductDetailFragment.setArguments(bundle);

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.container_fragment, subBundleProductDetailFragment, FragmentsTags.SUB_BUNDLE_SCREEN);
        Fragment fragmentProductDetail = fragmentManager.findFragmentByTag(FragmentsTags.PRODUCT_DETAIL_SCREEN);
        if (null != fragmentProductDetail) {
            fragmentTransaction.hide(fragmentProductDetail);
        }
        fragmentTransaction.addToBackStack(FragmentsTags.SUB_BUNDLE_SCREEN);
        fragmentTransaction.commitAllowingStateLoss();
    }

    public static void showPdpScreen(BaseActivity activity, String partNumber, String url, boolean isFromSearch, boolean isMiniPdp) {
        // Calls the longer overload with the update flag set and the recreate flag cleared.
        showPdpScreen(activity, partNumber, url, isFromSearch, true, false, isMiniPdp);
    }


    /**
     * With a part number, showFragment gets the update flag and no URL. Otherwise the part number
     * is parsed from the URL, and the update flag is set only when the URL lacks "/p-". When both
     * are empty, nothing happens.
     */
    public static void showPdpScreen(BaseActivity activity, String partNumber, String url, boolean isFromSearch, boolean isUpdate, boolean isRecreate, boolean isMiniPdp) {
        if (partNumber != null && !TextUtils.isEmpty(partNumber)) {
            showFragment(activity, partNumber, isFromSearch, true, "", isRecreate, isMiniPdp);
        } else if (!TextUtils.isEmpty(url)) {
            partNumber = getPartNumberFromUrl(url);
            if (!url.contains("/p-"))
                showFragment(activity, partNumber, isFromSearch, true, url, isRecreate, isMiniPdp);
            else showFragment(activity, partNumber, isFromSearch, false, url, isRecreate, isMiniPdp);
        }
    }

    /**
     * Takes the text after "/p-" up to the first "?" after it, or to the end. For example,
     * "/tools/p-AB123?x=1" gives "AB123", and a URL without "/p-" gives "".
     */
    public static String getPartNumberFromUrl(String url) {
        String partNumber = "";
        if (url.contains("/p-")) {
            try {
                int fromIndex = url.indexOf("/p-") + 3;
                if (url.indexOf("?", fromIndex) != -1)
                    partNumber = url.substring(fromIndex, url.indexOf("?", fromIndex));
                else
                    partNumber = url.substring(fromIndex, url.length());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return partNumber;
    }

    public static void showFragment(BaseActivity activity, String partNumber, boolean isFromSearch, boolean isUpdate, String url, boolean isRecreate, boolean isMiniPdp) {
        // Calls the full overload with isOfferIdInput false.
        showFragment(activity, partNumber, isFromSearch, isUpdate, url, isRecreate, false, isMiniPdp);
    }
    /**
     * Decides whether the product detail fragment is reused, reloaded or replaced with a new
     * instance, then adds, replaces or reattaches it and records back stack entries as needed. The
     * static productDetailFragment holds whichever instance is chosen.
     */
    public static void showFragment(BaseActivity activity, String partNumber, boolean isFromSearch, boolean isUpdate, String url, boolean isRecreate, boolean isOfferIdInput, boolean isMiniPdp) {
        if (url != null && !TextUtils.isEmpty(url)) {
            setPdpUrl(url);
        }
        // Switches from the activity's WebView to the native screen before any fragment work.
        if (activity.webView.getVisibility() == View.VISIBLE) {
            activity.showExistingNativeScreen();
        }

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment frg = fragmentManager.findFragmentByTag(FragmentsTags.PRODUCT_DETAIL_SCREEN);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Bundle data = new Bundle();
        data.putString("PartNumber", partNumber);
        data.putBoolean("isOfferIdInput", isOfferIdInput);
        data.putBoolean("isMiniPdp", isMiniPdp);
        // An existing instance is remembered and scrolled to the top even when a new one replaces
        // it below.
        if (frg instanceof ProductDetailFragment) {
            productDetailFragment = (ProductDetailFragment) frg;
            productDetailFragment.nestedScrollView.scrollTo(0,0);
        }
        // Mini pages always get a new instance that is added over hidden search results or
        // replaces the container, are always added to the back stack, and skip the rest of this
        // method.
        if (isMiniPdp) {
            productDetailFragment = new ProductDetailFragment();
            productDetailFragment.setArguments(data);
            if (!productDetailFragment.isAdded()) {
                if (isFromSearch) {
                    Fragment searchFragment = fragmentManager.findFragmentByTag(FragmentsTags.SEARCH_RESULT_SCREEN);
                    if (searchFragment != null) {
                        transaction.hide(searchFragment);
                    }
                    transaction.add(R.id.container_fragment, productDetailFragment, FragmentsTags.PRODUCT_DETAIL_SCREEN);
                } else {
                    transaction.replace(R.id.container_fragment, productDetailFragment, FragmentsTags.PRODUCT_DETAIL_SCREEN);
                }
            }

            transaction.addToBackStack(FragmentsTags.PRODUCT_DETAIL_SCREEN);
            transaction.commitAllowingStateLoss();
            return;
        }
        if (frg != null) {
            // With a list-item detail screen on top, the old fragment is removed at once and a new
            // one is made, and removals are counted per tag. For example, no entry becomes 1 and 1
            // becomes 2.
            if (activity.isfragmentAtTopOfBackStack(fragmentManager, FragmentsTags.LIST_ITEM_DETAILS_SCREEN)) {
                transaction.remove(frg).commit();
                // The first transaction is already committed, so a new one is started for the
                // steps below.
                transaction = fragmentManager.beginTransaction();

                if (BaseActivity.backStackRemovedList.get(FragmentsTags.PRODUCT_DETAIL_SCREEN) != null) {
                    int backStack = BaseActivity.backStackRemovedList.get(FragmentsTags.PRODUCT_DETAIL_SCREEN);
                    BaseActivity.backStackRemovedList.remove(FragmentsTags.PRODUCT_DETAIL_SCREEN);
                    BaseActivity.backStackRemovedList.put(FragmentsTags.PRODUCT_DETAIL_SCREEN, ++backStack);
                } else {
                    BaseActivity.backStackRemovedList.put(FragmentsTags.PRODUCT_DETAIL_SCREEN, 1);
                }
                productDetailFragment = new ProductDetailFragment();
                productDetailFragment.setArguments(data);
            } else {
                // Updating reuses the fragment in place: a new part number and offer flag, then a
                // full reload through updateData.
                if (isUpdate) {
                    productDetailFragment = (ProductDetailFragment) frg;
                    productDetailFragment.setPartNumber(partNumber);
                    productDetailFragment.setIsOfferIdInput(isOfferIdInput);
                    productDetailFragment.updateData();
                } else {
                    // Without update and not from search, the saved choices are cleared and the
                    // part number is loaded directly. From search, the later isAdded branch adds a
                    // new instance instead.
                    if (!isFromSearch) {
                        productDetailFragment = (ProductDetailFragment) frg;
                        productDetailFragment.clearPdpViewBuilder();
                        productDetailFragment.setIsOfferIdInput(isOfferIdInput);
                        productDetailFragment.loadData(partNumber);
                    }
                }
            }
        } else {
            productDetailFragment = new ProductDetailFragment();
            productDetailFragment.setArguments(data);
        }

        // If a product detail entry is on the back stack, either a new instance is made for the
        // list-item case, or entries above that entry are popped while it is kept (flags 0). An
        // IllegalStateException from popping is only logged.
        if (activity.isfragmentInBackStack(fragmentManager, FragmentsTags.PRODUCT_DETAIL_SCREEN)) {
            if (activity.isfragmentAtTopOfBackStack(fragmentManager, FragmentsTags.LIST_ITEM_DETAILS_SCREEN)) {
                productDetailFragment = new ProductDetailFragment();
                productDetailFragment.setArguments(data);
            } else {
                try {
                    activity.getSupportFragmentManager().popBackStackImmediate(FragmentsTags.PRODUCT_DETAIL_SCREEN, 0);
                } catch (IllegalStateException ise) {
                    Log.d(TAG, "showFragment: "+ise.getMessage());
                }
            }
        }

        // A fragment that is not yet added is put over the hidden search results when coming from
        // search, and replaces the container otherwise.
        if (!productDetailFragment.isAdded()) {
            if (isFromSearch) {
                Fragment searchFragment = fragmentManager.findFragmentByTag(FragmentsTags.SEARCH_RESULT_SCREEN);
                if (searchFragment != null) {
                    transaction.hide(searchFragment);
                }
                transaction.add(R.id.container_fragment, productDetailFragment, FragmentsTags.PRODUCT_DETAIL_SCREEN);
            } else {
                transaction.replace(R.id.container_fragment, productDetailFragment, FragmentsTags.PRODUCT_DETAIL_SCREEN);
            }
        } else {
            // An added fragment reached from search is left in place, and a new instance is
            // stacked above the search results with its own back stack entry.
            if (isFromSearch) {
                productDetailFragment = new ProductDetailFragment();
                productDetailFragment.setArguments(data);
                Fragment searchFragment = fragmentManager.findFragmentByTag(FragmentsTags.SEARCH_RESULT_SCREEN);
                if (searchFragment != null) {
                    transaction.hide(searchFragment);
                }
                transaction.add(R.id.container_fragment, productDetailFragment, FragmentsTags.PRODUCT_DETAIL_SCREEN);
                transaction.addToBackStack(FragmentsTags.PRODUCT_DETAIL_SCREEN);
            } else {
                if (null != frg) {
                    // Detaching and reattaching recreates the view, which runs the reload checks
                    // in onCreateView again.
                    transaction.detach(frg).attach(frg);
                }
            }
        }
        // Adds an entry only when product detail is not already on top, which avoids two
        // consecutive entries from repeated opens.
        if (!activity.isfragmentAtTopOfBackStack(fragmentManager, FragmentsTags.PRODUCT_DETAIL_SCREEN)) {
            transaction.addToBackStack(FragmentsTags.PRODUCT_DETAIL_SCREEN);
        }
        // Commits even after state is saved, so the change can be lost if the activity is
        // restored.
        transaction.commitAllowingStateLoss();
    }

    private void setIsOfferIdInput(boolean isOfferIdInput) {
        this.isOfferIdInput = isOfferIdInput;
    }

    /**
     * Destroys the registered WebViews without removing them from the list, pops this page, then
     * restores what lies beneath it.
     */
    public void backPressed() {
        if (sRunningWebviewContainer != null && sRunningWebviewContainer.size() > 0) {
            for (WebView webview : sRunningWebviewContainer) {
                webview.destroy();
            }
        }
        try {
            FragmentManager fragment = getActivity().getSupportFragmentManager();
            fragment.popBackStack();
            // popBackStack is asynchronous, so the count still includes the entry being popped,
            // and index count - 2 is the entry just below this page.
            int backstackCount = fragment.getBackStackEntryCount();
            if (backstackCount > 1 && FragmentsTags.HOME_SREEN.equals(fragment.getBackStackEntryAt(backstackCount - 2).getName())) {
                String historyUrl = "";
                // Looks two items back in the activity WebView's history; a URL containing the
                // specific marker is loaded again. Any error sets the URL to null before logging.
                WebBackForwardList mWebBackForwardList = ((MenuDrawerActivity) getActivity()).webView.copyBackForwardList();
                try {
                    if (mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex() - 2) != null) {
                        historyUrl = mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex() - 2).getUrl();
                        if (historyUrl != null && historyUrl.contains("appexclusivebipsearsdays")) {
                            ((MenuDrawerActivity) getActivity()).loadWebView(historyUrl);
                        }
                    }
                } catch (Exception exception) {
                    historyUrl = null;
                }
                Logger.d(LoggerTags.TAG_BACK_PRESS + "historyUrl: ", historyUrl);

            } else if (backstackCount > 1 && "SearchResultFragment".equals(fragment.getBackStackEntryAt(backstackCount - 2).getName())) {
                SearchResultFragment serachFragment = (SearchResultFragment) fragment.findFragmentByTag(FragmentsTags.SEARCH_RESULT_SCREEN);
                serachFragment.showMemberMessage();
            }

            // Hides both message containers before the delayed message is scheduled.
            Util.slide_up(getActivity(), InitialOfferActivity.mL4MsgContainer);
            Util.slide_up(getActivity(), InitialOfferActivity.mLMsgContainer);
            // This handler is local, so onPause cannot cancel the message that is posted 3 seconds
            // later.
            Handler memberMessageHandler = new Handler();
            memberMessageHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    new MemberMessagingHelper(mContext, (MenuDrawerActivity) mContext, "false").memberMessagingModel("4");
                }
            }, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The visibility check reads the field while the animation runs on myView; each caller passes
     * that same field. The fade starts after 10 ms, lasts 500 ms and sets the bar to GONE when it
     * ends.
     */
    private void fadeOutAndHidePriceChangeBar(View myView) {
        if (moveConfirmAnimLayout != null && moveConfirmAnimLayout.getVisibility() == View.VISIBLE) {

            AlphaAnimation alpha = new AlphaAnimation(1F, 0F);
            alpha.setStartOffset(10);
            alpha.setDuration(500);
            alpha.setAnimationListener(new AlphaAnimation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    moveConfirmAnimLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            myView.startAnimation(alpha);
        }
    }

    /**
     * Suppressed while the static flag set by the price dialog checkbox is true. Without a
     * listener, the action text opens the price change dialog.
     */
    public void showPriceChangedBar(String priceChangedAmount, String navText) {
        if(!AndroidConstants.isDontShowPriceChangeDialog) {
            showBottomBar(priceChangedAmount, navText, null);
        }
    }

    /**
     * Sets both texts and a click handler that fades the bar out and then runs the given listener,
     * or opens the price change dialog when the listener is null. The bar then slides in with the
     * bottom_up animation.
     */
    public void showBottomBar(String priceChangedAmount, String navText, final View.OnClickListener onClickListener) {
        Animation slide_down = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_up);
        moveConfirmAnim.setText(priceChangedAmount);
        actionTextInAnim.setText(navText);
        actionTextInAnim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fadeOutAndHidePriceChangeBar(moveConfirmAnimLayout);
                if(onClickListener != null) {
                    onClickListener.onClick(v);
                } else {
                    openPriceChangeDialog();
                }
            }
        });
        moveConfirmAnimLayout.startAnimation(slide_down);
        moveConfirmAnimLayout.setVisibility(View.VISIBLE);
        // The listener is attached after the animation starts, and each of its methods is empty.
        slide_down.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Shows the pricing info layer. Its checkbox writes the static flag immediately, which stops
     * later calls to showPriceChangedBar for as long as the flag stays set.
     */
    private void openPriceChangeDialog() {
        LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewPriceChangeDialog = li.inflate(R.layout.pdp_price_change_dialog, null);

        Dialog dialog = new Dialog();
        dialog.initDialog(Dialog.DIALOG_TYPE.LAYER, viewPriceChangeDialog, "Shipping & In-Store Pricing");
        CheckBox dontShowCheckBox = (CheckBox)viewPriceChangeDialog.findViewById(R.id.dont_show_again);
        dontShowCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AndroidConstants.isDontShowPriceChangeDialog = isChecked;
            }
        });
        // Uses the framework fragment manager, not the support one used elsewhere in this class.
        dialog.show(getActivity().getFragmentManager(), "Shipping & In-Store Pricing");
    }

    /**
     * Joins the names of all hierarchy entries with "_". For example, ["Tools", "Drills"] gives
     * "Tools_Drills", and null hierarchies or a null list give "". An empty first name is followed
     * by the next name with no separator.
     */
    public static String getCategoryName(Hierarchies hierarchies) {

        String categoryName = "";

        if (null != hierarchies) {
            List<SpecificHierarchy> hierarchyList = hierarchies.getSpecificHierarchy();
            if (null != hierarchyList) {
                for (SpecificHierarchy categoryHierarchy : hierarchyList) {
                    if (categoryName.isEmpty()) {
                        categoryName = categoryHierarchy.getName();
                    } else {
                        categoryName = categoryName + "_" + categoryHierarchy.getName();
                    }

                }
            }

        }
        return categoryName;
    }

    public boolean isMiniPdp() {
        return isMiniPdp;
    }

    public NestedScrollView getNestedScrollView() {
        return nestedScrollView;
    }

    /**
     * Callback for builders that must react to scrolling of the page.
     */
    public interface SetOnProductDetailFragmentListeners {
        void onProductDetailFragmentScrollChange();
    }

    /**
     * Routes the listener by builder type; other types are ignored, and a second listener of the
     * same type replaces the first.
     */
    public void setProductDetailFragmentScrollListner(SetOnProductDetailFragmentListeners scrollListener) {
        if (scrollListener instanceof CarouselViewBuilder) {
            scrollViewListnerForCarouselBuilder = scrollListener;
        } else if (scrollListener instanceof MeasureFirstViewBuilder) {
            scrollViewListnerForMeasureFirst = scrollListener;
        }
    }
}
