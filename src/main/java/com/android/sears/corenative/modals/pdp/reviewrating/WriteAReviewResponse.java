package com.android.sears.corenative.modals.pdp.reviewrating;

import com.android.sears.basemodule.models.SALResponseModel;

/**
 * Response to posting a review (request code 20). Only the response code is read.
 */
public class WriteAReviewResponse extends SALResponseModel {
}
