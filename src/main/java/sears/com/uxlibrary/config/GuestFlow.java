/*
 * Gson-bound guest settings: a notification limit and notification lists keyed by display order,
 * both read by ConfigFile.getCaseOption when the user is not a member.
 */
package sears.com.uxlibrary.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

public class GuestFlow {
    /**
     * Kept as text but parsed as an int by ConfigFile, which searches only display orders below
     * it.
     */
    @SerializedName("maxAllowed")
    @Expose
    private String maxAllowed;
    @SerializedName("notifications")
    @Expose
    private HashMap<String, List<Notification>> notificationsMap;

    public String getMaxAllowed() {
        return maxAllowed;
    }

    public void setMaxAllowed(String maxAllowed) {
        this.maxAllowed = maxAllowed;
    }

    public HashMap<String, List<Notification>> getNotificationsMap() {
        return notificationsMap;
    }

    public void setNotificationsMap(HashMap<String, List<Notification>> notificationsMap) {
        this.notificationsMap = notificationsMap;
    }

    @Override public String toString() {
        return "GuestFlow{" +
                "maxAllowed='" + maxAllowed + '\'' +
                ", notificationsMap=" + notificationsMap +
                '}';
    }
}
