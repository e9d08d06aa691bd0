/*
 * Holds the text and identifiers of an app incentive offer in static fields, which are read and
 * written only through static getters and setters. Nothing is per instance, so every
 * AppIncentiveModel object, and any code without one, sees the same values, and the last setter
 * call wins. Each field is null until it is set, so a read made before the data is stored returns
 * null.
 */
package com.android.sears.coremodule.models;

import com.android.sears.basemodule.models.DapResponseModel;

/**
 * Extends DapResponseModel, but its own fields are static and form no part of any instance's
 * state.
 */
public class AppIncentiveModel extends DapResponseModel {

    /**
     * Protected, so subclasses and classes in the same package can also write these fields
     * directly, bypassing the setters.
     */
    protected static String offerId;
    protected static String offerName;
    protected static String campaignId;
    protected static String imageUrl;
    protected static String header;
    /**
     * Three header and subheader pairs, one each for success, failure and error, each read
     * separately through its own accessor.
     */
    protected static String successHeader;
    protected static String successSubHeader;
    protected static String failureHeader;
    protected static String failureSubHeader;
    protected static String errorHeader;
    protected static String errorSubHeader;

    public static String getOfferId() {
        return offerId;
    }

    public static void setOfferId(String offerId) {
        AppIncentiveModel.offerId = offerId;
    }

    public static String getOfferName() {
        return offerName;
    }

    public static void setOfferName(String offerName) {
        AppIncentiveModel.offerName = offerName;
    }

    public static String getCampaignId() {
        return campaignId;
    }

    public static void setCampaignId(String campaignId) {
        AppIncentiveModel.campaignId = campaignId;
    }

    public static String getImageUrl() {
        return imageUrl;
    }

    public static void setImageUrl(String imageUrl) {
        AppIncentiveModel.imageUrl = imageUrl;
    }

    public static String getHeader() {
        return header;
    }

    public static void setHeader(String header) {
        AppIncentiveModel.header = header;
    }

    public static String getSuccessHeader() {
        return successHeader;
    }

    public static void setSuccessHeader(String successHeader) {
        AppIncentiveModel.successHeader = successHeader;
    }

    public static String getSuccessSubHeader() {
        return successSubHeader;
    }

    public static void setSuccessSubHeader(String successSubHeader) {
        AppIncentiveModel.successSubHeader = successSubHeader;
    }

    public static String getFailureHeader() {
        return failureHeader;
    }

    public static void setFailureHeader(String failureHeader) {
        AppIncentiveModel.failureHeader = failureHeader;
    }

    public static String getFailureSubHeader() {
        return failureSubHeader;
    }

    public static void setFailureSubHeader(String failureSubHeader) {
        AppIncentiveModel.failureSubHeader = failureSubHeader;
    }

    public static String getErrorHeader() {
        return errorHeader;
    }

    public static void setErrorHeader(String errorHeader) {
        AppIncentiveModel.errorHeader = errorHeader;
    }

    public static String getErrorSubHeader() {
        // Like every getter here, returns whatever the last call to the matching setter stored, or
        // null if it was never called.
        return errorSubHeader;
    }

    public static void setErrorSubHeader(String errorSubHeader) {
        AppIncentiveModel.errorSubHeader = errorSubHeader;
    }
}
