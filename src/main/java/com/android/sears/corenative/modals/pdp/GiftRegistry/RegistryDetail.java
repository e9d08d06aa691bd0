/*
 * Plain mutable holder for six text fields that describe a registry event and the people on it,
 * filled through the constructor and changed through setters.
 */
package com.android.sears.corenative.modals.pdp.GiftRegistry;

public class RegistryDetail {

    private String name;
    private String eventType;
    private String userRole;
    private String registrantName;
    private String coRegistrantName;
    /**
     * The date is kept as raw text; nothing here parses or checks its format.
     */
    private String eventDate;

    /**
     * Every parameter is a String, so passing the arguments in the wrong order still compiles and
     * silently stores values in the wrong fields; callers must follow the declared order.
     */
    public RegistryDetail(String name, String eventType, String userRole, String registrantName, String coRegistrantName, String eventDate) {
        this.name = name;
        this.eventType = eventType;
        this.userRole = userRole;
        this.registrantName = registrantName;
        this.coRegistrantName = coRegistrantName;
        this.eventDate = eventDate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public String getRegistrantName() {
        return registrantName;
    }

    public void setRegistrantName(String registrantName) {
        this.registrantName = registrantName;
    }

    public String getCoRegistrantName() {
        return coRegistrantName;
    }

    public void setCoRegistrantName(String coRegistrantName) {
        this.coRegistrantName = coRegistrantName;
    }

    public String getEventDate() {
        return eventDate;
    }

    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }
}
