package com.android.sears.KYC.obj;

/**
 * The "storeType" object of a geofence store: {"val": 1, "name": "..."}.
 */
public class StoreType {
    private int val;
    private String name;

    public int getVal() {
        return val;
    }

    public void setVal(int val) {
        this.val = val;
    }

    public void setName(String name) {
        this.name = name;
    }
}
