/*
 * Describes a child node in the V2 navigation tree: its own id, display and SEO names, a URL, a
 * leaf flag, and the parentNode and topNode strings, the same pair of names that getNumberCat
 * reads from the first child node. Gson maps each field from its SerializedName key.
 */
package com.android.sears.corenative.modals.search.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChildNode_ {

    @SerializedName("catgroupId")
    @Expose
    private String catgroupId;

    public String getCatgroupId() {
        return catgroupId;
    }

    public void setCatgroupId(String catgroupId) {
        this.catgroupId = catgroupId;
    }

    /**
     * getNumberCat treats the top and parent values as equal ignoring case, so "Home" and "home"
     * count as a match.
     */
    @SerializedName("topNode")
    @Expose
    private String topNode;

    public String getTopNode() {
        return topNode;
    }

    public void setTopNode(String topNode) {
        this.topNode = topNode;
    }

    @SerializedName("parentNode")
    @Expose
    private String parentNode;

    public String getParentNode() {
        return parentNode;
    }

    public void setParentNode(String parentNode) {
        this.parentNode = parentNode;
    }

    @SerializedName("displayName")
    @Expose
    private String displayName;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Boolean wrapper with three states: true, false, or null when "leafNodeInd" is absent;
     * unboxing a null into boolean throws NullPointerException.
     */
    @SerializedName("leafNodeInd")
    @Expose
    private Boolean leafNodeInd;

    public Boolean getLeafNodeInd() {
        return leafNodeInd;
    }

    public void setLeafNodeInd(Boolean leafNodeInd) {
        this.leafNodeInd = leafNodeInd;
    }

    @SerializedName("seoNodeName")
    @Expose
    private String seoNodeName;

    public String getSeoNodeName() {
        return seoNodeName;
    }

    public void setSeoNodeName(String seoNodeName) {
        this.seoNodeName = seoNodeName;
    }

    /**
     * Mapped from the plain key "url", unlike the seoURL and asapURL keys in ChildNode.
     */
    @SerializedName("url")
    @Expose
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
