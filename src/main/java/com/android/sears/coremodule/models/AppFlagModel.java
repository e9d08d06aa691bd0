/*
 * Keeps flag values in one process-wide static map and answers key lookups with a text default.
 */
package com.android.sears.coremodule.models;

import java.util.ArrayList;
import java.util.HashMap;

public class AppFlagModel {
    private static HashMap<String, String> appFlagMap;
    public static ArrayList<String> cashbackCategoryArray = new ArrayList<>();

    public static HashMap<String, String> getAppFlagMap() {
        return appFlagMap;
    }

    public static void setAppFlagMap(HashMap<String, String> appFlagMap) {
        AppFlagModel.appFlagMap = appFlagMap;
    }

    public static String getFlag(String key) {
        // Yields the stored text, or "false" when the map is unset, empty or lacks the key; a key
        // mapped to null yields null.
        return (getAppFlagMap() != null && !getAppFlagMap().isEmpty() && getAppFlagMap().containsKey(key)) ? getAppFlagMap().get(key) : "false";

    }
}
