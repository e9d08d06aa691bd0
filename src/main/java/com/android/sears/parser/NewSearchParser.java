/*
 * Fetches a JSON object from a URL and collects the k string of every element in its items array
 * into a list read through returnItems. The list is never cleared, so each dov1Parsing call
 * appends to it.
 */
package com.android.sears.parser;

import android.content.Context;
import android.util.Log;

import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;

import cz.msebera.android.httpclient.client.ClientProtocolException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewSearchParser {
    Context context;
    String url;
    private static final String ITEMS = "items";
    ArrayList<String> itemsList = new ArrayList<String>();

    public NewSearchParser(String urlpath) {
        url = urlpath;
    }

    /**
     * Transport errors and non-200 statuses add nothing. A 200 body that is not a JSON object
     * throws JSONException out of this method, because only transport exceptions are caught.
     */
    public void dov1Parsing() throws JSONException {
        JSONArray itemsArray = null;
        try {

            final RestClientResponseModel response = RestClient
                    .httpGet(url);

            if (response != null) {
                if (response.responseCode == HttpURLConnection.HTTP_OK) {
                    JSONObject jobj = new JSONObject(response.responseString);
                    itemsArray = jobj.optJSONArray(ITEMS);

                }

            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();

        }
        if (itemsArray != null) {
            if (itemsArray.length() > 0) {
                try {
                    for (int count = 0; count < itemsArray.length(); count++) {
                        JSONObject jsonObject = itemsArray
                                .getJSONObject(count);
                        // optString gives an empty string when k is missing, so such an entry
                        // still adds an empty keyword.
                        String keywords = jsonObject.optString("k");
                        Log.i("NEWSEARCH", "k: " + keywords);
                        itemsList.add(keywords);
                    }
                } catch (JSONException e) {

                    // A non-object element stops the loop here; keywords collected before it are
                    // kept.
                    e.printStackTrace();
                }
            }

        }

    }

    public ArrayList<String> returnItems() {
        return itemsList;
    }
}
