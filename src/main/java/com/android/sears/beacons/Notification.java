/*
 * A serializable bean that carries the settings of one beacon notification. Every field is a
 * String, except for a String-to-String map, and each has a plain getter and setter. The guest and
 * beacon flags are stored as the text "true" or "false" instead of as booleans, and they default
 * to "true". Callers must parse them themselves.
 */
package com.android.sears.beacons;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Holds the configuration of a beacon notification.
 */
public class Notification implements Serializable{
    private String mycase;
    private String displayOrder;
    private String event;
    private String department;
    private String timeThreshold;
    private String purgeTime;
    private String guestEnabled = "true";
    private String beaconTriggered = "true";
    private String failEvent;
    /**
     * Created lazily by getProcessMap; a setter call with null is undone by the next get.
     */
    private HashMap<String,String> processMap;

    public String getBeaconTriggered() {
        return beaconTriggered;
    }

    public void setBeaconTriggered(String beaconTriggered) {
        this.beaconTriggered = beaconTriggered;
    }

    public HashMap<String, String> getProcessMap() {
        // Never returns null; the first call creates an empty map and keeps it. Entries added to
        // the returned map go into this object.
        if (processMap == null) {
            processMap = new HashMap<>();
        }
        return processMap;
    }

    public void setProcessMap(HashMap<String, String> processMap) {
        this.processMap = processMap;
    }

    public String getGuestEnabled() {
        return guestEnabled;
    }

    public void setGuestEnabled(String guestEnabled) {
        this.guestEnabled = guestEnabled;
    }

    public String getMycase() {
        return mycase;
    }

    public void setMycase(String mycase) {
        this.mycase = mycase;
    }

    public String getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(String displayOrder) {
        this.displayOrder = displayOrder;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getTimeThreshold() {
        return timeThreshold;
    }

    public void setTimeThreshold(String timeThreshold) {
        this.timeThreshold = timeThreshold;
    }

    public String getPurgeTime() {
        return purgeTime;
    }

    public void setPurgeTime(String purgeTime) {
        this.purgeTime = purgeTime;
    }

    public String getFailEvent() {
        return failEvent;
    }

    public void setFailEvent(String failEvent) {
        this.failEvent = failEvent;
    }

    @Override
    public String toString() {
        // processMap is left out of the output, so two notifications that differ only in their map
        // print the same.
        return "Notification{" +
                "mycase='" + mycase + '\'' +
                ", displayOrder='" + displayOrder + '\'' +
                ", event='" + event + '\'' +
                ", department='" + department + '\'' +
                ", timeThreshold='" + timeThreshold + '\'' +
                ", purgeTime='" + purgeTime + '\'' +
                ", guestEnabled='" + guestEnabled + '\'' +
                ", beaconTriggered='" + beaconTriggered + '\'' +
                ", failEvent='" + failEvent + '\'' +
                '}';
    }
}
