// Stand-in for the ValteNor beacon SDK zone model (com.valtenor.sdk.BCZone).
package com.valtenor.sdk;

public class BCZone {
    private final String identifier;
    private final BCSite zoneSite;

    public BCZone(String identifier, BCSite zoneSite) {
        this.identifier = identifier;
        this.zoneSite = zoneSite;
    }

    public String getIdentifier() {
        return identifier;
    }

    public BCSite getZoneSite() {
        return zoneSite;
    }
}
