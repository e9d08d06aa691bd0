/*
 * Holds one shared set of stat listeners and passes each request's start and end events to every
 * listener in it. getInstance lazily creates a single collector, and the set is static, so every
 * instance shares it. The stream handler checks listenerCount and uses the platform connection
 * when no listener is registered.
 */
package com.akamai.android.sdk.net;

import java.util.HashSet;
import java.util.Set;

public class AkaUrlStatCollector {

    public interface AkaUrlStatListener {
        void onHandleUrlReqStart(Object caller, AkaUrlStat stat);

        void onHandleUrlReqEnd(Object caller, AkaUrlStat stat);
    }

    private static AkaUrlStatCollector instance;

    public static synchronized AkaUrlStatCollector getInstance() {
        if (instance == null) {
            instance = new AkaUrlStatCollector();
        }
        return instance;
    }

    /**
     * addListener, urlReqStart and urlReqEnd hold the instance lock; listenerCount reads the set
     * without it.
     */
    private static Set<AkaUrlStatListener> listeners = new HashSet<AkaUrlStatListener>();

    /**
     * Listeners run in the set's unspecified order, and one that throws stops the loop, so later
     * listeners miss the event.
     */
    public synchronized void urlReqStart(Object caller, AkaUrlStat stat) {
        for(AkaUrlStatListener l : listeners)    {
            l.onHandleUrlReqStart(caller,stat);
        }
    }

    public synchronized void urlReqEnd(Object caller,AkaUrlStat stat) {
        for(AkaUrlStatListener l : listeners)    {
            l.onHandleUrlReqEnd(caller,stat);
        }
    }

    /**
     * Adding a listener that is already present leaves one entry, since the set compares by
     * equals.
     */
    public synchronized void addListener(AkaUrlStatListener l) {
        listeners.add(l);
    }

    public int listenerCount() {
        return listeners == null ? 0 : listeners.size();
    }
}
