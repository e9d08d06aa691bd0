/*
 * Holds the process-wide current mode, starting as DELIVERY, read and written under the enum's
 * class lock.
 */
package com.adobe.target.mobile.core;

enum TargetMode {
    DELIVERY, AUTHORING, PREVIEW;
    private static TargetMode current;

    static {
        current = DELIVERY;
    }

    public synchronized static TargetMode getCurrent() {
        return current;
    }

    public synchronized static void setCurrent(TargetMode current) {
        TargetMode.current = current;
    }
}
