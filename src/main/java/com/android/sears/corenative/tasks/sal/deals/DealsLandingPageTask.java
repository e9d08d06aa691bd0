package com.android.sears.corenative.tasks.sal.deals;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.android.sears.basemodule.models.BasicResponseModel;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.GenericResponseParser;
import com.android.sears.corenative.modals.deals.landing.DealsLandingModel;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;

import java.io.IOException;

/**
 * <h>DealsLandingPageTask.java</h>
 * </p>
 * This service task loads the deals landing page list from the bundled assets.
 */

public class DealsLandingPageTask extends AsyncTask<String, Void, BasicResponseModel> {
    /**
     * Needed to read the assets, so the task must be built with a non-null context.
     */
    Context mContext;
    /**
     * Constructor to initialize task variables
     * @param context
     */
    protected DealsLandingPageTask(Context context) {
        mContext = context;
    }

    @Override
    protected BasicResponseModel doInBackground(String... strings) {
        // Runs on the AsyncTask background thread. The string arguments are ignored.
        return parse();
    }

    /**
     * To generate url to perform the web request
     * @return
     */
    protected String getUrl() {
        String landingUrl = RoutingConstants.API_INDEX + "deals/data/sears/deals-coupons-mock-p.json";
        Log.i("DealsLandingPageTask", ">>url: "+landingUrl);
        return landingUrl;
    }

    /**
     * To Call the Service (points to the mocked feed).
     * @return
     */
    protected RestClientResponseModel serviceAPI() {

        RestClientResponseModel response = null;
        try {
            response = RestClient.httpGet(getUrl());
        } catch (IOException e) {
            Logger.e(e);
        }
        return response;
    }

    /**
     * To Parse the landing page list read from the assets
     * @return BasicResponseModel, DealsLandingModel
     */
    protected BasicResponseModel parse() {

        // The list is read from the bundled asset file. Neither getUrl() nor serviceAPI() is
        // called on this path, so changing the URL does not change what this task returns.
        String strLandingPage = Util.readFromAssets(mContext,"DealsLandingPageList.json");
        GenericResponseParser parser = new GenericResponseParser();
        return parser.parse(DealsLandingModel.class,strLandingPage);
    }
}
