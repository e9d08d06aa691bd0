/*
 * Fetches a category feed and parses it into a HomeSuggestedDapModel. The first argument is the
 * URL and the second is a table name that picks the parser. Non-200 replies and caught IO or JSON
 * errors return null.
 */
package com.android.sears.corenative.tasks.layoutapis;

import android.os.AsyncTask;

import com.android.sears.corenative.Parser.HomeJSONParser;
import com.android.sears.corenative.modals.home.HomeSuggestedDapModel;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;

import java.io.IOException;

import org.json.JSONException;

public class SuggestedTask extends AsyncTask<String, Void, HomeSuggestedDapModel> {
    @Override
    protected HomeSuggestedDapModel doInBackground(String... strings) {
        try {
            RestClientResponseModel responseModel = RestClient.httpGet(strings[0]);
            if (responseModel.responseCode == 200) {
                // The match ignores case, so "homesuggestedcategoriestable" also selects the shop
                // categories parser; any other name goes to parseSuggestedCategories.
                if (strings[1].equalsIgnoreCase("HomeSuggestedCategoriesTable")) {
                    return HomeJSONParser.parseShopCategories(responseModel.responseString);
                } else {
                    return HomeJSONParser.parseSuggestedCategories(responseModel.responseString);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
