/*
 * Builds and runs a product search request, choosing a URL shape by request type, then parses the
 * reply into a search model and, when enabled, looks up a cashback value for each listed item on
 * background threads. getUrl builds the URL from the request type, the saved vehicle for
 * automotive searches, the paging fields and the extra-parameter map. serviceAPI issues the GET
 * and parse turns the reply into a model. URL building can rewrite requestType and
 * automotiveSearchType, so parse reads them only after serviceAPI returns. The CASHBACKTOTAL and
 * CASHBACKINDEX counters, shared with the inner lookup class, decide when the last lookup ends and
 * the visible result list is refreshed on the UI thread.
 */
package com.android.sears.corenative.tasks.sal.search_refine;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.activity.Search;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.corenative.Parser.SearchParser;
import com.android.sears.corenative.Parser.ServiceNames;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.constants.NetworkUrls;
import com.android.sears.corenative.constants.SALConfig;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.fragment.AutomotiveFitmentDialogFragment;
import com.android.sears.corenative.fragment.SearchListFragment;
import com.android.sears.corenative.modals.automotiveFitment.AutoVehicleModal;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.modals.search.FitmentProductsResponse;
import com.android.sears.corenative.modals.search.SearchItemDetail;
import com.android.sears.corenative.modals.search.SearchModel;
import com.android.sears.corenative.modals.search.SearchcashBackModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.brivatia.android.R;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A SALApiTask whose parse drives the request through serviceAPI and getUrl. Its public cashback
 * counters are written by the worker threads it starts.
 */
public class GetSearchResultTask extends SALApiTask {

    private static final String TAG = "GetSearchResultTask";

    /**
     * The constants share one numbering. requestType uses SEARCH_BRAT, TAG_SEARCH,
     * SEARCH_AUTOMOTIVE and SEARCH_SELLER; any other value, SEARCH_CATEGORY included, builds a
     * category URL. automotiveSearchType uses the tire and battery values and is reset to
     * SEARCH_BRAT when an automotive search falls back.
     */
    public static final int SEARCH_BRAT = 0;
    public static final int SEARCH_CATEGORY = 1;
    public static final int SEARCH_AUTOMOTIVE = 2;
    public static final int SEARCH_AUTOMOTIVE_TIRES = 3;
    public static final int SEARCH_AUTOMOTIVE_BATTERIES = 4;
    public static final int SEARCH_SELLER = 5;
    public static final int TAG_SEARCH = 6;

    /**
     * Defaults to 0 (SEARCH_BRAT) when the constructors that take no request type are used.
     * getSearchURL may overwrite it, and parse picks its parser from the overwritten value.
     */
    int requestType;
    /**
     * Compared in getSearchURL after the switch, so its value after any fallback decides whether
     * zip code and extra parameters are appended.
     */
    public int automotiveSearchType;
    /**
     * Read only when a tire search falls back to a category search for a vehicle without full tire
     * data.
     */
    private String catGroupId = "";

    /**
     * Already percent-encoded, so it is appended to the fitment URL as it stands.
     */
    public static String SEARCH_TIRES = "Automotive%7CTires+%26+Wheels%7CTires";
    public static String SEARCH_BATTERIES = "Automotive%7CBatteries%7CCar+Batteries";

    /**
     * Extra query parameters keyed by name. getSearchURL removes "unitNumber" and, unless the
     * search is a battery fitment, empties the map while appending. A second URL build therefore
     * lacks these values. The automotive branches call get on it without a null check, so those
     * searches need a non-null map.
     */
    HashMap<String, Object> additionalParam;
    /**
     * CASHBACKTOTAL counts lookups started for the current result list and CASHBACKINDEX counts
     * lookups finished. Both are incremented while holding this task's monitor, and their equality
     * marks the last lookup.
     */
    public int CASHBACKINDEX = 0;
    public int CASHBACKTOTAL = 0;
    /**
     * The request asks for an inclusive range: start 0 with size 10 gives startIndex=0 and
     * endIndex=9, and start 10 gives 10 to 19.
     */
    private int pageSize = 10;
    private int pageStartIndex = 0;
    private Context appContext;
    /**
     * Held weakly so a pending lookup does not keep the caller alive. It is read only when the
     * last cashback lookup completes, to reach the UI thread.
     */
    private WeakReference<Context> context = null;

