/*
 * Records an event id with the date it was entered and a store opt-in flag, as a Serializable
 * value with no Gson mapping.
 */
package sears.com.uxlibrary.config;

import java.io.Serializable;
import java.util.Date;

public class NotificationObject implements Serializable {

    private String eventId;
    private Date enterDate;
    /**
     * Starts true for each new instance; the constructor leaves it alone, so only setStoreOptIn
     * can turn it off.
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

    @Override public String toString() {
        return "NotificationObject{" +
                "eventId='" + eventId + '\'' +
                ", enterDate=" + enterDate +
                ", storeOptIn=" + storeOptIn +
                '}';
    }
}
