package com.brivatia.byod;

/**
 * A store near the device, from the geofence response, for the in-store (BYOD) app.
 */
public class StoreBYOD {
    private String id;
    private String store;
    private int storeType;
    private String name;
    private String zip;

    public StoreBYOD(String id, String store, int storeType, String name, String zip) {
        this.id = id;
        this.store = store;
        this.storeType = storeType;
        this.name = name;
        this.zip = zip;
    }
}
