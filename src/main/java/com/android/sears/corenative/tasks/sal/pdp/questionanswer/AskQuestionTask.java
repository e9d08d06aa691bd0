/*
 * Posts a new product question to the service and turns the reply into a SALResponseModel. The
 * constructor keeps the question model. parse() calls serviceAPI(), which builds the JSON body
 * with createJSONObject() and posts it to the URL from getUrl(). Only a 201 reply goes to the
 * normal parser; a null result or any other status goes to the error parser.
 */
package com.android.sears.corenative.tasks.sal.pdp.questionanswer;

import android.content.Context;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.ProductsParser;
import com.android.sears.corenative.Parser.ServiceNames;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.modals.pdp.questionanswers.AskQuestion;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class AskQuestionTask extends SALApiTask {

    /**
     * A WeakReference does not stop the Context from being collected; nothing in this class reads
     * it.
     */
    private WeakReference<Context> context = null;
    private AskQuestion mAskQuestion;
    public AskQuestionTask(Context context, AskQuestion askQuestion) {

        this.context = new WeakReference<Context>(context);
        mAskQuestion = askQuestion;
    }

    @Override
    protected String getUrl() {
        return RoutingConstants.getApiIndex() + SALServiceEndpoints.ASK_QUESTION;
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        // The outer catch turns any other Throwable into a null result, the same as an
        // IOException. That includes an unchecked exception raised while building the body, and
        // parse() then hands the null to the error parser.
        try {
            try {
                Gson gson = new Gson();
                JSONObject jsonObject = createJSONObject(mAskQuestion);
                return RestClient.httpPost(getUrl(), jsonObject, getRequestHeaders());
            } catch (IOException e) {
                Logger.e(e);
                e.printStackTrace();
                return null;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return null;
        }
    }


    /**
     * Produces {"author": {...}, "question", "target_description", "target_id"}. A null model
     * gives an empty object, and a null author gives an empty "author" object. A JSONException
     * stops the building, and the keys already set are still returned.
     */
    private JSONObject createJSONObject(AskQuestion askQuestion) {
        JSONObject paramObject = new JSONObject();
        if (askQuestion != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                if (askQuestion.getAuthor() != null) {
                    jsonObject.put("city", askQuestion.getAuthor().getCity());
                    jsonObject.put("extUserId", askQuestion.getAuthor().getGlobalUserId());
                    jsonObject.put("ipAddress", askQuestion.getAuthor().getIpAddress().toString());
                    jsonObject.put("screenName", askQuestion.getAuthor().getScreenName());
                    jsonObject.put("zipCode", askQuestion.getAuthor().getZipCode().toString());
                    jsonObject.put("state", askQuestion.getAuthor().getState());
                    JSONObject metadata = new JSONObject();
                    metadata.put("associate", askQuestion.isAssociateInd());
                    // isExpert is always sent as the string "true", while associate and the email
                    // opt-in come from the model.
                    metadata.put("isExpert", "true");
                    metadata.put("questionEmailUpdatesOptIn", askQuestion.isEmailMeEnabled());
                    jsonObject.put("metadata", metadata);
                }

                paramObject.put("author", jsonObject);
                String target_id = askQuestion.getTarget_id();
                paramObject.put("question", askQuestion.getQuestion());
                paramObject.put("target_description", askQuestion.getTarget_description());
                paramObject.put("target_id", target_id);

                System.out.print(":" + paramObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return paramObject;
    }


    @Override
    protected SALResponseModel parse() {
        ProductsParser parser = new ProductsParser();
        RestClientResponseModel result = serviceAPI();
        // 201 is the only status treated as success for this post.
        if (result != null && result.responseCode == 201) {
            return parser.parse(ServiceNames.ASK_QUESTION, result);
        }
        else {
            return parser.parseErrorResponse(result);

        }
    }
}
