/*
 * Loads coupon offers through chained SavedOffersTask requests, caches them in mOffersList, and
 * draws them into a LinearLayout as one RecyclerView per category. loadOffersData is the entry
 * point: it redraws from the cache when isDataAvailable is set, fetches a customer UUID first when
 * none is stored, and otherwise runs the member or guest request depending on login state. The
 * member path also fetches clipped offers, merges them into the cache through removedSavedOffers
 * and keeps the response tracker. displayOffer sorts and groups the list, and hands off to
 * displayLoadedCoupons when mCurrentTab names the clipped tab. unclipCoupon clears the saved flag
 * on one cached offer and notifies a listener. The static flags and mCurrentTab are shared by
 * every instance.
 */
package com.android.sears.CouponCenter.helpers;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.CouponCenter.fragments.CouponCenterFragment;
import com.android.sears.CouponCenter.model.CouponCardModel;
import com.android.sears.CouponCenter.tasks.SavedOffersTask;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.corenative.adapters.generic.OffersRVAdapter;
import com.android.sears.corenative.constants.DealsConfig;
import com.android.sears.corenative.customviews.TextViewSansBold;
import com.android.sears.corenative.modals.AppSingleton;
import com.android.sears.corenative.modals.deals.CouponTracker;
import com.android.sears.corenative.modals.deals.Offer;
import com.android.sears.corenative.modals.deals.OffersModel;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.brivatia.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The view references below are stored by loadOffersData and read later by the asynchronous
 * callbacks. savedButton is set only by the three-argument constructor, and displayOffer reads it
 * whenever the list is non-null.
 */
public class CouponCenterHelper {
    /**
     * Passed to every OffersRVAdapter this helper builds. unclipCoupon calls it after an offer's
     * saved flag has been cleared.
     */
    public interface AsyncListenerInterface {
        public void onTaskCompleted();
    }

    /**
     * Cache of the last loaded offers. Each successful fetch replaces it, displayOffer reorders it
     * in place, and removedSavedOffers and unclipCoupon change it.
     */
    List<Offer> mOffersList;
    private ProgressBar mSpinner;
    private LinearLayout mOffersLayout;
    private Context mBaseactivity;
    private String TAG = CouponCenterHelper.class.getSimpleName();
    private View trackerView;
    /**
     * Taken from the member offers response. The count view is added only when this is non-null.
     */
    CouponTracker tracker;
    public static boolean isFreeFridayAvailable;
    public static boolean isMysteryBagAvailable;
    /**
     * Set only after both member requests succeed. Because it is static, any instance whose own
     * mOffersList is non-null then redraws from its cache instead of fetching.
     */
    public static boolean isDataAvailable;
    public static String mFreeFridayUrl = "";
    public static String mMysteryBagUrl = "";
    private Button couponButton;
    private Button savedButton;
    private AsyncListenerInterface listenerInterface;
    /**
     * Read by displayOffer. When it contains "Clipped Coupons", only saved offers are drawn.
     */
    public static String mCurrentTab;

    public CouponCenterHelper(Context context) {
        this.mBaseactivity = context;
    }

    public CouponCenterHelper(Context context, AsyncListenerInterface listener) {
        this.mBaseactivity = context;
        listenerInterface = listener;
    }

    /**
     * The fragment is cast to AsyncListenerInterface, so it must implement that interface or this
     * constructor throws ClassCastException.
     */
    public CouponCenterHelper(Context context, CouponCenterFragment couponCenterFragment, Button savedtab) {
        this(context,(AsyncListenerInterface) couponCenterFragment);
        this.savedButton = savedtab;
    }

