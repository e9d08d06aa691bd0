/*
 * Sends a POST to a path under the server root and returns the response body as text. init only
 * stores the server path, so it must run before invokeJSONService, and its other arguments are
 * ignored. invokeJSONService form-encodes the common params, opens an HTTPS connection, lets
 * subclasses adjust it via setURLConnection, copies extra params into headers, installs a socket
 * factory backed by the default trust store, writes the JSON entity or else the form body, then
 * reads the reply.
 */
package com.android.sears.corenative.net;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.android.sears.corenative.utils.Logger;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * ServiceAgent implementation that posts requests over HttpsURLConnection.
 */
public class ServiceAgentImpl implements ServiceAgent {

	private String serverPath;

	@Override
	public void init(String serverPath, String applicationName, String osVersion,
			int axeCompVersionCode, String partnerRef, Context context) {
		this.serverPath = serverPath;
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public String invokeJSONService(String servicePath, ContentValues commonParams,
			boolean usePost, Map<String, String> extraParams, String httpEntity) throws ServiceNotAvailableException {
		String returnJsonResponseString = null;

		// A null path makes the URL the bare server path.
		if (servicePath == null)
			servicePath = "";

		// Common params form the request body when no JSON entity is given
		StringBuilder sb = new StringBuilder();

		// Each pair is encoded and followed by '&', so {a=1, b=2} yields "a=1&b=2&" with a
		// trailing ampersand; commonParams must not be null.
		for (String key : commonParams.keySet()) {
			sb.append(Uri.encode(key)+"="+Uri.encode(commonParams.getAsString(key))+"&");
		}
		
		Logger.d("sb............."+sb.toString());
		HttpsURLConnection connection = null;
		try {
			URL url = new URL(serverPath+servicePath);
			connection = (HttpsURLConnection) url.openConnection();
			setURLConnection(connection);
			
			// The method is POST whatever usePost says.
			connection.setRequestMethod("POST");
			if(httpEntity!=null)
				connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
			
			// Extra params are sent as request headers.
			if(extraParams != null) {
				Iterator<String> eitr = extraParams.keySet().iterator();
				while(eitr.hasNext()){ 
					String key = eitr.next();
					String value = extraParams.get(key);
					connection.setRequestProperty(key, value);
				}	
			}
			
			connection.setDoOutput(true); // we will send stuff
			
			
			SSLSocketFactory sf = null;

			try {
				TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
				// A null KeyStore makes the factory use the platform's default trust store.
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
			
			// If any setup step above threw, sf stays null and the connection keeps its own
			// default factory.
			if (sf != null)
				connection.setSSLSocketFactory(sf);  
			OutputStream os = connection.getOutputStream();
			if(httpEntity != null) {
				Logger.d("bodyEntity.............."+httpEntity);
				os.write(httpEntity.getBytes());
			} else {
				os.write(sb.toString().getBytes());
			}
			os.flush();
			os.close();
			connection.connect();
			
			Logger.d("status code.................."+connection.getResponseCode());
			// This value survives as the result when getInputStream throws for an error status,
			// e.g. "error:404".
			returnJsonResponseString = "error:"+connection.getResponseCode();
			BufferedInputStream in = new BufferedInputStream(connection.getInputStream());
			StringBuffer responseSB = new StringBuffer();
			InputStreamReader isw = new InputStreamReader(in);
			int data;
			while ((data = isw.read()) != -1) {
				char current = (char) data;
				responseSB.append(current);
			}
			returnJsonResponseString = responseSB.toString();
			Logger.d("result.................."+returnJsonResponseString);
			
		} catch (IOException e1) {
			// IOException is not rethrown: the caller gets null if it failed before a status was
			// read, otherwise the "error:" string.
			e1.printStackTrace();

		}  finally {
			if (connection != null) {
				connection.disconnect();
			}
		}

		return returnJsonResponseString;
	}

	/**
	 * Hook called right after the connection opens, before headers are set; a no-op here,
	 * overridden by DevServiceAgentImpl.
	 */
	protected void setURLConnection(HttpsURLConnection urlConnection) {
		
	}

}
