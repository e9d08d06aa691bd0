/*
 * Maps product-page request codes to model classes and lets Gson build the chosen model from the
 * response body. The codes cover variants, details, other offers, questions and answers, reviews,
 * ads, recommendations and lease pricing. A built model receives the response code and the raw
 * body, and nothing is kept between calls.
 */
package com.android.sears.corenative.Parser;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.modals.pdp.LeasingOnlinePriceModal;
import com.android.sears.corenative.modals.pdp.ProductDetails;
import com.android.sears.corenative.modals.pdp.SoftVariant.VariantDetails;
import com.android.sears.corenative.modals.pdp.otheroffers.OtherOffers;
import com.android.sears.corenative.modals.pdp.productcarousal.ProductRecommendationList;
import com.android.sears.corenative.modals.pdp.questionanswers.AskQuestionResponse;
import com.android.sears.corenative.modals.pdp.questionanswers.SubmitAsnwerResponse;
import com.android.sears.corenative.modals.pdp.reviewrating.AllReviewsData;
import com.android.sears.corenative.modals.pdp.reviewrating.RecommendationProduct;
import com.android.sears.corenative.modals.pdp.reviewrating.WriteAReviewResponse;
import com.android.sears.corenative.modals.product.ads.AdvertisingAdsModel;
import com.android.sears.corenative.utils.Logger;
import com.google.gson.Gson;

public class ProductsParser extends SALParser {

    /**
     * Method to parse the Api response to the theModel object
     *
     * @param requestCode   request code.
     * @param responseModel the response model returned from api.
     * @return the parsed model object.
     */
    public SALResponseModel parse(int requestCode, RestClientResponseModel responseModel) {
        Class theModel = null;

        // Each of the eleven cases selects one class; any other code leaves theModel null.
        switch (requestCode) {
            case ServiceNames.PRODUCT_VARIANT_DETAILS:
                theModel = VariantDetails.class;
                break;
            case ServiceNames.PRODUCT_DETAILS:
                theModel = ProductDetails.class;
                break;
            case ServiceNames.OTHER_OFFERS:
                theModel = OtherOffers.class;
                break;
            case ServiceNames.ASK_QUESTION:
                theModel = AskQuestionResponse.class;
                break;
            case ServiceNames.SUBMIT_ANSER:
                theModel = SubmitAsnwerResponse.class;
                break;
            case ServiceNames.REVIEW_RATING:
                theModel = AllReviewsData.class;
                break;
            case ServiceNames.ADVERTISING_ADS:
                theModel = AdvertisingAdsModel.class;
                break;
            case ServiceNames.WRITE_REVIEW:
                theModel = WriteAReviewResponse.class;
                break;
            case ServiceNames.PRODUCT_RECOMMENDATION:
                theModel = ProductRecommendationList.class;
                break;
            case ServiceNames.LEASE_ONLINE_PRICE:
                theModel = LeasingOnlinePriceModal.class;
                break;
            case ServiceNames.REVIEW_THANKYOU_RECOMMENDATION:
                theModel = RecommendationProduct.class;
                break;
            default:
                // no need to do anything
        }

        SALResponseModel theObject = null;
        // Only IllegalStateException is caught and logged here, leaving theObject null.
        // JsonSyntaxException derives from JsonParseException rather than IllegalStateException,
        // so it is not caught and reaches the caller.
        try {
            theObject = (SALResponseModel) new Gson().fromJson(
                    responseModel.responseString, theModel);
        } catch (IllegalStateException e){
            Logger.e(e);
        }
        // The code and body are set only on a built model, so the caller gets null for a null or
        // empty body or for a caught failure.
        if (theObject != null) {
            theObject.setResponseCode(responseModel.responseCode);
            theObject.setResponseString(responseModel.responseString);
        }
        return theObject;
    }


}
