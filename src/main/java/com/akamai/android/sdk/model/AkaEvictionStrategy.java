/*
 * Turns the short names LRU and LFU into eviction strategies. Each strategy holds an ascending
 * sort fragment on the accessts or viewcount column, ending in ", " so that more sort keys can
 * follow.
 */
package com.akamai.android.sdk.model;

public enum AkaEvictionStrategy {

    Least_Recently_Used("LRU", "accessts ASC, "),
    Least_Frequently_Used("LFU", "viewcount ASC, ");

    private final String shortName;
    private final String sortOrder;

    private AkaEvictionStrategy(String shortName, String sortOrder) {
        this.shortName = shortName;
        this.sortOrder = sortOrder;
    }

    public String getShortName() {
        return shortName;
    }

    /**
     * Matching is exact and case-sensitive, so "lru" throws IllegalArgumentException, and a null
     * name throws NullPointerException at equals.
     */
    public static AkaEvictionStrategy get(String shortName) {
        if (shortName.equals(Least_Recently_Used.getShortName())) {
            return Least_Recently_Used;
        } else if (shortName.equals(Least_Frequently_Used.getShortName())) {
            return Least_Frequently_Used;
        } else {
            throw new IllegalArgumentException("LRU/LFU supported");
        }
    }

    public String getSortOrder() {
        return this.sortOrder;
    }
}
