/*
 * Sends HTTP requests through HttpURLConnection and returns each response as a
 * RestClientResponseModel holding the status code and the body text. Each request method first
 * gets a connection from getUrlConnection, which applies a trust configuration read from the
 * application manifest. It then sets the method and headers, may write a body, and in most methods
 * passes the response headers to IRPSessionUtils.processIRPHeader. After that it reads the text
 * through readIt, unwrapping gzip first, and hands the result to trackError. Headers must be set
 * before the connection is made, and any body must be written before the response is read.
 * isOnline is a separate connectivity check that opens no connection.
 */
package com.android.sears.corenative.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.android.sears.SearsApp;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.commonsware.cwac.netsecurity.TrustManagerBuilder;
import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import org.json.JSONObject;

/**
 * Has no fields, and each request method opens, uses and disconnects its own connection.
 */
public class RestClient {

    /**
     * Checks for network connectivity, using the application context when no context is given.
     *
     * @return boolean
     */
    public static boolean isOnline(Context context) {
        // A null context is allowed, and the application-wide context is used instead, so callers
        // without a context can still check.
        if(context == null){
            context = SearsApp.getContext();
        }
        // The service lookup needs a live context, which the fallback above provides when none is
        // passed.
        ConnectivityManager connManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which counts as offline. A
        // network that is still connecting counts as online, so true does not mean a request can
        // succeed right away.
        return ((netInfo != null) && netInfo.isConnectedOrConnecting());
    }

