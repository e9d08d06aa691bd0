/*
 * Envelope of a config reply as Gson binds it: API version, store number, app name and the config
 * itself, each held as a string with no parsing done here.
 */
package sears.com.uxlibrary.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConfigResponse {

    @SerializedName("apiVersion")
    @Expose
    private String apiVersion;
    @SerializedName("storeNumber")
    @Expose
    private String storeNumber;
    @SerializedName("appName")
    @Expose
    private String appName;
    /**
     * The JSON must give config as a string value; a nested JSON object here does not bind to a
     * String field with Gson's built-in adapters and makes parsing fail.
     */
    @SerializedName("config")
    @Expose
    private String config;

    public String getApiVersion() {
        return apiVersion;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public String getStoreNumber() {
        return storeNumber;
    }

    public void setStoreNumber(String storeNumber) {
        this.storeNumber = storeNumber;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    @Override public String toString() {
        return "ConfigResponse{"+
                "apiVersion='" + apiVersion + '\'' +
                ", storeNumber='" + storeNumber + '\'' +
                ", appName='" + appName + '\'' +
                ", config=" + config +
                '}';
    }
}
