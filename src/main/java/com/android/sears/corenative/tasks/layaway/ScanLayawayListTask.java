/*
 * Adds a scanned product to the user's layaway list while a non-cancelable progress dialog is
 * shown. The constructor starts the task at once. serviceAPI then runs checkNetwork,
 * fetchProductFromUPC, checkProduct, addProductToLayawayList and checkResult in that order. Each
 * failing step records a title and message resource and throws RuntimeException, which serviceAPI
 * catches and turns into a null result. On a 200 response onPostExecute finishes the activity,
 * whose result carries the event list set by onEvent; otherwise it shows the recorded title and
 * message in a long Toast.
 */
package com.android.sears.corenative.tasks.layaway;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.utility.NetworkAvailability;
import com.brivatia.android.R;

import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScanLayawayListTask extends SALApiTask {


    private final String barcode;
    Intent data;
    private ArrayList<String> events = new ArrayList<String>();
    /**
     * These hold resource ids for the failure message and title. The value 0 means no step has set
     * one yet, and serviceAPI replaces it with a default.
     */
    private volatile int resultMessage;
    private volatile int resultTitle;
    private final NetworkAvailability network;
    private MenuDrawerActivity activity;

    /**
     * Because execute is called here, constructing the object is enough to start the task.
     */
    public ScanLayawayListTask(MenuDrawerActivity activity, String upc, Intent data) {
        this.activity = activity;
        network = new NetworkAvailability(activity.getApplicationContext());
        barcode = upc;
        this.data = data;
        execute();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showNonCancelableBaseProgressDialog();
    }

    @Override
    protected void onPostExecute(SALResponseModel salResponseModel) {
        activity.dismissBaseProgressDialog();
        // Success depends only on the response code. A failure shows the title and message
        // recorded during serviceAPI, separated by a newline.
        if (salResponseModel.getResponseCode() == 200) {
            onSuccess();
        } else
            Toast.makeText(activity, activity.getString(resultTitle) + "\n" + activity.getString(resultMessage), Toast.LENGTH_LONG).show();
    }

    /**
     * Returns null because the request URLs are built inside fetchProductFromUPC and
     * addProductToLayawayList.
     */
    @Override
    protected String getUrl() {
        return null;
    }

    public void onSuccess() {
        activity.finish();
    }

    /**
     * For partNum "P1", salePrice "9.99", PAGE_NAME "Home" and first arrival method "pickup", the
     * call string ends ("addToLayAwayList",["P1",1,"9.99","Home","PICKUP",""]);. Any exception,
     * such as a missing JSON field, is printed and no event is recorded, but serviceAPI still
     * returns the successful model.
     */
    public void onAddToLayawayListEvent(JSONObject eventData) {
        try {
            StringBuilder event = new StringBuilder();
            event.append("javascript:fireOmnitureEvent(\"addToLayAwayList\",[\"");
            event.append(eventData.getString("partNum"));
            event.append("\",1,\"");
            event.append(eventData.getString("salePrice"));
            event.append("\",\"");
            event.append(data.getStringExtra("PAGE_NAME"));
            event.append("\",\"");
            JSONArray arrivalMethods = eventData.getJSONArray("arrivalMethods");
            if (arrivalMethods.length() > 0) {
                event.append(arrivalMethods.getString(0).toUpperCase());
            } else {
                event.append("");
            }
            event.append("\",\"");
            event.append("");
            event.append("\"]);");
            onEvent(event.toString(), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call appends to events and replaces the activity result with the whole list under the
     * "events" extra. The result is RESULT_OK when success is true and RESULT_CANCELED otherwise.
     */
    public void onEvent(final String event, final boolean success) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                events.add(
                        event
                );
                activity.setResult(success ? Activity.RESULT_OK : Activity.RESULT_CANCELED, new Intent().putStringArrayListExtra("events", events));
            }
        });
    }

    /**
     * The product is the first entry of productDetail.softhardProductdetails in the scan API
     * reply. Any failure, including a non-200 status, bad JSON or an empty array, maps to the
     * no-item-found title and message.
     */
    private JSONObject fetchProductFromUPC() {

        try {
            RestClientResponseModel response = RestClient.httpGet(RoutingConstants.SCAN_INDEX +
                    "/" + activity.getString(R.string.SCAN_API) + barcode + "?storeName=" + AndroidConstants.STORE_NAME);

            if (response.responseCode != 200) {
                throw new IOException("Request Error:" + response.responseCode + " " + response.responseString + " while fetching product from UPC.");
            }
            JSONObject productDetails = new JSONObject(response.responseString);
            return productDetails.getJSONObject("productDetail").getJSONArray("softhardProductdetails").getJSONObject(0);

        } catch (Exception e) {
            e.printStackTrace();
            resultTitle = R.string.error_title_no_item_found;
            resultMessage = R.string.error_no_item_found;
            throw new RuntimeException(e);
        }
    }

    /**
     * A product is eligible only when layawayInd is true and defaultSeller.soldBy equals
     * STORE_NAME, ignoring case. A missing field counts as not eligible.
     */
    private void checkProduct(JSONObject product) {
        try {
            String soldBy = product.getJSONObject("defaultSeller").getString("soldBy");
            if (product.getBoolean("layawayInd") && AndroidConstants.STORE_NAME.equalsIgnoreCase(soldBy)) {
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        resultTitle = R.string.error_title_whoops;
        resultMessage = R.string.error_not_eligible_for_layaway;
        throw new RuntimeException();
    }

    /**
     * getRequestBody throws JSONException if the product lacks a field it reads, which sends this
     * step to the not-added error before any request is made. The request itself goes through
     * RestClient.httpPost with the product object and the standard request headers.
     */
    private RestClientResponseModel addProductToLayawayList(final JSONObject product) {
        try {
            String url = RoutingConstants.getApiIndex() + activity.getString(RoutingConstants.isProdApiIndex() ? R.string.LAYAWAY_ADD_API_PROD : R.string.LAYAWAY_ADD_API);
            HttpPost postRequest = new HttpPost(url);
            postRequest.addHeader("Authorization", AndroidConstants.AUTHORIZATION);
            StringEntity input = new StringEntity(getRequestBody(product));
            input.setContentType("application/json");
            postRequest.setEntity(input);

            return RestClient.httpPost(url, product, getRequestHeaders());
        } catch (Exception e) {
            e.printStackTrace();
            resultTitle = R.string.error_title;
            resultMessage = R.string.error_not_added_to_layaway;
            throw new RuntimeException(e);
        }
    }

    /**
     * A 401 or 403 is reported as an invalid session; every other non-200 code is reported as not
     * added.
     */
    private void checkResult(int responseCode) {
        if (responseCode != 200) {
            if (responseCode == 401 || responseCode == 403) {
                resultTitle = R.string.error_title_whoops;
                resultMessage = R.string.error_invalid_session;
            } else {
                resultTitle = R.string.error_title;
                resultMessage = R.string.error_not_added_to_layaway;
            }
            throw new RuntimeException("Request Error:" + responseCode + " " + " while adding product to layaway list.");
        }
    }

    /**
     * Builds a body shaped like
     * {"item":{"itemName":"P1","itemType":"SHC",...,"listName":"Layaway","itemDetails":{"listType":"QUICKLIST",...,"quantity":1,...}}}.
     * The quantity is always 1, and any missing product field throws JSONException.
     */
    public static String getRequestBody(JSONObject product) throws JSONException {
        JSONObject rootObject = new JSONObject();
        JSONObject itemObject = new JSONObject();
        itemObject.put("itemName", product.getString("partNum"));
        itemObject.put("itemType", "SHC");
        itemObject.put("displayName", product.getString("descriptionName"));
        itemObject.put("privateAccessInd", true);
        itemObject.put("listName", "Layaway");
        JSONObject itemDetails = new JSONObject();
        itemDetails.put("listType", "QUICKLIST");
        itemDetails.put("catalogId", AndroidConstants.CATALOG_ID);
        itemDetails.put("partNum", product.getString("partNum"));
        itemDetails.put("storeId", product.getString("storeId"));
        itemDetails.put("imageUrl", product.getString("mainImageUrl"));
        itemDetails.put("quantity", 1);
        itemDetails.put("catentryId", product.getString("catEntryId"));
        itemObject.put("itemDetails", itemDetails);
        rootObject.put("item", itemObject);
        return rootObject.toString();
    }

    /**
     * Runs first, so an offline device gets the no-connection message without any request being
     * made.
     */
    public void checkNetwork() {
        if (!(NetworkAvailability.isNetworkAvailable())) {
            resultTitle = R.string.error_title_whoops;
            resultMessage = R.string.error_no_connection;
            throw new RuntimeException();
        }
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            checkNetwork();
            JSONObject product = fetchProductFromUPC();
            checkProduct(product);
            RestClientResponseModel model = addProductToLayawayList(product);
            checkResult(model.responseCode);
            // The event is recorded only after checkResult has accepted a 200 response.
            onAddToLayawayListEvent(product);
            return model;
        } catch (Exception e) {
            // A step that throws without recording a message falls back to the generic title and
            // the not-added message.
            if (resultTitle == 0) {
                resultTitle = R.string.error_title;
            }
            if (resultMessage == 0) {
                resultMessage = R.string.error_not_added_to_layaway;
            }
            return null;
        }
    }
}
