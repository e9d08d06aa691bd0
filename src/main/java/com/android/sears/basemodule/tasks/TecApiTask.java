/*
 * Base for background tasks that call the Tec service with identity query parameters. The
 * constructor seeds queryParams with psid, uuid, uid and a source tag chosen from the store name.
 * getQueryString merges the caller's parameters into that same map and encodes it. doInBackground
 * saves its arguments in urlParams and hands off to the subclass's parse, which here, unlike the
 * other task bases, is abstract. getEncodedURL re-escapes a raw URL before the request is made.
 */
package com.android.sears.basemodule.tasks;

import android.os.AsyncTask;

import com.android.sears.basemodule.models.TecResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.constants.TecConfig;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.utils.NetworkUtils;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;

public abstract class TecApiTask extends AsyncTask<String, Void, TecResponseModel> {
    protected String[] urlParams;
    HashMap<String, String> queryParams;

    /**
     * Instantiates a new TecApiTask instance
     */
    public TecApiTask() {
        queryParams = new HashMap<String, String>();
        queryParams.put("psid", TecConfig.getPsid());
        queryParams.put("uuid", TecConfig.getUuid());
        queryParams.put("uid", TecConfig.getUserId());
        // Source becomes "mobilesears" or "mobilebrivatia", matched without case; any other store
        // name leaves plain "mobile".
        String source = "mobile";
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
            source += "sears";
        } else if (AndroidConstants.STORE_NAME.equalsIgnoreCase("BRIVATIA")) {
            source += "brivatia";
        }
        queryParams.put("source", source);
    }

    public String getQueryString(HashMap<String, String> requestParams) {
        // Caller values overwrite defaults with the same key, and they remain in queryParams for
        // later calls on this task.
        queryParams.putAll(requestParams);
        return formQuery(queryParams);
    }

    @Override
    protected TecResponseModel doInBackground(String... urlParams) {
        this.urlParams = urlParams;
        return parse();
    }

    protected abstract TecResponseModel parse();

    protected abstract RestClientResponseModel serviceAPI();

    protected abstract String getUrl();

    public URL getEncodedURL(String url_utf8) {
        URL url = null;
        try {
            URL parsedUrl = new URL(url_utf8);
            // Feeding the parts into the multi-argument URI constructor quotes characters that are
            // illegal in a URI; for example, a path "/a b" becomes "/a%20b".
            URI uri = new URI(parsedUrl.getProtocol(), parsedUrl.getUserInfo(), parsedUrl.getHost(), parsedUrl.getPort(), parsedUrl.getPath(), parsedUrl.getQuery(), parsedUrl.getRef());
            url = uri.toURL();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (URISyntaxException use) {
            use.printStackTrace();
        }
        // Null when the text can't be parsed as a URL or URI; the exception is only printed.
        return url;

    }

    /**
     * Returns null if NetworkUtils throws UnsupportedEncodingException.
     */
    public String formQuery(HashMap<String, String> requestParams) {
        NetworkUtils networkUtils = new NetworkUtils();
        String params = null;
        try {
            params = networkUtils.formQuery(requestParams);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return params;
    }
}
