/*
 * Static helpers that each send one blocking HTTP request and return its status code and body text
 * in a RestClientResponseModel. Every method follows the same path: open the connection from the
 * URL, set the method and headers, write a body if there is one, and read the status code. It then
 * chooses a stream, wraps it in GZIPInputStream when the Content-Encoding header is gzip, turns it
 * into text with readIt, runs trackError and disconnects. The methods differ in how a failing
 * status is handled: some read the error stream for codes of 400 or more, some disconnect and
 * rethrow the IOException from getInputStream, and the PUT and DELETE ones switch to the error
 * stream in a catch. Nothing is shared between calls, and each call does network I/O on the
 * calling thread, so it must not run on Android's main thread.
 */
package sears.com.uxlibrary.network;

import android.util.Log;

import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

/**
 * Util class to make BSL network call
 */
public class BeaconRestClient {

    /**
     * Plain GET with JSON Accept and Content-type headers. The URL must be https, because the
     * connection is cast to HttpsURLConnection and an http URL fails with a ClassCastException at
     * that cast.
     */
    public static RestClientResponseModel httpGet(String url) throws IOException {
        RestClientResponseModel response;
        URL _url = new URL(url);
        HttpsURLConnection client = (HttpsURLConnection) _url.openConnection();
        client.setRequestMethod("GET");

        client.setRequestProperty("Accept", "application/json");
        client.setRequestProperty("Content-type", "application/json");

        client.setDoInput(true);
        client.connect();

        response = new RestClientResponseModel();
        response.responseCode = client.getResponseCode();
        InputStream is;
        // For a status of 400 or more, getInputStream would throw, so the error stream is read
        // instead. getErrorStream can return null when the server sent no body, and readIt then
        // yields an empty string.
        if (response.responseCode >= 400)
            is = client.getErrorStream();
        else
            is = client.getInputStream();

        // The encoding is compared case-insensitively, so "GZIP" also triggers decompression. An
        // absent or any other encoding is read as is.
        if (client.getContentEncoding() != null && client.getContentEncoding().equalsIgnoreCase("gzip"))
            response.responseString = readIt(new GZIPInputStream(is));
        else
            response.responseString = readIt(is);

        trackError(response);

        if (client != null)
            client.disconnect();

        return response;

    }

    /**
     * Works like httpGet(String) plus one caller-chosen header, but has no error-stream branch. A
     * status of 400 or more makes getInputStream throw, and that exception reaches the caller
     * instead of a model.
     */
    public static RestClientResponseModel httpGet(String url, String header, String apiKey) throws IOException {
        RestClientResponseModel response;
        URL _url = new URL(url);
        HttpsURLConnection client = (HttpsURLConnection) _url.openConnection();
        client.setRequestMethod("GET");

        client.setRequestProperty("Accept", "application/json");
        client.setRequestProperty("Content-type", "application/json");
        client.setRequestProperty(header, apiKey);

        client.setDoInput(true);
        client.connect();

        response = new RestClientResponseModel();
        response.responseCode = client.getResponseCode();
        InputStream is;
        try {
            is = client.getInputStream();
        } catch (IOException e) {
            // The connection is released here because the disconnect further down is never reached
            // once the exception propagates.
            client.disconnect();
            throw e;
        }

        if (client.getContentEncoding() != null && client.getContentEncoding().equalsIgnoreCase("gzip"))
            response.responseString = readIt(new GZIPInputStream(is));
        else
            response.responseString = readIt(is);

        trackError(response);

        if (client != null)
            client.disconnect();

        return response;

    }

    /**
     * POST of a raw string body sent as JSON. The body must not be null, since getBytes is called
     * on it unconditionally.
     */
    public static RestClientResponseModel httpPost(String url, String body) throws IOException {
        RestClientResponseModel response;
        URL _url = new URL(url);
        HttpsURLConnection client = (HttpsURLConnection) _url.openConnection();
        client.setRequestMethod("POST");

        client.setRequestProperty("Accept", "application/json");
        client.setRequestProperty("Content-type", "application/json");

        client.setUseCaches(false);
        client.setDoInput(true);
        client.setDoOutput(true);

        // getOutputStream opens the connection itself, so writing and closing the body must finish
        // before the status is read. The later connect call then has no further effect.
        DataOutputStream wr = new DataOutputStream(client.getOutputStream());

        // The body is sent as UTF-8 bytes.
        wr.write(body.getBytes("UTF-8"));
        wr.flush();
        wr.close();
        client.connect();

        response = new RestClientResponseModel();
        response.responseCode = client.getResponseCode();

        InputStream is;
        // Here a 4xx or 5xx answer throws from getInputStream, so a failed post surfaces as an
        // exception rather than as a model with an error code.
        try {
            is = client.getInputStream();
        } catch (IOException e) {
            client.disconnect();
            throw e;
        }
        if (client.getContentEncoding() != null && client.getContentEncoding().equalsIgnoreCase("gzip"))
            response.responseString = readIt(new GZIPInputStream(is));
        else
            response.responseString = readIt(is);

        trackError(response);

        if (client != null)
            client.disconnect();

        return response;

    }

