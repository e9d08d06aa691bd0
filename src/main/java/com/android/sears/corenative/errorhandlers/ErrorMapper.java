/*
 * Holds the error-code-to-message entries shared by the SAL service mappers; the subclass getters
 * copy this map into their own.
 */
package com.android.sears.corenative.errorhandlers;

import java.util.HashMap;

public class ErrorMapper {

    static HashMap<String, String> commonSALerrors = new HashMap<>();

    /**
     * @return - the map of errors common to all SAL services
     */
    public static HashMap<String, String> getCommonSALerrors() {

        // Entries are put again on every call, so the content stays the same and the same static
        // map is returned each time.
        commonSALerrors.put("service.failure", "A service failure has occurred. Please contact technical support.");
        commonSALerrors.put("validation.error", "The request is missing valid parameters. Please check the values.");
        commonSALerrors.put("invalid.session", "The session is invalid");
        commonSALerrors.put("invalid.inputs", "The request is missing valid parameters. Please check the values.");

        return commonSALerrors;

    }
}
