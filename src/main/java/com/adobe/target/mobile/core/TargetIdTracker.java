/*
 * Tracks the current session id under the class lock and records each non-zero id it is set to.
 * setCurrentId reports whether the id actually changed.
 */
package com.adobe.target.mobile.core;

import java.util.HashSet;
import java.util.Set;

public class TargetIdTracker {
    private static Set<Integer> containedIds = new HashSet<Integer>();

    private static int currentId = 0;

    public synchronized static int getCurrentId() {
        return currentId;
    }

    public synchronized static boolean setCurrentId(int id) {
        if (id == currentId) {
            return false;
        }
        currentId = id;
        if (currentId != 0) {
            containedIds.add(currentId);
        }

        return true;
    }

    /**
     * Goes back to id 0, which MboxState.hasSessionChanged treats as unchanged.
     */
    public synchronized static void reset() {
        currentId = 0;
        containedIds.clear();
    }
}
