/*
 * Holds one mbox's enabled and loading flags, plus a snapshot of the global TargetMode and
 * TargetIdTracker id taken at construction. The hasModeChanged and hasSessionChanged checks
 * compare that snapshot with the current globals, and syncMode and syncSession refresh it.
 */
package com.adobe.target.mobile.core;

class MboxState {
    /**
     * Fields are volatile so a write on one thread is seen by readers on others; each field is
     * read and written on its own, without locking.
     */
    private volatile boolean enabled;
    private volatile boolean loading;
    private volatile TargetMode cachedMode;
    private volatile int cachedSessionVersion;
    private volatile String displayName;
    private volatile String name;

    public MboxState(String name) {
        super();
        this.name = name;
        enabled = true;
        loading = false;
        cachedMode = TargetMode.getCurrent();
        cachedSessionVersion = TargetIdTracker.getCurrentId();
    }


    public String getDisplayName() {
        return displayName;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isLoading() {
        return loading;
    }

    public void beginLoading() {
        loading = true;
    }

    public void endLoading() {
        loading = false;
    }

    public boolean hasSessionChanged() {
        boolean isDifferentId = cachedSessionVersion != TargetIdTracker.getCurrentId();
        // A cached id of 0 counts as unchanged: cached 0 with current 5 gives false, while cached
        // 3 with current 5 gives true.
        boolean isUpdated = !(cachedSessionVersion == 0);
        return isDifferentId && isUpdated;
    }

    public void syncSession() {
        cachedSessionVersion = TargetIdTracker.getCurrentId();
    }


    public boolean hasModeChanged() {
        return !(cachedMode == TargetMode.getCurrent());
    }

    public void syncMode() {
        cachedMode = TargetMode.getCurrent();
    }

    public void fillDefaultName() {
        // Only the first call sets a name; later screen changes leave it as it is.
        if (displayName == null) {
            displayName = AdobeTargetUIEditor.currentScreenName;
        }
    }
}
