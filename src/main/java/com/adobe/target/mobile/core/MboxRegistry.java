/*
 * Keeps one shared MboxState per mbox in a concurrent map that lives for the whole process, keyed
 * by the lower-cased mbox name. Callers get or create a state by name, and can list or disable
 * entries by their display name, which is matched exactly.
 */
package com.adobe.target.mobile.core;

import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

class MboxRegistry {

    private final static ConcurrentMap<String, MboxState> states;

    static {
        states = new ConcurrentHashMap<String, MboxState>();
    }

    public static MboxState getOrCreate(String mboxName) {
        MboxState newState;
        MboxState oldState;

        // Lower-casing with Locale.ROOT makes "Home" and "home" share one entry whatever the
        // device language.
        mboxName = mboxName.toLowerCase(Locale.ROOT);
        newState = new MboxState(mboxName);
        // A new state is built on every call, but putIfAbsent stores it only when the key is new;
        // otherwise the existing state is returned.
        oldState = states.putIfAbsent(mboxName, newState);

        return (oldState == null) ? states.get(mboxName) : oldState;
    }

    public static Set<String> getEnabledKeys(String displayName) {
        if (displayName == null) {
            return new HashSet<String>();
        }
        Set<String> ret = new HashSet<String>();
        for (Map.Entry<String, MboxState> entry : states.entrySet()) {
            // Collects the lower-cased keys, not the display names; a state whose display name is
            // still null never matches.
            boolean isSameName = displayName.equals(entry.getValue().getDisplayName());
            boolean isEnabled = entry.getValue().isEnabled();
            if (isSameName && isEnabled) {
                ret.add(entry.getKey());
            }
        }
        return ret;
    }

    public static void disableByName(String displayName) {
        for (MboxState state : states.values()) {
            if (displayName.equals(state.getDisplayName())) {
                state.setEnabled(false);
            }
        }
    }
}