    /**
     * Plain GET used as the target of handleRedirection. Unlike httpGet it leaves cache settings
     * alone and does not pass headers to IRPSessionUtils, and it reads the error stream for status
     * 400 and up so error bodies reach the caller.
     */
    public static RestClientResponseModel simplehttpGet(String strUrl) throws IOException {
        final HttpURLConnection urlConnection = getUrlConnection(strUrl);
        RestClientResponseModel respClient = new RestClientResponseModel();
        if (urlConnection != null) {
            urlConnection.setRequestMethod("GET");
            urlConnection.setRequestProperty("Accept", "application/json");
            urlConnection.setRequestProperty("Content-type", "application/json");
            urlConnection.setDoInput(true);
            // connect() opens the request, so every request property must be set above this line.
            urlConnection.connect();
            urlConnection.setInstanceFollowRedirects(true);

            // The status code decides which of the two streams holds the body.
            respClient.responseCode = urlConnection.getResponseCode();

            InputStream is;
            // HttpURLConnection throws from getInputStream for 4xx and 5xx statuses, so those
            // bodies come from the error stream instead. For example, a 404 reads the error stream
            // and a 204 reads the input stream.
            if(respClient.responseCode >= 400) {
                is = urlConnection.getErrorStream();
            } else {
                is = urlConnection.getInputStream();
            }

            // Only a Content-Encoding of gzip, in any letter case, is wrapped in a
            // GZIPInputStream, and other values are read as text directly.
            final String contentEncoding = urlConnection.getContentEncoding();
            if (contentEncoding != null && contentEncoding.equalsIgnoreCase("gzip")) {
                is = new GZIPInputStream(is);
            }

            // readIt turns a null stream into an empty string, so a missing error body still
            // leaves a non-null responseString for trackError.
            respClient.responseString = readIt(is);
            Logger.i("Server Response : " + respClient.responseString);
            trackError(respClient);

            if (is != null) {
                is.close();
            }

            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        // When getUrlConnection returned null, the model is returned without any code or body set
        // here.
        return respClient;
    }

    /**
     * Builds the connection for every request method. A malformed URL throws MalformedURLException
     * to the caller, while an IOException from openConnection is printed and leaves the result
     * null, which makes callers skip all network work.
     */
    private static HttpURLConnection getUrlConnection(String strUrl) throws MalformedURLException {
        final URL url = new URL(strUrl);
        HttpURLConnection urlConnection = null;

        try {
            urlConnection = (HttpURLConnection) url.openConnection();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // CWAC-NetSecurity's TrustManagerBuilder reads the network security setup from the
        // manifest, and applyTo installs it before any request is sent. Failures while installing
        // it are only printed, so the connection is still returned after such a failure.
        final TrustManagerBuilder tmb = new TrustManagerBuilder().withManifestConfig(SearsApp.getContext());
        if (urlConnection != null) {
            try {
                tmb.applyTo(urlConnection);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (KeyManagementException e) {
                e.printStackTrace();
            }
        }

        return urlConnection;
    }

    /**
     * Defaults to allowing cached responses.
     */
    public static RestClientResponseModel httpGet(String strUrl) throws IOException {
        return httpGet(strUrl, true);
    }

    /**
     * GET that passes response headers to IRPSessionUtils and handles a 301 or 302 by hand through
     * handleRedirection, while all other statuses are read here.
     */
    public static RestClientResponseModel httpGet(String strUrl, boolean shouldUseCache) throws IOException {
        final HttpURLConnection urlConnection = getUrlConnection(strUrl);
        RestClientResponseModel respClient = new RestClientResponseModel();
        if (urlConnection != null) {
            urlConnection.setRequestMethod("GET");
            urlConnection.setRequestProperty("Accept", "application/json");
            urlConnection.setRequestProperty("Content-type", "application/json");
            // setUseCaches covers this connection only. setDefaultUseCaches changes the default
            // that URLConnections created later start with, so passing false also turns caching
            // off for later requests that do not set it themselves.
            urlConnection.setUseCaches(shouldUseCache);
            urlConnection.setDefaultUseCaches(shouldUseCache);
            urlConnection.setDoInput(true);
            urlConnection.connect();
            urlConnection.setInstanceFollowRedirects(true);

            // Every header of this response goes to IRPSessionUtils before the status is checked,
            // so redirects and error responses are processed too.
            IRPSessionUtils.processIRPHeader(urlConnection.getHeaderFields());

            respClient.responseCode = urlConnection.getResponseCode();

            InputStream is = null;
            // Error statuses read the error stream, and 301 and 302 leave this request and start a
            // new one. Anything else, including 2xx and other 3xx codes, reads the input stream.
            if(respClient.responseCode >= 400) {
                is = urlConnection.getErrorStream();
            } else if (respClient.responseCode == HttpURLConnection.HTTP_MOVED_PERM
                    || respClient.responseCode == HttpURLConnection.HTTP_MOVED_TEMP) {

                // The target is the first value stored under the key "location" in the header map,
                // and that entry must exist, since get(0) is called on it directly.
                final String newLocation = urlConnection.getHeaderFields().get("location").get(0);
                if(newLocation != null) {
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                    // The redirected response is returned as is, after this connection is
                    // disconnected. simplehttpGet runs its own trackError on it.
                    return handleRedirection(newLocation, shouldUseCache);
                }
            } else {
                is = urlConnection.getInputStream();
            }

            final String contentEncoding = urlConnection.getContentEncoding();
            if (contentEncoding != null && contentEncoding.equalsIgnoreCase("gzip")) {
                is = new GZIPInputStream(is);
            }

            // is can be null here when there is no error body, or when a redirect had a null
            // location value. Then the read is skipped and responseString keeps whatever the new
            // model starts with.
            if(is != null) {
                respClient.responseString = readIt(is);
            }

            Logger.i("Server Response : " + respClient.responseString);
            trackError(respClient);
            if (is != null) {
                is.close();
            }

            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return respClient;
    }

    /**
     * With caching off, a timestamp query makes the redirect URL unique so a cached copy is not
     * reused. For example, "/p" becomes "/p?timestamp=123" and "/p?a=1" becomes
     * "/p?a=1&timestamp=123", where 123 stands for the current millis.
     */
    private static RestClientResponseModel handleRedirection(String newLocation, boolean shouldUseCache) throws IOException {
        final String location;
        if(shouldUseCache) {
            location = newLocation;
        } else { // redirect Url with no cache, so add timestamp
            if(newLocation.contains("?")) {
                location = newLocation + "&timestamp=" + System.currentTimeMillis();
            } else {
                location = newLocation + "?timestamp=" + System.currentTimeMillis();
            }
        }
        // The redirect is fetched with simplehttpGet, so a further 301 or 302 is not sent back
        // through handleRedirection.
        return simplehttpGet(location);
    }

    /**
     * GET with one extra header added after the JSON Accept and Content-type headers. A
     * headerTitle equal to either of those replaces it, because setRequestProperty overwrites an
     * existing value.
     */
    public static RestClientResponseModel httpGet(String strUrl, String headerTitle, String headerValue) throws IOException {
        final HttpURLConnection urlConnection = getUrlConnection(strUrl);
        RestClientResponseModel respClient = new RestClientResponseModel();
        if (urlConnection != null) {
            urlConnection.setRequestMethod("GET");
            urlConnection.setRequestProperty("Accept", "application/json");
            urlConnection.setRequestProperty("Content-type", "application/json");
            urlConnection.setRequestProperty(headerTitle, headerValue);
            urlConnection.setDoInput(true);
            urlConnection.connect();

            IRPSessionUtils.processIRPHeader(urlConnection.getHeaderFields());

            respClient.responseCode = urlConnection.getResponseCode();

            InputStream is;
            // Error statuses make getInputStream throw. The connection is disconnected and the
            // IOException rethrown, so callers get an exception instead of an error body, even
            // though responseCode was already set on the model.
            try {
                is = urlConnection.getInputStream();
            } catch (IOException e) {
                urlConnection.disconnect();
                throw e;
            }

            final String contentEncoding = urlConnection.getContentEncoding();
            if (contentEncoding != null && contentEncoding.equalsIgnoreCase("gzip")) {
                is = new GZIPInputStream(is);
            }

            respClient.responseString = readIt(is);
            trackError(respClient);

            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return respClient;
    }

    /**
     * POST of a caller-supplied string body with JSON Accept and Content-type headers and caching
     * off.
     */
    public static RestClientResponseModel httpPost(String strUrl, String body) throws IOException {
        final HttpURLConnection urlConnection = getUrlConnection(strUrl);
        RestClientResponseModel respClient = new RestClientResponseModel();
        if (urlConnection != null) {
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("Accept", "application/json");
            urlConnection.setRequestProperty("Content-type", "application/json");
            urlConnection.setUseCaches(false);
            urlConnection.setDoInput(true);
            // setDoOutput(true) must come before getOutputStream, which throws otherwise. Opening
            // the output stream also connects, so the later connect() call finds the connection
            // already made.
            urlConnection.setDoOutput(true);

            // The body is sent as UTF-8 bytes. For example, "é" goes out as its two UTF-8 bytes.
            DataOutputStream wr = new DataOutputStream(urlConnection.getOutputStream());
            wr.write(body.getBytes("UTF-8"));
            wr.flush();
            wr.close();

            urlConnection.connect();

            // Response headers go to IRPSessionUtils before the status is stored, as in the GET
            // methods.
            IRPSessionUtils.processIRPHeader(urlConnection.getHeaderFields());

            respClient.responseCode = urlConnection.getResponseCode();

            InputStream is;
            // As in the single-header GET, an error status arrives as the IOException from
            // getInputStream, rethrown after disconnecting.
            try {
                is = urlConnection.getInputStream();
            } catch (IOException e) {
                urlConnection.disconnect();
                throw e;
            }

            final String contentEncoding = urlConnection.getContentEncoding();
            if (contentEncoding != null && contentEncoding.equalsIgnoreCase("gzip")) {
                is = new GZIPInputStream(is);
            }

            respClient.responseString = readIt(is);

            trackError(respClient);

            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return respClient;
    }

    /**
     * Same as the two-argument POST with one extra header. Here the read runs in try/finally, so
     * the stream is closed and the connection disconnected whether reading succeeds or throws.
     */
    public static RestClientResponseModel httpPost(String strUrl, String body, String headerTitle, String headerValue) throws IOException {
        final HttpURLConnection urlConnection = getUrlConnection(strUrl);
        RestClientResponseModel respClient = new RestClientResponseModel();
        if (urlConnection != null) {
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("Accept", "application/json");
            urlConnection.setRequestProperty("Content-type", "application/json");
            urlConnection.setRequestProperty(headerTitle, headerValue);
            urlConnection.setUseCaches(false);
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);
            DataOutputStream wr = new DataOutputStream(urlConnection.getOutputStream());
            wr.write(body.getBytes("UTF-8"));
            wr.flush();
            wr.close();

            // No explicit connect() is needed, because writing the body already opened the
            // connection.
            IRPSessionUtils.processIRPHeader(urlConnection.getHeaderFields());

            respClient.responseCode = urlConnection.getResponseCode();

            InputStream is = null;
            try {
                is = urlConnection.getInputStream();

                final String contentEncoding = urlConnection.getContentEncoding();
                if (contentEncoding != null && contentEncoding.equalsIgnoreCase("gzip")) {
                    is = new GZIPInputStream(is);
                }

                respClient.responseString = readIt(is);

                trackError(respClient);
            } finally {
                if (is != null) {
                    is.close();
                }
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
        }
        return respClient;
    }


    /**
     * GET whose headers all come from the caller, with no Accept or Content-type defaults added.
     * Header names are logged under the BeaconRestClient tag, but values are not.
     */
    public static RestClientResponseModel httpGet(String strUrl,HashMap<String, String> requestHeaders) throws IOException {
        final HttpURLConnection urlConnection = getUrlConnection(strUrl);
        RestClientResponseModel respClient = new RestClientResponseModel();
        if (urlConnection != null) {
            urlConnection.setRequestMethod("GET");
            // requestHeaders must be non-null, since its key set is read directly.
            Set<String> keys = requestHeaders.keySet();
            for (String key : keys) {
                String value = requestHeaders.get(key);
                urlConnection.setRequestProperty(key, value);
                Log.d("BeaconRestClient", key);
            }

            // connect() is never called here. Reading the header fields is what sends the request.
            IRPSessionUtils.processIRPHeader(urlConnection.getHeaderFields());

            if (urlConnection != null) {
                // IOExceptions while reading the status or body are printed and swallowed, so this
                // overload returns a model instead of throwing. trackError below still runs on
                // whatever was filled in.
                try {
                    respClient.responseCode = urlConnection.getResponseCode();

                    InputStream is;
                    if (respClient.responseCode >= 400) {
                        is = urlConnection.getErrorStream();
                    } else {
                        is = urlConnection.getInputStream();
                    }

                    final String contentEncoding = urlConnection.getContentEncoding();
                    if (contentEncoding != null && contentEncoding.equalsIgnoreCase("gzip")) {
                        is = new GZIPInputStream(is);
                    }

                    respClient.responseString = readIt(is);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            trackError(respClient);

            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return respClient;
    }


    /**
     * Same request as the HashMap overload of httpGet, except that IOExceptions from reading the
     * status or body propagate to the caller.
     */
    public static RestClientResponseModel httpGetWithHeaders(String strUrl,HashMap<String, String> requestHeaders) throws IOException {
        final HttpURLConnection urlConnection = getUrlConnection(strUrl);
        RestClientResponseModel respClient = new RestClientResponseModel();
        if (urlConnection != null) {
            urlConnection.setRequestMethod("GET");
            Set<String> keys = requestHeaders.keySet();
            for (String key : keys) {
                String value = requestHeaders.get(key);
                urlConnection.setRequestProperty(key, value);
                Log.d("BeaconRestClient", key);
            }

            IRPSessionUtils.processIRPHeader(urlConnection.getHeaderFields());

            if (urlConnection != null) {
                respClient.responseCode = urlConnection.getResponseCode();

                InputStream is;
                if(respClient.responseCode >= 400) {
                    is = urlConnection.getErrorStream();
                } else {
                    is = urlConnection.getInputStream();
                }

                final String contentEncoding = urlConnection.getContentEncoding();
                if (contentEncoding != null && contentEncoding.equalsIgnoreCase("gzip")) {
                    is = new GZIPInputStream(is);
                }

                respClient.responseString = readIt(is);
            }

            trackError(respClient);

            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return respClient;
    }

    /**
     * POST whose body is the params map turned into a JSON object by getJson. All headers,
     * including any Content-type, come from the caller, and headers must be non-null.
     */
    public static RestClientResponseModel httpPost(String strUrl, HashMap<String, String> params, HashMap<String, String> headers) throws IOException {
        Logger.e(strUrl);
        final HttpURLConnection urlConnection = getUrlConnection(strUrl);
        RestClientResponseModel respClient = new RestClientResponseModel();
        if (urlConnection != null) {
            urlConnection.setRequestMethod("POST");
            Set<String> keys = headers.keySet();

            for (String key : keys) {
                urlConnection.setRequestProperty(key, headers.get(key));
            }

            urlConnection.setUseCaches(false);
            urlConnection.setDoOutput(true);

            // Example: params {id=5} becomes {"id":"5"}. With a null or empty map the output
            // stream is never opened, and the request goes out when the header fields are read
            // below.
            if (params != null && params.size() > 0) {
                String json = getJson(params);
                Log.d("POST_PAYLOAD", json);
                OutputStream os = urlConnection.getOutputStream();
                // getBytes() without a charset uses the platform default, which is UTF-8 on
                // Android.
                os.write(json.getBytes());
                os.flush();
                os.close();

            }

            IRPSessionUtils.processIRPHeader(urlConnection.getHeaderFields());

            InputStream is;

            // The status is read once to pick the stream and again to store it. The second call
            // returns the status already received and makes no new request.
            if (urlConnection.getResponseCode() >= 400) {
                is = urlConnection.getErrorStream();
            } else {
                is = urlConnection.getInputStream();
            }

            respClient.responseCode = urlConnection.getResponseCode();

            final String contentEncoding = urlConnection.getContentEncoding();

            if (urlConnection.getContentEncoding() != null && contentEncoding.equalsIgnoreCase("gzip")) {
                is = new GZIPInputStream(is);
            }

            respClient.responseString = readIt(is);

            trackError(respClient);

            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return respClient;
    }


    /**
     * POST of a JSONObject written with toString(). params must be non-null, since the body is
     * always written.
     */
    public static RestClientResponseModel httpPost(String strUrl, JSONObject params, HashMap<String, String> headers) throws IOException {
        Logger.e(strUrl);
        final HttpURLConnection urlConnection = getUrlConnection(strUrl);
        RestClientResponseModel respClient = new RestClientResponseModel();
        if (urlConnection != null) {
            urlConnection.setRequestMethod("POST");
            Set<String> keys = headers.keySet();

            for (String key : keys) {
                urlConnection.setRequestProperty(key, headers.get(key));
            }

            urlConnection.setUseCaches(false);
            urlConnection.setDoOutput(true);

            // From here on the connection is open, so no further request headers can be added.
            OutputStream os = urlConnection.getOutputStream();
            String json = params.toString();
            os.write(json.getBytes());
            Logger.d("POST_PAYLOAD", json);
            os.flush();
            os.close();

            IRPSessionUtils.processIRPHeader(urlConnection.getHeaderFields());

            int responseCode=urlConnection.getResponseCode();
            Logger.e(responseCode + " ResponseCode ");
            Log.d("BeaconRestClient", "http response code is " + responseCode);
            InputStream is;

            if (responseCode >= 400) {
                is = urlConnection.getErrorStream();
            } else {
                is = urlConnection.getInputStream();
            }

            respClient.responseCode = urlConnection.getResponseCode();

            final String contentEncoding = urlConnection.getContentEncoding();

            Logger.e(contentEncoding + " ContentEncoding ");

            if (urlConnection.getContentEncoding() != null && contentEncoding.equalsIgnoreCase("gzip")) {
                is = new GZIPInputStream(is);
            }

            respClient.responseString = readIt(is);

            trackError(respClient);

            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return respClient;
    }

    /**
     * POST with caller headers and no body content.
     */
    public static RestClientResponseModel httpPost(String strUrl, HashMap<String, String> headers) throws IOException {
        Logger.e(strUrl);
        final HttpURLConnection urlConnection = getUrlConnection(strUrl);
        RestClientResponseModel respClient = new RestClientResponseModel();
        if (urlConnection != null) {
            urlConnection.setRequestMethod("POST");
            Set<String> keys = headers.keySet();

            for (String key : keys) {
                urlConnection.setRequestProperty(key, headers.get(key));
            }

            urlConnection.setUseCaches(false);
            urlConnection.setDoOutput(true);

            // Opening and closing the output stream without writing anything still connects and
            // sends a POST with a zero-length body.
            OutputStream os = urlConnection.getOutputStream();
            os.flush();
            os.close();

            IRPSessionUtils.processIRPHeader(urlConnection.getHeaderFields());

            int responseCode=urlConnection.getResponseCode();
            Logger.e(responseCode + " ResponseCode ");
            Log.d("BeaconRestClient", "http response code is " + responseCode);
            InputStream is;

            if (responseCode >= 400) {
                is = urlConnection.getErrorStream();
            } else {
                is = urlConnection.getInputStream();
            }

            respClient.responseCode = urlConnection.getResponseCode();

            final String contentEncoding = urlConnection.getContentEncoding();

            Logger.e(contentEncoding + " ContentEncoding ");

            if (urlConnection.getContentEncoding() != null && contentEncoding.equalsIgnoreCase("gzip")) {
                is = new GZIPInputStream(is);
            }

            respClient.responseString = readIt(is);

            trackError(respClient);

            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return respClient;
    }


    /**
     * Generic request whose method name goes straight to setRequestMethod, which throws
     * ProtocolException for names HttpURLConnection does not support. headers and params must be
     * non-null.
     */
    public static RestClientResponseModel httpRequest(String strUrl, String params,HashMap<String, String> headers,String method) throws IOException {
        Logger.e(strUrl);
        final HttpURLConnection urlConnection = getUrlConnection(strUrl);
        RestClientResponseModel respClient = new RestClientResponseModel();
        if (urlConnection != null) {
            urlConnection.setRequestMethod(method);
            Set<String> keys = headers.keySet();

            for (String key : keys) {
                urlConnection.setRequestProperty(key, headers.get(key));
            }

            urlConnection.setUseCaches(false);

            // DELETE skips setDoOutput(true). Because getOutputStream throws when doOutput is
            // false, a DELETE is expected to come with an empty params string.
            if(!method.equalsIgnoreCase("DELETE")) {
                urlConnection.setDoOutput(true);
            }

            // An empty params string sends no body. For example, PUT with "{}" writes two bytes,
            // and PUT with "" writes nothing.
            if (!params.isEmpty()) {
                OutputStream os = urlConnection.getOutputStream();
                os.write(params.getBytes());
                Log.d("POST_PAYLOAD", params);
                os.flush();
                os.close();

            }

            IRPSessionUtils.processIRPHeader(urlConnection.getHeaderFields());

            int responseCode = urlConnection.getResponseCode();
            Logger.e(responseCode + " ResponseCode ");
            Log.d("BeaconRestClient", "http response code is " + responseCode);
            InputStream is;

            if (responseCode >= 400) {
                is = urlConnection.getErrorStream();
            } else {
                is = urlConnection.getInputStream();
            }

            respClient.responseCode = urlConnection.getResponseCode();

            final String contentEncoding = urlConnection.getContentEncoding();

            Logger.e(contentEncoding + " ContentEncoding ");

            if (urlConnection.getContentEncoding() != null && contentEncoding.equalsIgnoreCase("gzip")) {
                is = new GZIPInputStream(is);
            }

            respClient.responseString = readIt(is);

            trackError(respClient);

            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return respClient;
    }


    /**
     * Same steps as the JSONObject overload of httpPost, with the response body also logged under
     * the BeaconRestClient tag.
     */
    public static RestClientResponseModel httpPostHTTP(String strUrl, JSONObject params, HashMap<String, String> headers) throws IOException {
        Logger.e(strUrl);
        final HttpURLConnection urlConnection = getUrlConnection(strUrl);
        RestClientResponseModel respClient = new RestClientResponseModel();
        if (urlConnection != null) {
            urlConnection.setRequestMethod("POST");
            Set<String> keys = headers.keySet();

            for (String key : keys) {
                urlConnection.setRequestProperty(key, headers.get(key));
            }

            urlConnection.setUseCaches(false);
            urlConnection.setDoOutput(true);

            OutputStream os = urlConnection.getOutputStream();
            String json = params.toString();
            os.write(json.getBytes());
            Log.d("POST_PAYLOAD", json);
            os.flush();
            os.close();

            IRPSessionUtils.processIRPHeader(urlConnection.getHeaderFields());

            int responseCode=urlConnection.getResponseCode();
            Logger.e(responseCode + " ResponseCode ");
            Log.d("BeaconRestClient", "http response code is " + responseCode);
            InputStream is;

            if (responseCode >= 400) {
                is = urlConnection.getErrorStream();
            } else {
                is = urlConnection.getInputStream();
            }

            respClient.responseCode = urlConnection.getResponseCode();

            final String contentEncoding = urlConnection.getContentEncoding();

            Logger.e(contentEncoding + " ContentEncoding ");

            if (urlConnection.getContentEncoding() != null && contentEncoding.equalsIgnoreCase("gzip")) {
                is = new GZIPInputStream(is);
            }

            respClient.responseString = readIt(is);
            Log.d("BeaconRestClient", "http response " + respClient.responseString);

            trackError(respClient);

            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return respClient;
    }

    /**
     * Reads the whole stream as UTF-8 text, line by line. readLine drops line terminators and the
     * lines are joined with nothing between them, so "a\nb" comes back as "ab". A null stream
     * gives an empty string, and closing the stream is left to the caller.
     */
    public static String readIt(InputStream stream) throws IOException {
        StringBuilder response = new StringBuilder();
        if(stream != null) {
            BufferedReader bufReader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
            String line;

            while ((line = bufReader.readLine()) != null) {
                response.append(line);

            }
        }
        // Every response body read through this method is logged in full, both via Logger and
        // under the Read Url Output tag.
        Logger.e("Response : " + response.toString());
        Log.d("Read Url Output", response.toString());
        return response.toString();
    }

    /**
     * Gson turns the map into a flat JSON object of string values, for example {a=1} into
     * {"a":"1"}. A new Gson instance is made on each call.
     */
    private static String getJson(HashMap<String, String> params) {
        Gson gson=new Gson();
        return gson.toJson(params);
    }


    /**
     * PUT of a string body with caller headers. params must be non-null, since it is logged and
     * always written, even when empty.
     */
    public static RestClientResponseModel httpPut(String url, String params, HashMap<String, String> headers) throws IOException
    {
        Logger.e(url);
        final HttpURLConnection urlConnection = getUrlConnection(url);
        RestClientResponseModel respClient = new RestClientResponseModel();
        if (urlConnection != null) {
            urlConnection.setRequestMethod("PUT");
            Set<String> keys = headers.keySet();

            for (String key : keys) {
                urlConnection.setRequestProperty(key, headers.get(key));
            }

            urlConnection.setUseCaches(false);
            // setDoOutput(true) must come before the getOutputStream call below.
            urlConnection.setDoOutput(true);
            Log.d("PUT_PAYLOAD", params);
            OutputStream outputStream = urlConnection.getOutputStream();
            outputStream.write(params.getBytes());
            outputStream.flush();
            outputStream.close();

            IRPSessionUtils.processIRPHeader(urlConnection.getHeaderFields());

            InputStream inputStream = null;

            // When getInputStream throws, the server's own status code is recorded and the body is
            // read from the error stream, if there is one.
            try {
                // The status is recorded in both branches, after the stream is obtained or has
                // failed, so responseCode holds the server's code either way.
                inputStream = new BufferedInputStream(urlConnection.getInputStream());
                respClient.responseCode = urlConnection.getResponseCode();
            } catch (IOException e){
                final InputStream errorStream = urlConnection.getErrorStream();
                inputStream = errorStream != null ? new BufferedInputStream(errorStream) : null;
                respClient.responseCode = urlConnection.getResponseCode();
            }

            // The encoding comes from the response headers, which are available in both the
            // success and the error branch.
            final String contentEncoding = urlConnection.getContentEncoding();
            if (contentEncoding != null && contentEncoding.equalsIgnoreCase("gzip")) {
                inputStream = new GZIPInputStream(inputStream);
            }

            respClient.responseString = readIt(inputStream);

            trackError(respClient);

            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return respClient;
    }


    /**
     * Same steps as httpPut, with an identical request and response handling.
     */
    public static RestClientResponseModel httpsPut(String url, String params, HashMap<String, String> headers) throws IOException
    {
        Logger.e(url);
        final HttpURLConnection urlConnection = getUrlConnection(url);
        RestClientResponseModel respClient = new RestClientResponseModel();
        if (urlConnection != null) {
            urlConnection.setRequestMethod("PUT");
            Set<String> keys = headers.keySet();

            for (String key : keys) {
                urlConnection.setRequestProperty(key, headers.get(key));
            }

            urlConnection.setUseCaches(false);
            urlConnection.setDoOutput(true);
            Log.d("PUT_PAYLOAD", params);
            OutputStream outputStream = urlConnection.getOutputStream();
            outputStream.write(params.getBytes());
            outputStream.flush();
            outputStream.close();

            IRPSessionUtils.processIRPHeader(urlConnection.getHeaderFields());

            InputStream inputStream = null;

            // When getInputStream throws, the server's own status code is recorded and the body is
            // read from the error stream, if there is one.
            try {
                inputStream = new BufferedInputStream(urlConnection.getInputStream());
                respClient.responseCode = urlConnection.getResponseCode();
            } catch (IOException e){
                final InputStream errorStream = urlConnection.getErrorStream();
                inputStream = errorStream != null ? new BufferedInputStream(errorStream) : null;
                respClient.responseCode = urlConnection.getResponseCode();
            }

            final String contentEncoding = urlConnection.getContentEncoding();
            if (contentEncoding != null && contentEncoding.equalsIgnoreCase("gzip")) {
                inputStream = new GZIPInputStream(inputStream);
            }

            respClient.responseString = readIt(inputStream);

            trackError(respClient);

            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return respClient;
    }


    /**
     * DELETE with caller headers and no body. On an IOException from getInputStream the status the
     * server sent is recorded, and the body comes from the error stream.
     */
    public static RestClientResponseModel httpsDelete(String url, HashMap<String, String> headers) throws IOException
    {
        Logger.e(url);
        final HttpURLConnection urlConnection = getUrlConnection(url);
        RestClientResponseModel respClient = new RestClientResponseModel();
        if (urlConnection != null) {
            urlConnection.setRequestMethod("DELETE");
            Set<String> keys = headers.keySet();

            for (String key : keys) {
                urlConnection.setRequestProperty(key, headers.get(key));
            }

            // DELETE sets no doOutput and writes no body, and caching is off.
            urlConnection.setUseCaches(false);

            // connect() is never called. Reading the header fields is what sends the DELETE.
            IRPSessionUtils.processIRPHeader(urlConnection.getHeaderFields());

            InputStream inputStream = null;

            try {
                inputStream = new BufferedInputStream(urlConnection.getInputStream());
                respClient.responseCode = urlConnection.getResponseCode();
            } catch (IOException e){
                inputStream = new BufferedInputStream(urlConnection.getErrorStream());
                respClient.responseCode = urlConnection.getResponseCode();
            }

            final String contentEncoding = urlConnection.getContentEncoding();
            if (contentEncoding != null && contentEncoding.equalsIgnoreCase("gzip")) {
                inputStream = new GZIPInputStream(inputStream);
            }

            respClient.responseString = readIt(inputStream);
            trackError(respClient);
            inputStream.close();

            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return respClient;
    }


    /**
     * Looks for the first of three keys in the body, trying errorMessge, then errorMessage, then
     * errorCode, keeps the text from that key onward, then drops everything up to the first colon.
     * Example: status 500 with body {"errorCode":"E1"} gives "E1"} including the quotes.
     * responseString must be non-null whenever the status is not 200.
     */
    private static void trackError(RestClientResponseModel respClient) {

        // Only exactly 200 skips the scan, so any other code, including 201 or 204, goes through
        // it.
        if(respClient.responseCode != 200) {

            String errorCode = "";

            // errorMessge is checked first, so a body holding both it and errorMessage is cut at
            // errorMessge.
            if(respClient.responseString.contains("errorMessge")) {
                errorCode = respClient.responseString.substring(respClient.responseString.indexOf("errorMessge"));
            } else if(respClient.responseString.contains("errorMessage")) {
                errorCode = respClient.responseString.substring(respClient.responseString.indexOf("errorMessage"));
            } else if(respClient.responseString.contains("errorCode")) {
                errorCode = respClient.responseString.substring(respClient.responseString.indexOf("errorCode"));
            }

            if(!errorCode.isEmpty()) {
                // Text with no colon is kept from the key onward, unchanged.
                if(errorCode.contains(":")) {
                    errorCode = errorCode.substring(errorCode.indexOf(":") + 1);
                }
            }
        }
    }
}
