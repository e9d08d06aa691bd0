/*
 * Sends a form-encoded or JSON request over HTTPS to the base path that init stored, and returns
 * the response body as text. invokeJSONService appends the context path to that base and opens the
 * connection. It then lets subclasses adjust the connection through setURLConnection, writes the
 * body, installs a TLS socket factory built from the platform's default trust store, and reads the
 * reply one character at a time. init must run first: with serverPath still null the URL cannot be
 * built, and null is returned.
 */
package sears.com.uxlibrary.network;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * concrete ServiceAgent impl that can be extended by clients for customization
 */
@SuppressWarnings("TryFinallyCanBeTryWithResources") public class ServiceAgentImpl
    implements ServiceAgent {

  /**
   * Base URL prefix; only init writes it.
   */
  private String serverPath;

  @Override public void init(String serverPath, String userName, String password, int readTimeout,
      String appName, Context context) {
    // Only the base path is kept; the credentials, timeout, app name and Android context are not
    // used by this class.
    this.serverPath = serverPath;
  }

  @Override
  public String invokeJSONService(String context, ContentValues params, boolean postMethod,
      Map<String, String> headers, String payLoadBody) throws ServiceNotAvailableException {
    // A null context path sends the request to serverPath itself.
    String requestContext = context != null ? context : "";
    StringBuilder parameters = new StringBuilder();
    for (String key : params.keySet()) {
      // Each pair is percent-encoded and followed by "&", so {q: "a b"} becomes "q=a%20b&" with a
      // trailing separator; a null params map throws NullPointerException here, before any
      // connection is opened.
      parameters.append(Uri.encode(key) + "=" + Uri.encode(params.getAsString(key)) + "&");
    }
    // holds "error:<code>" until the response body has been read completely
    String responseMsg = null;
    HttpsURLConnection connection = null;
    try {
      URL url = new URL(serverPath + requestContext);
      connection = (HttpsURLConnection) url.openConnection();
      // The subclass hook runs before the method and headers are set, so a request property it
      // sets under a name used below is replaced.
      setURLConnection(connection);
      // The request is sent as POST in every call.
      connection.setRequestMethod("POST");
      if (payLoadBody != null) {
        connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
      }
      if (headers != null) {
        for (String key : headers.keySet()) {
          connection.setRequestProperty(key, headers.get(key));
        }
      }

      connection.setDoOutput(true);
      OutputStream os = connection.getOutputStream();
      // A JSON payload takes priority; the encoded parameters are written only when payLoadBody is
      // null.
      if (payLoadBody != null) {
        os.write(payLoadBody.getBytes());
      } else {
        os.write(parameters.toString().getBytes());
      }
      os.flush();
      os.close();

      SSLSocketFactory sf = null;
      try {
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        TrustManagerFactory tmf =
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // Passing a null KeyStore makes the factory use the platform's default trusted
        // certificates.
        tmf.init((KeyStore) null);
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, tmf.getTrustManagers(), null);
        sf = sslContext.getSocketFactory();
      } catch (KeyStoreException e) {
        e.printStackTrace();
      } catch (NoSuchAlgorithmException e) {
        e.printStackTrace();
      } catch (KeyManagementException e) {
        e.printStackTrace();
      }

      connection.setSSLSocketFactory(sf);
      connection.connect();
      responseMsg = "error:" + connection.getResponseCode();
      // getInputStream throws IOException for error statuses, which leaves responseMsg as
      // "error:<code>"; a failure before the status line is read leaves it null.
      BufferedInputStream inputStream = new BufferedInputStream(connection.getInputStream());

      StringBuffer buffer = new StringBuffer();
      InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
      int data;
      // Decodes with the platform default charset until end of stream.
      while ((data = inputStreamReader.read()) != -1) {
        buffer.append((char) data);
      }
      responseMsg = buffer.toString();
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      if (connection != null) {
        // Releases the connection on success and on failure alike.
        connection.disconnect();
      }
    }
    return responseMsg;
  }

  /**
   * Empty hook for subclasses to configure the connection, for example with timeouts, before the
   * request is written.
   */
  protected void setURLConnection(HttpsURLConnection connection) {
  }
}
