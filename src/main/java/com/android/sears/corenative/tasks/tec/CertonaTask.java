/*
 * Fetches recommendations for one screen and parses them into a Resonance. The request type given
 * at construction picks which URL builder runs and which execute arguments it reads. An unhandled
 * type yields no URL and a null result. The GET is sent with an empty parameter map and only a 200
 * body is parsed, so every failure reaches onPostExecute as null.
 */
package com.android.sears.corenative.tasks.tec;

import android.content.Context;
import android.os.AsyncTask;

import com.android.sears.corenative.Parser.CertonaParser;
import com.android.sears.corenative.modals.certona.Resonance;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.CertonaUtil;

import java.io.IOException;
import java.util.HashMap;

/**
 * This class is responsible to fetch the
 * Response from Certona and parse it.
 */
public class CertonaTask extends AsyncTask<String, Void, Resonance> {

    /**
     * Only 1, 3, 4, 5, 6 and 7 are handled in getUrl; any other value produces no URL.
     */
    private int requestType;
    /**
     * Kept for the task's lifetime and passed to every URL builder.
     */
    private Context context;

    /**
     * Constructor to initialize request type.
     *
     * @param context - Activity Context
     * @param type    to get type of user action.
     */

    public CertonaTask(Context context, int type) {
        requestType = type;
        this.context = context;
    }

    /**
     * The arguments needed depend on the type. Types 3 and 4 read index 0, type 5 reads index 3
     * when it exists, type 7 reads indexes 0 through 7, and types 1 and 6 read none.
     */
    private String getUrl(String[] urlParams) {
        String url = null;
        switch (requestType) {
            case 1: // home screen
                url = CertonaUtil.getHomeRecommendationUrl(context);
                break;
            case 3: // product detail
                url = CertonaUtil.getPDPDataCollectionRecommendationUrl(context,urlParams[0]);
                break;
            case 4: // review
                url = CertonaUtil.getReviewDataCollectionRecommendationUrl(context,urlParams[0]);
                break;
            case 5: // category
                // For example, params {a, b, c} have length 3, which is not above 3, so the
                // builder gets an empty category. A fourth argument would be passed as given.
                if (urlParams.length > 3)
                    url = CertonaUtil.getCategoryRecommendationUrl(context,urlParams[3]);
                else
                    url = CertonaUtil.getCategoryRecommendationUrl(context,"");
                break;
            case 6: // no search result
                url = CertonaUtil.getNoSearchResultProductRecommendationUrl(context);
                break;
            case 7: // product compare
                url = CertonaUtil.getProductCompareURL(context,urlParams[0],urlParams[1],urlParams[2],urlParams[3],urlParams[4],urlParams[5],urlParams[6],urlParams[7]);
                break;
        }
        return url;

    }


    @Override
    protected Resonance doInBackground(String... urlParams) {

        String url = getUrl(urlParams);
        if (url == null)
            return null;

        Resonance resonance = null;
        RestClientResponseModel restClientResponseModel;
        try {
            HashMap<String, String> parameterHash = new HashMap<String, String>();
            restClientResponseModel = RestClient.httpGet(url, parameterHash);
            // A non-200 code leaves resonance null, and nothing is logged.
            if (restClientResponseModel.responseCode == 200) {
                resonance = CertonaParser.parseResponse(restClientResponseModel.responseString);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resonance;
    }
}
