/*
 * Lists the stores near the saved ZIP code that can fulfil a product, in one of two modes set by
 * the "isBundle" argument. For a single product, InventoryCheckTask requests one page of stores
 * starting at storeIndex. populateStoresList then picks the pickup store list out of the parsed
 * Stores response and appends it to storesList, and an endless-scroll listener requests the next
 * page while storeIndex is below totalStoreCount. For a bundle, getBundleStoresList first loads
 * store locations for the ZIP code, then inventoryCheck checks one location at a time, indexed by
 * counter, and appends the first pickup store it returns to bundleStoresList. Picking a store or
 * closing the screen copies the quantity from CCILAddToCartBuilder into fulfillmentDetails and
 * refreshes the fulfilment view, and a ZIP code change resets the state for the current mode and
 * loads again.
 */
package com.android.sears.corenative.fragment.pdp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.adapters.pdp.EndlessRecyclerOnScrollListener;
import com.android.sears.corenative.adapters.pdp.PdpStoreFinderAdapter;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.customviews.builders.pdp.CCILAddToCartBuilder;
import com.android.sears.corenative.customviews.builders.pdp.FulfillmentViewBuilder;
import com.android.sears.corenative.customviews.builders.pdp.PdpViewBuilder;
import com.android.sears.corenative.customviews.builders.pdp.PricingGridViewBuilder;
import com.android.sears.corenative.fragment.ZipCodeDialogFragment;
import com.android.sears.corenative.helpers.NavigationHelper;
import com.android.sears.corenative.modals.location.StoreLocationModel;
import com.android.sears.corenative.modals.pdp.BundleFulfillment.BundleItemInventoryCheck;
import com.android.sears.corenative.modals.pdp.CollectionProductDetail;
import com.android.sears.corenative.modals.pdp.FulfillmentDetails;
import com.android.sears.corenative.modals.pdp.storeFinder.Item;
import com.android.sears.corenative.modals.pdp.storeFinder.Store;
import com.android.sears.corenative.modals.pdp.storeFinder.Stores;
import com.android.sears.corenative.tasks.sal.pdp.BundleInventoryCheckTask;
import com.android.sears.corenative.tasks.sal.store.StoreLocationByZipCodeTask;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.google.gson.Gson;
import com.brivatia.android.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hides the activity's app bar while it is shown and makes it visible again in onDestroy. It also
 * receives ZIP code changes from the ZipCodeDialogFragment that it opens.
 */
public class FulfillmentProductAvailability extends Fragment implements ZipCodeDialogFragment.ZipCodeChangeListener {

    final String TAG = FulfillmentProductAvailability.class.getSimpleName();
    private RecyclerView mRecyclerView;
    private PdpStoreFinderAdapter mAdapter;
    private Stores mStores;
    private TextView zipCode, zipCodeChange;
    private FulfillmentDetails fulfillmentDetails;
    private MenuIconTextView cancel;
    /**
     * Holds every page of stores loaded so far for a single product. It is handed to the adapter
     * when the adapter is created, later pages are added to this same list, and the adapter is
     * then notified.
     */
    private ArrayList<Store> storesList = new ArrayList<>();
    /**
     * Gets one store for each bundle inventory check that returns pickup stores, and is cleared
     * when the ZIP code changes.
     */
    private ArrayList<Store> bundleStoresList = new ArrayList<>();
    private String mPartNumber;
    private int pageSize = 5;
    /**
     * Start index for the next page request. It is set from the response's pickupMetadata
     * storeIndex plus one, and is reset to 0 when a new single-product search replaces an earlier
     * task.
     */
    private int storeIndex = 0;
    /**
     * Read from the response's pickupMetadata, and paging stops once storeIndex reaches it.
     */
    private int totalStoreCount;
    private InventoryCheckTask inventoryCheckTask;
    private BundleInventoryCheckTask bundleInventoryCheckTask;
    private StoreLocationByZipCodeTask storeLocationTask;
    private boolean isBundle;
    private CollectionProductDetail collectionProductDetail;
    /**
     * Store locations found for the ZIP code, and counter is the index of the one being checked.
     */
    private List<StoreLocationModel> storeLocationModalsList = new ArrayList<>();
    private String fulfillmentType;
    private TextView nostoresText;
    private Button findAnotherStore;
    /**
     * Static, so the value is shared by every instance of this fragment. It is reset to 0 in
     * onCreate and in onZipCodeChanged.
     */
    private static int counter;
    private boolean ifComparePriceOnPdp;

