/*
 * Holds two whole-number values that Gson reads from the annotated JSON keys, with getters and
 * setters that pass them through unchanged. Each value is null when its key is absent, so check
 * for null before unboxing to int.
 */
package com.android.sears.corenative.modals.eco_rebates;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubmitWin implements Serializable
{

    @SerializedName("pstEndDtWin")
    @Expose
    private Integer pstEndDtWin;
    @SerializedName("pstPurWin")
    @Expose
    private Integer pstPurWin;

    public Integer getPstPurWin() {
        return pstPurWin;
    }

    public void setPstPurWin(Integer pstPurWin) {
        this.pstPurWin = pstPurWin;
    }

    public Integer getPstEndDtWin() {
        return pstEndDtWin;
    }

    public void setPstEndDtWin(Integer pstEndDtWin) {
        this.pstEndDtWin = pstEndDtWin;
    }

}
