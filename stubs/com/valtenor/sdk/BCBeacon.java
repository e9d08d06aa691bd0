// Stand-in for the ValteNor beacon SDK beacon model (com.valtenor.sdk.BCBeacon): a beacon as the SDK's Bluetooth
// scanner ranges it, with the site it is placed in and its custom values (the zone keys among them).
package com.valtenor.sdk;

public class BCBeacon {
    private final BCSite site;
    private final BCCustomValue[] customValues;

    public BCBeacon(BCSite site, BCCustomValue... customValues) {
        this.site = site;
        this.customValues = customValues;
    }

    public BCSite getSite() {
        return site;
    }

    public BCCustomValue[] getCustomValues() {
        return customValues;
    }
}
