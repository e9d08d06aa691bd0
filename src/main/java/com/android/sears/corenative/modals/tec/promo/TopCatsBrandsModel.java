/*
 * Holds a Gson-decoded response with a location string and a list of recommendation blocks, on top
 * of what TecResponseModel supplies.
 */
package com.android.sears.corenative.modals.tec.promo;

import com.android.sears.basemodule.models.TecResponseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TopCatsBrandsModel extends TecResponseModel {


    @SerializedName("location")
    @Expose
    private String location;
    /**
     * The JSON key "Recommendations" starts with a capital letter, and the annotation, not the
     * field name, is what must keep it. The list starts empty so that getRecommendations on a new
     * object returns no blocks rather than null.
     */
    @SerializedName("Recommendations")
    @Expose
    private List<Recommendation> Recommendations = new ArrayList<>();

    private String TOP_CATEGORY_IDENTIFIER = "WebNavRevenueMP";
    private String TOP_BRANDS_IDENTIFIER = "WebNavBrand";

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public List<Recommendation> getRecommendations() {
        return Recommendations;
    }

    public void setRecommendations(List<Recommendation> recommendations) {
        this.Recommendations = recommendations;
    }
}