    /**
     * Leaves both contexts and the parameter map null and every number at its default.
     */
    public GetSearchResultTask() {
    }

    /**
     * Keeps only a weak reference to the given context. The application context, held strongly,
     * serves resources, the zip code and shared preferences. requestType stays SEARCH_BRAT here.
     */
    public GetSearchResultTask(Context context, int startIndex, int pageSize, HashMap<String, Object> additionalParam) {
        this.context = new WeakReference<Context>(context);
        this.appContext = context.getApplicationContext();
        this.pageStartIndex = startIndex;
        this.pageSize = pageSize;
        this.additionalParam = additionalParam;
        CASHBACKINDEX = 0;
    }

    public GetSearchResultTask(Context context, int requestType, int startIndex, int pageSize, HashMap<String, Object> additionalParam) {
        this(context, startIndex, pageSize, additionalParam);
        this.requestType = requestType;
    }

    /**
     * The id is the category group used by the tire fallback.
     */
    public GetSearchResultTask(Context context, int requestType, int startIndex, int pageSize, HashMap<String, Object> additionalParam, int automotiveSearchType, String id) {
        this(context, requestType, startIndex, pageSize, additionalParam);
        this.automotiveSearchType = automotiveSearchType;
        this.catGroupId = id;
    }

    @Override
    protected String getUrl() {
        return getSearchURL();
    }

