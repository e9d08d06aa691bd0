/*
 * Turns a recommendations response that may arrive wrapped as JSONP into its Resonance payload.
 * The wrapper is stripped, Gson maps the remaining JSON to CertonaResponse, and only its resonance
 * part is returned.
 */
package com.android.sears.corenative.Parser;

import com.android.sears.corenative.modals.certona.CertonaResponse;
import com.android.sears.corenative.modals.certona.Resonance;
import com.google.gson.Gson;

public class CertonaParser {

    public static Resonance parseResponse(String jsonString) {
        Gson gson = new Gson();

        // strip the JSONP wrapper, if present
        String json = jsonString;
        if (json.startsWith("certonaRecommendations(")) {
            json = json.substring("certonaRecommendations(".length());
        }

        // The suffix check does not depend on the prefix check, so a body carrying only one of the
        // two still has that one removed.
        if (json.endsWith(");")) {
            json = json.substring(0, json.length() - 2);
        }


        CertonaResponse certonaResponse = gson.fromJson(json, CertonaResponse.class);

        if (certonaResponse == null) {
            return null;
        }
        return certonaResponse.getResonance();


    }
}
