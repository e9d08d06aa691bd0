package com.android.sears.corenative.modals.pdp.reviewrating;

import com.android.sears.basemodule.models.SALResponseModel;

/**
 * Recommendations response of the review thank-you page (request code 21). Only the response code
 * is read.
 */
public class RecommendationProduct extends SALResponseModel {
}
