package com.android.sears.KYC.obj;

import java.util.List;

/**
 * Reply of the KYC shopper registration: {"token": "...", "activityConfigs": [{"configName",
 * "configValue"}, ...]}.
 */
public class RegisterResponseObj {
    private String token;
    private List<ActivityConfig> activityConfigs;

    public String getToken() {
        return token;
    }

    public List<ActivityConfig> getActivityConfigs() {
        return activityConfigs;
    }

    /**
     * One server setting, e.g. "Dwell Time" = "60" or "SEARS_ECOUPON" = "1".
     */
    public static class ActivityConfig {
        private String configName;
        private String configValue;

        public String getConfigName() {
            return configName;
        }

        public String getConfigValue() {
            return configValue;
        }
    }
}