    /**
     * Same flow as httpPost(String, String) with one extra caller-chosen header. There is no
     * explicit connect, because getOutputStream already connects and getResponseCode completes the
     * exchange.
     */
    public static RestClientResponseModel httpPost(String url, String body, String header, String apiKey) throws IOException {
        RestClientResponseModel response;
        URL _url = new URL(url);
        HttpsURLConnection client = (HttpsURLConnection) _url.openConnection();
        client.setRequestMethod("POST");

        client.setRequestProperty("Accept", "application/json");
        client.setRequestProperty("Content-type", "application/json");
        client.setRequestProperty(header, apiKey);

        client.setUseCaches(false);
        client.setDoInput(true);
        client.setDoOutput(true);

        DataOutputStream wr = new DataOutputStream(client.getOutputStream());

        wr.write(body.getBytes("UTF-8"));
        wr.flush();
        wr.close();

        response = new RestClientResponseModel();
        response.responseCode = client.getResponseCode();

        InputStream is;
        try {
            is = client.getInputStream();
        } catch (IOException e) {
            client.disconnect();
            throw e;
        }
        if (client.getContentEncoding() != null && client.getContentEncoding().equalsIgnoreCase("gzip"))
            response.responseString = readIt(new GZIPInputStream(is));
        else
            response.responseString = readIt(is);

        trackError(response);

        if (client != null)
            client.disconnect();

        return response;

    }


    /**
     * GET over https with an arbitrary header map; the map must not be null. Unlike the other
     * GETs, no Accept or Content-type header is added, so only the given headers are sent. Each
     * header name is logged, but not its value.
     */
    public static RestClientResponseModel httpGet(String url, HashMap<String, String> headers) throws IOException {
        RestClientResponseModel responseModel = null;
        HttpsURLConnection connection;

        URL _url = new URL(url);
        connection = (HttpsURLConnection) _url.openConnection();
        connection.setRequestMethod("GET");

        for (String key : headers.keySet()) {
            String value = headers.get(key);
            connection.setRequestProperty(key, value);
            Log.d("BeaconRestClient", "header: " + key);
        }

        responseModel = new RestClientResponseModel();

        if (connection != null) {
            responseModel.responseCode = connection.getResponseCode();
            InputStream is;
            if (responseModel.responseCode >= 400)
                is = connection.getErrorStream();
            else
                is = connection.getInputStream();

            if (connection.getContentEncoding() != null && connection.getContentEncoding().equalsIgnoreCase("gzip"))
                responseModel.responseString = readIt(new GZIPInputStream(is));
            else
                responseModel.responseString = readIt(is);
        }

        trackError(responseModel);

        if (connection != null)
            connection.disconnect();

        return responseModel;

    }

    /**
     * Same as httpGet(String, HashMap) except that the connection is typed as HttpURLConnection,
     * so both http and https URLs are accepted.
     */
    public static RestClientResponseModel httpGetWithHeaders(String url, HashMap<String, String> headers) throws IOException {
        RestClientResponseModel responseModel = null;
        HttpURLConnection connection;

        URL _url = new URL(url);
        connection = (HttpURLConnection) _url.openConnection();
        connection.setRequestMethod("GET");

        for (String key : headers.keySet()) {
            String value = headers.get(key);
            connection.setRequestProperty(key, value);
            Log.d("BeaconRestClient", "header: " + key);
        }

        responseModel = new RestClientResponseModel();

        if (connection != null) {
            responseModel.responseCode = connection.getResponseCode();
            InputStream is;
            if (responseModel.responseCode >= 400)
                is = connection.getErrorStream();
            else
                is = connection.getInputStream();

            if (connection.getContentEncoding() != null && connection.getContentEncoding().equalsIgnoreCase("gzip"))
                responseModel.responseString = readIt(new GZIPInputStream(is));
            else
                responseModel.responseString = readIt(is);
        }

        trackError(responseModel);

        if (connection != null)
            connection.disconnect();

        return responseModel;

    }