    public void setCollectionProductDetail(CollectionProductDetail collectionProductDetail) {
        this.collectionProductDetail = collectionProductDetail;
    }

    public void setFulfillmentType(String fullfillmentType) {
        this.fulfillmentType = fullfillmentType;
    }

    /**
     * Runs when a store is picked in the list. It closes this screen, refreshes the location view,
     * drops the pricing grid's in-store price if a grid exists, and updates fulfilment with the
     * current quantity.
     */
    private PdpStoreFinderAdapter.IonStoreChangeListener storeChanged = new PdpStoreFinderAdapter.IonStoreChangeListener() {
        @Override
        public void onStoreChanged(String storeNumber) {
            getFragmentManager().popBackStack();
            PdpViewBuilder.getInstance().getLocationViewBuilder().updateLocationView();
            if (PricingGridViewBuilder.getInstance() != null) {
                PricingGridViewBuilder.getInstance().instoreProductPrice = null;
            }
            fulfillmentDetails.setQuantity(CCILAddToCartBuilder.quantityCount);
            FulfillmentViewBuilder.getInstance().updateFulfillment(fulfillmentDetails, true, "");

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pdp_product_availability, container, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.store_availability);
        mRecyclerView.setNestedScrollingEnabled(false);
        zipCode = (TextView) view.findViewById(R.id.zipCodeId);
        zipCodeChange = (TextView) view.findViewById(R.id.zipCodeChange);
        // The label is a format string from resources, filled with the saved ZIP code.
        String zipcode = getActivity().getString(R.string.product_availability_zipCode);
        zipCode.setText(String.format(zipcode, Util.getZipCode(getContext())));
        nostoresText = (TextView) view.findViewById(R.id.bundle_nostores);
        findAnotherStore = (Button) view.findViewById(R.id.bundle_findAnotherStore);
        findAnotherStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // counter is raised before the check, so the first click moves to the second
                // location. With 3 locations, clicks make counter 1, then 2, and the third click
                // reaches 3, which hides the button and shows the no-stores text.
                counter++;
                if (counter < storeLocationModalsList.size()) {
                    inventoryCheck();
                } else {
                    findAnotherStore.setVisibility(View.GONE);
                    nostoresText.setVisibility(View.VISIBLE);
                }
            }
        });

        // A single product starts the paged inventory lookup at once and has no use for the
        // find-another-store button. A bundle must first look up store locations.
        if (!isBundle) {
            populateStoreDetails(fulfillmentDetails, getContext());
            findAnotherStore.setVisibility(View.GONE);
        } else {
            findAnotherStore.setVisibility(View.VISIBLE);
            getBundleStoresList();
        }
        ((BaseActivity) getActivity()).appBar.setVisibility(View.GONE);


        zipCodeChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This fragment is passed in as the listener, so onZipCodeChanged runs when the
                // user saves a new ZIP code.
                ZipCodeDialogFragment.newInstance(Util
                        .getZipCode(getContext()), FulfillmentProductAvailability.this)
                        .show(getFragmentManager(), "zipCode");

            }
        });
        cancel = (MenuIconTextView) view.findViewById(R.id.cross);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Closing runs the same fulfilment update with the current quantity as picking a
                // store does.
                getActivity().onBackPressed();
                fulfillmentDetails.setQuantity(CCILAddToCartBuilder.quantityCount);
                FulfillmentViewBuilder.getInstance().updateFulfillment(fulfillmentDetails, true, "");

            }
        });
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments bundle must be set: getArguments is dereferenced directly, and
        // "FulfillmentDetails" is needed by every fulfilment update.
        Bundle args = getArguments();
        fulfillmentDetails = args.getParcelable("FulfillmentDetails");
        mPartNumber = args.getString("partnumber");
        isBundle = args.getBoolean("isBundle", false);
        // counter is static, so it is reset here and does not carry over from an earlier instance
        // of this fragment.
        counter = 0;
        // The back-stack record added here is removed again in onDestroy.
        NavigationHelper.addbackStackRecord(FragmentsTags.PRODUCT_AVAILABILITY);
    }

    /**
     * Checks only the location at counter, so counter must be below
     * storeLocationModalsList.size(). If the response has no pickup stores, nothing is added and
     * the user can press find-another-store.
     */
    public void inventoryCheck() {
        // The store number is wrapped in a one-element array because BundleInventoryCheckTask
        // takes a String[].
        String[] storeNumber = {null};
        storeNumber[0] = storeLocationModalsList.get(counter).getStoreNumber();
        final BaseActivity context = (BaseActivity) getActivity();
        bundleInventoryCheckTask = new BundleInventoryCheckTask(collectionProductDetail, context, fulfillmentType, storeNumber) {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                context.showProgressBar();
            }

            @Override
            protected void onPostExecute(SALResponseModel response) {
                context.hideProgressBar();
                if (response != null && response.getResponseString() != null) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(response.getResponseString());
                        Gson gson = new Gson();
                        // The body is parsed as a JSONObject first, so a malformed response ends
                        // in the JSONException branch. It is then written back to a string and
                        // mapped by Gson.
                        BundleItemInventoryCheck itemInventoryCheck = gson.fromJson(String.valueOf(jsonObject), BundleItemInventoryCheck.class);

                        if (itemInventoryCheck != null) {
                            List<Item> pickupItems = itemInventoryCheck.getItems();
                            if (pickupItems != null && pickupItems.size() > 0 && pickupItems.get(0).getPickupInfo() != null
                                    && pickupItems.get(0).getPickupInfo().getStores() != null && !pickupItems.get(0).getPickupInfo().getStores().isEmpty()) {

                                List<Store> stores = pickupItems.get(0).getPickupInfo().getStores();//list shows 0 =pickup
                                // Only the first pickup store of the first item is kept for each
                                // checked location.
                                bundleStoresList.add(stores.get(0));
                                if (mAdapter == null) {
                                    // With no part number in the arguments, it is taken from
                                    // collectionProductDetail, which must have been set through
                                    // its setter. It is then kept in mPartNumber for later calls.
                                    if (null != mPartNumber) {
                                        mAdapter = new PdpStoreFinderAdapter(bundleStoresList, getActivity(), mPartNumber);
                                    } else {
                                        mPartNumber = collectionProductDetail.getPartNum();
                                        mAdapter = new PdpStoreFinderAdapter(bundleStoresList, getActivity(), mPartNumber);
                                    }
                                    mAdapter.setIonStoreChangeListener(storeChanged);
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                                    mRecyclerView.setLayoutManager(linearLayoutManager);
                                    mRecyclerView.setAdapter(mAdapter);
                                    mRecyclerView.setNestedScrollingEnabled(false);

                                } else {
                                    mAdapter.updateStoresList(bundleStoresList);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

        };
        bundleInventoryCheckTask.execute();
    }

    private void populateStoreDetails(FulfillmentDetails fulfillmentDetails, Context context) {
        // After any earlier request, the old task is cancelled and the paging state is cleared.
        // The new search then starts at index 0 with an empty list, a new adapter and a fresh
        // scroll listener.
        if (inventoryCheckTask != null) {
            inventoryCheckTask.cancel(true);
            inventoryCheckTask = null;
            storeIndex = 0;
            storesList.clear();
            mAdapter = null;
            mRecyclerView.clearOnScrollListeners();
        }
        ((BaseActivity) getActivity()).showProgressBar();
        // The progress bar shown here is hidden in populateStoresList.
        inventoryCheckTask = new FulfillmentProductAvailability.InventoryCheckTask(fulfillmentDetails, storeIndex, getContext());
        inventoryCheckTask.execute();
    }

    class InventoryCheckTask extends com.android.sears.corenative.tasks.sal.pdp.InventoryCheckTask {

        public InventoryCheckTask(FulfillmentDetails fulfillmentDetails, int storeIndex, Context context) {
            super(fulfillmentDetails, storeIndex, context, true);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(SALResponseModel salResponseModel) {
            // With no response or no body, nothing is parsed and the list stays as it is.
            if (salResponseModel == null || salResponseModel.getResponseString() == null) {
                return;
            }
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(salResponseModel.getResponseString());
                // Throws if the body has no "items" array, which skips the metadata reads, so
                // totalStoreCount and storeIndex keep their previous values.
                jsonObject.getJSONArray("items");

                totalStoreCount = jsonObject.getJSONObject("metadata").getJSONObject("pickupMetadata").getInt("totalStoreCount");
                storeIndex = jsonObject.getJSONObject("metadata").getJSONObject("pickupMetadata").getInt("storeIndex");
                // The next request starts after the last index returned: a storeIndex of 4 in the
                // metadata makes the next page start at 5.
                storeIndex = storeIndex + 1;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Gson gson = new Gson();
            // If the JSONObject could not be built, jsonObject is null and String.valueOf gives
            // "null". Gson then returns null, so populateStoresList adds nothing.
            mStores = gson.fromJson(String.valueOf(jsonObject), Stores.class);
            populateStoresList();
        }
    }

    public void populateStoresList() {
        ArrayList<Store> temporaryStores = new ArrayList<>();
        if (mStores != null && mStores.getItems() != null && mStores.getItems().size() > 0) {
            // If item 0 has no pickup stores, item 1's stores are used, but only when its first
            // mode is "Pickup" (any case).
            if (mStores.getItems().get(0) == null || mStores.getItems().get(0).getPickupInfo() == null || mStores.getItems().get(0).getPickupInfo().getStores().size() <= 0) {
                if (mStores.getItems().size() > 1 && mStores.getItems().get(1).getModes().size() > 0 && mStores.getItems().get(1).getModes().get(0).getMode().equalsIgnoreCase("Pickup")) {

                    List<Store> stores = mStores.getItems().get(1).getPickupInfo().getStores();
                    temporaryStores = (ArrayList<Store>) stores;
                }
            } else if (mStores.getItems().get(0).getPickupInfo().getStores().get(0).getFfmType() != null) {
                List<Store> stores = mStores.getItems().get(0).getPickupInfo().getStores();  //list shows 0 =pickup
                temporaryStores = (ArrayList<Store>) stores;
            } else {
                if (mStores.getItems().size() > 1 && mStores.getItems().get(1).getModes().size() > 0 && mStores.getItems().get(1).getModes().get(0).getMode().equalsIgnoreCase("Pickup")) {
                    List<Store> stores = mStores.getItems().get(1).getPickupInfo().getStores();
                    temporaryStores = (ArrayList<Store>) stores;
                }
            }
        }
        if (getActivity() != null)
            ((BaseActivity) getActivity()).hideProgressBar();
        // Appends this page. When no list was chosen above, temporaryStores is the empty list
        // created at the start.
        storesList.addAll(temporaryStores);
        if (temporaryStores.size() > 0 && temporaryStores != null) {
            mRecyclerView.setVisibility(View.VISIBLE);
            nostoresText.setVisibility(View.GONE);
            // The first non-empty page creates the adapter and the scroll listener, and later
            // pages only notify the adapter.
            if (mAdapter == null) {
                mAdapter = new PdpStoreFinderAdapter(storesList, getActivity(), mPartNumber);
                mAdapter.setIonStoreChangeListener(storeChanged);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                mRecyclerView.setLayoutManager(linearLayoutManager);
                mRecyclerView.setAdapter(mAdapter);
                mRecyclerView.setNestedScrollingEnabled(false);

                mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
                    @Override
                    public void onLoadMore(int current_page) {
                        Logger.d("EndLessScrolling", "current_page: " + current_page + "totalCount" + totalStoreCount + " startIndex: " + storeIndex);
                        // Each new page request cancels any running one, so only one page is
                        // requested at a time. With 12 stores in total, storeIndex 5 sends a
                        // request, while storeIndex 12 only hides the progress bar.
                        if (storeIndex < totalStoreCount) {
                            if (inventoryCheckTask != null) {
                                inventoryCheckTask.cancel(true);
                                inventoryCheckTask = null;
                            }
                            inventoryCheckTask = new FulfillmentProductAvailability.InventoryCheckTask(fulfillmentDetails, storeIndex, getContext());
                            inventoryCheckTask.execute();
                        } else {
                            if (getActivity() != null) {
                                ((BaseActivity) getActivity()).hideProgressBar();
                            }
                        }
                    }
                });
            } else {
                mAdapter.notifyDataSetChanged();
            }
        } else if (storesList.isEmpty()) {
            // When no stores have been loaded at all, the list is hidden and the no-stores text is shown.
            mRecyclerView.setVisibility(View.GONE);
            nostoresText.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).hideProgressBar();
        }
        // All three lookups are cancelled when the fragment is destroyed.
        if (inventoryCheckTask != null) {
            inventoryCheckTask.cancel(true);
        }
        if (bundleInventoryCheckTask != null) {
            bundleInventoryCheckTask.cancel(true);
        }
        if (storeLocationTask != null) {
            storeLocationTask.cancel(true);
        }
        // Removes the record added in onCreate.
        NavigationHelper.popFromBackStack(FragmentsTags.PRODUCT_AVAILABILITY);
        ((BaseActivity) getActivity()).appBar.setVisibility(View.VISIBLE);

    }

    public void getBundleStoresList() {

        // Looks up store locations for the saved ZIP code. A null or empty result does nothing, so
        // the previous locations stay.
        storeLocationTask = new StoreLocationByZipCodeTask(getActivity()) {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(List<StoreLocationModel> storeLocationModels) {
                super.onPostExecute(storeLocationModels);
                if (storeLocationModels != null && storeLocationModels.size() > 0) {
                    // Replaces the location list and checks the location at counter, which is 0 on
                    // the first load and after a ZIP change.
                    storeLocationModalsList = storeLocationModels;
                    inventoryCheck();
                }
            }
        };
        storeLocationTask.execute(Util.getZipCode(getActivity()), getActivity().getString(R.string.sears), getActivity().getString(R.string.caller_store_locator));
    }


    @Override
    public void onZipCodeChanged() {

        // A detached fragment cannot read resources or show results, so nothing is reloaded.
        if (getActivity() == null) {
            return;
        }
        PdpViewBuilder.getInstance().getLocationViewBuilder().updateLocationView();
        String zipcodemsg = getActivity().getString(R.string.product_availability_zipCode);
        zipCode.setText(String.format(zipcodemsg, Util.getZipCode(getContext())));

        if (isBundle) {
            // Bundle mode starts over from the first location with an empty list and the
            // find-another-store button showing again.
            counter = 0;
            bundleStoresList.clear();
            findAnotherStore.setVisibility(View.VISIBLE);
            nostoresText.setVisibility(View.GONE);
            getBundleStoresList();
        } else {
            // populateStoreDetails cancels the earlier task and resets paging before loading the
            // first page for the new ZIP code.
            populateStoreDetails(fulfillmentDetails, getContext());
        }
    }

    @Override
    public void onZipCodeDialogShown() {

    }

}
