package com.android.sears.corenative.modals.pdp.questionanswers;

import com.android.sears.basemodule.models.SALResponseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response to posting a question (request code 27). status is the status code as text, "201" when the post was accepted.
 */
public class AskQuestionResponse extends SALResponseModel {

    @Expose
    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }
}