    /**
     * POST of a string map encoded as a JSON object by getJson. Headers come only from the map, so
     * any JSON Content-Type the server needs must be supplied by the caller.
     */
    public static RestClientResponseModel httpPost(String url, HashMap<String, String> params, HashMap<String, String> headers) throws IOException {
        RestClientResponseModel responseModel = null;
        HttpsURLConnection connection = null;

        URL _url = new URL(url);
        connection = (HttpsURLConnection) _url.openConnection();
        connection.setRequestMethod("POST");

        for (String key : headers.keySet())
            connection.setRequestProperty(key, headers.get(key));

        connection.setUseCaches(false);
        connection.setDoOutput(true);

        // A null or empty map writes no body at all, and the request is completed by
        // getResponseCode below.
        if (params != null && params.size() > 0) {
            String POST_PAYLOAD = getJson(params);
            Log.d("POST_PAYLOAD", POST_PAYLOAD);

            OutputStream os = connection.getOutputStream();
            // getBytes without a charset uses the platform default charset, which on Android is
            // UTF-8.
            os.write(POST_PAYLOAD.getBytes());

            os.flush();
            os.close();
        }

        responseModel = new RestClientResponseModel();

        InputStream is;
        if (connection.getResponseCode() >= 400)
            is = connection.getErrorStream();
        else
            is = connection.getInputStream();

        // The connection caches the status from the earlier getResponseCode call, so this second
        // call returns the same code without another request.
        responseModel.responseCode = connection.getResponseCode();

        if (connection.getContentEncoding() != null && connection.getContentEncoding().equalsIgnoreCase("gzip"))
            responseModel.responseString = readIt(new GZIPInputStream(is));
        else
            responseModel.responseString = readIt(is);

        trackError(responseModel);

        if (connection != null)
            connection.disconnect();

        return responseModel;

    }


    /**
     * POST of a JSONObject serialized with toString, for example {"storeNumber":"1234"}. params is
     * always written, so it must not be null. The status is logged before the body is read.
     */
    public static RestClientResponseModel httpPost(String url, JSONObject params, HashMap<String, String> headers) throws IOException {
        RestClientResponseModel responseModel = null;
        HttpsURLConnection connection = null;

        URL _url = new URL(url);
        connection = (HttpsURLConnection) _url.openConnection();
        connection.setRequestMethod("POST");

        for (String key : headers.keySet())
            connection.setRequestProperty(key, headers.get(key));

        connection.setUseCaches(false);
        connection.setDoOutput(true);

        OutputStream os = connection.getOutputStream();
        os.write(params.toString().getBytes());

        os.flush();
        os.close();

        responseModel = new RestClientResponseModel();

        InputStream is;
        int responseCode = connection.getResponseCode();
        Log.d("BeaconRestClient", "http response code is " + responseCode);
        if (responseCode >= 400)
            is = connection.getErrorStream();
        else
            is = connection.getInputStream();

        responseModel.responseCode = connection.getResponseCode();

        if (connection.getContentEncoding() != null && connection.getContentEncoding().equalsIgnoreCase("gzip"))
            responseModel.responseString = readIt(new GZIPInputStream(is));
        else
            responseModel.responseString = readIt(is);

        trackError(responseModel);

        if (connection != null)
            connection.disconnect();

        return responseModel;

    }

    /**
     * generic request which can be used with any type
     * @param url path
     * @param payload payload to be send with the request
     * @param headers headers to be used for the request
     * @param requestMethod method type for the request like GET, PUT etc..
     */
    public static RestClientResponseModel httpRequest(String url, String payload, HashMap<String, String> headers, String requestMethod) throws IOException {
        // Headers come only from the map, and the method string is passed straight to
        // setRequestMethod.
        RestClientResponseModel responseModel = null;
        HttpsURLConnection connection = null;

        URL _url = new URL(url);
        connection = (HttpsURLConnection) _url.openConnection();
        connection.setRequestMethod(requestMethod);

        for (String key : headers.keySet())
            connection.setRequestProperty(key, headers.get(key));

        connection.setUseCaches(false);
        // getOutputStream only works once doOutput is enabled, so every method except DELETE turns
        // it on.
        if(!requestMethod.equalsIgnoreCase("DELETE")) {
            connection.setDoOutput(true);
        }

        // An empty payload sends no body. The payload must not be null, since isEmpty is called on
        // it.
        if (!payload.isEmpty()) {

            OutputStream os = connection.getOutputStream();
            os.write(payload.getBytes());
            Log.d("POST_PAYLOAD", payload);

            os.flush();
            os.close();
        }

        responseModel = new RestClientResponseModel();

        InputStream is;
        int responseCode = connection.getResponseCode();
        Log.d("BeaconRestClient", "http response code is " + responseCode);
        if (responseCode >= 400)
            is = connection.getErrorStream();
        else
            is = connection.getInputStream();

        responseModel.responseCode = connection.getResponseCode();

        if (connection.getContentEncoding() != null && connection.getContentEncoding().equalsIgnoreCase("gzip"))
            responseModel.responseString = readIt(new GZIPInputStream(is));
        else
            responseModel.responseString = readIt(is);

        trackError(responseModel);

        if (connection != null)
            connection.disconnect();

        return responseModel;

    }

