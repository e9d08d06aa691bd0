/*
 * Maps TEC promo, top-product, points and member-messaging responses to their model classes. parse
 * selects the class from the service code and deserializes the body with a fresh Gson instance. It
 * stamps the HTTP status on every model it returns, so callers can read the code even when the
 * body yielded nothing. The inherited parseErrorResponse offers an alternative that never reads
 * the body.
 */
package com.android.sears.corenative.Parser.tec;

import android.util.Log;

import com.android.sears.basemodule.models.TecResponseModel;
import com.android.sears.corenative.Parser.ServiceNames;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.modals.tec.member.message.CitiPoint;
import com.android.sears.corenative.modals.tec.member.message.MemberMessageModel;
import com.android.sears.corenative.modals.tec.member.message.VerifyEmail;
import com.android.sears.corenative.modals.tec.member.points.PointsModel;
import com.android.sears.corenative.modals.tec.mp.TopProductsModel;
import com.android.sears.corenative.modals.tec.promo.TopCatsBrandsModel;
import com.google.gson.Gson;

public class TecPromoParser extends TecParser {

    /**
     * Log tag for the deserialization failure logged in parse.
     */
    private static final String TAG = "TecPromoParser";

    public TecResponseModel parse(final int serviceNameCode, final RestClientResponseModel modelResponse) {
        Class modelClass = null;
        switch (serviceNameCode) {
            case ServiceNames.TEC_PROMO:
                modelClass = TopCatsBrandsModel.class;
                break;
            case ServiceNames.TEC_MP:
                modelClass = TopProductsModel.class;
                break;
            case ServiceNames.TEC_POINTS:
                modelClass = PointsModel.class;
                break;
            case ServiceNames.TEC_MEMBER_MESSAGING:
                modelClass = MemberMessageModel.class;
                break;
            case ServiceNames.TEC_MEMBER_MESSAGING_VERIFY_EMAIL:
                modelClass = VerifyEmail.class;
                break;
            case ServiceNames.TEC_MEMBER_MESSEGING_CITI_POINT_GIFT:
                modelClass = CitiPoint.class;
                break;
            // Both Citi point codes share the CitiPoint model, so one class has to cover the
            // payloads of both calls.
            case ServiceNames.TEC_MEMBER_MESSAGING_CITI_POINT_RCRRO_CD:
                modelClass = CitiPoint.class;
                break;
        }

        // This empty model is returned, carrying only the response code, when deserialization
        // throws IllegalStateException or yields null (an empty body). Any other exception
        // propagates to the caller.
        TecResponseModel responseModel = new TecResponseModel();
        try {
            // Gson returns an instance of modelClass, so the cast succeeds only when that class is
            // a TecResponseModel subtype.
            responseModel = (TecResponseModel) new Gson().fromJson(modelResponse.responseString, modelClass);
        } catch (final IllegalStateException e) {
            Log.e(TAG, "parse: ", e);
        }
        if (responseModel == null) {
            responseModel = new TecResponseModel();
        }
        responseModel.setResponseCode(modelResponse.responseCode);

        return responseModel;
    }
}
