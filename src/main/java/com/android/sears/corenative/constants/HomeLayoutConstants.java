/*
 * Holds two home-screen section titles, the "InStoreMode" key string, and request code 1001 for a
 * play-services update request.
 */
package com.android.sears.corenative.constants;

public class HomeLayoutConstants {

    public static final String SponsoredProdsTitle = "Sponsored products";
    public static final int REQUEST_UPDATE_PLAY_SERVICES = 1001;
    public static final String RelatedItemsTitle = "You Viewed, You might like";
    public static final String InstoreMode = "InStoreMode";
}
