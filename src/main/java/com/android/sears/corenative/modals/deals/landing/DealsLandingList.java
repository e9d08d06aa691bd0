package com.android.sears.corenative.modals.deals.landing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the deals landing list: a title, the link it opens and setVisible, "1" when the
 * entry is shown.
 */
public class DealsLandingList {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("link")
    @Expose
    private String link;
    @SerializedName("setVisible")
    @Expose
    private String setVisible;

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getSetVisible() {
        return setVisible;
    }
}