    /**
     * Same as httpPost(String, JSONObject, HashMap) but over HttpURLConnection, so plain http URLs
     * work. It also logs the payload and the response text.
     */
    public static RestClientResponseModel httpPostHTTP(String url, JSONObject params, HashMap<String, String> headers) throws IOException {
        RestClientResponseModel responseModel = null;
        HttpURLConnection connection = null;

        URL _url = new URL(url);
        connection = (HttpURLConnection) _url.openConnection();
        connection.setRequestMethod("POST");

        for (String key : headers.keySet())
            connection.setRequestProperty(key, headers.get(key));

        connection.setUseCaches(false);
        connection.setDoOutput(true);

        OutputStream os = connection.getOutputStream();
        String POST_PAYLOAD = params.toString();
        os.write(POST_PAYLOAD.getBytes());
        Log.d("POST_PAYLOAD", POST_PAYLOAD);

        os.flush();
        os.close();


        responseModel = new RestClientResponseModel();

        InputStream is;
        int responseCode = connection.getResponseCode();
        Log.d("BeaconRestClient", "http response code is " + responseCode);
        if (responseCode >= 400)
            is = connection.getErrorStream();
        else
            is = connection.getInputStream();

        responseModel.responseCode = connection.getResponseCode();

        if (connection.getContentEncoding() != null && connection.getContentEncoding().equalsIgnoreCase("gzip"))
            responseModel.responseString = readIt(new GZIPInputStream(is));
        else
            responseModel.responseString = readIt(is);

        Log.d("BeaconRestClient", "http response " + responseModel.responseString);
        trackError(responseModel);

        if (connection != null)
            connection.disconnect();

        return responseModel;

    }