    /**
     * Picks a base URL by request type, then appends paging, the zip code and the extra
     * parameters. Side effects: it may reset both type fields, may clear the static
     * BaseActivity.isAutomotiveSearchFlow flag, and consumes entries of additionalParam.
     */
    private String getSearchURL() {
        StringBuilder baseURL = null;
        AutoVehicleModal currentVehicle;

        Iterator it;

        if (requestType == SEARCH_BRAT) {
            baseURL = new StringBuilder(RoutingConstants.getApiIndex()
                    + appContext.getResources().getString(R.string.SEARCH_PRODUCT_URL)
                    + NetworkUrls.SEARCH_QUERY_URL);
        } else if (requestType == TAG_SEARCH) {
            baseURL = new StringBuilder(RoutingConstants.getApiIndex()
                    + appContext.getResources().getString(R.string.SEARCH_PRODUCT_URL)
                    + NetworkUrls.SEARCH_TAG_QUERY_URL);
        } else if (requestType == SEARCH_AUTOMOTIVE) {
            // Only the tire and battery types get a fitment URL; any other automotive type falls
            // to the default case and becomes a keyword search.
            switch (automotiveSearchType) {
                case SEARCH_AUTOMOTIVE_BATTERIES:
                    // Without a saved vehicle the battery search becomes a plain keyword search.
                    // Resetting requestType makes parse use the regular search parser instead of
                    // the fitment one.
                    currentVehicle = AutomotiveFitmentDialogFragment.getSavedCurrentVehicle(appContext);
                    if (currentVehicle == null) {
                        automotiveSearchType = SEARCH_BRAT;
                        requestType = SEARCH_BRAT;
                        BaseActivity.isAutomotiveSearchFlow = false;
                        baseURL = new StringBuilder(RoutingConstants.getApiIndex()
                                        + appContext.getResources().getString(R.string.SEARCH_PRODUCT_URL)
                                        + NetworkUrls.SEARCH_QUERY_URL
                        );
                    } else {
                        // Spaces in model and submodel become "+" and the two are joined by ";",
                        // so model "A B" with submodel "C" gives model=A+B;C. The make goes
                        // through Search.urlEncode, while engine description and year are appended
                        // unchanged.
                        if (additionalParam.get("unitNumber") != null) {
                            baseURL = new StringBuilder(RoutingConstants.getApiIndex()
                                            + SALServiceEndpoints.AUTOMOTIVE_GET_FITMENT_PRODUCTS
                                            + "&category=" + SEARCH_BATTERIES
                                            + "&engSize=" + currentVehicle.getEngineDescForFitmentCall()
                                            + "&model=" + currentVehicle.getModelName().replace(' ', '+') + ";" + currentVehicle.getSubModelName().replace(' ', '+')
                                            + "&make=" + Search.urlEncode(currentVehicle.getMakeName())
                                            + "&year=" + currentVehicle.getYearId()
                                            + "&storeUnitNumber=" + additionalParam.get("unitNumber")
                            );
                        } else {
                            baseURL = new StringBuilder(RoutingConstants.getApiIndex()
                                            + SALServiceEndpoints.AUTOMOTIVE_GET_FITMENT_PRODUCTS
                                            + "&category=" + SEARCH_BATTERIES
                                            + "&engSize=" + currentVehicle.getEngineDescForFitmentCall()
                                            + "&model=" + currentVehicle.getModelName().replace(' ', '+') + ";" + currentVehicle.getSubModelName().replace(' ', '+')
                                            + "&make=" + Search.urlEncode(currentVehicle.getMakeName())
                                            + "&year=" + currentVehicle.getYearId()
                            );
                        }
                        // Dropped so the key is not sent again by a later build that reuses the
                        // map.
                        additionalParam.remove("unitNumber");
                    }
                    break;

                case SEARCH_AUTOMOTIVE_TIRES:
                    currentVehicle = AutomotiveFitmentDialogFragment.getSavedCurrentVehicle(appContext);
                    if (currentVehicle == null) {
                        requestType = SEARCH_BRAT;
                        automotiveSearchType = SEARCH_BRAT;
                        BaseActivity.isAutomotiveSearchFlow = false;
                        baseURL = new StringBuilder(RoutingConstants.getApiIndex()
                                        + appContext.getResources().getString(R.string.SEARCH_PRODUCT_URL)
                                        + NetworkUrls.SEARCH_QUERY_URL
                        );
                    } else {
                        // Outside an active automotive flow, a vehicle missing tire id, ratio or
                        // width becomes a category search by catGroupId. The break leaves
                        // automotiveSearchType as tires, so zip code and extra parameters are
                        // still appended, while requestType SEARCH_BRAT sends parse to the regular
                        // parser. Inside the flow this check is skipped and the fitment URL is
                        // built even with empty tire fields.
                        if (!BaseActivity.isAutomotiveSearchFlow) {
                            if (TextUtils.isEmpty(currentVehicle.getTireId()) || TextUtils.isEmpty(currentVehicle.getTireRatio()) || TextUtils.isEmpty(currentVehicle.getTireWidth())) {
                                requestType = SEARCH_BRAT;
                                baseURL = new StringBuilder(RoutingConstants.getApiIndex()
                                                + appContext.getResources().getString(R.string.CAT_SEARCH_PRODUCT_URL)
                                                + NetworkUrls.CAT_SEARCH_QUERY_URL
                                                + "&catGroupId=" + catGroupId
                                );
                                break;
                            }
                        }
                        if (additionalParam.get("unitNumber") != null) {
                            baseURL = new StringBuilder(RoutingConstants.getApiIndex()
                                            + SALServiceEndpoints.AUTOMOTIVE_GET_FITMENT_PRODUCTS
                                            + "&category=" + SEARCH_TIRES
                                            + "&tireDiameter=" + currentVehicle.getWheelDiameter()
                                            + "&tireRatio=" + currentVehicle.getTireRatio()
                                            + "&tireWidth=" + currentVehicle.getTireWidth()
                                            + "&storeUnitNumber=" + additionalParam.get("unitNumber")
                            );
                        } else {
                            baseURL = new StringBuilder(RoutingConstants.getApiIndex()
                                            + SALServiceEndpoints.AUTOMOTIVE_GET_FITMENT_PRODUCTS
                                            + "&category=" + SEARCH_TIRES
                                            + "&tireDiameter=" + currentVehicle.getWheelDiameter()
                                            + "&tireRatio=" + currentVehicle.getTireRatio()
                                            + "&tireWidth=" + currentVehicle.getTireWidth()
                            );
                        }
                        // Removed before the parameter loop below runs, so the store unit is sent
                        // only as storeUnitNumber and not again as unitNumber.
                        additionalParam.remove("unitNumber");
                    }
                    break;
                default:
                    baseURL = new StringBuilder(RoutingConstants.getApiIndex()
                            + appContext.getResources().getString(R.string.SEARCH_PRODUCT_URL)
                            + NetworkUrls.SEARCH_QUERY_URL);
                    requestType = SEARCH_BRAT;
                    BaseActivity.isAutomotiveSearchFlow = false;
                    automotiveSearchType = SEARCH_BRAT;
                    break;
            }
        } else if (requestType == SEARCH_SELLER) {
            baseURL = new StringBuilder(RoutingConstants.getApiIndex() + SALServiceEndpoints.SELLER_SEARCH);
        } else {
            // Category search, reached for SEARCH_CATEGORY and any request type not matched above.
            baseURL = new StringBuilder(RoutingConstants.getApiIndex()
                    + appContext.getResources().getString(R.string.CAT_SEARCH_PRODUCT_URL)
                    + NetworkUrls.CAT_SEARCH_QUERY_URL);
        }
        baseURL.append("&startIndex=" + pageStartIndex);
        baseURL.append("&endIndex=" + (pageStartIndex + pageSize - 1));


        // A battery fitment URL gets neither zip code nor extra parameters. A battery search that
        // fell back has already been reset to SEARCH_BRAT, so it does get them.
        if (automotiveSearchType != SEARCH_AUTOMOTIVE_BATTERIES) {
            baseURL.append("&zipCode=" + Util.getZipCode(appContext));
        }

        if (additionalParam != null && automotiveSearchType != SEARCH_AUTOMOTIVE_BATTERIES) {

            // Values are appended unencoded, in HashMap order, which is unspecified. Only String,
            // Boolean and Integer values are written. Every entry is removed whatever its type, so
            // the map is empty afterwards.
            for (it = additionalParam.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry pair = (Map.Entry) it.next();
                Object value = pair.getValue();
                if (value instanceof String)
                    baseURL.append("&" + pair.getKey() + "=" + pair.getValue());
                else if (value instanceof Boolean) {
                    if ((Boolean) value)
                        baseURL.append("&" + pair.getKey() + "=" + "true");
                    else
                        baseURL.append("&" + pair.getKey() + "=" + "false");
                } else if (value instanceof Integer) {
                    int i = (Integer) value;
                    baseURL.append("&" + pair.getKey() + "=" + i);
                }
                it.remove(); // avoids a ConcurrentModificationException
            }
        }

        Logger.e(TAG, baseURL.toString());
        return baseURL.toString();
    }

