package com.adobe.target.mobile.core.util;

import com.adobe.target.mobile.core.ViewConstants;

import java.util.Collections;
import java.util.Map;

@SuppressWarnings("unchecked")
public class ActionUtils {

    public static final String logTag = ActionUtils.class.getName();

    /**
     * It's safe to cast the value as Map<String, String>, will throw exception here otherwise
     */
    public static Map<String, String> toStringMap(final Object value) {
        try {
            // The unchecked cast accepts any Map or null; null fails at keySet below and yields
            // the empty map.
            final Map<String, String> styles = (Map<String, String>)value;

            // Typed loop variables force a cast of each element, so a non-String key or value
            // throws and is caught.
            for (final String key: styles.keySet()) {
                // noop, just to throw exception if any non-String key exists
            }

            for (final String style: styles.values()) {
                // noop
            }

            return styles;
        } catch (final Exception e) {
            TargetLog.warning(logTag, "Unexpected setStyle content");
        }

        return Collections.emptyMap();
    }

    public static boolean isUndoOf(final ViewConstants.Actions action, final ViewConstants.Actions undoAction) {
        return ("undo" + action.name()).equalsIgnoreCase(undoAction.name());
    }

}
