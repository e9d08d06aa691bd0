/*
 * Resolves a deals or promo link into a list of featured deals and shows it on screen. getPromos
 * takes a promo key from the link and fetches the deals feed configuration. It then looks up that
 * key's feed number, title and query and hands them to frameurl. frameurl turns the query into
 * request parameters and a filter, then calls getFeed681. getFeed681 starts the deals request and
 * shows either the promos fragment or a no-results screen. The held activity is cast to both
 * InitialOfferActivity and MenuDrawerActivity, so it must be both. The promo field carries the
 * parsed key from the parsing step into the async callback.
 */
package com.android.sears.corenative.helpers;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.sears.activity.InitialOfferActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.fragment.NoSearchResultFragment;
import com.android.sears.corenative.modals.deals.GetPromosModel;
import com.android.sears.corenative.modals.deals.PromosFeaturedDeals;
import com.android.sears.corenative.modals.deals.Value;
import com.android.sears.corenative.modals.search.AppliedFilters;
import com.android.sears.corenative.tasks.sal.deals.GetDealsTask;
import com.android.sears.corenative.tasks.sal.deals.SalDealsFeedTask;
import com.android.sears.corenative.utils.Logger;
import com.brivatia.android.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DealsHelper {
    /**
     * promo is the key parsed by the latest getPromos call. ExistingPagePromo is the key whose
     * feed was last requested, and it lets a repeat request skip a refetch.
     */
    private String promo, ExistingPagePromo;
    private String newPromoquery;
    Activity activity;
    /**
     * The field is static, so the last feed number passed to getFeed681 is shared by every
     * instance.
     */
    public static String promoFeed = "";
    Fragment fragment;
    ProgressDialog pd;

    public DealsHelper(Activity activity, Fragment fragment, ProgressDialog progressDialog){
        this.activity = activity;
        this.fragment = fragment;
        pd=progressDialog;
    }
    /**
     * This constructor leaves fragment and pd null.
     */
    public DealsHelper(Activity activity){
        this.activity = activity;
    }


    /**
     * Requests one page of deals, from start to end, for a feed. feedNo, when non-empty, replaces
     * the store's default feed. The title and filter are only passed through to the promos
     * fragment on success.
     */
    public GetPromosModel getFeed681(String start,String end,HashMap<String, String> searchQueries,String title_string,AppliedFilters filterModel,String feedNo){

        // The one-element array lets the anonymous callback store the response, because captured
        // locals must be effectively final.
        final GetPromosModel[] filtermodel = new GetPromosModel[1];

        String feed= "";
        String store="";

        //prepare the URLS:
        if(AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")){
            store = "sears";
        }else {
            store = "brivatia";
        }
        // The store is "sears" when STORE_NAME equals "SEARS" ignoring case, and "brivatia"
        // otherwise. It picks both the store parameter and the default feed constant.
        if (store.equalsIgnoreCase("sears")) {
            feed = AndroidConstants.Deals_Sears_feed;
        } else {
            feed = AndroidConstants.Deals_Brivatia_feed;
        }

        promoFeed = feedNo;

        if(promoFeed != null && !promoFeed.equalsIgnoreCase("")) {
            feed = promoFeed;
        }



        //prepare query string
        searchQueries.put("store",store);
        // These puts write into the caller's map and overwrite any store, feed, start and end keys
        // already in it.
        searchQueries.put("feed",feed);
        searchQueries.put("start",start);
        searchQueries.put("end",end);

        // FEATURED_DEALS is only a default, so a sortBy from the promo query is kept.
        if (!searchQueries.containsKey("sortBy")) {
            searchQueries.put("sortBy","FEATURED_DEALS");
        }

        new GetDealsTask(searchQueries, true) {
            @Override
            protected void onPreExecute() {
                ((InitialOfferActivity)activity).showNonCancelableBaseProgressDialog();
            }

            @Override
            protected void onPostExecute(SALResponseModel responseModel) {
                // Only a non-null 200 response is treated as deals. Anything else dismisses the
                // progress dialog and shows the no-results screen.
                if (responseModel != null && responseModel.getResponseCode() == 200) {
                    filtermodel[0] = (GetPromosModel) responseModel;
                    PromosFeaturedDeals promosFeaturedDeals = new PromosFeaturedDeals();
                    promosFeaturedDeals.setFeaturedDeals(filtermodel[0]);
                    ((InitialOfferActivity)activity).dismissBaseProgressDialog();
                    ((MenuDrawerActivity)activity).showPromosFragment(promosFeaturedDeals,title_string,filterModel,promo);
                } else {
                    ((InitialOfferActivity)activity).dismissBaseProgressDialog();
                    // The no-results fragment replaces the main container with "HotDeals" as its
                    // search string and is added to the back stack, so Back returns to the prior
                    // screen.
                    FragmentTransaction fragmentTransaction = ((InitialOfferActivity)activity).getSupportFragmentManager().beginTransaction();
                    NoSearchResultFragment noSearchResultFragment = new NoSearchResultFragment();
                    Bundle noResultsBundle = new Bundle();
                    noResultsBundle.putString("SearchString","HotDeals");
                    noSearchResultFragment.setArguments(noResultsBundle);
                    fragmentTransaction.replace(R.id.container_fragment, noSearchResultFragment, FragmentsTags.NO_SEARCH_RESULT_SCREEN);
                    fragmentTransaction.addToBackStack(null);
                    // commitAllowingStateLoss keeps the commit from throwing when the callback
                    // runs after the activity has saved its state.
                    fragmentTransaction.commitAllowingStateLoss();
                }
            }
        }.execute();
        return filtermodel[0];
    }
    /**
     * isPromo means promoUrl is a relative link, such as "/promos/key". Otherwise it is an
     * absolute store link. The web container is hidden first because a native screen follows.
     */
    public void getPromos(String promoUrl, boolean isPromo) {
        ((MenuDrawerActivity)activity).mWebContainer.setVisibility(View.GONE);

        Logger.i("Inside DealHelper getPromos()", promoUrl);

        String decodedUrl = URLDecoder.decode(promoUrl);
        String[] splittedBase = decodedUrl.split("/");

        // This key is kept for absolute links only, because isPromo links take segment 2 in every
        // case.
        if(decodedUrl.contains("promos/deals-of-the-day")) {
            promo = "deals_of_the_day";
        }
        try {
            if (isPromo) {
                // "/promos/summer?x" splits into "", "promos", "summer?x", so index 2 is
                // "summer?x".
                promo = splittedBase[2];
            } else if (decodedUrl.contains("sears.com") || decodedUrl.contains("brivatia.com")) {
                if (!decodedUrl.contains("promos/deals-of-the-day")) {
                    promo = splittedBase[5];
                }
            }
            if(promo != null) {
                if(promo.contains("%3F")) {
                    // Encoded grid fragments become a plain query. For example,
                    // "key#%2Fgrid%3FbrandName=X" becomes "key?brandName=X".
                    if(promo.contains("#%2Fgrid%3F")) {
                        promo = promo.replace("#%2Fgrid%3F","?");
                    }
                    promo = promo.replace("%3F","?");
                }
                if(promo.contains("#")) {
                    promo = promo.split("#")[0];
                }
                if(promo.contains("?")) {
                    // When the query names a department, brand, price or category, it is saved in
                    // newPromoquery and the key keeps only the part before "?". For example,
                    // "key?brandName=X" gives the key "key" and the query "brandName=X".
                    if(promo.contains("department=") || promo.contains("brandName=") || promo.contains("price=") || promo.contains("category=")) {
                        if(promo.contains("#/grid?")) {
                            promo = promo.replace("#/grid?", "?");
                            newPromoquery = promo.split("\\?")[1];
                            promo = promo.split("\\?")[0];
                        } else if (promo.contains("?")) {
                            newPromoquery = promo.split("\\?")[1];
                            promo = promo.split("\\?")[0];
                        }
                    } else {
                        if(promo.contains("#/grid?")) {
                            promo = promo.replace("#/grid?", "?");
                        }
                        // Queries without these filter names are dropped, and only the key is
                        // kept.
                        promo = promo.split("\\?")[0];
                    }
                }
            }
        } catch(ArrayIndexOutOfBoundsException e) {
            // When the link has too few segments, promo keeps the value it had before, either from
            // an earlier call or "deals_of_the_day".
            e.printStackTrace();
        }

        // The match ignores case. Reopening the same promo shows the existing native screen
        // without a new request.
        if (ExistingPagePromo != null && ExistingPagePromo.equalsIgnoreCase(promo)) {
            ((InitialOfferActivity)activity).showExistingNativeScreen();
        } else {
            ExistingPagePromo = promo;
            new SalDealsFeedTask(activity) {
                @Override
                protected void onPreExecute() {
                    ((InitialOfferActivity) activity).showNonCancelableBaseProgressDialog();
                }

                @Override
                protected void onPostExecute(SALResponseModel responseModel) {
                    if (responseModel != null && responseModel.getResponseCode() == 200) {
                        JSONArray contenArray;
                        JSONObject feedResponse;
                        JSONObject deals_of_day;
                        try {
                            feedResponse = new JSONObject(responseModel.getResponseString());
                            // The feed configuration holds one array per store, chosen by the same
                            // STORE_NAME test as in getFeed681.
                            if(AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
                                contenArray = feedResponse.getJSONArray("searsFeed");
                            } else {
                                contenArray = feedResponse.getJSONArray("brivatiaFeed");
                            }
                            // Only the first object in the array holds the promo entries.
                            deals_of_day = contenArray.getJSONObject(0);
                            // An unparsed or empty key falls back to the PROMO_DEFAULT entry.
                            if (promo == null || promo.equalsIgnoreCase("")) {
                                promo = "PROMO_DEFAULT";
                            }
                            // Keys in the configuration are upper case, so "summer" looks up
                            // "SUMMER". get throws a JSONException when the key is absent, and the
                            // catch below then only prints it.
                            JSONObject promoEntry = (JSONObject) deals_of_day.get(promo.toUpperCase());
                            String feedNo;
                            String title;
                            String querystring;
                            if(promoEntry!=null){
                                feedNo = ((String) promoEntry.get("feed_no"));
                                title = ((String) promoEntry.get("title"));
                                querystring = ((String) promoEntry.get("query"));
                                frameurl(feedNo,title,querystring);
                            }

                        }catch (JSONException j){
                            j.printStackTrace();
                        }
                    }
                }
            }.execute("promo");
        }


    }

    /**
     * Splits querystring into decoded name-value pairs for the request. For example,
     * "department=Tools&brandName=A%20B" gives department=Tools and brandName="A B". It then
     * requests the first page, items 0 to 20.
     */
    public void frameurl(String feedNo,String title_text,String querystring){
        AppliedFilters featuredAppliedFilters = null;
        HashMap<String, String> queries = new HashMap<>();
        if( querystring != null && querystring.contains("=")) {
            String[] arrayOfQueries;
            if(querystring.contains("&")) {
                arrayOfQueries = querystring.split("&");
            } else {
                arrayOfQueries = querystring.split("&");
            }
            if(arrayOfQueries != null && arrayOfQueries.length>0) {
                for (int i = 0; i < arrayOfQueries.length; i++) {
                    String queryNvp = arrayOfQueries[i];
                    // The name is the text before the first "=", and the value is everything after
                    // it.
                    String queryName = queryNvp.substring(0, queryNvp.indexOf("="));
                    String queryValue;
                    try {
                        queryValue = URLDecoder.decode(queryNvp.substring(queryNvp.indexOf("=") + 1, queryNvp.length()),"UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        queryValue = queryNvp.substring(queryNvp.indexOf("=") + 1, queryNvp.length());
                    }
                    queries.put(queryName, queryValue);
                    // Each pair replaces the previous filter, so only the last pair's filter
                    // reaches getFeed681.
                    featuredAppliedFilters = extractAppliedFilters(queryName,queryValue);
                }
            }
        }

        getFeed681("0","20",queries,title_text,featuredAppliedFilters,feedNo);
    }

    /**
     * Wraps a single name and value as a checked deals filter. The name becomes the filter type,
     * and the value becomes its label.
     */
    public AppliedFilters extractAppliedFilters(String queryName,String queryValue){
        AppliedFilters featuredAppliedFilters = new AppliedFilters();
        featuredAppliedFilters.setFilterType(queryName);
        Value value = new Value();
        value.setLabel(queryValue);
        value.setChecked(true);
        featuredAppliedFilters.setDealsFilterValue(value);

        return featuredAppliedFilters;
    }
}
