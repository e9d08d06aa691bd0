/*
 * Fetches the questions and answers for one product by its part number with a GET and parses them.
 * getUrl() builds the query and serviceAPI() sends it. parse() accepts only status 200 and sends
 * anything else, including a null result after an IOException, to the error parser.
 */
package com.android.sears.corenative.tasks.sal.pdp.questionanswer;

import android.util.Log;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.QuestionAnswerParser;
import com.android.sears.corenative.Parser.ServiceNames;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;

public class QuestionAnswerTask extends SALApiTask {

    private String mPartNum;
    private static final String TAG = "QuestionAnswerTask";

    public QuestionAnswerTask(String partNum) {
        mPartNum = partNum;
    }

    @Override
    protected String getUrl() {
        // The part number goes in as targetId, with fixed values for origin site, target type and
        // a limit of 200 entries. Because "targetId=" is appended directly, the endpoint constant
        // must end where a query parameter can follow.
        String url = RoutingConstants.getApiIndex() + SALServiceEndpoints.QUESTION_ANSWER + "targetId=" + mPartNum + "&originSite=mobile&targetType=product&limit=200";
        Log.d(TAG, "URL : " + url);
        return url;
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            return RestClient.httpGet(getUrl(), getRequestHeaders());
        } catch (IOException e) {
            Logger.e(e);
            return null;
        }
    }

    @Override
    protected SALResponseModel parse() {
        QuestionAnswerParser parser = new QuestionAnswerParser();
        RestClientResponseModel result = serviceAPI();
        // A success is parsed through the static QuestionAnswerParser.parse; the parser instance
        // is used only on the error path.
        return (result != null && result.responseCode == 200) ?
                QuestionAnswerParser.parse(ServiceNames.QUESTION_ANSWER, result) : parser.parseErrorResponse(result);

    }
}
