package com.android.sears.services;

/**
 * Enum for each Status
 */
public enum Status {
    SUCCESS,
    ERROR,
    /**
     * LOADING is the starting state of ListDataSource's shared holder.
     */
    LOADING
}
