package sears.com.uxlibrary.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * Reply of "usecase/data": the URL that serves the use case payload and the parameters to send
 * to it. The values of params are preference keys (see EventProcessor.getParams).
 */
public class UseCaseConfig {

    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("params")
    @Expose
    private HashMap<String, String> params;

    public String getUrl() {
        return url;
    }

    public HashMap<String, String> getParams() {
        return params;
    }
}
