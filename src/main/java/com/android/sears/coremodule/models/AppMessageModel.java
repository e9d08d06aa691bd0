/*
 * Keeps the header, body and exclusion text of an app message in static fields shared by the whole
 * process, set and read through static accessors; each is null until set.
 */
package com.android.sears.coremodule.models;

import com.android.sears.basemodule.models.DapResponseModel;

public class AppMessageModel extends DapResponseModel {

    /**
     * Protected static, so subclasses or same-package code can overwrite these directly.
     */
    protected static String headerCopy;
    protected static String bodyCopy;
    protected static String exclusionCopy;

    public static String getHeaderCopy() {
        return headerCopy;
    }

    public static void setHeaderCopy(String headerCopy) {
        AppMessageModel.headerCopy = headerCopy;
    }

    public static String getBodyCopy() {
        return bodyCopy;
    }

    public static void setBodyCopy(String bodyCopy) {
        AppMessageModel.bodyCopy = bodyCopy;
    }

    public static String getExclusionCopy() {
        return exclusionCopy;
    }

    public static void setExclusionCopy(String exclusionCopy) {
        AppMessageModel.exclusionCopy = exclusionCopy;
    }
}
