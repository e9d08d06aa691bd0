/*
 * Builds a QuestionAndAnswerModel from a response body for the QUESTION_ANSWER request code and
 * sets the response code on it.
 */
package com.android.sears.corenative.Parser;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.modals.pdp.questionanswers.QuestionAndAnswerModel;
import com.google.gson.Gson;

public class QuestionAnswerParser extends SALParser {


    /**
     * Being static, this method is called on the class rather than through an instance.
     */
    public static SALResponseModel parse(int requestCode, RestClientResponseModel responseModel) {
        Class theModel;

        switch (requestCode) {
            case ServiceNames.QUESTION_ANSWER: {
                theModel = QuestionAndAnswerModel.class;
                break;
            }

            default: {
                theModel = null;
            }
        }
        SALResponseModel theObject = (SALResponseModel) new Gson().fromJson(
                responseModel.responseString, theModel);
        // The response code is set without a null check, so the body must deserialize to a
        // non-null model.
        theObject.setResponseCode(responseModel.responseCode);
        return theObject;
    }
}
