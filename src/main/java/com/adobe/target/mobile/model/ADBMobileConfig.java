/*
 * Holds configuration read by Gson, where each setting can arrive either as a flat dotted key such
 * as "target.clientCode" or as a nested object such as "target" with its own field. Each value
 * getter prefers the nested object whenever it is present and falls back to the flat key
 * otherwise, and isValidConfig combines those resolved values.
 */
package com.adobe.target.mobile.model;

import com.google.gson.annotations.SerializedName;

public class ADBMobileConfig {
    @SerializedName("target.clientCode")
    private String targetClientCode;

    @SerializedName("target")
    private Target2 target;

    @SerializedName("marketingCloud.org")
    private String marketingCloudOrg;

    @SerializedName("marketingCloud")
    private MarketingCloud marketingCloud;

    @SerializedName("experienceCloud.org")
    private String experienceCloudOrg;

    @SerializedName("experienceCloud")
    private ExperienceCloud experienceCloud;

    public ExperienceCloud getExperienceCloud() {
        return experienceCloud;
    }

    public String getExperienceCloudOrg() {
        // A present nested object wins even if its own org is null, so "experienceCloud": {}
        // alongside "experienceCloud.org": "x" yields null.
        if (experienceCloud != null) {
            return experienceCloud.getOrg();
        }

        return experienceCloudOrg;
    }

    public MarketingCloud getMarketingCloud() {
        return marketingCloud;
    }

    public String getMarketingCloudOrg() {
        if (marketingCloud != null) {
            return marketingCloud.getOrg();
        }

        return marketingCloudOrg;
    }

    public Target2 getTarget() {
        return target;
    }

    public String getTargetClientCode() {
        if (target != null) {
            return target.getClientCode();
        }

        return targetClientCode;
    }

    /**
     * Valid only with a resolved client code plus at least one of the two org values; either org
     * is enough.
     */
    public boolean isValidConfig() {
        return (getExperienceCloudOrg() != null || getMarketingCloudOrg() != null)
                && getTargetClientCode() != null;
    }

    public class Target2 {
        String clientCode;

        public String getClientCode() {
            return clientCode;
        }
    }

    public class MarketingCloud {
        String org;

        public String getOrg() {
            return org;
        }
    }

    public class ExperienceCloud {
        String org;

        public String getOrg() {
            return org;
        }
    }
}
