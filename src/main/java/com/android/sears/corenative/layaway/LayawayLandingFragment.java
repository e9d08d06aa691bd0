/*
 * Builds the layaway landing screen: a fixed four-step how-it-works list, a "Program Details"
 * accordion filled by a details request, a sign-in or manage-account button chosen by login state,
 * a search box, a barcode scan button, a sponsored-products carousel and a dated promo banner.
 * onCreateView wires the views and starts the details and sponsored-products requests, while
 * onResume fetches the banner again on a worker thread each time. A scan result arrives through
 * onActivityResult. From there a part number or store URL goes straight to finishScan, a raw code
 * is resolved by ScanTask, and anything unusable shows the barcode alert. The click, search and
 * scan handlers cast the host to MenuDrawerActivity, so another host type throws
 * ClassCastException there.
 */
package com.android.sears.corenative.layaway;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.InitialOfferActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.DapResponseModel;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.adapters.generic.ImageTextCardAdapter;
import com.android.sears.corenative.fragment.NativeDialogFragment;
import com.android.sears.corenative.helpers.HookLogicHelper;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.modals.product.ads.AdvertisingAdsModel;
import com.android.sears.corenative.modals.ui.CardModal;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.tasks.sal.product.AdvertisingAdsTask;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Util;
import com.android.sears.parser.ScanParser;
import com.android.sears.scanmodule.BarcodeScanActivity;
import com.android.sears.security.Permissions;
import com.android.sears.tasks.LayawayDetailsTask;
import com.android.sears.third_party_utils.AkamaiUtility;
import com.android.sears.utility.ActivityUtils;
import com.android.sears.utility.OmnitureUtils;
import com.android.sears.utility.StringsUtility;
import com.brivatia.android.R;
import com.squareup.picasso.Picasso;

