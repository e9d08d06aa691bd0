/*
 * Resolves strings and the app's package-named shared preferences through a Context held only
 * weakly, so the provider does not keep that context alive.
 */
package com.android.sears;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import java.lang.ref.WeakReference;

public class ResourceProvider {
    private WeakReference<Context> context;

    public ResourceProvider(Context context) {
        this.context = new WeakReference<>(context);
    }

    /**
     * If the context has been garbage-collected, get() returns null and this call throws
     * NullPointerException.
     */
    public String getString(int resId) {
        return context.get().getString(resId);
    }
    public String getString(int resId, String defaultValue) {
        try {
            String value = context.get().getString(resId);
            // A missing resource id and an empty string both return defaultValue.
            return value.isEmpty() ? defaultValue : value;
        } catch (Resources.NotFoundException e) {
            return defaultValue;
        }
    }
    public SharedPreferences getPreferences(){
        return context.get().getSharedPreferences(context.get().getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

}