    /**
     * Returns 0 before any load, because a null list groups to an empty result.
     */
    public int getLoadedCountFromOffersList(){
        return getLoadedCount(mOffersList);
    }
    /**
     * The layout, button and spinner are stored first because the request callbacks below read
     * these fields and not the arguments.
     */
    public void loadOffersData(Button couponButton, LinearLayout offersLayout, ProgressBar spinner, LinearLayout couponErrorLayout) {
        Logger.i(TAG, "loadOffersData-->");
        mOffersLayout = offersLayout;
        this.couponButton = couponButton;
        String customerUuid = AppSingleton.getInstance().getCustomerUuid();
        String interactionSessionId = AppSingleton.getInstance().getInteractionSessionId();

        mSpinner = spinner;
        // Redrawing from the cache needs both the static flag and this instance's list, so a new
        // helper still fetches even after another instance has loaded.
        if (isDataAvailable && mOffersList != null) {
            mOffersLayout.removeAllViews();
            displayOffer(mOffersList,couponErrorLayout);

            mSpinner.setVisibility(View.GONE);
        } else if (customerUuid == null) {
            // With no stored UUID, this first request obtains a customer UUID and session id. It
            // saves them in AppSingleton, so later loads skip this step, and then requests guest
            // offers with them.
            new SavedOffersTask("getvertical") {
                @Override
                protected void onPostExecute(SALResponseModel result) {
                    super.onPostExecute(result);
                    if (result != null && result instanceof OffersModel) {

                        OffersModel offerModel = (OffersModel) result;
                        AppSingleton.getInstance().setCustomerUuid(offerModel.getCustomerUuid());
                        AppSingleton.getInstance().setInteractionSessionId(offerModel.getInteractionSessionId());
                        callSalOfferAPIforGuest(offerModel.getCustomerUuid(), offerModel.getInteractionSessionId(), offersLayout, couponErrorLayout);

                    } else {
                        // A null or non-OffersModel result hides the spinner and shows the error
                        // layout. Nothing is retried.
                        mSpinner.setVisibility(View.GONE);
                        couponErrorLayout.setVisibility(View.VISIBLE);
                    }
                }
            }.execute("getvertical", mBaseactivity.getResources().getString(R.string.default_url), "dc", "PROD",
                    "GET","PIKATO,HC,TI,MFR");
        } else {
            // Login state decides the request: members get offers merged with their clipped
            // coupons, guests get the plain offer list.
            if (IRPSessionUtils.isMemberLoggedIn()) {
                callSalOfferAPI(couponButton, offersLayout, customerUuid, interactionSessionId, couponErrorLayout);
            } else {
                callSalOfferAPIforGuest(customerUuid, interactionSessionId, offersLayout, couponErrorLayout);
            }
        }
    }

    private void callSalOfferAPIforGuest(String customerUuid, String interactionSessionId, LinearLayout
            offersLayout, LinearLayout couponErrorLayout) {
        Logger.i(TAG, "callSalOfferAPIforGuest-->");
        // The guest request sends the UUID and session id but no "SYWR_NUMBER" value. Its
        // parameter list differs from the member one shown at the POST call below.
        new SavedOffersTask("getOffers") {
            @Override
            protected void onPostExecute(SALResponseModel result) {
                super.onPostExecute(result);
                if (result != null && result instanceof OffersModel) {
                    OffersModel offerModel = (OffersModel) result;

                    // Login state is checked again when the response arrives. If the user logged
                    // in meanwhile, the guest result is dropped and the member request runs with
                    // the returned UUID and the original session id.
                    if (!IRPSessionUtils.isMemberLoggedIn()) {
                        mOffersLayout.removeAllViews();
                        // The guest path replaces the cache but leaves isDataAvailable unchanged,
                        // so it alone never enables the cached redraw.
                        mOffersList = offerModel.getOffers();
                        displayOffer(mOffersList,couponErrorLayout);
                        mSpinner.setVisibility(View.GONE);
                    } else {
                        callSalOfferAPI(couponButton, offersLayout, offerModel.getCustomerUuid(), interactionSessionId,couponErrorLayout);
                    }
                } else {
                    mSpinner.setVisibility(View.GONE);
                    couponErrorLayout.setVisibility(View.VISIBLE);
                }
            }
        }.execute(mBaseactivity.getResources().getString(R.string.default_url), "dc", "PROD", "GET", "","PIKATO,HC,MFR",customerUuid, interactionSessionId, "");
    }