    /**
     * Reads the stream as UTF-8, line by line, and joins the lines with no separator, so
     * "a\nb\r\nc" becomes "abc". A null stream yields an empty string.
     */
    public static String readIt(InputStream stream) throws IOException {
        StringBuilder totalResponse = new StringBuilder();
        if (stream != null) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                totalResponse.append(line);
            }
        }
        return totalResponse.toString();
    }

    /**
     * Gson turns the map into a JSON object; for example, a map with storeNumber=1234 becomes
     * {"storeNumber":"1234"}. Key order follows the HashMap's iteration order.
     */
    private static String getJson(HashMap<String, String> objectData) {
        Gson gson = new Gson();
        return gson.toJson(objectData);
    }

    /**
     * PUT over HttpURLConnection, so http and https both work. The payload is written in the
     * platform charset, must not be null, and is always sent. Headers come only from the map.
     */
    public static RestClientResponseModel httpPut(String urlStr, String payload, HashMap<String, String> headers) throws IOException {
        RestClientResponseModel responseModel = null;
        HttpURLConnection client = null;
        BufferedInputStream in = null;

        URL url = new URL(urlStr);
        client = (HttpURLConnection) url.openConnection();
        client.setRequestMethod("PUT");
        for (String strKey : headers.keySet()) {
            client.setRequestProperty(strKey, headers.get(strKey));
        }

        client.setUseCaches(false);
        client.setDoOutput(true);

        Log.d("PUT_PAYLOAD", payload);
        OutputStream osToken = client.getOutputStream();
        osToken.write(payload.getBytes());
        osToken.flush();
        osToken.close();

        responseModel = new RestClientResponseModel();
        // getInputStream throws for 4xx and 5xx statuses, so this try decides which stream is
        // read. The status is taken in both branches.
        try {
            in = new BufferedInputStream(client.getInputStream());
            responseModel.responseCode = client.getResponseCode();
        } catch (IOException ioex) {
            in = new BufferedInputStream(client.getErrorStream());
            // A failure to open the success stream reads the error stream and records the
            // status the server actually sent.
            responseModel.responseCode = client.getResponseCode();
        }

        if (client.getContentEncoding() != null && client.getContentEncoding().equalsIgnoreCase("gzip"))
            responseModel.responseString = readIt(new GZIPInputStream(in));
        else
            responseModel.responseString = readIt(in);

        // Check if response is having error and parse it.
        trackError(responseModel);

        if (client != null)
            client.disconnect();

        return responseModel;
    }

    /**
     * Same as httpPut, but the cast to HttpsURLConnection means only https URLs are accepted.
     */
    public static RestClientResponseModel httpsPut(String urlStr, String payload, HashMap<String, String> headers) throws IOException {
        RestClientResponseModel responseModel = null;
        HttpsURLConnection client = null;
        BufferedInputStream in = null;

        URL url = new URL(urlStr);
        client = (HttpsURLConnection) url.openConnection();
        client.setRequestMethod("PUT");
        for (String strKey : headers.keySet()) {
            client.setRequestProperty(strKey, headers.get(strKey));
        }

        client.setUseCaches(false);
        client.setDoOutput(true);

        Log.d("PUT_PAYLOAD", payload);
        OutputStream osToken = client.getOutputStream();
        osToken.write(payload.getBytes());
        osToken.flush();
        osToken.close();

        responseModel = new RestClientResponseModel();
        try {
            in = new BufferedInputStream(client.getInputStream());
            responseModel.responseCode = client.getResponseCode();
        } catch (IOException ioex) {
            in = new BufferedInputStream(client.getErrorStream());
            responseModel.responseCode = client.getResponseCode();
        }

        if (client.getContentEncoding() != null && client.getContentEncoding().equalsIgnoreCase("gzip"))
            responseModel.responseString = readIt(new GZIPInputStream(in));
        else
            responseModel.responseString = readIt(in);

        // Check if response is having error and parse it.
        trackError(responseModel);

        if (client != null)
            client.disconnect();

        return responseModel;
    }

    /**
     * DELETE over https. As in the PUTs, an IOException on the success stream reads the error stream.
     */
    public static RestClientResponseModel httpsDelete(String urlStr, HashMap<String, String> headers) throws IOException {
        RestClientResponseModel responseModel;
        HttpsURLConnection client;
        BufferedInputStream in = null;

        URL url = new URL(urlStr);
        client = (HttpsURLConnection) url.openConnection();
        client.setRequestMethod("DELETE");
        for (String strKey : headers.keySet()) {
            client.setRequestProperty(strKey, headers.get(strKey));
        }

        client.setUseCaches(false);
        client.setDoOutput(true);

        responseModel = new RestClientResponseModel();
        try {
            in = new BufferedInputStream(client.getInputStream());
            responseModel.responseCode = client.getResponseCode();
        } catch (IOException ioex) {
            in = new BufferedInputStream(client.getErrorStream());
            responseModel.responseCode = client.getResponseCode();
        }

        if (client.getContentEncoding() != null && client.getContentEncoding().equalsIgnoreCase("gzip"))
            responseModel.responseString = readIt(new GZIPInputStream(in));
        else
            responseModel.responseString = readIt(in);

        // Check if response is having error and parse it.
        trackError(responseModel);

        client.disconnect();

        return responseModel;
    }

    /**
     * Inspects every response whose code is not exactly 200, so a 201 or 204 is scanned too. It
     * looks for "errorMessge", then "errorMessage", then "errorCode", in that order, and keeps the
     * text from the first match to the end. For example, {"errorMessage":"Bad store"} gives
     * errorMessage":"Bad store"}.
     */
    private static void trackError(RestClientResponseModel responseModel) {
        if (responseModel.responseCode != HttpURLConnection.HTTP_OK) {
            String errorStatus = "";
            if (responseModel.responseString.contains("errorMessge"))
                errorStatus = responseModel.responseString.substring(responseModel.responseString.indexOf("errorMessge"));
            else if (responseModel.responseString.contains("errorMessage"))
                errorStatus = responseModel.responseString.substring(responseModel.responseString.indexOf("errorMessage"));
            else if (responseModel.responseString.contains("errorCode"))
                errorStatus = responseModel.responseString.substring(responseModel.responseString.indexOf("errorCode"));
            // Everything up to and including the first colon is dropped, turning the example into
            // "Bad store"}. An empty string, or one without a colon, is kept whole.
            if (!errorStatus.isEmpty() && errorStatus.contains(":"))
                errorStatus = errorStatus.substring(errorStatus.indexOf(":") + 1);
        }
    }
}
