/*
 * Holds the top-level JSON response that Gson binds, wrapping one Resonance object under the key
 * "resonance"; the setter and a chainable with-method let code build one by hand.
 */
package com.android.sears.corenative.modals.certona;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CertonaResponse {

    @SerializedName("resonance")
    @Expose
    private Resonance resonance;


    /**
     * 
     * @return
     *     The resonance
     */
    public Resonance getResonance() {
        return resonance;
    }

    /**
     * 
     * @param resonance
     *     The resonance
     */
    public void setResonance(Resonance resonance) {
        this.resonance = resonance;
    }

    /**
     * Performs the same assignment as setResonance but returns this, so calls can be chained while
     * building a response.
     */
    public CertonaResponse withResonance(Resonance resonance) {
        this.resonance = resonance;
        return this;
    }

}
