/*
 * Posts a new product review as JSON and turns the reply into a response model. The WriteAReview
 * given to the constructor is turned into JSON by createJSONObject each time serviceAPI runs, and
 * parse calls serviceAPI and sends the reply to the review parser or the error parser.
 */
package com.android.sears.corenative.tasks.sal.pdp;

import android.content.Context;
import android.util.Log;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.ProductsParser;
import com.android.sears.corenative.Parser.ServiceNames;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.modals.pdp.reviewrating.WriteAReview;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;
import com.google.gson.Gson;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WriteReviewTask extends SALApiTask
{
    private WriteAReview mWriteAReview;
    private Context context;


    public WriteReviewTask(Context ctx,WriteAReview mWriteAReview) {
        context=ctx;
        this.mWriteAReview=mWriteAReview;
    }

    @Override
    protected String getUrl()
    {
        StringBuilder url = new StringBuilder(RoutingConstants
                .getApiIndex()
                + SALServiceEndpoints.WRITE_REVIEWS);
        return url.toString();
    }


    @Override
    protected RestClientResponseModel serviceAPI()
    {
        // The inner catch handles IOException, and this outer catch handles any other Throwable,
        // such as a NullPointerException raised while building the body; both paths return null.
        try 
        {
           try{
               Gson gson = new Gson( );

               // The body is built for each request from the stored review model.
               return RestClient.httpPost(getUrl(),createJSONObject(mWriteAReview),getRequestHeaders());
           }
           catch (IOException e)
           {
               Logger.e(e);
               e.printStackTrace();
               return null;
           }
        }
        catch(Throwable e){
            // After logging, control falls through to the final return null, which parse treats as
            // an error.
            Log.e("WriteReviewTask", "Posting review failed", e);
        }

        return null;
    }
    
    /**
     * Returns null when the review is null or when a JSONException occurs; otherwise it returns
     * one object with attributeRating as a one-element array, an author object, the plain review
     * fields and a specialInstructions object.
     */
    private JSONObject createJSONObject(WriteAReview wr){


        if(wr==null)
            return null;

        JSONObject mainRequest = new JSONObject();
        JSONArray  attributeRating=new JSONArray();
        JSONObject se = new JSONObject();
        JSONObject attributeRatingObject = new JSONObject();
        try {
            // The attribute rating, author and special instructions must be non-null, and so must
            // the author's zip code; a null here throws a NullPointerException, which is not
            // caught by the JSONException handler and reaches the Throwable catch in serviceAPI.
            attributeRatingObject.put("attribute",wr.getAttributeRating().getAttribute());
            attributeRatingObject.put("attributeType", wr.getAttributeRating().getAttributeType());
            attributeRatingObject.put("attributeValue",wr.getAttributeRating().getAttributeValue());
          attributeRating.put(attributeRatingObject);
            mainRequest.put("attributeRating",attributeRating);
            se.put("screenName",wr.getAuthor().getScreenName());
            se.put("globalUserId",wr.getAuthor().getGlobalUserId());
            se.put("zipCode",wr.getAuthor().getZipCode().toString());
            mainRequest.put("author",se);

            mainRequest.put("partNum",wr.getPartNum());
            mainRequest.put("recommendedInd",wr.isRecommendedInd());
            mainRequest.put("reviewContent",wr.getReviewContent());
            mainRequest.put("reviewStatus",wr.getReviewStatus());
            mainRequest.put("originSite",wr.getOriginSite());
            mainRequest.put("reviewSummary",wr.getReviewSummary());
            mainRequest.put("reviewType",wr.getReviewType());
            // A fresh object is made so the author fields do not leak into specialInstructions;
            // the author object is already stored in mainRequest, so reassigning the variable
            // leaves it unchanged.
            se = new JSONObject();
            se.put("affiliatedInd", wr.getSpecialInstructions().getAffiliatedInd());
            se.put("sampleProductInd",wr.getSpecialInstructions().getSampleProductInd());
            mainRequest.put("specialInstructions",se);
        }catch (JSONException je){
            je.printStackTrace();
            return null;
        }
        return mainRequest;
    }

    /**
    Parses the created review response, or the error response on failure.
* */
    @Override
    protected SALResponseModel parse() {
        ProductsParser mProductParser = new ProductsParser();
        RestClientResponseModel responseModel = serviceAPI();
        // Success here means 201 Created, not 200, so a 200 reply goes to parseErrorResponse.
        if (responseModel != null && responseModel.responseCode == 201) {
            return mProductParser.parse(ServiceNames.WRITE_REVIEW,responseModel);
        }
        else {
            return mProductParser.parseErrorResponse(responseModel);
        }
    }
}