    /**
     * The casts to MenuDrawerActivity in the failure branches require the context to be that
     * activity, or they throw ClassCastException.
     */
    private void callSalOfferAPI(final Button couponButton, final LinearLayout vendorRowLayout, String customerUuid,
                                 String interactionSessionId, LinearLayout couponErrorLayout) {
        Logger.i(TAG, "callSalOfferAPI-->");
        // The member offers request is a POST whose parameter list is chosen by two tests: the
        // store name, and whether "SYWR_NUMBER" is non-empty and not "-1". For example, a store
        // other than the one checked, with an empty preference, sends "PIKATO,HD,HC,MFR".
        new SavedOffersTask("getOffers") {
            @Override
            protected void onPostExecute(SALResponseModel result) {
                super.onPostExecute(result);
                if (result != null && result instanceof OffersModel) {
                    final OffersModel loginOffersList = (OffersModel) result;

                    // The clipped request starts only after offers succeed. Drawing waits for
                    // both, so a failed clipped request shows the error and a toast even though
                    // the offers arrived.
                    new SavedOffersTask("getclipped") {
                        @Override
                        protected void onPostExecute(SALResponseModel offerResult) {
                            super.onPostExecute(offerResult);

                            if (offerResult != null && offerResult instanceof OffersModel) {
                                OffersModel clippedOffersModel = (OffersModel) offerResult;

                                mSpinner.setVisibility(View.GONE);

                                mOffersList = loginOffersList.getOffers();
                                tracker = loginOffersList.getTracker();
                                isDataAvailable = true;
                                // With no clipped list the offers are shown unmerged. The error
                                // layout made visible here may be hidden again by displayOffer
                                // when there are groups to draw.
                                if (clippedOffersModel.getOffers() != null) {
                                    removedSavedOffers(clippedOffersModel.getOffers());
                                } else {
                                    couponButton.setVisibility(View.VISIBLE);
                                    couponErrorLayout.setVisibility(View.VISIBLE);
                                }

                                displayOffer(mOffersList,couponErrorLayout);
                                // Added at index 0 so the tracker view sits above the category
                                // lists that displayOffer has just added. The next displayOffer
                                // call removes it along with everything else.
                                if (AndroidConstants.STORE_NAME.equalsIgnoreCase("Brivatia") && AppFlagModel.getFlag("kbgCoupon").equalsIgnoreCase("true") && tracker != null) {
                                    vendorRowLayout.addView(addloadedCouponsCountText(tracker), 0);
                                }
                            } else {
                                mSpinner.setVisibility(View.GONE);
                                couponErrorLayout.setVisibility(View.VISIBLE);
                                ((MenuDrawerActivity) mBaseactivity).showToast("The clipped coupon " +
                                        "could not be loaded . PLease try again.");
                            }
                        }

                    }.execute(mBaseactivity.getResources().getString(R.string.default_url), "dc", "PROD", "GET", Util
                            .getStringSharedPreference(mBaseactivity, "SYWR_NUMBER"));


                } else {
                    mSpinner.setVisibility(View.GONE);
                    couponErrorLayout.setVisibility(View.VISIBLE);
                    ((MenuDrawerActivity) mBaseactivity).showToast("The offer could not be loaded . PLease try again.");
                }
            }
        }.execute(mBaseactivity.getResources().getString(R.string.default_url), "dc", "PROD", "POST", Util
                .getStringSharedPreference(mBaseactivity, "SYWR_NUMBER"),
                AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")?(!Util.getStringSharedPreference(mBaseactivity, "SYWR_NUMBER").isEmpty()&&!Util.getStringSharedPreference(mBaseactivity, "SYWR_NUMBER").equalsIgnoreCase("-1"))?"PIKATO,TI,HD,HC":"PIKATO,HD,HC":(!Util.getStringSharedPreference(mBaseactivity, "SYWR_NUMBER").isEmpty()&&!Util.getStringSharedPreference(mBaseactivity, "SYWR_NUMBER").equalsIgnoreCase("-1"))?"PIKATO,TI,HD,HC,MFR":"PIKATO,HD,HC,MFR", customerUuid, interactionSessionId, "login");
    }

    /**
     * Keeps every unsaved offer plus saved offers whose code, ignoring case, is not in the clipped
     * list, then appends the whole clipped list marked saved. For example, offers [A saved, B] and
     * clipped [a] give [B, a saved]. If nothing is kept and the clipped list is empty, mOffersList
     * is left as it was.
     */
    private void removedSavedOffers(List<Offer> savedOffers) {
        Logger.i(TAG, "removedSavedOffers-->");
        boolean alreadyExist = false;
        List<Offer> freshOffers = new ArrayList<>();
        if (mOffersList != null) {
            for (Offer offer : mOffersList) {
                if (Boolean.TRUE.equals(offer.getSaved())) {
                    // Reset for each saved offer so that a match found for an earlier offer does
                    // not carry over.
                    alreadyExist = false;
                    for (Offer tempOffer : savedOffers) {
                        if (tempOffer.getOfferCode().equalsIgnoreCase(offer.getOfferCode())) {
                            alreadyExist = true;
                        }
                    }
                    if (!alreadyExist) {
                        freshOffers.add(offer);
                    }
                } else {
                    freshOffers.add(offer);
                }
            }
        }
        if (!freshOffers.isEmpty() || !savedOffers.isEmpty()) {
            mOffersList = freshOffers;
            // Each clipped offer is marked saved in place and appended, so it stands in for any
            // saved copy that was dropped above.
            mOffersList.addAll(updatedSavedOffers(savedOffers, true));
        }


    }

    /**
     * Sets the flag on every element of the given list in place and returns that same list, not a
     * new one.
     */
    private List<Offer> updatedSavedOffers(List<Offer> offers, boolean isSaved) {
        for (Offer offer : offers) {
            offer.setSaved(isSaved);
        }
        return offers;
    }


    /**
     * Inflates the tracker layout without a parent and fills two labels with the tracker's value
     * and clip value formatted as prices. The view is also kept in trackerView.
     */
    private View addloadedCouponsCountText(CouponTracker tracker) {
        Logger.i(TAG, "addloadedCouponsCountText-->");
        trackerView = ((LayoutInflater) mBaseactivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.coupon_tracker,
                null);
        TextViewSansBold couponValue = (TextViewSansBold) trackerView.findViewById(R.id.coupon_value);
        TextViewSansBold couponclipValue = (TextViewSansBold) trackerView.findViewById(R.id
                .coupon_clip_value);

        couponValue.setText(Util.formatPrice(tracker.getValue()));
        couponclipValue.setText(Util.formatPrice(tracker.getclipValue()));

        return trackerView;
    }

    /**
     * Returns true at the first cached offer whose title contains type, ignoring case. For
     * example, type "bag" matches the title "Mystery Bag Deal".
     */
    private boolean isspecialCouponAlreadyLoaded(String type) {
        boolean isData = false;
        for (Offer offer : mOffersList) {
            if (offer.getTitle().toLowerCase().contains(type.toLowerCase())) {
                isData = true;
                break;
            }
        }
        return isData;
    }

    /**
     * Counts offers whose saved flag is TRUE, taken from the grouped data. A null or empty list
     * gives 0.
     */
    private int getLoadedCount(List<Offer> mOffersList) {
        int loadedCount = 0;
        // Grouping leaves the count unchanged, since each offer lands in exactly one group.
        ArrayList<HashMap<String, ArrayList<Offer>>> offerlist = getSortedOffersData(mOffersList);
        for (HashMap<String, ArrayList<Offer>> entry : offerlist) {
            for (Map.Entry<String, ArrayList<Offer>> currententry : entry.entrySet()) {
                ArrayList<Offer> offers = currententry.getValue();
                for (int i = 0; i < offers.size(); i++) {
                    if (Boolean.TRUE.equals(offers.get(i).getSaved())) {
                        loadedCount++;
                    }
                }
            }
        }
        return loadedCount;
    }

    /**
     * The sort below reorders the caller's list in place, which is usually mOffersList itself. The
     * list is then grouped, and each group gets an optional header and a RecyclerView.
     */
    private void displayOffer(List<Offer> mOffersList, LinearLayout couponErrorLayout) {
        Logger.i(TAG, "displayOffer-->");
        // Clearing first, including any tracker view, keeps repeated calls from stacking lists.
        mOffersLayout.removeAllViews();
        if (mOffersList!=null){
            // String.compareTo is case-sensitive while grouping ignores case. For example,
            // categories [home, Toys, Home] sort to [Home, Toys, home] and then group into
            // {Home:[Home, home]} and {Toys:[Toys]}.
            Collections.sort(mOffersList, new Comparator<Offer>() {

                public int compare(Offer offer1, Offer offer2)
                {
                    return  offer1.getCategory().compareTo(offer2.getCategory());
                }
            });
            ArrayList<HashMap<String, ArrayList<Offer>>> offerlist = getSortedOffersData(mOffersList);
            int loadedcount = getLoadedCount(mOffersList);
            if(loadedcount<=0){
                savedButton.setVisibility(View.VISIBLE);
            }else {
                savedButton.setVisibility(View.VISIBLE);
            }
            // The clipped coupons tab shows only the saved offers
            if (loadedcount>=0 && (mCurrentTab!=null && mCurrentTab.contains("Clipped Coupons"))){
                // The early return skips the error-layout handling below, because
                // displayLoadedCoupons sets that layout itself.
                displayLoadedCoupons(mOffersList, mOffersLayout, couponErrorLayout);
                return;
            }

            if (offerlist != null && offerlist.size() > 0) {
                couponErrorLayout.setVisibility(View.GONE);
                for (HashMap<String, ArrayList<Offer>> entry : offerlist) {
                    for (Map.Entry<String, ArrayList<Offer>> currententry : entry.entrySet()) {
                        ArrayList<Offer> offers = currententry.getValue();
                        RecyclerView rv = new RecyclerView(mBaseactivity);

                        // Headers are added only for logged-in members. The text comes from the
                        // first offer's category and the group size, for example "Home (3)".
                        if (IRPSessionUtils.isMemberLoggedIn()) {
                            TextViewSansBold offerCategory = new TextViewSansBold(mBaseactivity);
                            offerCategory.setPadding(30, 50, 10, 20);
                            offerCategory.setTextSize(16);
                            offerCategory.setText(offers.get(0).getCategory() + " (" + offers.size() + ")");
                            offerCategory.setTextColor(mBaseactivity.getResources().getColor(R.color.default_text_color));
                            mOffersLayout.addView(offerCategory);
                        }

                        LinearLayoutManager llm = new LinearLayoutManager(mBaseactivity);
                        llm.setOrientation(LinearLayoutManager.VERTICAL);
                        rv.setLayoutManager(llm);
                        rv.setNestedScrollingEnabled(false);
                        // Mode 0 is passed here, while displayLoadedCoupons passes 3. The adapter
                        // also receives the listener and this helper.
                        OffersRVAdapter adapter = new OffersRVAdapter(Offer.getUICards(offers, 0),
                                mBaseactivity, 0, listenerInterface,this);
                        rv.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        mOffersLayout.addView(rv);

                    }
                }
            } else {
                couponErrorLayout.setVisibility(View.VISIBLE);
            }
            if (getLoadedCount(mOffersList) <= 0) {
                savedButton.setVisibility(View.VISIBLE);
            } else {
                savedButton.setVisibility(View.VISIBLE);
            }
        }else {
            couponErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does not clear mOffersLayout itself, so a caller other than displayOffer must clear it
     * first. The error layout is hidden up front and shown again only if no group had a saved
     * offer.
     */
    public void displayLoadedCoupons(List<Offer> mOffersList, LinearLayout mOffersLayout, LinearLayout couponErrorLayout) {
        Logger.i(TAG, "displayLoadedCoupons-->");

        couponErrorLayout.setVisibility(View.GONE);
        ArrayList<HashMap<String, ArrayList<Offer>>> offerlist = getSortedOffersData(mOffersList);
        boolean isentryavailable = false;
        for (HashMap<String, ArrayList<Offer>> entry : offerlist) {
            for (Map.Entry<String, ArrayList<Offer>> entryset : entry.entrySet()) {
                // Groups with no saved offers are skipped entirely, so no empty list is added for
                // them.
                ArrayList<Offer> offers = sortLoadedCoupons(entryset.getValue());
               if (offers.size()>0){
                RecyclerView rv = new RecyclerView(mBaseactivity);
                LinearLayoutManager llm = new LinearLayoutManager(mBaseactivity);
                llm.setOrientation(LinearLayoutManager.VERTICAL);
                rv.setLayoutManager(llm);
                rv.setNestedScrollingEnabled(false);
                OffersRVAdapter adapter = new OffersRVAdapter(Offer.getUICards(offers, 0), mBaseactivity, 3, listenerInterface,this);
                rv.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                mOffersLayout.addView(rv);
                isentryavailable = true;}
            }
        }
        if (!isentryavailable) {
            couponErrorLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Keeps, in their original order, only the offers whose saved flag is TRUE. A null flag counts
     * as unsaved.
     */
    private ArrayList<Offer> sortLoadedCoupons(ArrayList<Offer> offers) {
        ArrayList<Offer> sortedOffers = new ArrayList<>();
        for (int i = 0; i < offers.size(); i++) {
            if (Boolean.TRUE.equals(offers.get(i).getSaved())) {
                sortedOffers.add(offers.get(i));
            }
        }
        return sortedOffers;
    }


    /**
     * Builds one single-entry map per category, in first-seen order, matching keys ignoring case.
     * For example, [Home, Toys, home] gives {Home:[Home, home]} and {Toys:[Toys]}. A null list
     * gives an empty result.
     */
    private ArrayList<HashMap<String, ArrayList<Offer>>> getSortedOffersData(List<Offer> mOfferslist) {
        Logger.i(TAG, "getSortedOffersData-->");
        ArrayList<HashMap<String, ArrayList<Offer>>> sortedOffers = new ArrayList<HashMap<String, ArrayList<Offer>>>();
        if (mOfferslist != null) {
            for (int i = 0; i < mOfferslist.size(); i++) {
                String category = mOfferslist.get(i).getCategory();
                if (getCategoryHashmap(category, sortedOffers)==null){
                    HashMap<String, ArrayList<Offer>> map = new HashMap<String, ArrayList<Offer>>();
                    ArrayList<Offer> newoffers = new ArrayList<>();
                    newoffers.add(mOfferslist.get(i));
                    // Concatenating with "" turns a null category into the key "null". The later
                    // lookup compares against the null category itself and finds no match, so each
                    // offer with a null category gets its own group.
                    map.put(category+"", newoffers);
                    sortedOffers.add(map);
                }else {
                    // The lookup is repeated here. Each map holds a single entry, so its first
                    // value is that category's list.
                    HashMap<String, ArrayList<Offer>> mapset = getCategoryHashmap(category, sortedOffers);
                    if(mapset!=null && !mapset.isEmpty()){
                        ArrayList<Offer> dealsData = mapset.values().iterator().next();
                        dealsData.add(mOfferslist.get(i));
                    }
                }
            }
        }

        return sortedOffers;
    }

    /**
     * Scans every group and returns the first map with a key equal to category, ignoring case, or
     * null if none matches. Grouping therefore costs one full scan per offer.
     */
    private HashMap<String, ArrayList<Offer>> getCategoryHashmap(String category, ArrayList<HashMap<String, ArrayList<Offer>>> offerlist) {

        for (HashMap<String, ArrayList<Offer>> mapset : offerlist) {
            for (Map.Entry<String, ArrayList<Offer>> entry : mapset.entrySet()) {
                if (entry.getKey().equalsIgnoreCase(category)){
                    return mapset;
                }
            }
        }
        return null;
    }

    /**
     * The activity's progress bar is shown before the unclip request and hidden after it. The
     * request uses DealsConfig channel, client and environment values instead of the default URL
     * used elsewhere.
     */
    public void unclipCoupon(final CouponCardModel couponunclip, final AsyncListenerInterface listener) {
        new SavedOffersTask("unclip") {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                ((MenuDrawerActivity)mBaseactivity).showProgressBar();
            }

            @Override
            protected void onPostExecute(SALResponseModel result) {
                super.onPostExecute(result);
                ((MenuDrawerActivity)mBaseactivity).hideProgressBar();
                Log.d(getClass().getSimpleName(), "Unclip coupon post execute " + result);

                // On an OffersModel result, only the first cached offer with the same UUID is
                // changed, and the listener fires once. A failed result, or no match, leaves the
                // cache as it was and never calls the listener.
                if (result != null && result instanceof OffersModel) {
                    for (int i=0;i<mOffersList.size();i++){
                        // Objects.equals is used, so two null UUIDs count as a match.
                        if (Objects.equals(mOffersList.get(i).getOfferUuid(), couponunclip.getOfferUuid())){
                            mOffersList.get(i).setSaved(false);
                            listener.onTaskCompleted();
                            break;
                        }
                    }

                }
            }
        }.execute(DealsConfig.getChannel(), DealsConfig.getClient(), DealsConfig.getEnv(),couponunclip.getOfferUuid(), Util
                .getStringSharedPreference(mBaseactivity, "SYWR_NUMBER"));
    }

}
