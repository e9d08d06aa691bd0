/*
 * Maps search-related request codes (keyword search, category browse, HOOKLOGIC, cash-back price
 * search and fitment search) to model classes. Gson builds the selected model from the response
 * body, and the response code is then set on it. Being static, parse is called on the class and
 * keeps no state.
 */
package com.android.sears.corenative.Parser;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.modals.search.FitmentProductsResponse;
import com.android.sears.corenative.modals.search.SearchHookLogicItemModel;
import com.android.sears.corenative.modals.search.SearchModel;
import com.android.sears.corenative.modals.search.SearchcashBackModel;
import com.android.sears.corenative.modals.search.category.CategoryBrowseModel;
import com.google.gson.Gson;

public class SearchParser extends SALParser {
    public static SALResponseModel parse(int requestCode,
                                         RestClientResponseModel responseModel) {
        Class theModel;

        // Five codes are handled; any other code leaves theModel null.
        switch (requestCode) {
            case ServiceNames.SEARCH: {
                theModel = SearchModel.class;
                break;
            }
            case ServiceNames.BROWSE_CATEGORY: {
                theModel = CategoryBrowseModel.class;
                break;
            }
            case ServiceNames.HOOKLOGIC: {
                theModel = SearchHookLogicItemModel.class;
                break;
            }
            case ServiceNames.CASHBACK_PRICE_SEARCH: {
                theModel = SearchcashBackModel.class;
                break;
            }
            case ServiceNames.FITMENTSEARCH: {
                theModel = FitmentProductsResponse.class;
                break;
            }
            default: {
                theModel = null;
            }
        }
        // No null check comes before setResponseCode, so the body must deserialize to a non-null
        // model; the raw body is not kept.
        SALResponseModel theObject = (SALResponseModel) new Gson().fromJson(
                responseModel.responseString, theModel);
        theObject.setResponseCode(responseModel.responseCode);
        return theObject;
    }
}
