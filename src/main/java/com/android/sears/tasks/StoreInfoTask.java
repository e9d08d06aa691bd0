/*
 * Looks up one store by number in the background and returns its id, number, name, city, state and
 * today's opening and closing hours. doInBackground builds the request address from the brand and
 * storeId and sends a GET with the headers from getrequestHeaders. It then parses each
 * storeDetails entry, writing every day's hours into the fourteen day fields. getStoreTime reads
 * back the pair for the device's current weekday, so it depends on those fields being filled
 * first. Any Exception during the request or parsing is logged, and the partly filled model is
 * still returned.
 */
package com.android.sears.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.SALConfig;
import com.android.sears.corenative.modals.StoreInfoModal;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;
import com.brivatia.android.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class StoreInfoTask extends AsyncTask<String, Void, StoreInfoModal> {
    Context mContext;
    String url;
    String storeId;

    /**
     * Hour strings for each weekday, written by doInBackground and read by getStoreTime; they stay
     * null until a response has been parsed.
     */
    String monOpen;
    String monClose;
    String tueOpen;
    String tueClose;
    String wedOpen;
    String wedClose;
    String thursOpen;
    String thursClose;
    String friOpen;
    String friClose;
    String satOpen;
    String satClose;
    String sunOpen;
    String sunClose;

    public StoreInfoTask(Context mContext, String storeId) {
        this.mContext = mContext;
        this.storeId = storeId;
    }

    @Override
    protected StoreInfoModal doInBackground(String... params) {

        // Sears store numbers are sent with a "000" prefix, Brivatia numbers as given. If STORE_NAME
        // matches neither brand, url is left unset.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("Sears")) {
            url = RoutingConstants.getApiIndex() + mContext.getString(R.string.STORE_INFO) + "?storeNum=000" + storeId
                    + "&slim=true";

        } else if (AndroidConstants.STORE_NAME.equalsIgnoreCase("Brivatia")) {
            url = RoutingConstants.getApiIndex() + mContext.getString(R.string.STORE_INFO) + "?storeNum=" + storeId
                    + "&slim=true";
        }
        // Created before the request so that a model is returned even when the request or parsing
        // throws an Exception; fields left unset show what the response lacked.
        StoreInfoModal storeInfoModal = new StoreInfoModal();
        try {
            RestClientResponseModel restClientResponseModel = RestClient.httpGet(url, getrequestHeaders());
            JSONObject responseBody = new JSONObject(restClientResponseModel.responseString);
            // Both a 200 status and a storeDetails key are needed, otherwise the model comes back
            // empty. A body that is not JSON throws on the line above and lands in the catch
            // below.
            if (restClientResponseModel.responseCode == HttpURLConnection.HTTP_OK && responseBody.has("storeDetails")) {
                JSONArray jsonArray = responseBody.getJSONArray("storeDetails");
                if (jsonArray != null) {
                    // Each entry overwrites the same model and day fields, so when there are
                    // several entries the last one wins.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // siteId is an array; only its first element is kept, and optString yields
                        // an empty string if the array is empty.
                        storeInfoModal.storeId = jsonObject.getJSONArray("siteId").optString(0);
                        storeInfoModal.storeNumber = jsonObject.optString("storeNumber");
                        storeInfoModal.storeName = jsonObject.optString("name");
                        JSONObject address = jsonObject.getJSONObject("address");
                        storeInfoModal.city = address.optString("city");
                        storeInfoModal.state = address.optString("state");
                        JSONObject hours = jsonObject.getJSONObject("hours");
                        JSONObject mon = hours.optJSONObject("mon");
                        // Times arrive as strings holding whole seconds, which timeLongToString
                        // turns into hours. Integer.parseInt throws on an empty or non-numeric
                        // value, and a missing day object makes optJSONObject return null; either
                        // case aborts parsing through the generic catch.
                        monClose = timeLongToString(Integer.parseInt(mon.optString("closeTime")));
                        monOpen = timeLongToString(Integer.parseInt(mon.optString("openTime")));
                        JSONObject tue = hours.optJSONObject("tue");
                        tueClose = timeLongToString(Integer.parseInt(tue.optString("closeTime")));
                        tueOpen = timeLongToString(Integer.parseInt(tue.optString("openTime")));
                        JSONObject wed = hours.optJSONObject("wed");
                        wedClose = timeLongToString(Integer.parseInt(wed.optString("closeTime")));
                        wedOpen = timeLongToString(Integer.parseInt(wed.optString("openTime")));
                        JSONObject thurs = hours.optJSONObject("thu");
                        thursClose = timeLongToString(Integer.parseInt(thurs.optString("closeTime")));
                        thursOpen = timeLongToString(Integer.parseInt(thurs.optString("openTime")));
                        JSONObject fri = hours.optJSONObject("fri");
                        friClose = timeLongToString(Integer.parseInt(fri.optString("closeTime")));
                        friOpen = timeLongToString(Integer.parseInt(fri.optString("openTime")));
                        JSONObject sat = hours.optJSONObject("sat");
                        satClose = timeLongToString(Integer.parseInt(sat.optString("closeTime")));
                        satOpen = timeLongToString(Integer.parseInt(sat.optString("openTime")));
                        JSONObject sun = hours.optJSONObject("sun");
                        sunClose = timeLongToString(Integer.parseInt(sun.optString("closeTime")));
                        sunOpen = timeLongToString(Integer.parseInt(sun.optString("openTime")));
                    }
                    // Index 0 holds the closing hour and index 1 the opening hour, matching the
                    // order in which getStoreTime adds them.
                    ArrayList<String> storeTime = getStoreTime();
                    storeInfoModal.storeClosingTime = storeTime.get(0);
                    storeInfoModal.storeOpeningTime = storeTime.get(1);
                }

            }

        } catch (IOException e) {

            Logger.e(e);
        } catch (Exception e) {
            Logger.e(e);
        }
        return storeInfoModal;

    }

    /**
     * Picks today's closing and opening hours from the day fields, using the device calendar in
     * the default time zone; the list order is close, then open.
     */
    private ArrayList<String> getStoreTime() {
        ArrayList<String> timeArrray = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        switch (day) {
        case Calendar.SUNDAY:
            timeArrray.add(sunClose);
            timeArrray.add(sunOpen);
            break;
        case Calendar.MONDAY:
            timeArrray.add(monClose);
            timeArrray.add(monOpen);
            break;

        case Calendar.TUESDAY:
            timeArrray.add(tueClose);
            timeArrray.add(tueOpen);
            break;

        case Calendar.WEDNESDAY:
            timeArrray.add(wedClose);
            timeArrray.add(wedOpen);
            break;

        case Calendar.THURSDAY:
            timeArrray.add(thursClose);
            timeArrray.add(thursOpen);
            break;
        case Calendar.FRIDAY:
            timeArrray.add(friClose);
            timeArrray.add(friOpen);
            break;
        case Calendar.SATURDAY:
            timeArrray.add(satClose);
            timeArrray.add(satOpen);
            break;
        default:
            timeArrray.add("");
            break;

        }

        return timeArrray;
    }

    /**
     * Divides seconds by 3600, dropping minutes, and folds hours past 12 into a 12-hour number
     * with no AM/PM marker. For example, 75600 gives 21 and then "9", 43200 gives "12", and 1800
     * gives "0".
     */
    protected String timeLongToString(int input) {
        int hours = input / 3600;
        return hours > 12 ? hours - 12 + "" : hours + "";
    }

    /**
     * Headers sent with the store lookup; the user agent comes from SALConfig.
     */
    private HashMap<String, String> getrequestHeaders() {
        HashMap<String, String> headers = new HashMap<>();

        headers.put("Accept", "application/json");
        headers.put("Content-Type", "application/json;charset=UTF-8");
        headers.put("authorization", "CLIENT_ID_PLACEHOLDER");
        headers.put("clientId", "CLIENT_ID_PLACEHOLDER");
        headers.put("User-Agent", SALConfig.getUserAgent());
        return headers;

    }

    private HashMap<String, String> getPostParams() {
        HashMap<String, String> params = new HashMap<>();
        String geoFencingStoreId = PreferenceManager.getDefaultSharedPreferences(mContext)
            .getString("com.android.sears.geofence.KEY_LAST_GEOFENCE_STOREID", "");

        try {
            params.put("storeId",geoFencingStoreId);
            params.put("slim", "true");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;

    }

}
