/*
 * Sends a GET request to a sponsored-search service for either a keyword search or a category
 * search and wraps the reply in a SALResponseModel. parse calls serviceAPI, which calls getUrl and
 * so getSearchURL, so the URL is rebuilt on every request. getSearchURL rewrites the price and
 * taxonomy fields in place, then appends location, shopper identity and a membership code derived
 * from shared preferences. A second build sees the already-rewritten values and yields the same
 * URL.
 */
package com.android.sears.corenative.tasks.sal.search_refine;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.android.sears.activity.Search;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.corenative.Parser.SearchParser;
import com.android.sears.corenative.Parser.ServiceNames;
import com.android.sears.corenative.constants.TecConfig;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.brivatia.android.R;

import java.io.IOException;

public class SearchHookLogicTask extends SALApiTask {

    /**
     * Selects the keyword path in getSearchURL; every other value, not only
     * SEARCH_CATEGORY_HOOK_LOGIC, takes the category path.
     */
    public final static int SEARCH_BRAT_HOOK_LOGIC = 0;
    public final static int SEARCH_CATEGORY_HOOK_LOGIC = 1;

    private Context appContext;
    private String minPrice = "";
    private String maxPrice = "";
    private String mSelectedBrand;
    int requestType;
    private String mSelectedKeyword;
    private String mtaxonomy;

    /**
     * Only the application context is kept, not the one passed in. For the category type, maxPrice
     * and minPrice must be non-null, because getSearchURL calls contains on them before its null
     * check.
     */
    public SearchHookLogicTask(Context appContext, int requestType, String mSelectedKeyword, String mtaxonomy, String maxPrice, String minPrice, String mSelectedBrand) {
        this.appContext = appContext.getApplicationContext();
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.mSelectedBrand = mSelectedBrand;
        this.requestType = requestType;
        this.mSelectedKeyword = mSelectedKeyword;
        this.mtaxonomy = mtaxonomy;
    }

    @Override
    protected String getUrl() {
        return getSearchURL();
    }

    private String getSearchURL() {
        StringBuilder url;
        // Both paths start from the API index plus an endpoint string resource. Only the category
        // path adds price, taxonomy and brand filters.
        if (requestType == SEARCH_BRAT_HOOK_LOGIC) {
            url = new StringBuilder(RoutingConstants.getApiIndex() + appContext.getResources().getString(R.string.SEARCH_HOOKLOGIC_URL));
        } else {
            url = new StringBuilder(RoutingConstants.getApiIndex() + appContext.getResources().getString(R.string.CAT_SEARCH_HOOKLOGIC_URL));
            // Example: maxPrice "$2000+" loses its "$" to become "2000+", which is then mapped to
            // "100000". A minPrice of "$50" becomes "50".
            if (maxPrice.contains("$")) {
                maxPrice = maxPrice.replace("$", "");
            }
            if (maxPrice.equalsIgnoreCase("2000+")) {
                maxPrice = "100000";
            }

            if (minPrice.contains("$")) {
                minPrice = minPrice.replace("$", "");
            }

            // The prices are sent only as a pair. If either one is empty, neither minPrice nor
            // maxPrice is appended.
            if (minPrice != null && maxPrice != null && minPrice.length() > 0 && maxPrice.length() > 0) {
                url.append("&" + "minPrice" + "=" + minPrice);
                url.append("&" + "maxPrice" + "=" + maxPrice);
            }

            // When the taxonomyFlag app flag is "true", every underscore becomes ">", so "a_b_c"
            // is sent as "a>b>c". The taxonomy parameter is appended in every category request,
            // even when it is empty.
            if (AppFlagModel.getFlag("taxonomyFlag").equalsIgnoreCase("true") && mtaxonomy.contains("_")) {
                mtaxonomy = mtaxonomy.replaceAll("_", ">");
            }
            url.append("&" + "taxonomy" + "=" + mtaxonomy);

            // A null or empty brand adds no parameter. Any other brand is encoded with
            // Search.urlEncode before it is appended.
            if (mSelectedBrand != null && !mSelectedBrand.equalsIgnoreCase("")) {
                url.append("&" + "brand" + "=" + Search.urlEncode(mSelectedBrand));
            }
        }
        // The keyword goes only with the keyword type and is encoded with Uri.encode. The zip code
        // and the identity parameters below go with both types.
        if (requestType == SEARCH_BRAT_HOOK_LOGIC) {
            url.append("&" + "keyword" + "=" + Uri.encode(mSelectedKeyword));
        }


        url.append("&" + "zipCode" + "=" + Util.getZipCode(appContext));

        String memberStatus = getMemberStatus();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext);
        sharedPreferences.getString("psId", "");
        sharedPreferences.getString("userId", "");
        sharedPreferences.getString("encryptedSywr", "");

        // The user ids come from TecConfig, not from the preference values read just above, and
        // sywMax is always "N".
        url.append("&" + "pUserId" + "=" + TecConfig.getPsid());
        url.append("&" + "sywMax" + "=" + "N");
        url.append("&" + "memberStatus" + "=" + memberStatus);
        url.append( "&cUserId" + "=" + TecConfig.getUserId() );

        if (Util.getSelectedStore(appContext) != null) {
            Logger.e("SearchHookLogictask", url.toString());
        }
        return url.toString();
    }

    /**
     * Maps two stored preferences to a code. "sywr" with "true" gives SC, "sywr" with "false"
     * gives S, a non-sywr status with "true" gives C, and every other combination gives G. For
     * example, "sywr" with an empty craftsman status gives G, not S.
     */
    @SuppressWarnings("deprecation")
    private String getMemberStatus() {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext);
        String loyaltyStatus = sharedPreferences.getString("loyaltytype", "");
        String craftClubMemStatus = sharedPreferences.getString("craftsmanClubStatus", "");
        String memberStatus;
        if (loyaltyStatus.equalsIgnoreCase("sywr") && craftClubMemStatus.equalsIgnoreCase("true")) {
            memberStatus = "SC";
        } else if (loyaltyStatus.equalsIgnoreCase("sywr") && craftClubMemStatus.equalsIgnoreCase("false")) {
            memberStatus = "S";
        } else if (!loyaltyStatus.equalsIgnoreCase("sywr") && craftClubMemStatus.equalsIgnoreCase("true")) {
            memberStatus = "C";
        } else {
            memberStatus = "G";
        }
        return memberStatus;
    }

    /**
     * Returns null when the GET throws IOException, after printing the stack trace. parse passes
     * that null on to the error parser.
     */
    @Override
    protected RestClientResponseModel serviceAPI() {
        RestClientResponseModel responseModel = null;
        try {
            responseModel = RestClient.httpGet(getUrl(), getRequestHeaders());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return responseModel;
    }

    /**
     * Only an HTTP 200 reply goes to the HOOKLOGIC search parser. Any other code, or a null reply,
     * is turned into an error response by parseErrorResponse.
     */
    @Override
    protected SALResponseModel parse() {
        SALResponseModel response = null;

        SearchParser parser = new SearchParser();
        RestClientResponseModel responseModel = serviceAPI();
        if (responseModel != null && responseModel.responseCode == 200){
            Logger.i("getsearchresulttask", ":" + responseModel.toString());
            response = SearchParser.parse(ServiceNames.HOOKLOGIC, responseModel);
            Logger.i("getsearchresulttask", ":" + response.toString());
        }else{
            response = parser.parseErrorResponse(responseModel);
        }
        return response;
    }
}
