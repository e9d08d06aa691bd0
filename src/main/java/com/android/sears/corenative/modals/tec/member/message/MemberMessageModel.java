/*
 * Top-level response that Gson reads into a TecResponseModel subclass, holding a location String
 * and a list of Recommendation objects.
 */
package com.android.sears.corenative.modals.tec.member.message;

import com.android.sears.basemodule.models.TecResponseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MemberMessageModel extends TecResponseModel implements Serializable {
    /**
     * Starts as an empty ArrayList, so an instance from the no-argument constructor, or a response
     * without the Recommendations key, yields an empty list. An explicit JSON null or the
     * two-argument constructor can still leave it null.
     */
    @SerializedName("Recommendations")
    @Expose
    private List<Recommendation> Recommendations = new ArrayList<Recommendation>();

    @SerializedName("location")
    @Expose
    private String location;

    /**
     * No args constructor for use in serialization
     */
    public MemberMessageModel() {
    }

    public MemberMessageModel(String location, List<Recommendation> Recommendations) {
        this.location = location;
        this.Recommendations = Recommendations;
    }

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

}
