package com.android.sears;

import android.os.Handler;
import android.os.Looper;
import android.widget.Filter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The app's own filters run as on Android: performFiltering on a worker thread, publishResults back on the main
 * thread. Robolectric's Filter shadow runs both on the caller's (main) thread, where a filter that waits for a
 * main-thread callback (the Places address suggestions do) would wait for ever. Library and framework filters keep
 * Robolectric's way (both steps at once on the caller's thread). Set for all tests in robolectric.properties.
 */
@Implements(Filter.class)
public class BackgroundFilter {

    @RealObject
    private Filter filter;

    @Implementation
    protected void filter(CharSequence constraint, Filter.FilterListener listener) {
        if (!filter.getClass().getName().startsWith("com.android.sears.")) {
            publish(constraint, filtered(constraint), listener);
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Object results = filtered(constraint);
            main.post(() -> publish(constraint, results, listener));
        }, "Filter").start();
    }

    private Object filtered(CharSequence constraint) {
        return ReflectionHelpers.callInstanceMethod(filter, "performFiltering", ClassParameter.from(CharSequence.class, constraint));
    }

    private void publish(CharSequence constraint, Object results, Filter.FilterListener listener) {
        Class<?> type = ReflectionHelpers.loadClass(Filter.class.getClassLoader(), "android.widget.Filter$FilterResults");
        ReflectionHelpers.callInstanceMethod(filter, "publishResults", ClassParameter.from(CharSequence.class, constraint),
                new ClassParameter<>(type, results));
        if (listener != null) {
            listener.onFilterComplete(results == null ? -1 : (Integer) ReflectionHelpers.getField(results, "count"));
        }
    }
}
