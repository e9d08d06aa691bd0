/*
 * Base parser for the TEC services that wraps a response in a TecResponseModel without reading its
 * body.
 */
package com.android.sears.corenative.Parser.tec;

import com.android.sears.basemodule.models.TecResponseModel;
import com.android.sears.corenative.modals.net.RestClientResponseModel;

public class TecParser {
    /**
     * A null input gives a null result; any other input gives a model carrying the status code and
     * the unparsed body.
     */
    public TecResponseModel parseErrorResponse(final RestClientResponseModel responseModel) {
        TecResponseModel errorMessageModel = null;
        if (responseModel != null) {
            errorMessageModel = new TecResponseModel();
            errorMessageModel.setResponseCode(responseModel.responseCode);
            errorMessageModel.setResponseString(responseModel.responseString);
        }

        return errorMessageModel;
    }
}
