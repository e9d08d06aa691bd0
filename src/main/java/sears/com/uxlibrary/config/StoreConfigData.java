/*
 * Keeps a downloaded config reply together with the store id it belongs to and the date it was
 * fetched, with the reply left as raw text.
 */
package sears.com.uxlibrary.config;

import java.util.Date;

public class StoreConfigData {

    private Date configDownloadDate;
    private String storeId;
    /**
     * Raw reply string as stored; nothing here parses or checks it.
     */
    private String configResponse;

    public StoreConfigData(Date configDownloadDate, String storeId, String configResponse) {
        this.configDownloadDate = configDownloadDate;
        this.storeId = storeId;
        this.configResponse = configResponse;
    }

    public Date getConfigDownloadDate() {
        return configDownloadDate;
    }

    public void setConfigDownloadDate(Date configDownloadDate) {
        this.configDownloadDate = configDownloadDate;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getConfigResponse() {
        return configResponse;
    }

    public void setConfigResponse(String configResponse) {
        this.configResponse = configResponse;
    }
}
