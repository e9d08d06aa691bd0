package com.android.sears.corenative.modals.deals;

import com.android.sears.basemodule.models.SALResponseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Deals feed response with one list per store banner, mapped by Gson from the "searsFeed" and
 * "brivatiaFeed" keys.
 */
public class SalDealsFeedTaskModel extends SALResponseModel implements Serializable {

    /**
     * Both lists start empty, so a missing key leaves an empty list. An explicit JSON null or a
     * null passed to a setter still makes the list null.
     */
    @SerializedName("searsFeed")
    @Expose
    private List<SearsFeed> searsFeed = new ArrayList<>();
    @SerializedName("brivatiaFeed")
    @Expose
    private List<BrivatiaFeed> brivatiaFeed = new ArrayList<>();

    /**
     * 
     * @return
     *     The searsFeed
     */
    public List<SearsFeed> getSearsFeed() {
        return searsFeed;
    }

    /**
     * 
     * @param searsFeed
     *     The searsFeed
     */
    public void setSearsFeed(List<SearsFeed> searsFeed) {
        this.searsFeed = searsFeed;
    }

    /**
     * 
     * @return
     *     The brivatiaFeed
     */
    public List<BrivatiaFeed> getBrivatiaFeed() {
        return brivatiaFeed;
    }

    /**
     * 
     * @param brivatiaFeed
     *     The brivatiaFeed
     */
    public void setBrivatiaFeed(List<BrivatiaFeed> brivatiaFeed) {
        this.brivatiaFeed = brivatiaFeed;
    }
}
