package com.android.sears;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.widget.Filter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Filters as a device does: the platform's own Filter, which filters on its worker thread and publishes on the main
 * one (Robolectric's shadow filters on the calling thread, where a filter that waits for a main-thread callback, as
 * the place suggestions do, would wait forever). Use with {@code @Config(shadows = DeviceFilter.class)}.
 */
@Implements(Filter.class)
public class DeviceFilter {

    @RealObject
    private Filter realFilter;

    @Implementation
    protected void filter(CharSequence constraint, Filter.FilterListener listener) {
        reflector(FilterReflector.class, realFilter).filter(constraint, listener);
    }

    @ForType(Filter.class)
    interface FilterReflector {
        @Direct
        void filter(CharSequence constraint, Filter.FilterListener listener);
    }
}
