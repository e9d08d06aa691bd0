/*
 * Holds app upgrade details in static fields shared by the whole process: an upgrade type, message
 * and version, plus a modal's link, title, description and image. Static accessors store and
 * return values as given; each field is null until set, and the last write wins.
 */
package com.android.sears.coremodule.models;

import com.android.sears.basemodule.models.DapResponseModel;

public class AppUpgradeModel extends DapResponseModel {

    /**
     * Stored as free text; this class enforces no set of allowed types.
     */
    protected static String upgradeType;
    protected static String upgradeMessage;
    /**
     * Kept as plain text; nothing here parses or compares versions.
     */
    protected static String upgradeVersion;
    /**
     * The modal fields are separate from the upgrade fields above, and each is set independently.
     */
    protected static String modalDapUrl;
    protected static String modalTitle;
    protected static String modalDescription;
    protected static String modalImageUrl;

    public static String getUpgradeType() {
        return upgradeType;
    }

    public static void setUpgradeType(String upgradeType) {
        AppUpgradeModel.upgradeType = upgradeType;
    }

    public static String getUpgradeMessage() {
        return upgradeMessage;
    }

    public static void setUpgradeMessage(String upgradeMessage) {
        AppUpgradeModel.upgradeMessage = upgradeMessage;
    }

    public static String getUpgradeVersion() {
        return upgradeVersion;
    }

    public static void setUpgradeVersion(String upgradeVersion) {
        AppUpgradeModel.upgradeVersion = upgradeVersion;
    }

    public static String getModalDapUrl() {
        return modalDapUrl;
    }

    public static void setModalDapUrl(String modalDapUrl) {
        AppUpgradeModel.modalDapUrl = modalDapUrl;
    }

    public static String getModalTitle() {
        return modalTitle;
    }

    public static void setModalTitle(String modalTitle) {
        AppUpgradeModel.modalTitle = modalTitle;
    }

    public static String getModalDescription() {
        return modalDescription;
    }

    public static void setModalDescription(String modalDescription) {
        AppUpgradeModel.modalDescription = modalDescription;
    }

    public static String getModalImageUrl() {
        return modalImageUrl;
    }

    public static void setModalImageUrl(String modalImageUrl) {
        // Stores the reference as given, replacing any earlier value for every reader.
        AppUpgradeModel.modalImageUrl = modalImageUrl;
    }
}
