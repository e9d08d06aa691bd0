/*
 * Carries one page of eco rebate results: the area, paging counters, filter groups and per-product
 * rebate details. Gson sets each field from the JSON key of the same name. Nothing here computes
 * the counters or checks them against each other or against the list sizes.
 */
package com.android.sears.corenative.modals.eco_rebates;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also needs every non-null nested Area, Filter and
 * ProductRebateDetail to be serializable.
 */
public class EcoRebatesResponse implements Serializable {

    @SerializedName("area")
    @Expose
    private Area area;
    /**
     * The paging counters are boxed Integers, so a missing key leaves null, and unboxing a
     * getter's result into an int then throws NullPointerException.
     */
    @SerializedName("firstItemIdx")
    @Expose
    private Integer firstItemIdx;
    @SerializedName("lastItemIdx")
    @Expose
    private Integer lastItemIdx;
    @SerializedName("pageCount")
    @Expose
    private Integer pageCount;
    @SerializedName("pageIdx")
    @Expose
    private Integer pageIdx;
    @SerializedName("pageSize")
    @Expose
    private Integer pageSize;
    @SerializedName("totalItemCount")
    @Expose
    private Integer totalItemCount;
    /**
     * Explicitly null rather than an empty list, so callers must null-check before iterating; the
     * same holds for productRebateDetails.
     */
    @SerializedName("filters")
    @Expose
    private List<Filter> filters = null;

    @SerializedName("productRebateDetails")
    @Expose
    private List<ProductRebateDetail> productRebateDetails = null;

    public Area getArea() {
        return area;
    }

    public void setArea(Area area) {
        this.area = area;
    }

    public List<Filter> getFilters() {
        return filters;
    }

    public void setFilters(List<Filter> filters) {
        this.filters = filters;
    }

    public Integer getFirstItemIdx() {
        return firstItemIdx;
    }

    public void setFirstItemIdx(Integer firstItemIdx) {
        this.firstItemIdx = firstItemIdx;
    }

    public Integer getLastItemIdx() {
        return lastItemIdx;
    }

    public void setLastItemIdx(Integer lastItemIdx) {
        this.lastItemIdx = lastItemIdx;
    }

    public Integer getPageCount() {
        return pageCount;
    }

    public void setPageCount(Integer pageCount) {
        this.pageCount = pageCount;
    }

    public Integer getPageIdx() {
        return pageIdx;
    }

    public void setPageIdx(Integer pageIdx) {
        this.pageIdx = pageIdx;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public List<ProductRebateDetail> getProductRebateDetails() {
        return productRebateDetails;
    }

    public void setProductRebateDetails(List<ProductRebateDetail> productRebateDetails) {
        this.productRebateDetails = productRebateDetails;
    }

    public Integer getTotalItemCount() {
        return totalItemCount;
    }

    public void setTotalItemCount(Integer totalItemCount) {
        this.totalItemCount = totalItemCount;
    }

}
