/*
 * Serializable record that pairs an event id with the date it was entered, plus a store opt-in
 * flag. toString prints all three fields.
 */
package com.android.sears.beacons.models;

import java.io.Serializable;
import java.util.Date;

public class NotificationObject implements Serializable{
    private String eventId;
    private Date enterDate;
    /**
     * Starts as true, because the constructor does not set it; it changes only through
     * setStoreOptIn.
     */
    private boolean storeOptIn = true;

    public boolean isStoreOptIn() {
        return storeOptIn;
    }

    public void setStoreOptIn(boolean storeOptIn) {
        this.storeOptIn = storeOptIn;
    }

    public NotificationObject(String eventId, Date enterDate) {
        this.eventId = eventId;
        // Stores the caller's Date reference, so later changes made to that Date object show
        // through getEnterDate.
        this.enterDate = enterDate;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public Date getEnterDate() {
        return enterDate;
    }

    public void setEnterDate(Date enterDate) {
        this.enterDate = enterDate;
    }

    @Override
    public String toString() {
        return "NotificationObject{" +
                "eventId='" + eventId + '\'' +
                ", enterDate=" + enterDate +
                ", storeOptIn=" + storeOptIn +
                '}';
    }
}
