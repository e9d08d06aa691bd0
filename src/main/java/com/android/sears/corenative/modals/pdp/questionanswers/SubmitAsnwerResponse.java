package com.android.sears.corenative.modals.pdp.questionanswers;

import com.android.sears.basemodule.models.SALResponseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response to posting an answer (request code 28). status is the status code as text, "201" when the post was accepted.
 */
public class SubmitAsnwerResponse extends SALResponseModel {

    @Expose
    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }
}
