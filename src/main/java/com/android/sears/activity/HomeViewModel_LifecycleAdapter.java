/*
 * Routes lifecycle events to HomeViewModel: it ignores calls flagged onAny and on ON_CREATE calls
 * loadHomeLayout. When a MethodCallsLogger is supplied, it first asks the logger to approve the
 * call, so the same method is not run twice for one event.
 */
package com.android.sears.activity;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class HomeViewModel_LifecycleAdapter implements GeneratedAdapter {

    final HomeViewModel mReceiver;

    HomeViewModel_LifecycleAdapter(HomeViewModel receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event,
            boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            if (!hasLogger || logger.approveCall("loadHomeLayout", 1)) {
                mReceiver.loadHomeLayout();
            }
        }
    }
}
