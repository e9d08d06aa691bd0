package com.android.sears.corenative.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.SearsApp;
import com.android.sears.ResourceProvider;
import com.android.sears.activity.BaseActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.adapters.generic.ImageTextCardAdapter;
import com.android.sears.corenative.constants.DealsConfig;
import com.android.sears.corenative.constants.PreferenceKeys;
import com.android.sears.corenative.customviews.builders.HomeViewBuilder;
import com.android.sears.corenative.list.modal.List;
import com.android.sears.corenative.list.modal.Lists;
import com.android.sears.corenative.modals.home.HomeSuggestedDapModel;
import com.android.sears.corenative.modals.location.StoreLocationModel;
import com.android.sears.corenative.modals.pdp.CollectionProductDetail;
import com.android.sears.corenative.modals.pdp.GenericProductDetail;
import com.android.sears.corenative.modals.pdp.Hierarchies;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.modals.pdp.SpecificHierarchy;
import com.android.sears.corenative.modals.search.SearchMetaDataModel;
import com.brivatia.android.R;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static helpers shared by the native screens: preferences (zip code, selected store, plain
 * string and boolean values), price and text formatting, dates, device and network facts, and a
 * few view helpers. Preferences live in the default shared preferences, under the keys of
 * {@link PreferenceKeys} where one exists.
 */
public class Util {

    private static final String TAG = "Util";
    private static final String SELECTED_STORE = "selectedStore";
    private static final String STORE_SELECTED_BY_USER = "isStoreSelectedByUser";

    /** Full state name to the two-letter code; getFullStateName reads it the other way round. */
    private static final Map<String, String> STATES = new LinkedHashMap<String, String>();

    static {
        String[] states = {"Alabama", "AL", "Alaska", "AK", "Arizona", "AZ", "Arkansas", "AR", "California", "CA",
                "Colorado", "CO", "Connecticut", "CT", "Delaware", "DE", "District of Columbia", "DC", "Florida", "FL",
                "Georgia", "GA", "Hawaii", "HI", "Idaho", "ID", "Illinois", "IL", "Indiana", "IN", "Iowa", "IA",
                "Kansas", "KS", "Kentucky", "KY", "Louisiana", "LA", "Maine", "ME", "Maryland", "MD",
                "Massachusetts", "MA", "Michigan", "MI", "Minnesota", "MN", "Mississippi", "MS", "Missouri", "MO",
                "Montana", "MT", "Nebraska", "NE", "Nevada", "NV", "New Hampshire", "NH", "New Jersey", "NJ",
                "New Mexico", "NM", "New York", "NY", "North Carolina", "NC", "North Dakota", "ND", "Ohio", "OH",
                "Oklahoma", "OK", "Oregon", "OR", "Pennsylvania", "PA", "Rhode Island", "RI", "South Carolina", "SC",
                "South Dakota", "SD", "Tennessee", "TN", "Texas", "TX", "Utah", "UT", "Vermont", "VT",
                "Virginia", "VA", "Washington", "WA", "West Virginia", "WV", "Wisconsin", "WI", "Wyoming", "WY",
                "American Samoa", "AS", "Guam", "GU", "Northern Mariana Islands", "MP", "Puerto Rico", "PR",
                "Virgin Islands", "VI", "Armed Forces Americas", "AA", "Armed Forces Europe", "AE",
                "Armed Forces Pacific", "AP"};
        for (int i = 0; i < states.length; i += 2) {
            STATES.put(states[i], states[i + 1]);
        }
    }

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    // ---------------------------------------------------------------- preferences

