/*
 * Holds the top level of a recommendations response, a location string and a list of
 * Recommendation objects under the capitalized key "Recommendations", and turns Childitem lists
 * into coupon card models.
 */
package com.android.sears.corenative.modals.tec.member.points;

import com.android.sears.CouponCenter.model.CouponCardModel;
import com.android.sears.basemodule.models.TecResponseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PointsModel extends TecResponseModel {
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("Recommendations")
    @Expose
    private List<Recommendation> Recommendations = new ArrayList<>();

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public List<Recommendation> getRecommendations() {
        return Recommendations;
    }

    public void setRecommendations(List<Recommendation> Recommendations) {
        this.Recommendations = Recommendations;
    }

    /**
     * Builds one CouponCardModel per item in input order, passing title, disclaimer, endDate,
     * surprisePointsWorth, legalCopy and description in that order. An empty list gives an empty
     * result; a null list or null element throws NullPointerException.
     */
    public static List getUICards(List<Childitem> childitems, int theme) {
        List models = new ArrayList();
        for (Childitem item : childitems) {
            models.add(new CouponCardModel(item.getTitle(), item.getDisclaimer(), item.getEndDate(), item.getSurprisePointsWorth(),
                    item.getLegalCopy(), item.getDescription()));
        }
        return models;
    }
}
