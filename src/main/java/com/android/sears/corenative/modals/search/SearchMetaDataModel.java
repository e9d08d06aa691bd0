/*
 * Describes a search result page as a whole: paging values, category context, keyword-correction
 * and redirect hints, filter lists, banners and several boolean switches. Gson reads all of them
 * under the names in @SerializedName. Every field is marked @Expose, so it binds under a plain
 * Gson or one restricted to exposed fields. SearchModel holds one of these under the JSON key
 * "metadata". Numeric values arrive as Strings, so any paging arithmetic needs parsing first.
 */
package com.android.sears.corenative.modals.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchMetaDataModel implements Serializable {

    @Expose
    @SerializedName("pageType")
    private String pageType;
    /**
     * count, limit and offset are Strings, so arithmetic such as offset plus limit needs
     * Integer.parseInt first. That call throws NumberFormatException on null or non-numeric text;
     * "40" and "20" give 60.
     */
    @Expose
    @SerializedName("count")
    private String count;
    @Expose
    @SerializedName("limit")
    private String limit;
    @Expose
    @SerializedName("offset")
    private String offset;
    @Expose
    @SerializedName("catGroupId")
    private String catGroupId;
    @Expose
    @SerializedName("catGroupPath")
    private String catGroupPath;
    @Expose
    @SerializedName("autoCorrectedKeyword")
    private String autoCorrectedKeyword;
    @Expose
    @SerializedName("redirectionLevel")
    private String redirectionLevel;
    /**
     * Primitive booleans default to false when the JSON omits them, so an absent key and an
     * explicit false look the same. This also holds for discoverySearchInd and isZipCodeRequired.
     */
    @Expose
    @SerializedName("catPredictInd")
    private boolean catPredictInd;
    @Expose
    @SerializedName("canonicalUrl")
    private String canonicalUrl;
    @Expose
    @SerializedName("primaryPath")
    private String primaryPath;
    @Expose
    @SerializedName("marketplaceSellersCount")
    private String marketplaceSellersCount;
    @Expose
    @SerializedName("discoverySearchInd")
    private boolean discoverySearchInd;
    @Expose
    @SerializedName("isZipCodeRequired")
    private boolean isZipCodeRequired;
    /**
     * Null rather than empty when the key is missing, so check it before iterating.
     */
    @Expose
    @SerializedName("filters")
    private ArrayList<SearchFilters> filters;
    @Expose
    @SerializedName("redirectUrl")
    private String redirectUrl;
    /**
     * A nested object that is null when absent. It is not printed by toString, and neither are
     * filters and servedBy.
     */
    @Expose
    @SerializedName("visualFilters")
    private VisualFilters visualFilters;
    @Expose
    @SerializedName("adBanner")
    private String adBanner;
    /**
     * Has a getter but no setter, so only deserialization assigns it.
     */
    @Expose
    @SerializedName("adBannerMobile")
    private String adBannerMobile;
    @Expose
    @SerializedName("servedBy")
    private String servedBy;


    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public String getCatGroupId() {
        return catGroupId;
    }

    public void setCatGroupId(String catGroupId) {
        this.catGroupId = catGroupId;
    }

    public String getCatGroupPath() {
        return catGroupPath;
    }

    public void setCatGroupPath(String catGroupPath) {
        this.catGroupPath = catGroupPath;
    }

    public String getAutoCorrectedKeyword() {
        return autoCorrectedKeyword;
    }

    public void setAutoCorrectedKeyword(String autoCorrectedKeyword) {
        this.autoCorrectedKeyword = autoCorrectedKeyword;
    }

    public String getRedirectionLevel() {
        return redirectionLevel;
    }

    public void setRedirectionLevel(String redirectionLevel) {
        this.redirectionLevel = redirectionLevel;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    /**
     * Uses a get prefix rather than is, so JavaBeans-style introspection expecting isCatPredictInd
     * will not find it. getDiscoverySearchInd and getIsZipCodeRequired follow the same pattern.
     */
    public boolean getCatPredictInd() {
        return catPredictInd;
    }

    public void setCatPredictInd(boolean catPredictInd) {
        this.catPredictInd = catPredictInd;
    }

    public String getCanonicalUrl() {
        return canonicalUrl;
    }

    public void setCanonicalUrl(String canonicalUrl) {
        this.canonicalUrl = canonicalUrl;
    }

    public String getPrimaryPath() {
        return primaryPath;
    }

    public void setPrimaryPath(String primaryPath) {
        this.primaryPath = primaryPath;
    }

    public String getMarketplaceSellersCount() {
        return marketplaceSellersCount;
    }

    public void setMarketplaceSellersCount(String marketplaceSellersCount) {
        this.marketplaceSellersCount = marketplaceSellersCount;
    }

    public boolean getDiscoverySearchInd() {
        return discoverySearchInd;
    }

    public void setDiscoverySearchInd(boolean discoverySearchInd) {
        this.discoverySearchInd = discoverySearchInd;
    }

    public boolean getIsZipCodeRequired() {
        return isZipCodeRequired;
    }

    public void setIsZipCodeRequired(boolean isZipCodeRequired) {
        this.isZipCodeRequired = isZipCodeRequired;
    }

    public ArrayList<SearchFilters> getFilters() {
        return filters;
    }

    public void setFilters(ArrayList<SearchFilters> filters) {
        this.filters = filters;
    }


    /**
     * Booleans are wrapped in single quotes like the strings, so the output reads
     * catPredictInd='false' rather than a bare value.
     */
    @Override
    public String toString() {
        return "SearchMetaDataModel{" +
                "pageType='" + pageType + '\'' +
                ", count='" + count + '\'' +
                ", limit='" + limit + '\'' +
                ", offset='" + offset + '\'' +
                ", catGroupId='" + catGroupId + '\'' +
                ", catGroupPath='" + catGroupPath + '\'' +
                ", autoCorrectedKeyword='" + autoCorrectedKeyword + '\'' +
                ", redirectionLevel='" + redirectionLevel + '\'' +
                ", redirectUrl='" + redirectUrl + '\'' +
                ", catPredictInd='" + catPredictInd + '\'' +
                ", canonicalUrl='" + canonicalUrl + '\'' +
                ", primaryPath='" + primaryPath + '\'' +
                ", marketplaceSellersCount='" + marketplaceSellersCount + '\'' +
                ", discoverySearchInd='" + discoverySearchInd + '\'' +
                ", isZipCodeRequired='" + isZipCodeRequired + '\'' +
                ", adBanner='" + adBanner + '\'' +
                ", adBannerMobile='" + adBannerMobile + '\'' +
                '}';
    }

    public VisualFilters getVisualFilters() {
        return visualFilters;
    }

    public void setVisualFilters(VisualFilters visualFilters) {
        this.visualFilters = visualFilters;
    }

    public String getAdBanner() {
        return adBanner;
    }

    public void setAdBanner(String adBanner) {
        this.adBanner = adBanner;
    }

    public String getServedBy() {
        return servedBy;
    }

    public void setServedBy(String servedBy) {
        this.servedBy = servedBy;
    }

    public String getAdBannerMobile() {
        return adBannerMobile;
    }
}