    /** The saved string, or "" when nothing is saved under the key. */
    public static String getStringSharedPreference(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void setStringSharedPreference(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void setBooleanSharedPreference(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /** The saved zip code; an empty or "0" zip gives the default_zipcode resource. */
    public static String getZipCode(Context context) {
        String zipCode = prefs(context).getString(PreferenceKeys.ZIPCODE, "");
        if (zipCode == null || zipCode.equals("") || zipCode.equals("0")) {
            return context.getString(R.string.default_zipcode);
        }
        return zipCode;
    }

    public static void setZipCode(Context context, String zipCode) {
        prefs(context).edit().putString(PreferenceKeys.ZIPCODE, zipCode)
                .putBoolean(PreferenceKeys.IS_Default_ZIP, false).apply();
    }

    /** Hands the zip code to the web app, which keeps it in localStorage "zipcode". */
    public static void setZipCodeToWeb(WebView webView, String zipCode) {
        if (webView == null || zipCode == null) {
            return;
        }
        webView.loadUrl("javascript:localStorage.setItem('zipcode', " + org.json.JSONObject.quote(zipCode) + ");");
    }

    /**
     * The postal code of the last known location of the connected client, or "" when there is no
     * location permission, no location or no address for it.
     */
    public static String getCurrentZip(GoogleApiClient googleApiClient, Context context) {
        if (googleApiClient == null || !googleApiClient.isConnected()
                || ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            Location location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
            if (location == null) {
                return "";
            }
            java.util.List<Address> addresses = new Geocoder(context, Locale.US).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getPostalCode() != null) {
                return addresses.get(0).getPostalCode();
            }
        } catch (IOException | SecurityException | IllegalArgumentException e) {
            Logger.e(TAG, "getCurrentZip: " + e.getMessage());
        }
        return "";
    }

    /** The store saved by setSelectedStore, or null when none is saved. */
    public static StoreLocationModel getSelectedStore(Context context) {
        String json = prefs(context).getString(SELECTED_STORE, null);
        if (json == null || json.isEmpty()) {
            return null;
        }
        return new Gson().fromJson(json, StoreLocationModel.class);
    }

    /**
     * Saves the store the app works with. isSelectedByUser tells a store the user picked from one
     * chosen as default from a zip code lookup; reloadHome makes the home screen reload with the
     * new store the next time it is shown.
     */
    public static void setSelectedStore(Context context, StoreLocationModel store, boolean isSelectedByUser, boolean reloadHome) {
        prefs(context).edit().putString(SELECTED_STORE, store == null ? null : new Gson().toJson(store))
                .putBoolean(STORE_SELECTED_BY_USER, isSelectedByUser).apply();
        if (reloadHome) {
            AndroidConstants.isHomeReloadForLogin = true;
        }
    }

    public static boolean isStoreSelectedByUser(Context context) {
        return prefs(context).getBoolean(STORE_SELECTED_BY_USER, false);
    }

    /** The store that in-vehicle pickup uses (read by IVPUHelper as "storeSelectedIVPU"). */
    public static void setStoreForIVPU(Context context, StoreLocationModel store) {
        prefs(context).edit().putString(PreferenceKeys.STORE_SELECTED_IVPU, store.getStoreNumber()).apply();
    }

    /** The member status saved at sign in ("Member Status"), "" for a guest. */
    /** The member status; tasks built without a context (ProductDetailTask's plain constructors) read the app's. */
    public static String getMemberStatus(Context context) {
        return prefs(context != null ? context : SearsApp.getContext()).getString(PreferenceKeys.MEMBER_STATUS, "");
    }

    public static void saveVisitedPDP(Context context, Set<String> visitedPdps) {
        prefs(context).edit().putStringSet(PreferenceKeys.PDP_VISITED_PRODUCTS, new java.util.HashSet<String>(visitedPdps)).apply();
    }

    public static void clearVisitedPDPData(Context context) {
        prefs(context).edit().remove(PreferenceKeys.PDP_VISITED_PRODUCTS).apply();
    }

    /** Sets the channel and environment of the deals (coupon) calls for the current store and host. */
    public static void setDealsConfig(Context context) {
        DealsConfig.setChannel(AndroidConstants.STORE_NAME);
        DealsConfig.setEnv(RoutingConstants.isProdApiIndex() ? "prod" : "qa");
    }

    /** Latitude of the store that the debug in-store mode simulates (store 1300, zip 60523). */
    public static double getDefaultStoreLatitude(Context context) {
        return 41.8397;
    }

    public static double getDefaultStoreLongitude(Context context) {
        return -87.9534;
    }

    // ---------------------------------------------------------------- lists

    private static boolean isSaveForLaterOn(Context context) {
        return !"false".equalsIgnoreCase(getStringSharedPreference(context, AndroidConstants.IS_SAVE_FOR_LATER_LIST_ON));
    }

    /** The name the back end gives the default list: the save-for-later list, or "Wish List" when that feature is off. */
    public static String getDefaultBEListName(Context context) {
        return isSaveForLaterOn(context) ? context.getString(R.string.save_for_later_BE) : "Wish List";
    }

    public static String getDefaultBEListName(ResourceProvider resourceProvider) {
        String value = resourceProvider.getPreferences().getString(AndroidConstants.IS_SAVE_FOR_LATER_LIST_ON, "");
        return "false".equalsIgnoreCase(value) ? "Wish List" : resourceProvider.getString(R.string.save_for_later_BE);
    }

    /** The name the screens show for the default list. */
    public static String getDefaultListName(Context context) {
        return isSaveForLaterOn(context) ? context.getString(R.string.save_for_later_FE) : "Wish List";
    }

    /**
     * Prepares the lists from the server for the screens: with save for later off its lists are
     * dropped, otherwise the save-for-later list is moved to the top.
     */
    public static Lists interceptgetAllListsData(Context context, Lists lists) {
        if (lists == null || lists.getList() == null) {
            return lists;
        }
        String beName = context.getString(R.string.save_for_later_BE);
        String feName = context.getString(R.string.save_for_later_FE);
        boolean sflOn = isSaveForLaterOn(context);
        ArrayList<List> result = new ArrayList<List>();
        for (List list : lists.getList()) {
            String name = list.getListName();
            boolean isSfl = name != null && (name.equalsIgnoreCase(beName) || name.equalsIgnoreCase(feName));
            if (!isSfl) {
                result.add(list);
            } else if (sflOn) {
                result.add(0, list);
            }
        }
        lists.setList(result);
        return lists;
    }

    /** Drops the layaway list, which the list screens do not show. The given object is changed and returned. */
    public static Lists removeLayawayFromListsData(Lists lists) {
        if (lists == null || lists.getList() == null) {
            return lists;
        }
        Iterator<List> iterator = lists.getList().iterator();
        while (iterator.hasNext()) {
            List list = iterator.next();
            if (list.getListName() != null && list.getListName().equalsIgnoreCase("layaway")) {
                iterator.remove();
            }
        }
        return lists;
    }

    // ---------------------------------------------------------------- products

    public static boolean isBundle(String itemType) {
        return itemType != null && (itemType.equalsIgnoreCase("B") || itemType.equalsIgnoreCase("bundle"));
    }

    /** True when the arrival methods offer nothing but store pickup. */
    public static boolean isArrivalPickup(java.util.List<String> arrivalMethods) {
        if (arrivalMethods == null || arrivalMethods.isEmpty()) {
            return false;
        }
        for (String method : arrivalMethods) {
            if (method == null || !method.toUpperCase(Locale.US).contains("PICKUP") && !method.equalsIgnoreCase("SPU")) {
                return false;
            }
        }
        return true;
    }

    private static java.util.List<String> hierarchyNames(Hierarchies hierarchies) {
        java.util.List<String> names = new ArrayList<String>();
        if (hierarchies != null && hierarchies.getSpecificHierarchy() != null) {
            for (SpecificHierarchy hierarchy : hierarchies.getSpecificHierarchy()) {
                if (names.size() == 3) {
                    break;
                }
                names.add(hierarchy.getName());
            }
        }
        while (names.size() < 3) {
            names.add("");
        }
        return names;
    }

    /** The first three category names of the product (vertical, category, sub-category) for analytics. */
    public static java.util.List<String> getOminitureDetailsFromProduct(GenericProductDetail productDetail) {
        Hierarchies hierarchies = null;
        if (productDetail instanceof SofthardProductdetail) {
            hierarchies = ((SofthardProductdetail) productDetail).getHierarchies();
        } else if (productDetail instanceof CollectionProductDetail) {
            hierarchies = ((CollectionProductDetail) productDetail).getHierarchies();
        }
        return hierarchyNames(hierarchies);
    }

    public static java.util.List<String> getOminitureDetailsFromProductBundle(GenericProductDetail productDetail) {
        return getOminitureDetailsFromProduct(productDetail);
    }

    /** The part number of a bundle-selection link: its partNumber parameter, or the path segment after bundle-selection. */
    public static String getPartNumFromBundleSelectionUrl(String url) {
        if (url == null) {
            return null;
        }
        Uri uri = Uri.parse(url);
        String partNumber = uri.getQueryParameter("partNumber");
        if (partNumber == null) {
            partNumber = uri.getQueryParameter("partNum");
        }
        if (partNumber != null) {
            return partNumber;
        }
        java.util.List<String> segments = uri.getPathSegments();
        for (int i = 0; i < segments.size() - 1; i++) {
            if (segments.get(i).equalsIgnoreCase(BaseActivity.BUNDLE_SELECTION)) {
                return segments.get(i + 1);
            }
        }
        return segments.isEmpty() ? null : segments.get(segments.size() - 1);
    }

    /** The HTML of the search ad banner: the mobile banner when there is one, else the plain one. */
    public static String getAdBannerFromSearchMetadata(SearchMetaDataModel searchMetaData) {
        if (searchMetaData == null) {
            return null;
        }
        String banner = searchMetaData.getAdBannerMobile();
        if (banner == null || banner.trim().isEmpty()) {
            banner = searchMetaData.getAdBanner();
        }
        return banner;
    }

    /** The duration at the start of a protection agreement name, e.g. "3 Year" of "3 Year Protection Agreement". */
    public static String extractAggreementDurationFromName(String name) {
        if (name == null) {
            return "";
        }
        Matcher matcher = Pattern.compile("(\\d+)[\\s-]*(year|yr|month|mo)s?", Pattern.CASE_INSENSITIVE).matcher(name);
        if (matcher.find()) {
            String unit = matcher.group(2).toLowerCase(Locale.US).startsWith("y") ? "Year" : "Month";
            return matcher.group(1) + " " + unit;
        }
        return "";
    }

    /** Five star characters, full up to the rounded rating. */
    public static String drawOverAllRatingStar(String rating) {
        float value = 0;
        try {
            value = rating == null ? 0 : Float.parseFloat(rating);
        } catch (NumberFormatException e) {
            value = 0;
        }
        int full = Math.max(0, Math.min(5, Math.round(value)));
        StringBuilder stars = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            stars.append(i < full ? '\u2605' : '\u2606');
        }
        return stars.toString();
    }

    /** Appends the image server's size parameters (hei, wid) to an image URL. */
    public static String appendWidthHeightToImageUrl(String url, int width, int height) {
        if (url == null || url.isEmpty()) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + "hei=" + height + "&wid=" + width;
    }

    public static String getYoutubeVideoId(String url) {
        if (url == null) {
            return null;
        }
        Matcher matcher = Pattern.compile("(?:youtu\\.be/|v=|/embed/|/v/|/shorts/)([A-Za-z0-9_-]{11})").matcher(url);
        return matcher.find() ? matcher.group(1) : null;
    }

    public static String getYoutubeVideoThumbnail(String videoId) {
        return "https://img.youtube.com/vi/" + videoId + "/0.jpg";
    }

    // ---------------------------------------------------------------- text and prices

    private static double toAmount(String price) {
        if (price == null) {
            return 0;
        }
        String digits = price.replaceAll("[^0-9.\\-]", "");
        if (digits.isEmpty() || digits.equals(".") || digits.equals("-")) {
            return 0;
        }
        Matcher matcher = Pattern.compile("-?\\d*\\.?\\d+").matcher(digits);
        return matcher.find() ? Double.parseDouble(matcher.group()) : 0;
    }

    /** "$1,234.50" style price. */
    public static String currencyDecimalFormat(double price) {
        return "$" + new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(price);
    }

    public static String currencyDecimalFormat(String price) {
        return currencyDecimalFormat(toAmount(price));
    }

    public static String formatPrice(String price) {
        return currencyDecimalFormat(price);
    }

    public static String formatPrice(double price) {
        return currencyDecimalFormat(price);
    }

    public static String getFormattedPrice(String price) {
        return currencyDecimalFormat(price);
    }

    public static String getFormattedPrice(double price) {
        return currencyDecimalFormat(price);
    }

    /** Cuts (does not round) the value after the given number of decimals: 2.349 gives 2.34. */
    public static double truncateAmountAfterPrecision(double amount, int precision) {
        return new BigDecimal(String.valueOf(amount)).setScale(precision, RoundingMode.DOWN).doubleValue();
    }

    /** The digits and the decimal point of a text, e.g. "30.00" of "$30.00". */
    public static String getOnlyDigits(String text) {
        return text == null ? "" : text.replaceAll("[^0-9.]", "");
    }

    /** Each word with a capital first letter and the rest in lower case: "HOFFMAN ESTATES" gives "Hoffman Estates". */
    public static String makeFirstLetterToUpperCase(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        StringBuilder result = new StringBuilder();
        boolean startOfWord = true;
        for (char c : text.toLowerCase(Locale.US).toCharArray()) {
            result.append(startOfWord ? Character.toUpperCase(c) : c);
            startOfWord = Character.isWhitespace(c);
        }
        return result.toString();
    }

    public static String capitalize(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    public static String truncate(String text, int length) {
        if (text == null || text.length() <= length) {
            return text;
        }
        return text.substring(0, length);
    }

    public static int boolToInt(boolean value) {
        return value ? 1 : 0;
    }

    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html) {
        if (html == null) {
            html = "";
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }

    public static SpannableString getStyledString(String text, int typefaceStyle, int color) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new StyleSpan(typefaceStyle), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(color), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /** The web links found in a text, in order. */
    public static ArrayList<String> retrieveLinks(String text) {
        ArrayList<String> links = new ArrayList<String>();
        if (text == null) {
            return links;
        }
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        while (matcher.find()) {
            links.add(matcher.group());
        }
        return links;
    }

    /** Same as JavaScript encodeURIComponent. */
    public static String encodeURIComponent(String text) {
        if (text == null) {
            return null;
        }
        try {
            return URLEncoder.encode(text, "UTF-8").replace("+", "%20").replace("%21", "!").replace("%27", "'")
                    .replace("%28", "(").replace("%29", ")").replace("%7E", "~");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    /** The parameters of a query string ("a=1&b=2"), decoded. */
    public static Map<String, String> getQueryMapFromUrl(String query) {
        Map<String, String> map = new HashMap<String, String>();
        if (query == null || query.isEmpty()) {
            return map;
        }
        for (String pair : query.split("&")) {
            int index = pair.indexOf('=');
            try {
                if (index > 0) {
                    map.put(URLDecoder.decode(pair.substring(0, index), "UTF-8"), URLDecoder.decode(pair.substring(index + 1), "UTF-8"));
                } else if (!pair.isEmpty()) {
                    map.put(URLDecoder.decode(pair, "UTF-8"), "");
                }
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                Logger.e(TAG, "getQueryMapFromUrl: " + e.getMessage());
            }
        }
        return map;
    }

    /** The two-letter code of a state name or code (any case); an unknown name comes back as given. */
    public static String getProvinceName(String stateName, Context context) {
        if (stateName == null) {
            return null;
        }
        for (Map.Entry<String, String> entry : STATES.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(stateName.trim()) || entry.getValue().equalsIgnoreCase(stateName.trim())) {
                return entry.getValue();
            }
        }
        return stateName;
    }

    /** The full name of a two-letter state code; a name or an unknown code comes back as given. */
    public static String getFullStateName(String stateCode, Context context) {
        if (stateCode == null) {
            return null;
        }
        for (Map.Entry<String, String> entry : STATES.entrySet()) {
            if (entry.getValue().equalsIgnoreCase(stateCode.trim())) {
                return entry.getKey();
            }
        }
        return stateCode;
    }

    // ---------------------------------------------------------------- validation

    public static boolean isEmailValid(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /**
     * The password rules shown on the sign-in and join screens: at least 6 characters, letters and
     * digits, no character 4 times in a row, and none of @ ! ? or a space.
     */
    public static boolean isValidPassword(String password) {
        if (password == null) {
            return false;
        }
        String trimmed = password.trim();
        return trimmed.length() >= 6
                && Pattern.compile("^.*(?=.*\\d)(?=.*[a-zA-Z]).*$").matcher(trimmed).matches()
                && !Pattern.compile("(.)\\1{3,}", Pattern.CASE_INSENSITIVE).matcher(trimmed).find()
                && !(password.contains("@") || password.contains("!") || password.contains("?") || password.contains(" "));
    }

    /** A 10-digit US phone number, punctuation allowed. */
    public static boolean isvalidMobileNum(String number) {
        return number != null && number.replaceAll("[\\s()\\-.+]", "").matches("1?\\d{10}");
    }

    // ---------------------------------------------------------------- dates

    private static boolean isSameDay(Date date, int offsetDays) {
        if (date == null) {
            return false;
        }
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, offsetDays);
        Calendar other = Calendar.getInstance();
        other.setTime(date);
        return day.get(Calendar.YEAR) == other.get(Calendar.YEAR) && day.get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isToday(Date date) {
        return isSameDay(date, 0);
    }

    public static boolean isTomorrow(Date date) {
        return isSameDay(date, 1);
    }

    public static String getDateInMMDDYYformat(Date date, String format) {
        return new SimpleDateFormat(format, Locale.US).format(date);
    }

    /** Milliseconds from now until the date (in the given format), as text; "" when it does not parse. */
    public static String readTimeDiffOnCurrentTime(String date, String format) {
        try {
            Date end = new SimpleDateFormat(format, Locale.US).parse(date);
            return String.valueOf(end.getTime() - System.currentTimeMillis());
        } catch (ParseException | NullPointerException e) {
            return "";
        }
    }

    private static Date parseBannerDate(String date) {
        String[] formats = {"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "MM/dd/yyyy HH:mm:ss", "yyyy-MM-dd", "MM/dd/yyyy", "yyyyMMdd"};
        for (String format : formats) {
            try {
                SimpleDateFormat parser = new SimpleDateFormat(format, Locale.US);
                parser.setLenient(false);
                return parser.parse(date);
            } catch (ParseException e) {
                // try the next format
            }
        }
        return null;
    }

    /** True when now lies between the banner's start and end dates. */
    public static boolean isDisplayBanner(String startDate, String endDate) {
        if (startDate == null || endDate == null) {
            return false;
        }
        Date start = parseBannerDate(startDate);
        Date end = parseBannerDate(endDate);
        Date now = new Date();
        return start != null && end != null && !now.before(start) && !now.after(end);
    }

    // ---------------------------------------------------------------- device

    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model != null && manufacturer != null && model.toLowerCase(Locale.US).startsWith(manufacturer.toLowerCase(Locale.US))) {
            return capitalize(model);
        }
        return capitalize(manufacturer) + " " + model;
    }

    public static String getCarrierName(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager == null ? "" : telephonyManager.getNetworkOperatorName();
    }

    /** "WIFI", "MOBILE" (or the mobile sub-type) or "" without a connection. */
    @SuppressWarnings("deprecation")
    public static String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "";
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE && info.getSubtypeName() != null && !info.getSubtypeName().isEmpty()) {
            return info.getTypeName() + " " + info.getSubtypeName();
        }
        return info.getTypeName();
    }

    /** The signal strength that SearsPhoneStateListener saved ("dbm" dBm, "AsuLevel" asu). */
    public static String getNetworkStrength(Context context) {
        return getStringSharedPreference(context, "dbm") + " dBm, " + getStringSharedPreference(context, "AsuLevel") + " asu";
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    @SuppressWarnings("deprecation")
    public static int getDisplayWidth(Activity activity) {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        return size.x;
    }

    public static int dpToPixelUnit(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** Image sizes go to the image server in steps of 50 px, at least 50. */
    public static int calculateImageWidth(int width) {
        return Math.max(50, (width / 50) * 50);
    }

    public static int calculateImageHeight(int height) {
        return Math.max(50, (height / 50) * 50);
    }

    public static String readFromAssets(Context context, String fileName) {
        StringBuilder builder = new StringBuilder();
        try (InputStream inputStream = context.getAssets().open(fileName);
             BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line).append('\n');
            }
        } catch (IOException e) {
            Logger.e(TAG, "readFromAssets " + fileName + ": " + e.getMessage());
            return null;
        }
        return builder.toString();
    }

    /** The text of a raw resource (e.g. R.raw.youtube), or "" when it cannot be read. */
    public String readTextFromResource(Context context, int rawResId) {
        StringBuilder builder = new StringBuilder();
        try (InputStream inputStream = context.getResources().openRawResource(rawResId);
             BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line).append('\n');
            }
        } catch (IOException | Resources.NotFoundException e) {
            Logger.e(TAG, "readTextFromResource: " + e.getMessage());
        }
        return builder.toString();
    }

    /** Opens the pharmacy app, or its Play Store page when it is not installed. */
    public static void openBrivatiaPharmacyApplication(Activity activity, String packageName) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    // ---------------------------------------------------------------- views

    public static void hideKeyboard(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Hides the WebView container of the shell so that the native container shows. */
    public static void hideWebViewContainer(Activity activity) {
        if (activity instanceof BaseActivity && ((BaseActivity) activity).mWebContainer != null) {
            ((BaseActivity) activity).mWebContainer.setVisibility(View.GONE);
            ((BaseActivity) activity).mContainer.setVisibility(View.VISIBLE);
        }
    }

    /** Dismisses every dialog fragment shown by the fragment manager. */
    public static void dismissAllDialogs(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof DialogFragment) {
                ((DialogFragment) fragment).dismissAllowingStateLoss();
            }
            if (fragment != null && fragment.isAdded()) {
                dismissAllDialogs(fragment.getChildFragmentManager());
            }
        }
    }

    /** Slides the view(s) out upwards and then hides them. */
    public static void slide_up(Context context, final View... views) {
        for (final View view : views) {
            if (view == null) {
                continue;
            }
            Animation animation = new TranslateAnimation(0, 0, 0, -view.getHeight());
            animation.setDuration(300);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    view.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            view.startAnimation(animation);
        }
    }

    /** Slides a (visible) view in from above. */
    public static void slide_down(Context context, View view) {
        if (view == null) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        Animation animation = new TranslateAnimation(0, 0, -view.getHeight(), 0);
        animation.setDuration(300);
        view.startAnimation(animation);
    }

    /** Gives a view added to a linear container a 10 dp side margin and a 5 dp gap below. */
    public static void setMarginToView(Context context, View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        LinearLayout.LayoutParams marginParams = params instanceof LinearLayout.LayoutParams
                ? (LinearLayout.LayoutParams) params
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        marginParams.setMargins(dpToPixelUnit(context, 10), 0, dpToPixelUnit(context, 10), dpToPixelUnit(context, 5));
        view.setLayoutParams(marginParams);
    }

    /** Adds a titled grid (3 columns) of the model's suggested categories to the container. */
    public static void addGridView(ViewGroup container, Context context, int titleResId, HomeSuggestedDapModel model) {
        if (container == null || model == null || model.suggestedCategoryModels == null || model.suggestedCategoryModels.isEmpty()) {
            return;
        }
        TextView title = new TextView(context);
        title.setText(titleResId);
        int padding = dpToPixelUnit(context, 10);
        title.setPadding(padding, padding, padding, padding);
        container.addView(title);
        RecyclerView grid = new RecyclerView(context);
        grid.setLayoutManager(new GridLayoutManager(context, 3));
        grid.setNestedScrollingEnabled(false);
        grid.setAdapter(new ImageTextCardAdapter(HomeViewBuilder.getUICards(model.suggestedCategoryModels), context, 0, 4));
        container.addView(grid);
    }
}
