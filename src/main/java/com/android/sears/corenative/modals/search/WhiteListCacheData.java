/*
 * Read-only Gson model holding a catalog id and a redirect URL. With no setters, deserialization
 * alone assigns the fields, and each stays null when its key is missing.
 */
package com.android.sears.corenative.modals.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WhiteListCacheData implements Serializable {
    @SerializedName("catalogId")
    @Expose
    private String catalogId;
    @SerializedName("redirectURL")
    @Expose
    private String redirectURL;

    public String getCatalogId() {
        return catalogId;
    }

    public String getRedirectURL() {
        return redirectURL;
    }

}
