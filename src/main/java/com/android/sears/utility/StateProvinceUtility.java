package com.android.sears.utility;

import android.content.Context;

import com.android.sears.corenative.utils.Util;

/**
 * The two-letter code of a state given by name or code (any case), as Util.getProvinceName.
 */
public class StateProvinceUtility {

    public static String getProvinceName(String state, Context context) {
        return Util.getProvinceName(state, context);
    }
}
