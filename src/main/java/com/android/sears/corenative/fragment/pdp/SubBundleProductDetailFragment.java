/*
 * Shows the detail page for one item inside a bundle, with a header and a footer that both lead
 * back to the bundle. onCreate reads the item's part number, the parent bundle's details and a
 * bundle flag from the arguments, records login state and zip code, and starts a PDPTask fetch.
 * onCreateView adds the header, then either rebuilds through updateData when login or zip changed
 * since that record, or builds through a SubBundlePDPViewBuilder, and appends the footer last.
 * When the fetch returns, PDPTask takes the first collection or soft/hard-line product and, for a
 * soft/hard-line one, hands it and its raw JSON to the view builder.
 */
package com.android.sears.corenative.fragment.pdp;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.InitialOfferActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.bundle_controller.PDPBundlePricingController;
import com.android.sears.corenative.customviews.builders.pdp.SubBundlePDPViewBuilder;
import com.android.sears.corenative.modals.location.StoreLocationModel;
import com.android.sears.corenative.modals.pdp.CollectionProductDetail;
import com.android.sears.corenative.modals.pdp.GenericProductDetail;
import com.android.sears.corenative.modals.pdp.ProductDetails;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.modals.pdp.SpecificHierarchy;
import com.android.sears.corenative.tasks.sal.pdp.ProductDetailTask;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.android.sears.third_party_utils.AkamaiUtility;
import com.android.sears.utility.FetchRoute;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brivatia.android.R;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubBundleProductDetailFragment extends Fragment {
    /**
     * Static, so every instance shares it; each onCreate replaces it with a new empty list,
     * dropping whatever an earlier instance held.
     */
    public static ArrayList<WebView> sRunningWebviewContainer;
    private StoreLocationModel store;
    private String zipCode;
    private String partNumber;
    private GenericProductDetail bundleProductDetail;
    private Context mContext;
    /**
     * Stays null until onCreate records the session state; onCreateView compares against it only
     * when it is non-null.
     */
    public Boolean isUserLoggedIn = null;
    private GenericProductDetail productDetail = null;
    /**
     * Gson copy of the first soft/hard-line product from the raw response, set only in that branch
     * of PDPTask and passed to the view builder with the parsed model.
     */
    private JsonObject pdpAPIResponse;
    private boolean showRoomEligible;
    /**
     * Outlives the view, since onDestroyView only clears child views, so a re-created view reuses
     * it through setPdpMainLayout; onDestroy drops it.
     */
    private SubBundlePDPViewBuilder pdpViewBuilder;
    private LinearLayout llMain;
    private boolean isBundleItem;
    private String bundlePartNumber;
    private String bundleProductImageUrl;
    private String bundleProductName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Kept so updateData can read zip code and store without calling getActivity again.
        mContext = getActivity();
        sRunningWebviewContainer = new ArrayList<>();
        Util.hideWebViewContainer(getActivity());
        isUserLoggedIn = IRPSessionUtils.isMemberLoggedIn();
        Bundle bundle = getArguments();
        // Arguments must be present; bundleProductDetail in particular is read without a null
        // check when the header is filled in.
        partNumber = bundle.getString("mPartNumber");
        bundleProductDetail = (GenericProductDetail) bundle.getSerializable("bundleProductDetail");
        isBundleItem = bundle.getBoolean("isBundle");
        zipCode = Util.getZipCode(getActivity());
        // The fetch starts before any view exists; its result reaches the screen only if
        // pdpViewBuilder is set when PDPTask finishes.
        loadData(partNumber);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.product_detail_fragment, null);
        llMain = v.findViewById(R.id.ll_main_layout);
        View productTopLayoutView = LayoutInflater.from(getActivity()).inflate(R.layout.subbundlle_product_top_layout, null);
        if (productTopLayoutView != null) {
            setProductDetails(productTopLayoutView);
        }
        llMain.addView(productTopLayoutView);

        boolean isZipCodeChanged = false;
        boolean isLoginChanged = false;
        // On the first view this always matches the value just recorded in onCreate; it can differ
        // when the view is re-created after returning from the back stack.
        if (isUserLoggedIn != null && isUserLoggedIn.booleanValue() != IRPSessionUtils.isMemberLoggedIn()) {
            isUserLoggedIn = IRPSessionUtils.isMemberLoggedIn();
            isLoginChanged = true;
        }

        // If no zip code was known in onCreate, zipCode stays null and zip changes are never
        // detected.
        if (zipCode != null) {
            String newZipCode = Util.getZipCode(getActivity());
            if (!zipCode.equalsIgnoreCase(newZipCode)) {
                zipCode = newZipCode;
                isZipCodeChanged = true;
            }
        }

        // updateData removes every child of llMain, including the header added above, so the
        // header is inserted again at index 0 to stay on top.
        if (isZipCodeChanged || isLoginChanged) {
            updateData();
            llMain.addView(productTopLayoutView, 0);
        } else {
            if (pdpViewBuilder == null) {
                pdpViewBuilder = new SubBundlePDPViewBuilder(this, llMain, store, partNumber);
            } else {
                pdpViewBuilder.setPdpMainLayout(llMain);
            }
            pdpViewBuilder.buildPdpView();
        }
        // Added after the builder's content so the footer always sits at the bottom of the page.
        View bottomLayoutViewView = LayoutInflater.from(getActivity()).inflate(R.layout.subbundle_bottom_layout, null);
        initBottomLayoutListener(bottomLayoutViewView);
        llMain.addView(bottomLayoutViewView);
        return v;
    }

    private void setProductDetails(View view) {
        ImageView imageView = view.findViewById(R.id.productimage);
        TextView productName = view.findViewById(R.id.productname);
        // Requests a 200 by 200 copy of the parent bundle's main image.
        String bundleImage = Util.appendWidthHeightToImageUrl(bundleProductDetail.getMainImageURL(),
                200, 200);
        Picasso.get().load(bundleImage).into(imageView);
        productName.setText("This item belongs to the " + bundleProductDetail.getDescriptionName());
        View returnBundleTV = view.findViewById(R.id.return_to_bundle_top);
        returnBundleTV.setOnClickListener(onClickListener);
    }

    private void initBottomLayoutListener(View view) {
        View returnBundleTV = view.findViewById(R.id.return_to_bundle);
        returnBundleTV.setOnClickListener(onClickListener);
    }


    /**
     * Shared by the header and footer links; both pop the back stack, returning to the entry added
     * before this fragment.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.return_to_bundle:
                case R.id.return_to_bundle_top:
                    // Go back to the bundle page
                    getFragmentManager().popBackStack();
                    break;
            }
        }
    };


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the old layout so the next onCreateView starts from a freshly inflated one; the
        // builder is pointed at the new layout there.
        llMain.removeAllViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        pdpViewBuilder = null;
    }



    /**
     * Collects the store, store label, zip code and a member flag, then runs PDPTask; the current
     * activity must be a BaseActivity for the cast.
     */
    private void loadData(String partNumber) {
        this.partNumber = partNumber;
        String storeNumber = "";
        store = Util.getSelectedStore(getActivity());
        String storeFor = getResources().getString(R.string.store);

        // The stored flag maps to "Y" only when it equals "YES" ignoring case; a missing
        // preference defaults to "" and so becomes "N".
        String isMaxFreeUser = PreferenceManager.getDefaultSharedPreferences(getContext()).
                getString("MaxFree Active User", "")
                .equalsIgnoreCase("YES") ? "Y" : "N";

        // With no selected store the task receives an empty store number.
        if (store != null) storeNumber = store.getStoreNumber();

        // Parameter order is part number, store number, store label, zip code, member flag.
        new PDPTask((BaseActivity) getActivity())
                .execute(partNumber, storeNumber, storeFor, Util.getZipCode(getActivity()), isMaxFreeUser);

    }

    public class PDPTask extends ProductDetailTask {


        /**
         * Weak reference, so a pending fetch does not keep a closed activity alive; every callback
         * checks it before touching the activity.
         */
        WeakReference<BaseActivity> weakActivity;

        public PDPTask(BaseActivity activity) {
            weakActivity = new WeakReference<>(activity);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            AkamaiUtility.startEvent("Android_PDP_DetailsApi");

            BaseActivity activity = weakActivity.get();
            if (activity != null) {
                activity.showProgressBar();
            }
        }

        @Override
        protected void onPostExecute(SALResponseModel assortmentModel) {
            super.onPostExecute(assortmentModel);
            BaseActivity activity = weakActivity.get();
            if (activity != null) {
                if (activity != null) activity.hideProgressBar();


                // Only a 200 response is processed; any other result, or a null one, just hides
                // the progress bar.
                if (assortmentModel !=
                        null && assortmentModel.getResponseCode() == 200) {
                    ProductDetails productModel = (ProductDetails) assortmentModel;

                    showRoomEligible = productModel.isShowRoomEligible();
                    // Collection details win over soft/hard-line details when both are present; in
                    // each case only the first element is used.
                    List<CollectionProductDetail> list = productModel.getProductDetail().getCollectionProductDetails();
                    if (list != null) {
                        productDetail = productModel.getProductDetail().getCollectionProductDetails().get(0);
                        ((CollectionProductDetail) productDetail).setBundleGroupProductList(PDPBundlePricingController
                                .getBundleGroupList((CollectionProductDetail) productDetail));
                        productDetail.setSoftHardlineProduct(false);
                    } else if (productModel.getProductDetail().getSofthardProductdetails() != null) {

                        // The raw response is parsed again with org.json to pull out the first
                        // soft/hard-line object, which is then converted to a Gson object through
                        // its string form; on a JSONException pdpAPIResponse keeps its previous
                        // value.
                        productDetail = productModel.getProductDetail().getSofthardProductdetails().get(0);
                        try {
                            String jsonString = productModel.getResponseString();
                            JSONObject dataObject = new JSONObject(jsonString);
                            JSONObject productDetail = dataObject.getJSONObject("productDetail");
                            JSONArray softHardJSON = productDetail.getJSONArray("softhardProductdetails");
                            JSONObject softHardLineJsonObject = (JSONObject) softHardJSON.get(0);
                            JsonParser parser = new JsonParser();
                            pdpAPIResponse = parser.parse(softHardLineJsonObject.toString()).getAsJsonObject();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        productDetail.setSoftHardlineProduct(true);
                    }


                    try {
                        // Unless the host WebView is already on a URL containing "native/skip",
                        // the native screen is brought forward, a loading dialog is shown and the
                        // skip URL is loaded; a NullPointerException here is logged and processing
                        // continues.
                        String url = ((MenuDrawerActivity) getActivity()).webView.getUrl();
                        if (url == null || !url.contains("native/skip")) {
                            ((MenuDrawerActivity) getActivity()).showExistingNativeScreen();
                            ((InitialOfferActivity) getActivity()).showNonCancelableBaseProgressDialog(getString(R.string.msg_loading_data));
                            ((MenuDrawerActivity) getActivity()).webView.loadUrl(FetchRoute.nativeSkipURL);
                        }
                    } catch (NullPointerException e) {
                        Logger.e(e);
                    }

                    // Only soft/hard-line products go further, so a collection product never
                    // reaches setPdpData here.
                    if (productDetail.isSoftHardlineProduct()) {
                        try {
                            List<SpecificHierarchy> specificHierarchies = ((SofthardProductdetail) productDetail).
                                    getHierarchies().getSpecificHierarchy();
                            String cat = "";
                            String subCat1 = "";
                            String subCat2 = "";
                            // Maps the first three hierarchy names by position: with two entries,
                            // cat and subCat1 are set and subCat2 stays empty; entries past the
                            // third are ignored.
                            if (specificHierarchies != null) {
                                if (specificHierarchies.size() > 0) {
                                    for (int i = 0, total = specificHierarchies.size(); i < total; i++) {
                                        switch (i) {
                                            case 0:
                                                cat = specificHierarchies.get(0).getName();
                                                break;
                                            case 1:
                                                subCat1 = specificHierarchies.get(1).getName();
                                                break;
                                            case 2:
                                                subCat2 = specificHierarchies.get(2).getName();
                                                break;
                                        }

                                    }
                                }
                            }


                            // Product and pricing fields are filled inside their own try, so a
                            // failure part way leaves the maps partly filled while the code below
                            // still runs.
                            Map<String, Object> productInfoMap = new HashMap<String, Object>();
                            Map<String, Object> pricingMap = new HashMap<String, Object>();
                            try {
                                String finalPrice = productDetail.getPrice().getFinalPrice();
                                String regularPrice = productDetail.getPrice().getRegularPrice();

                                // Stores the whole hierarchy entry, not just its name, under
                                // "spinId" when an entry's name equals "spinId" ignoring case; a
                                // later match overwrites an earlier one.
                                if (((SofthardProductdetail) productDetail).getHierarchies().getSpecificHierarchy() != null) {
                                    for (int i = 0; i < ((SofthardProductdetail) productDetail).getHierarchies().getSpecificHierarchy().size
                                            (); i++) {
                                        if (((SofthardProductdetail) productDetail).getHierarchies().getSpecificHierarchy().get(i).getName()
                                                .equalsIgnoreCase("spinId")) {
                                            productInfoMap.put("spinId", ((SofthardProductdetail) productDetail).getHierarchies().getSpecificHierarchy().get(i));
                                        }
                                    }
                                }

                                productInfoMap.put("SSIN", ((SofthardProductdetail) productDetail).getIdentity
                                        ().getSSin());
                                productInfoMap.put("brandName", productDetail.getBrandName());
                                pricingMap.put("ecomm_soldby", ((SofthardProductdetail) productDetail).getDefaultSeller() !=
                                        null ?
                                        ((SofthardProductdetail) productDetail).getDefaultSeller().getSoldBy() : "");
                                pricingMap.put("isProductMarketplace", ((SofthardProductdetail) productDetail).getMarketPlaceItemInd());
                                productInfoMap.put("itemPartNumber", productDetail.getPartNum() != null ? productDetail.getPartNum() : "");
                                productInfoMap.put("modelNo", ((SofthardProductdetail) productDetail).getMModelNum() != null ?
                                        ((SofthardProductdetail) productDetail).getMModelNum() : "");
                                productInfoMap.put("isBundle", isBundleItem);
                                productInfoMap.put("isCollection", ((SofthardProductdetail) productDetail).getCollectionPartNum() != null);
                                productInfoMap.put("mfr", ((SofthardProductdetail) productDetail).getMfgPartNum() != null ?
                                        ((SofthardProductdetail) productDetail).getMfgPartNum() : "");
                                // True only when the variant value equals "VARIATION" ignoring
                                // case.
                                productInfoMap.put("isVariant",
                                        ((SofthardProductdetail) productDetail).getProductVariant().equalsIgnoreCase("VARIATION")
                                                ? true : false);
                                // The original price strings, with any dollar sign, are stored
                                // before the numeric cleanup below.
                                pricingMap.put("itemPrice", regularPrice);
                                pricingMap.put("itemFinalPrice", finalPrice);
                                // Drops the first character whenever a dollar sign appears, e.g.
                                // "$24.99" and "$19.99" become 24.99 and 19.99, giving a discount
                                // of about 5.0; a parse failure skips itemDiscount.
                                finalPrice = finalPrice.contains("$") ? finalPrice.substring(1) : finalPrice;
                                regularPrice = regularPrice.contains("$") ? regularPrice.substring(1) : regularPrice;
                                double itemDiscountVal = Double.parseDouble(regularPrice) -
                                        Double.parseDouble(finalPrice);
                                pricingMap.put("itemDiscount", itemDiscountVal);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // A null pdpAPIResponse throws here and lands in the
                            // NullPointerException handler below.
                            JSONObject dataObject = new JSONObject(pdpAPIResponse.toString());
                            JSONObject defaultSeller = dataObject.getJSONObject("defaultSeller");
                            String aggregatorID = defaultSeller.getString("aggregatorId");
                            if (aggregatorID.equalsIgnoreCase("ebay")) {
                                ((SofthardProductdetail) productDetail).getDefaultSeller().getSoldBy();
                            } else {
                                ((SofthardProductdetail) productDetail).getDefaultSeller().getSoldBy();
                            }

                        } catch (NullPointerException e) {
                            Logger.e(e);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                        // Skipped when the builder is gone, e.g. after onDestroy, so the fetched
                        // data is not applied.
                        if (pdpViewBuilder != null && productDetail.isSoftHardlineProduct()) {
                            pdpViewBuilder.setPdpData((SofthardProductdetail) productDetail, pdpAPIResponse, showRoomEligible, bundleProductDetail);
                        }
                    }

                }
            }
        }
    }


    /**
     * Re-reads zip code and store, empties the layout, builds a fresh view builder on it and
     * fetches again; nothing is rebuilt when the fragment has no activity.
     */
    private void updateData() {
        zipCode = Util.getZipCode(mContext);
        store = Util.getSelectedStore(mContext);
        llMain.removeAllViews();
        if (pdpViewBuilder != null) {
            pdpViewBuilder = null;
        }
        if (getActivity() != null) {
            pdpViewBuilder = new SubBundlePDPViewBuilder(this, llMain, store, partNumber);
            pdpViewBuilder.setPdpMainLayout(llMain);
            pdpViewBuilder.buildPdpView();
            loadData(partNumber);
        }

    }


}
