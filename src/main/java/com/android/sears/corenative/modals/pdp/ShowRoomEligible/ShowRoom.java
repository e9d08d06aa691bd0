package com.android.sears.corenative.modals.pdp.ShowRoomEligible;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Root of the show room stores response; the stores are under response.storeInfo.store.
 */
public class ShowRoom {

    @SerializedName("response")
    @Expose
    private Response response;

    public Response getResponse() {
        return response;
    }
}