import java.net.HttpURLConnection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LayawayLandingFragment extends Fragment implements View.OnClickListener {
    private RecyclerView layawayRecylerview;
    private LinearLayout layawaLayout;
    JSONObject descriptionImg;
    JSONObject descriptionMain;
    JSONObject descriptionSub;
    LayawayProgramDetailsAccordion layawayProgramDetailsAccordion;
    JSONArray description;
    Button mAccountBtn;
    TextView layawayFaqs;
    ImageView scanButton,layawayBanner;
    Button signInAccountBtn;
    private LayawayLandingAdapter layawayDescriptionAdapter;
    TextView pageTitle;
    private EditText layawaySearch;
    /**
     * Holds the URL that ScanTask resolved for the last raw barcode; it is reset to "" before each
     * new result is read.
     */
    String scanPdpUrl = "";
    /**
     * Target of the banner currently shown. It stays empty until setLayawayBanner applies a
     * banner, and a banner click does nothing while it is empty.
     */
    String layawayBannerClickURL = "";
    private RecyclerView mSponsoredProducts;
    TextView mSponsoredProductsTitle;
    protected StringsUtility sUt;
    /**
     * Static, so the last scanned value is shared by every instance of this fragment and outlives
     * any one of them.
     */
    public static String barcode;
    private boolean isBackfromScan = false;


    public LayawayLandingFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sUt = new StringsUtility(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layaway_landing_fragment, container, false);
        layawayRecylerview = view.findViewById(R.id.layaway_recyclerview);
        layawaLayout = view.findViewById(R.id.layaway_add_acc);
        pageTitle = view.findViewById(R.id.layaway_title);
        layawaySearch = view.findViewById(R.id.layaway_search);
        layawayFaqs = view.findViewById(R.id.layaway_faqs);
        layawayBanner=view.findViewById(R.id.layaway_banner);
        mSponsoredProducts = view.findViewById(R.id.sponsored_products_list);
        mSponsoredProductsTitle = view.findViewById(R.id.layaway_sponsored_products);
        mAccountBtn = view.findViewById(R.id.layaway_manage_account);
        signInAccountBtn = view.findViewById(R.id.layaway_sign_in);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        layawayRecylerview.setLayoutManager(linearLayoutManager);
        // The adapter must exist before setDataForAdapter runs, because that method hands the step
        // data straight to it.
        layawayDescriptionAdapter = new LayawayLandingAdapter();
        layawayRecylerview.setAdapter(layawayDescriptionAdapter);
        // With nested scrolling off, the enclosing layout does the scrolling; fixed size tells
        // RecyclerView that adapter changes do not resize the list.
        layawayRecylerview.setNestedScrollingEnabled(false);
        layawayRecylerview.setHasFixedSize(true);
        try {
            setDataForAdapter();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Exactly one account button is visible: manage-account for a logged-in member, sign-in
        // otherwise.
        if (IRPSessionUtils.isMemberLoggedIn()) {
            signInAccountBtn.setVisibility(View.GONE);
            mAccountBtn.setVisibility(View.VISIBLE);
        } else {
            signInAccountBtn.setVisibility(View.VISIBLE);
            mAccountBtn.setVisibility(View.GONE);
        }
        // Created before getLayawayProgramDetails starts, because that request's callback writes
        // its text into this accordion.
        layawayProgramDetailsAccordion = new LayawayProgramDetailsAccordion(getContext(), "Program Details");
        // Any store name other than "sears" (case ignored) gets the Brivatia title and, below, the
        // Brivatia scan icon.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) {
            pageTitle.setText("Sears Layaway");
        } else {
            pageTitle.setText("Brivatia Layaway");
        }
        getLayawayProgramDetails();
        scanButton = view.findViewById(R.id.layaway_scan_button);
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) {
            scanButton.setImageResource(R.drawable.layaway_sears);
        } else {
            scanButton.setImageResource(R.drawable.layaway_brivatia);
        }
        scanButton.setOnClickListener(this);
        layawaySearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled and consumed; other actions return
                // false so default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    layawaySearch.getText();

                    // An empty box still passes this check, so an empty query is sent.
                    if (layawaySearch.getText() != null) {

                        sendSearchRequest(layawaySearch.getText().toString());
                    }
                    return true;
                }
                return false;
            }

        });
        mAccountBtn.setOnClickListener(this);
        signInAccountBtn.setOnClickListener(this);
        layawayFaqs.setOnClickListener(this);
        layawayProgramDetailsAccordion.setEnableClicks(true);
        // The container gets new layout params before the accordion view is added into it.
        setMarginToView(getActivity(), layawaLayout);
        layawaLayout.addView(layawayProgramDetailsAccordion.getAccordionView());
        showSponsoredProducts();
        OmnitureUtils.trackBasicPageView("Layaway Center Home Page", "Layaway");
        return view;
    }

    /**
     * Margins come from dimension resources in pixels, truncated by the int cast: dimen_10dp left
     * and right, dimen_1dp top and bottom. The params are LinearLayout params at full width and
     * wrapped height.
     */
    public void setMarginToView(Context context, View layoutview) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int verticalMargin = (int) context.getResources().getDimension(R.dimen.dimen_1dp);
        int horizontalMargin = (int) context.getResources().getDimension(R.dimen.dimen_10dp);
        layoutParams.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);
        layoutview.setLayoutParams(layoutParams);

    }

    /**
     * Builds one JSONArray of three parallel objects: index 0 maps step keys to drawable ids,
     * index 1 to titles and index 2 to subtitles. The keys "0" to "3" are shared, so key "1" pairs
     * the layaway_pig drawable with "Make a down payment" and its service-fee note. A
     * JSONException from put is caught in onCreateView.
     */
    public void setDataForAdapter() throws JSONException {
        descriptionMain = new JSONObject();
        descriptionImg = new JSONObject();
        descriptionSub = new JSONObject();
        description = new JSONArray();
        descriptionMain.put("0", "Find a layaway applicable product");
        descriptionMain.put("1", "Make a down payment");
        descriptionMain.put("2", "Make payments every 2 weeks");
        descriptionMain.put("3", "Pickup your items");
        descriptionSub.put("0", "Start a layaway from any product page or with items in your cart");
        descriptionSub.put("1", "This is required to initiate your agreement, and includes service fee");
        descriptionSub.put("2", "Online or at any in-store register with cash, check, or debit/credit");
        descriptionSub.put("3", "Once your last payment is made, or schedule your pickup online");
        descriptionImg.put("0", R.drawable.search_666666);
        descriptionImg.put("1", R.drawable.layaway_pig);
        descriptionImg.put("2", R.drawable.calendar);
        descriptionImg.put("3", R.drawable.box);
        description.put(0, descriptionImg);
        description.put(1, descriptionMain);
        description.put(2, descriptionSub);
        layawayDescriptionAdapter.setDescription(description);
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the banner is fetched again whenever the screen comes back.
        setLayawayBanner();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Requests sponsored ads for this screen's placement, keyed by the device's Android user id
     * and the zip code saved in default shared preferences ("" when none is stored). The Akamai
     * event started here is stopped when the result arrives, so it spans the request.
     */
    private void showSponsoredProducts() {
        String androidId = ActivityUtils.getAndroidUserId(getActivity());

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String zipcode = sharedPref.getString("zipcode", "");
        String advt_id = "675x256_B-C-OG_TI_1-5_LayawayCarousel";

       AkamaiUtility.startEvent("Android_Layaway_SponsoredProducts");
        new AdvertisingAdsTask(4) {
            @Override
            protected void onPostExecute(SALResponseModel result) {
                AkamaiUtility.stopEvent("Android_Layaway_SponsoredProducts");
                super.onPostExecute(result);
                // A result of any other type, including null, leaves the carousel untouched.
                if (result instanceof AdvertisingAdsModel) {
                    AdvertisingAdsModel advertisingAdsModel = (AdvertisingAdsModel) result;
                    if (advertisingAdsModel != null) {
                        HookLogicHelper.fireBeaconUrl(advertisingAdsModel.getPageBeacon());
                    }

                    // With no items, the beacon has still fired but no title or carousel is shown.
                    if (advertisingAdsModel.getHooklogicItems() == null || advertisingAdsModel.getHooklogicItems().size() <= 0) {
                        return;
                    }
                    mSponsoredProductsTitle.setVisibility(View.VISIBLE);
                    // Cards from the ads model are bound to a horizontal list. The host's progress
                    // dialog is dismissed only while the activity is alive, and that cast needs an
                    // InitialOfferActivity host.
                    List<CardModal> modals = AdvertisingAdsModel.getUICards(advertisingAdsModel, 5);

                    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    mSponsoredProducts.setLayoutManager(layoutManager);
                    ImageTextCardAdapter imageTextCardAdapter = new ImageTextCardAdapter(modals, getActivity(), 5, 4);
                    mSponsoredProducts.setAdapter(imageTextCardAdapter);
                    if (getActivity() != null && !getActivity().isDestroyed() ) {
                        ((InitialOfferActivity) getActivity()).dismissBaseProgressDialog();
                    }

                }
            }
        }.execute(androidId, zipcode, advt_id,
                "runofsite", "true", "0", "R", "true");
    }

    public void onButtonPressed(Uri uri) {

    }

    /**
     * Sign-in sets the native-login flag before opening the profile flow. Manage-account opens the
     * layaway center page in the web view, and FAQs opens a dialog tagged
     * "layawayDescriptionDialog".
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layaway_sign_in:
                AndroidConstants.isLoginFromNative = true;
                ((MenuDrawerActivity) getActivity()).executeProfileClicked(false);
                break;
            case R.id.layaway_manage_account:
                ((MenuDrawerActivity) getActivity()).loadWebView(RoutingConstants.INDEX+"user/layaway/center");
                break;
            case R.id.layaway_faqs:
                NativeDialogFragment faqDialog = new NativeDialogFragment(getContext(), "layawayDescriptionDialog", "Layaway FAQS");
                faqDialog.show(getActivity().getSupportFragmentManager(), "layawayDescriptionDialog");
                break;
            case R.id.layaway_scan_button:
                // If Permissions.isGranted reports no camera permission, this click ends here
                // without opening the scanner.
                if (!Permissions.isGranted(getActivity(), Manifest.permission.CAMERA, BarcodeScanActivity.REQUEST_LAYAWAY)) {
                    return;
                }

                Intent scanIntent = new Intent(getActivity(), BarcodeScanActivity.class);
                scanIntent.putExtra("RequestCode", BarcodeScanActivity.REQUEST_LAYAWAY);
                // Started from the host activity, so Android delivers the result to the activity
                // with REQUEST_LAYAWAY; the same code also goes in the "RequestCode" extra.
                getActivity().startActivityForResult(scanIntent, BarcodeScanActivity.REQUEST_LAYAWAY);
                OmnitureUtils.trackBasicPageView("scan page", "scan page", OmnitureUtils.getSid(), "");
                break;
            case R.id.layaway_banner:
                // Set only after setLayawayBanner has made this fragment the banner's listener and
                // stored a clickAction.
                if(!layawayBannerClickURL.isEmpty()) {
                    ((MenuDrawerActivity) getActivity()).loadWebView(layawayBannerClickURL);
                }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("test", "received the result from intent ");

        // Only request code 5 with RESULT_OK is processed; any other result is ignored, and super
        // is called only on this path.
        if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);

            if (resultCode == Activity.RESULT_OK) {
                // The code comes in the "barcode" extra; if it is missing, the alert is shown with
                // null data.
                barcode = data.getStringExtra("barcode");
                if (barcode == null) {
                    displayAlertDialog(barcode);
                } else {
                    Log.i("scan", "scanning result is: " + barcode);
                    // checkValidHttpStoreUrl shows the alert itself when it rejects a URL, so a
                    // false result needs nothing more here.
                    if (checkValidHttpStoreUrl(barcode)) {
                        if (barcode.contains("partNumber")) {
                            String partNumber;
                            // The part number runs from two characters past the second colon
                            // (skipping the colon and an opening quote) up to the last double
                            // quote. For {"id":1,"partNumber":"P123"} the second colon follows
                            // partNumber, giving P123.
                            int partNoIndexStart = barcode.indexOf(":");
                            int partNoIndexEnd = barcode.lastIndexOf("\"");
                            partNumber = barcode.substring(barcode.indexOf(":", partNoIndexStart + 1) + 2, partNoIndexEnd);
                            Log.i("SCAN TEST", "partNumber is: " + partNumber);
                            finishScan(RoutingConstants.SCAN_INDEX+"/search=" + partNumber);
                        } else {
                            String storeName = "Sears";
                            // Any store name other than Sears resolves as Brivatia for both the
                            // scan API query and the domain check.
                            if (!AndroidConstants.STORE_NAME.equalsIgnoreCase("Sears"))
                                storeName = "Brivatia";


                            Log.i("SCAN", "barcode returned is:" + barcode);

                            String scanUrl = RoutingConstants.API_INDEX+RoutingConstants.API_SERVER+sUt.strById(R.string.SCAN_API) + barcode + "?storeName=" + storeName;
                            // A URL here has already passed checkValidHttpStoreUrl; isStoreUrl
                            // then requires an http(s) scheme and the store's own domain. Codes
                            // without "http" are resolved by ScanTask through the scan API URL
                            // built above.
                            if (barcode.contains("http")) {
                                if (isStoreUrl(barcode, storeName)) {
                                    finishScan(barcode);
                                } else {
                                    displayAlertDialog(barcode);
                                }
                            } else {
                                new ScanTask(getActivity(), scanUrl, barcode).execute();
                                Log.i("test", "barcode from onactresult of search is " + barcode);
                            }
                        }
                    }
                }
            }
        }
    }

    private boolean isStoreUrl(String url, String storeName) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (scheme == null || host == null) {
            return false;
        }
        if (!scheme.equalsIgnoreCase("http") && !scheme.equalsIgnoreCase("https")) {
            return false;
        }
        String domain = storeName.toLowerCase() + ".com";
        host = host.toLowerCase();
        return host.equals(domain) || host.endsWith("." + domain);
    }

    /**
     * Codes without "http" pass. A code containing "http" passes only if it also contains the
     * default_url string; otherwise the alert is shown here and false is returned.
     */
    boolean checkValidHttpStoreUrl(String codeResult) {
        if (codeResult.contains("http")) {
            if (codeResult.contains(getString(R.string.default_url))) {
                return true;
            }
            displayAlertDialog(codeResult);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Hands the final URL to the host's onScanClicked. If the fragment is detached and
     * getActivity() is null, it does nothing.
     */
    public void finishScan(String scanUrl) {
        Log.i("SCAN", "scanurl from finishscan is " + scanPdpUrl);
        if (getActivity() == null) {
            return;
        }
        MenuDrawerActivity act = (MenuDrawerActivity) getActivity();

        act.onScanClicked(scanUrl);
    }

    /**
     * Resolves a raw barcode through the SAL task flow. onPreExecute builds a ScanParser from the
     * scan URL, context and code, serviceAPI has that parser make the request with the task's
     * headers, and onPostExecute reads the resolved URL back from the same parser.
     */
    public class ScanTask extends SALApiTask {
        String scanTaskUrl = "";
        ScanParser scanParser;
        String result = "";
        Context context;

        public ScanTask(Context context, String scanUrl, String data) {
            this.context = context;
            scanTaskUrl = scanUrl;
            result = data;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            scanParser = new ScanParser(scanTaskUrl, context, result);
        }

        @Override
        protected void onPostExecute(SALResponseModel salResponseModel) {

            scanPdpUrl = "";
            // The result is stored in the fragment's scanPdpUrl. It is used only if it is non-null
            // and contains neither "search_results" nor "null"; otherwise the alert is shown for
            // the scanned code.
            scanPdpUrl = scanParser.returnItems();
            Log.i("SCANTASK TEST", "itemsList from SCANASYNCTASK are: " + scanPdpUrl);
            if (scanParser.returnItems() != null && !scanPdpUrl.contains("search_results") && !scanPdpUrl.contains("null")) {
                finishScan(scanPdpUrl);
            } else {
                displayAlertDialog(result);
            }
        }

        @Override
        protected String getUrl() {
            return null;
        }

        @Override
        protected RestClientResponseModel serviceAPI() {
            try {
                // A JSONException is printed and the task goes on with a null response.
                return scanParser.dov1Parsing(getRequestHeaders());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Tracks a barcode scan error page view with the scanned code, then shows the alert. OK has no
     * action beyond closing the dialog.
     */
    public void displayAlertDialog(String data) {
        OmnitureUtils.trackBarcodeScanErrorPageView("scan page", "scan page", data, getContext().getString(R.string.alert_barcode_title), getContext().getString(R.string.alert_barcode_message));
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle(getContext().getString(R.string.alert_barcode_title));
        alertDialog.setMessage(getContext().getString(R.string.alert_barcode_message));
        alertDialog.setNeutralButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }
        });
        AlertDialog alert = alertDialog.create();
        alert.show();

    }

    private void sendSearchRequest(String query) {
        MenuDrawerActivity act = (MenuDrawerActivity) getActivity();
        // Searches the store's mobile site filtered to layaway items. With STORE_NAME "Brivatia" and
        // query "tv" the path is
        // "m.brivatia.com/search=tv?storeOrigin=Brivatia&filterShipping=Layaway&filterList=filterShipping|storeOrigin".
        act.showSearchResultFragment(query, "m." + AndroidConstants.STORE_NAME.toLowerCase() + ".com/search=" + query + "?storeOrigin=" + AndroidConstants.STORE_NAME + "&filterShipping=Layaway&filterList=filterShipping|storeOrigin");
    }

    /**
     * Fetches the banner JSON on a new thread and applies it on the UI thread through the activity
     * captured before the thread starts. Each banner whose startDate/endDate window
     * Util.isDisplayBanner accepts is loaded with Picasso and sets the click target, so when
     * several qualify the last one in the array wins.
     */
    public void setLayawayBanner() {
        final Activity activity = getActivity();
        new Thread() {
            @Override
            public void run() {
                JSONObject response = getLayawayBanner();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response != null) {
                            try {
                                if (response.length() > 0) {
                                    // Each banner needs startDate, endDate, imageUrl and
                                    // clickAction. A missing key throws and ends the loop, but
                                    // banners already applied stay.
                                    JSONArray banners = response.getJSONArray("banners");
                                    for (int iBanner = 0; iBanner < banners.length(); iBanner++) {
                                        JSONObject banner = banners.getJSONObject(iBanner);
                                        String startDate = banner.getString("startDate");
                                        String endDate = banner.getString("endDate");
                                        if (Util.isDisplayBanner(startDate, endDate)) {

                                            layawayBanner.setVisibility(View.VISIBLE);
                                            // The banner view's own id is layaway_banner, so
                                            // findViewById returns that same view.
                                            ImageView banner_image = layawayBanner.findViewById(R.id.layaway_banner);
                                            Picasso.get()
                                                    .load(banner.getString("imageUrl"))
                                                    .into(banner_image);
                                            layawayBanner.setOnClickListener(LayawayLandingFragment.this);
                                            layawayBannerClickURL = banner.getString("clickAction");
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * Blocking GET, run on setLayawayBanner's worker thread, that reads root, then "android", then
     * "sears" or "brivatia" by store name. A non-200 status or an unparsable body ends in the
     * catch and returns null.
     */
    private JSONObject getLayawayBanner() {
        JSONObject object = null;
        try {
            RestClientResponseModel responseModel = RestClient.httpGet(getString(R.string.asap_core_url) + getString(R.string.asap_layaway_banner_path));
            if (responseModel != null && responseModel.responseCode == HttpURLConnection.HTTP_OK) {
                object = new JSONObject(responseModel.responseString).getJSONObject("android");
            }
            if (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS"))
                object = object.getJSONObject("sears");
            else
                object = object.getJSONObject("brivatia");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * When the details task finishes, its response string becomes the accordion's detail text.
     */
    private void getLayawayProgramDetails() {
        new LayawayDetailsTask(getContext()) {
            @Override
            protected void onPostExecute(DapResponseModel dapResponseModel) {
                layawayProgramDetailsAccordion.setDetails(dapResponseModel.getResponseString());
            }
        }.execute();
    }


}
