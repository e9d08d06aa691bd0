/*
 * Deserializes a JSON string into the given class with Gson and returns it typed as that class.
 */
package com.android.sears.corenative.Parser;

import com.google.gson.Gson;

public class GenericResponseParser {
    public <T extends Object> T parse(Class<T> responseModel, String response) {

        return responseModel.cast(new Gson().fromJson(response,
                responseModel));
    }
}
