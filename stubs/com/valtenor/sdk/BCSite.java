// Stand-in for the ValteNor beacon SDK site model (com.valtenor.sdk.BCSite).
package com.valtenor.sdk;

public class BCSite {
    private final String name;
    private final BCCustomValue[] customValues;

    public BCSite(String name, BCCustomValue[] customValues) {
        this.name = name;
        this.customValues = customValues;
    }

    public String getName() {
        return name;
    }

    public BCCustomValue[] getCustomValues() {
        return customValues;
    }
}
