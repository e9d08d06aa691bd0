package com.android.sears;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.ref.WeakReference;

/**
 * Holds the context weakly; every call dereferences it without a check, so a call after the
 * context is collected throws NullPointerException.
 */
public class ResourceProvider {
    private WeakReference<Context> context;

    public ResourceProvider(Context context) {
        this.context = new WeakReference<>(context);
    }

    public String getString(int resId) {
        return context.get().getString(resId);
    }
    public String getString(int resId, String defaultValue) {
        return context.get().getString(resId, defaultValue);
    }
    public SharedPreferences getPreferences(){
        return context.get().getSharedPreferences(context.get().getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

}
