/*
 * Carries a promotion winner status response on top of the BasicResponseModel fields: an sywId and
 * promotionId, a winner value, the prize level id and name, and a pointsOnly value. Gson fills
 * each field from the key in its SerializedName and leaves absent ones null.
 */
package com.android.sears.corenative.modals.sweeps;

import com.android.sears.basemodule.models.BasicResponseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PromotionWinnerStatusModel extends BasicResponseModel {

    @SerializedName("sywId")
    @Expose
    private String sywId;

    public String getSywId() {
        return sywId;
    }

    public void setSywId(String sywId) {
        this.sywId = sywId;
    }

    @SerializedName("promotionId")
    @Expose
    private String promotionId;

    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    /**
     * Kept as a String, not a boolean, so callers compare its text; this class does not fix which
     * values are accepted.
     */
    @SerializedName("winner")
    @Expose
    private String winner;

    public String getWinner() {
        return winner;
    }

    public void setWinner(String winner) {
        this.winner = winner;
    }

    @SerializedName("prizeLevelId")
    @Expose
    private String prizeLevelId;

    public String getPrizeLevelId() {
        return prizeLevelId;
    }

    public void setPrizeLevelId(String prizeLevelId) {
        this.prizeLevelId = prizeLevelId;
    }

    @SerializedName("prizeLevelName")
    @Expose
    private String prizeLevelName;

    public String getPrizeLevelName() {
        return prizeLevelName;
    }

    public void setPrizeLevelName(String prizeLevelName) {
        this.prizeLevelName = prizeLevelName;
    }

    /**
     * Also text rather than a Boolean, so "true", "TRUE" or null all reach the caller unchanged.
     */
    @SerializedName("pointsOnly")
    @Expose
    private String pointsOnly;

    public String getPointsOnly() {
        return pointsOnly;
    }

    public void setPointsOnly(String pointsOnly) {
        this.pointsOnly = pointsOnly;
    }

}
