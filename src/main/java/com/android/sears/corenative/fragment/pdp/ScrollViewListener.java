/*
 * Callback for scroll changes of an ObservableScrollView, with new and old offsets.
 */
package com.android.sears.corenative.fragment.pdp;

public interface ScrollViewListener {
    void onScrollChanged(ObservableScrollView scrollView,
                         int x, int y, int oldx, int oldy);

}
