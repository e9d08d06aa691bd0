package com.android.sears.corenative.modals.search;

import com.android.sears.corenative.modals.deals.Value;

import java.io.Serializable;

/**
 * One filter value the user applied on the refine screen, built in code rather than parsed. Search
 * filters carry id, kind and a SearchFilterValues; deals and promos filters carry the filter name as
 * filterType and a deals Value. Two instances are equal when their kinds are equal, so a list can
 * be searched with new AppliedFilters("Price").
 */
public class AppliedFilters implements Serializable {

    private String id;
    private String kind;
    private String filterType;
    private SearchFilterValues filterValue;
    private Value dealsFilterValue;

    public AppliedFilters() {
    }

    public AppliedFilters(String kind) {
        this.kind = kind;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getFilterType() {
        return filterType;
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    public SearchFilterValues getFilterValue() {
        return filterValue;
    }

    public void setFilterValue(SearchFilterValues filterValue) {
        this.filterValue = filterValue;
    }

    public Value getDealsFilterValue() {
        return dealsFilterValue;
    }

    public void setDealsFilterValue(Value dealsFilterValue) {
        this.dealsFilterValue = dealsFilterValue;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AppliedFilters)) {
            return false;
        }
        String otherKind = ((AppliedFilters) o).kind;
        return kind == null ? otherKind == null : kind.equals(otherKind);
    }

    @Override
    public int hashCode() {
        return kind == null ? 0 : kind.hashCode();
    }
}
