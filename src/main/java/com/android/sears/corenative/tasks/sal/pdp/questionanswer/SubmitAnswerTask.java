/*
 * Posts an answer to an existing question. getUrl() formats the model's question id into the
 * endpoint, and serviceAPI() builds the JSON body with createJSONObject() and posts it. parse()
 * sends only a 201 reply to the normal parser and everything else to the error parser. The model
 * given to the constructor must be non-null by the time getUrl() runs, since its question id is
 * read there.
 */
package com.android.sears.corenative.tasks.sal.pdp.questionanswer;

import android.content.Context;
import android.util.Log;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.ProductsParser;
import com.android.sears.corenative.Parser.ServiceNames;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.modals.pdp.questionanswers.SubmitAnswerModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;
import com.google.gson.Gson;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitAnswerTask extends SALApiTask {
    private SubmitAnswerModel submitAnswerModel;
    private Context context;

    public SubmitAnswerTask(Context context, SubmitAnswerModel submitAnswerModel) {
        this.context = context;
        this.submitAnswerModel = submitAnswerModel;
    }

    @Override
    protected String getUrl() {
        // SUBMIT_ANSWER is used as a String.format pattern, so it needs one placeholder for the
        // question id.
        return RoutingConstants.getApiIndex() + String.format(SALServiceEndpoints.SUBMIT_ANSWER, submitAnswerModel.getQuestionId());
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        // Any Throwable other than an IOException is logged and also yields null, so parse() gets
        // the same null it would after a network failure.
        try {
            try {
                Gson gson = new Gson();
                JSONObject jsonObject = createJSONObject(submitAnswerModel);
                return RestClient.httpPost(getUrl(), jsonObject, getRequestHeaders());
            } catch (IOException e) {
                Logger.e(e);
                e.printStackTrace();
                return null;
            }
        } catch (Throwable throwable) {
            Log.e("SubmitAnswerTask", "Submitting answer failed", throwable);
            return null;
        }
    }


    /**
     * Builds {"author": {...}, "answer"}; the question id travels in the URL, not in the body. A
     * null model gives an empty object, and a null author gives an empty "author" object. A
     * JSONException returns whatever keys were already set.
     */
    private JSONObject createJSONObject(SubmitAnswerModel askAnswer) {
        JSONObject paramObject = new JSONObject();
        if (askAnswer != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                if (askAnswer.getAuthor() != null) {
                    jsonObject.put("city", askAnswer.getAuthor().getCity());
                    jsonObject.put("extUserId", askAnswer.getAuthor().getGlobalUserId());
                    jsonObject.put("ipAddress", askAnswer.getAuthor().getIpAddress().toString());
                    jsonObject.put("screenName", askAnswer.getAuthor().getScreenName());
                    jsonObject.put("zipCode", askAnswer.getAuthor().getZipCode().toString());
                    jsonObject.put("state", askAnswer.getAuthor().getState());
                    JSONObject metadata = new JSONObject();
                    metadata.put("associate", askAnswer.isAssociateInd());
                    metadata.put("isExpert", "true");
                    // Both isExpert and the answer email opt-in are fixed to the string "true";
                    // only associate comes from the model.
                    metadata.put("answerEmailUpdatesOptIn", "true");
                    jsonObject.put("metadata", metadata);
                }

                paramObject.put("author", jsonObject);
                paramObject.put("answer", askAnswer.getAnswer());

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
            return parser.parse(ServiceNames.SUBMIT_ANSER, result);
        } else {
            return parser.parseErrorResponse(result);

        }
    }
}
