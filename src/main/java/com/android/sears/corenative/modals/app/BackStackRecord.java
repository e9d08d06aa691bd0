/*
 * Pairs a url with a flag telling whether that entry is native; both can be changed after
 * construction.
 */
package com.android.sears.corenative.modals.app;

public class BackStackRecord {
    private String url;
    private Boolean isNative;

    public BackStackRecord(Boolean isNative, String url) {
        this.isNative = isNative;
        this.url = url;
    }

    /**
     * Returns the boxed flag, which can be null; unboxing a null into a boolean throws
     * NullPointerException.
     */
    public Boolean getNative() {
        return isNative;
    }

    public void setNative(Boolean aNative) {
        isNative = aNative;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
