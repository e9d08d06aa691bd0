package com.android.sears;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Tab hosts run Android's own code: each tab's indicator goes into the TabWidget, which makes it clickable and
 * selects its tab on a tap. Robolectric's TabHost shadow put the indicators beside the TabWidget with no click, so a
 * tap on a tab's label (the search results' "Nearest Store") did nothing. Set for all tests in robolectric.properties,
 * with Spec for the tab specs that the real TabHost builds.
 */
@Implements(TabHost.class)
public class TabHosts extends ShadowViewGroup {

    /** The tab spec as Android has it (its indicator and content, which the real TabHost reads). */
    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
