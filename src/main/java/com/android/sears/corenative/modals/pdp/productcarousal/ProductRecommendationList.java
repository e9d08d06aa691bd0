package com.android.sears.corenative.modals.pdp.productcarousal;

import com.android.sears.basemodule.models.SALResponseModel;

/**
 * Recommendations response of the product page (request code 26). Only the response code is read.
 */
public class ProductRecommendationList extends SALResponseModel {
}