    @Override
    protected RestClientResponseModel serviceAPI() {

        try {
            String url = getUrl();

            Log.d(TAG, "serviceAPI: " + url);

            if (null != url) {
                return RestClient.httpGet(url, getRequestHeaders());

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Calls serviceAPI first, which builds the URL, so the requestType test below sees any
     * fallback already applied. A null reply returns null, and a non-200 reply goes through the
     * error parser. The cashback lookups run asynchronously, so items in the returned model may
     * get their cashback price set later from other threads.
     */
    @Override
    protected SALResponseModel parse() {


        SearchParser parser = new SearchParser();
        RestClientResponseModel responseModel = serviceAPI();
        SALResponseModel model = null;
        int responseCode;

        if (responseModel != null && responseModel.responseCode == 200) {

            if (requestType == SEARCH_AUTOMOTIVE) {
                Logger.i("getsearchresulttask for fitment Products", ":" + responseModel.toString());
                // The fitment parser yields a FitmentProductsResponse, converted to the same
                // search model shape the regular branch produces.
                model = SearchParser.parse(ServiceNames.FITMENTSEARCH, responseModel);
                model = FitmentProductsResponse.toSearchModel((FitmentProductsResponse) model);

                Logger.i("getsearchresulttask for fitment Products", ":" + model.toString());
            } else {
                Logger.i("getsearchresulttask", ":" + responseModel.toString());
                model = SearchParser.parse(ServiceNames.SEARCH, responseModel);

                Logger.i("getsearchresulttask", ":" + model.toString());
            }

            // Cashback lookups start only for a SearchModel with at least one item.
            if (model != null && model instanceof SearchModel) {
                SearchModel searchModel = (SearchModel) model;
                if (searchModel.getItems() != null && searchModel.getItems().size() > 0) {
                    getCashBackData(model, searchModel.getItems());
                }
            }


        } else {
            if (requestType == SEARCH_AUTOMOTIVE && responseModel != null) {
                responseCode = responseModel.responseCode;
            }
            if (responseModel != null) {

                model = parser.parseErrorResponse(responseModel);
            }
        }
        return model;
    }

    /**
     * Runs on its own thread. Lookups go ahead only when the cashBackFlag app flag equals "true"
     * ignoring case and the result's category path matches the cashback category list. A path with
     * "|" is split and any single segment can match, so "A|B|C" qualifies if "B" is listed. A path
     * without "|" must match as a whole.
     */
    public void getCashBackData(final SALResponseModel searchModel, final List<SearchItemDetail> searchItemList) {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {

                boolean cashbackflag = false;

                final SearchModel searchModel1 = (SearchModel) searchModel;

                String cashBakaFlag = AppFlagModel.getFlag("cashBackFlag");

                if (cashBakaFlag.equalsIgnoreCase("true")) {
                    cashbackflag = true;
                }

                boolean cashbackCategory = false;

                if (searchModel1 != null && cashbackflag && searchModel1.getSearchMetaData().getCatGroupPath() != null) {
                    if (searchModel1.getSearchMetaData().getCatGroupPath().indexOf("|") >= 0) {
                        String[] gategoryString = searchModel1.getSearchMetaData().getCatGroupPath().split("\\|", -1);
                        if (gategoryString != null && gategoryString.length > 0) {
                            for (int i = 0; i < gategoryString.length; i++) {
                                if (AppFlagModel.cashbackCategoryArray.contains(gategoryString[i])) {
                                    cashbackCategory = true;
                                    break;
                                }
                            }
                        }
                    } else {
                        if (AppFlagModel.cashbackCategoryArray.contains(searchModel1.getSearchMetaData().getCatGroupPath())) {
                            cashbackCategory = true;
                        }
                    }
                }
                if (cashbackflag && cashbackCategory) {
                    // The counters restart for this result list. Each finished lookup then
                    // compares the finished count with the total counted so far. For example,
                    // three items with a UPC and one without give a total of 3, and the third
                    // finished lookup triggers the refresh.
                    CASHBACKTOTAL = 0;
                    CASHBACKINDEX = 0;
                    // Items without a UPC get no lookup and keep their cashback price unset. The
                    // index passed along is the position in the full list, skipped items included.
                    for (int i = 0; i < searchItemList.size(); i++) {
                        SearchItemDetail searchItemDetail = searchItemList.get(i);
                        if (TextUtils.isEmpty(searchItemDetail.getUpc())) {
                            continue;
                        } else {
                            synchronized (GetSearchResultTask.this) {
                                CASHBACKTOTAL++;
                            }
                            new GetSearchCashBack(appContext, searchItemDetail, searchModel1.getSearchMetaData().getCatGroupPath(), i).execute();
                        }
                    }
                }
            }
        });
        t.start();
    }

    /**
     * Inner and non-static so its threads can update the outer counters and read the outer weak
     * context. Each instance looks up one item and writes the result into that item.
     */
    public class GetSearchCashBack {
        private SearchItemDetail searchItem;
        private int position;
        private String catGroupPath;
        private Context appContext;


        public GetSearchCashBack(Context context, SearchItemDetail searchItem, String catGroupPath, int position) {
            this.position = position;
            this.searchItem = searchItem;
            this.catGroupPath = catGroupPath;
            this.appContext = context;
        }

        /**
         * Builds fixed JSON headers, then performs the request on a new thread. The item gets the
         * marker "No_Value" when the body is empty or is the text "null". A non-200 status or an
         * IOException leaves the price unchanged.
         */
        public void execute() {
            final HashMap<String, String> headers = new HashMap<String, String>();
            headers.put("Authorization", SALConfig.getAuthorization());
            headers.put("User-Agent", SALConfig.getUserAgent());
            headers.put("Connection", "close");
            headers.put("Accept-Encoding", "");
            headers.put("Accept", "application/json");
            headers.put("Content-Type", "application/json;charset=UTF-8");


            Thread t = new Thread(new Runnable() {
                public void run() {
                    try {
                        // getUrl here resolves to this inner class's own method, not the outer
                        // search URL builder.
                        RestClientResponseModel restClientResponseModel = RestClient.httpGet(getUrl(), headers);
                        if (restClientResponseModel != null && restClientResponseModel.responseCode == 200) {
                            Log.e("Search Cashback", ":" + restClientResponseModel.responseString);

                            if (TextUtils.isEmpty(restClientResponseModel.responseString)) {
                                searchItem.setCashBackPrice("No_Value");
                            } else {
                                // unwrap the JSONP callback around the payload
                                if (restClientResponseModel.responseString.contains("callbackFunction")) {
                                    // Strips the JSONP wrapper by keeping the text between the
                                    // first "(" and the last ")". For example,
                                    // callbackFunction123({"cashback":"5"}) becomes
                                    // {"cashback":"5"}.
                                    int starting = restClientResponseModel.responseString.indexOf("(");
                                    int ending = restClientResponseModel.responseString.lastIndexOf(")");
                                    restClientResponseModel.responseString = restClientResponseModel.responseString.substring(starting + 1, ending);
                                }
                                // After unwrapping, the literal text "null" means no offer for the
                                // item.
                                if (!restClientResponseModel.responseString.equalsIgnoreCase("null")) {
                                    SearchParser parser = new SearchParser();
                                    SearchcashBackModel searchcashBackModel = (SearchcashBackModel) SearchParser.parse(ServiceNames.CASHBACK_PRICE_SEARCH, restClientResponseModel);
                                    searchItem.setCashBackPrice(searchcashBackModel.getCashback());
                                    Log.e("search", "cashback " + searchcashBackModel.getCashback());
                                } else {
                                    searchItem.setCashBackPrice("No_Value");
                                }
                            }
                        }
                    } catch (IOException e) {

                        e.printStackTrace();
                    }
                    // The counter advances on any completed call, including a non-200 status or
                    // an IOException, so a failed lookup still counts toward the refresh.
                    boolean allDone;
                    synchronized (GetSearchResultTask.this) {
                        CASHBACKINDEX++;
                        allDone = CASHBACKTOTAL == CASHBACKINDEX;
                    }
                    // context is used to reach the UI thread only while it still refers to a
                    // live MenuDrawerActivity.
                    final Context activity = context.get();
                    if (allDone && activity != null) {
                        ((MenuDrawerActivity) activity).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only the first child of the search result screen is refreshed,
                                // and only when it is a SearchListFragment; otherwise the prices
                                // stay set on the items without a redraw.
                                Fragment fragment = ((MenuDrawerActivity) activity).getSupportFragmentManager().findFragmentByTag(FragmentsTags.SEARCH_RESULT_SCREEN);
                                if (fragment != null && fragment.getChildFragmentManager() != null) {
                                    List<Fragment> list = fragment.getChildFragmentManager().getFragments();
                                    if (list != null && list.size() > 0 && list.get(0) instanceof SearchListFragment) {
                                        ((SearchListFragment) list.get(0)).updateCashBackdataOnList();
                                    }
                                }
                            }
                        });
                    }
                }
            });
            t.start();
        }

        /**
         * Chooses the test host when the routing index is neither production nor contains
         * "stag.ch4". Category separators "|" become "_" before encoding, so "A|B C" is sent as
         * A_B+C. The replace also rewrites the catGroupPath field; calling this again gives the
         * same result. Values other than the category are appended unencoded.
         */
        protected String getUrl() {

            StringBuilder builder = new StringBuilder();
            if (!RoutingConstants.isProdApiIndex() && !RoutingConstants.API_INDEX.contains("stag.ch4")) {
                builder.append(" https://offers-test.example:9043/tellurideAS/offerIssuance?");
            } else {
                builder.append("https://offers.example/tellurideAS/GAO?");
            }

            // UTF-8 is a charset every Java platform must support, so this catch does not run.
            try {
                catGroupPath = catGroupPath.replace("|", "_");

                builder.append("api=productPoints");
                // Both the sywr value and the uuid come from the app's shared preferences.
                builder.append("&sywr=" + Util.getStringSharedPreference(appContext, "encryptedSywr"));
                builder.append("&upc=" + searchItem.getUpc());
                builder.append("&pid=" + searchItem.getPartNum());
                builder.append("&location=search");
                builder.append("&category=" + URLEncoder.encode(catGroupPath, "UTF-8"));
                builder.append("&uuid=" + Util.getStringSharedPreference(appContext, "psId"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // The source name depends on the configured store name.
            if (AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) {
                builder.append("&source=mobilesears");
            } else {
                builder.append("&source=androidkmart");
            }

            // Seller, price, offer and callback parameters are appended only when the item has
            // additional attributes. marketplace is "n" when the first store origin equals the
            // configured store name ignoring case, else "y".
            if (searchItem.getAdditionalAttributes() != null) {
                if (searchItem.getAdditionalAttributes().getStoreOrigin() != null) {
                    builder.append("&soldBy=" + searchItem.getAdditionalAttributes().getStoreOrigin().get(0));
                    if (AndroidConstants.STORE_NAME.equalsIgnoreCase(searchItem.getAdditionalAttributes().getStoreOrigin().get(0))) {
                        builder.append("&marketplace=" + "n");
                    } else {
                        builder.append("&marketplace=" + "y");
                    }
                }
                if (searchItem.getAdditionalAttributes() != null) {
                    builder.append("&price=" + searchItem.getAdditionalAttributes().getSalePrice());
                    builder.append("&mapInd=" + searchItem.getAdditionalAttributes().getMapInd());
                    builder.append("&mapMessage=" + searchItem.getAdditionalAttributes().getMapMessage());
                    builder.append("&mapPriceDesc=" + searchItem.getAdditionalAttributes().getMapPriceDesc());
                    builder.append("&mapPriceStory=" + searchItem.getAdditionalAttributes().getMapPriceStory());
                }
                if (searchItem.getPrice() != null) {
                    builder.append("&offerId=" + searchItem.getPrice().getOffer());
                }
                // The callback name becomes the JSONP wrapper that execute strips from the reply.
                // It uses the UPC when present and the current time otherwise.
                if (!TextUtils.isEmpty(searchItem.getUpc())) {
                    builder.append("&callback=callbackFunction" + searchItem.getUpc());
                } else {
                    builder.append("&callback=callbackFunction" + System.currentTimeMillis());
                }


            }
            return builder.toString();
        }
    }


    /**
     * Takes the category group id from a path. The query is cut off, the path is split on "/" and
     * the first segment starting with "b-" gives its remainder: "/c/b-1234?x=1" yields "1234".
     * Segments that only contain "b-" later are skipped. When the text "catGroupId" appears
     * anywhere, Uri.getQueryParameter overrides the result, so "...?catGroupId=55" yields "55",
     * and null if that name is not a query key. With no match the result is the empty string.
     */
    public static String getCatGroupIdFromUrl(String path) {
        String catId = "";
        if (path != null && path.contains("b-")) {
            String urlPath = path;
            if (urlPath.contains("?")) {
                urlPath = urlPath.substring(0, urlPath.indexOf("?"));
            }
            if (urlPath.length() > 0) {
                String[] paths = urlPath.split("/");
                if (paths != null && paths.length > 0) {
                    for (String t1 : paths) {
                        if (t1.contains("b-")) {
                            if (t1.startsWith("b-")) {
                                catId = t1.substring(t1.indexOf("b-") + 2);
                                break;
                            }
                        }
                    }
                }
            } else {
                // Reached when "?" is the first character, as in "?b-1", which leaves an empty
                // path to scan.
                Logger.e("BaseActivity", "urlPath length less then 0");
            }
        }
        if (path != null && path.contains("catGroupId")) {
            Uri uri = Uri.parse(path);
            catId = uri.getQueryParameter("catGroupId");
        }
        return catId;
    }
}
