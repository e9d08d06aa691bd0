/*
 * Holds one store of the geofence response as plain fields, filled by Gson or by the setters. Only
 * the store number and storeType can be read back through this class; the other fields have
 * setters only.
 */
package com.android.sears.KYC.obj;

/**
 * A store of the DFDM geofence response (also read with Gson as a list):
 * {"id", "store", "name", "zip", "lat", "lon", "distance", "scope", "shc", "storeType": {...}}.
 */
public class Store {
    private String id;
    private String store;
    private String name;
    private String zip;
    /**
     * lat, lon and distance are primitives, so a reply without them leaves 0.0 rather than null;
     * scope likewise stays 0 and shc false.
     */
    private double lat;
    private double lon;
    private double distance;
    private int scope;
    private boolean shc;
    private StoreType storeType;

    public void setId(String id) {
        this.id = id;
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setScope(int scope) {
        this.scope = scope;
    }

    public void setShc(boolean shc) {
        this.shc = shc;
    }

    public StoreType getStoreType() {
        return storeType;
    }

    public void setStoreType(StoreType storeType) {
        this.storeType = storeType;
    }
}
