/*
 * A type with no fields or behaviour beyond a public no-argument constructor.
 */
package com.android.sears.corenative.modals.dealfeed;

public class FeedModel {

    public FeedModel() {
    }

}
