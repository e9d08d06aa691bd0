/*
 * Performs one HTTPS request per call and keeps its outcome in fields for the caller to read
 * afterwards. The caller sets url and headers, calls delete, get, post, put or downloadFirmware,
 * then reads getStatus, getBody and getFirmwareBytes. Each verb opens a connection through
 * openConnection2, writes any JSON body, and passes the connection to handleResponse or
 * handleFirmwareResponse, which set status and body. An exception in a verb or handler becomes
 * status -1 with the exception text, and a 401 reply calls ValteNorSDK.stopPurring in both
 * handlers.
 */
package com.valtenor.sdk;

import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

class HttpClientResource {
	private String url;
	private Map<String, String> headers;
	/**
	 * Holds -1 with a null message until a request finishes; every failure path also resets it to
	 * -1 with the exception text.
	 */
	private ResponseStatus status = new ResponseStatus(-1, null);
	/**
	 * Not cleared between requests, so a call that sets no body, such as a 401 or 500 reply,
	 * leaves the text from an earlier call.
	 */
	private String body;
	/**
	 * Filled only by downloadFirmware, and null when the read was incomplete.
	 */
	private byte[] firmwareBytes;

	public HttpClientResource() {
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setHeaders(Map<String, String> headers) {
		this.headers = headers;
	}

	public ResponseStatus getStatus() {
		return status;
	}

	public String getBody() {
		return body;
	}

	public byte[] getFirmwareBytes() {
		return firmwareBytes;
	}

	public void delete() {
		HttpsURLConnection connection = null;
		try {
			BCLog.Log.less("BCClientResource", "DELETE %s", url);
			connection = openConnection2();
			connection.setRequestMethod("DELETE");
			connection.setUseCaches(false);
			handleResponse(connection);
		}
		catch (Exception e) {
			BCLog.Log.e("BCClientResource", "failed 1 for %s %s", url, e);
			status = new ResponseStatus(-1, e.toString());
		}
		finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	public void get() {
		HttpsURLConnection connection = null;
		try {
			BCLog.Log.less("BCClientResource", "GET %s", url);
			connection = openConnection2();
			connection.setRequestMethod("GET");
			connection.setUseCaches(false);
			handleResponse(connection);
		}
		catch (Exception e) {
			BCLog.Log.e("BCClientResource", "failed 2 for %s %s", url, e);
			status = new ResponseStatus(-1, e.toString());
		}
		finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	public void downloadFirmware(boolean encrypted) {
		HttpsURLConnection connection = null;
		try {
			connection = openConnection2();
			// Replaces the application/json Content-Type that openConnection2 set, because the
			// later setRequestProperty call wins.
			connection.setRequestProperty("Content-Type", "application/octet-stream");
			connection.setRequestMethod("GET");
			connection.setUseCaches(false);
			handleFirmwareResponse(connection, encrypted);
		}
		catch (Exception e) {
			BCLog.Log.e("BCClientResource", "failed getting hex bytes: %s, err: %s", url, e.toString());
			status = new ResponseStatus(-1, e.toString());
		}
		finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	public void post(JSONObject object) {
		HttpsURLConnection connection = null;
		try {
			BCLog.Log.less("BCClientResource", "POST: %s", url);
			connection = openConnection2();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			String jsonString = object.toString();
			// The length must be the UTF-8 byte count, not the char count, because fixed-length
			// streaming fails when a different number of bytes is written; "é" is one char but two
			// bytes.
			byte[] jsonBytes = jsonString.getBytes("UTF-8");
			connection.setFixedLengthStreamingMode(jsonBytes.length);
			DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
			wr.write(jsonBytes);
			wr.flush();
			wr.close();
			handleResponse(connection);
		}
		catch (Exception e) {
			BCLog.Log.e("BCClientResource", "failed 3 for %s %s", url, e);
			status = new ResponseStatus(-1, e.toString());
		}
		finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	public void put(JSONObject object) {
		HttpsURLConnection connection = null;
		try {
			BCLog.Log.less("BCClientResource", "PUT %s", url);
			connection = openConnection2();
			connection.setRequestMethod("PUT");
			connection.setDoOutput(true);
			String jsonString = object.toString();
			byte[] jsonBytes = jsonString.getBytes("UTF-8");
			connection.setFixedLengthStreamingMode(jsonBytes.length);
			DataOutputStream wr = null;
			// Closing in finally releases the stream even when the write fails; the exception
			// still reaches the outer catch.
			try {
				wr = new DataOutputStream(connection.getOutputStream());
				wr.write(jsonBytes);
				wr.flush();
			} finally {
				if (wr != null) {
					wr.close();
				}
			}
			handleResponse(connection);
		}
		catch (Exception e) {
			BCLog.Log.e("BCClientResource", "failed 4 for %s %s", url, e);
			status = new ResponseStatus(-1, e.toString());
		}
		finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	private HttpsURLConnection openConnection2() throws IOException {
		URL urlObj = new URL(url);
		HttpsURLConnection conn = (HttpsURLConnection) urlObj.openConnection();
		// Both timeouts are 60 s; a connect or read that runs past this throws, and the calling
		// method records status -1.
		conn.setConnectTimeout(60000);
		conn.setReadTimeout(60000);
		// Set before the header loop, so a Content-Type entry in the map overrides it. The map
		// must not be null: a null map throws here, and the calling method stores status -1.
		conn.setRequestProperty("Content-Type", "application/json");
		for (Map.Entry<String, String> entry : headers.entrySet()) {
			conn.setRequestProperty(entry.getKey(), entry.getValue());
		}
		return conn;
	}

	private void handleResponse(HttpsURLConnection connection) {
		try {
			// getResponseCode sends the request if it has not been sent yet, so network errors for
			// GET and DELETE surface here and also end as -1.
			status = new ResponseStatus(connection.getResponseCode(), connection.getResponseMessage());
			BCLog.Log.medium("BCClientResource", "reponse code: %d, %s: %s", status.getCode(), status.getMessage(), url);
			// Only a success reads the body. On 401 the SDK is stopped and no body is read, while
			// 400 and 422 read the error stream so the caller can see the server's reason. Any
			// other code leaves body as it was.
			if (status.isSuccess()) {
				body = readText(connection.getInputStream());
			} else {
				if (status.getCode() == HttpsURLConnection.HTTP_UNAUTHORIZED) {
					Log.e("BCClientResource", "Error: Unauthorized request causes SDK stopped: " + url);
					ValteNorSDK.stopPurring();
				} else if (status.getCode() == HttpsURLConnection.HTTP_BAD_REQUEST || status.getCode() == 422) {
					body = readText(connection.getErrorStream());
				}
				BCLog.Log.d("BCClientResource", "%d %s: %s", status.getCode(), status.getMessage(), url);
			}
		}
		catch (Exception e) {
			BCLog.Log.e("BCClientResource", "failed 5 for %s %s", url, e.toString());
			status = new ResponseStatus(-1, e.toString());
		}
		finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	/**
	 * For encrypted downloads, a missing or non-numeric Firmware-Header-Length header throws and
	 * ends as status -1. Zero or a negative value is reported as 403. Firmware that could not be
	 * read whole also ends as status -1. On success, body is a JSON summary such as
	 * {"status":true,"header-length":0} for unencrypted firmware.
	 */
	private void handleFirmwareResponse(HttpsURLConnection connection, boolean encrypted) {
		try {
			status = new ResponseStatus(connection.getResponseCode(), connection.getResponseMessage());
			BCLog.Log.medium("BCClientResource", "reponse code: %d, %s: %s", status.getCode(), status.getMessage(), url);
			if (status.isSuccess()) {
				if (encrypted) {
					final String firmwareHeaderLength = connection.getHeaderField("Firmware-Header-Length");
					final int headerLength = Integer.parseInt(firmwareHeaderLength);
					if (headerLength > 0){
						// getContentLength is -1 when the server sends no length or one above the
						// int range, which makes readFirmware return null and the next check
						// throw.
						readFirmware(connection.getInputStream(), connection.getContentLength());
						if (firmwareBytes == null) {
							throw new IOException("firmware not downloaded");
						}
						JSONObject json = new JSONObject();
						json.put("status", true);
						json.put("header-length", headerLength);
						body = json.toString();
						BCLog.Log.d("BCClientResource", "encrypted hex-ver-dl command:%s", body);
					} else {
						// A success reply is turned into 403 here, and body and firmwareBytes keep
						// whatever earlier calls left in them.
						status = new ResponseStatus(HttpsURLConnection.HTTP_FORBIDDEN, "firmware header length is invalid " + headerLength);
						BCLog.Log.d("BCClientResource", "%d %s: %s", status.getCode(), status.getMessage(), url);
					}
				} else {
					readFirmware(connection.getInputStream(), connection.getContentLength());
					if (firmwareBytes == null) {
						throw new IOException("firmware not downloaded");
					}
					JSONObject json = new JSONObject();
					json.put("status", true);
					json.put("header-length", 0);
					body = json.toString();
					BCLog.Log.d("BCClientResource", "unencrypted hex-ver-dl command: %s", body);
				}
			} else {
				if (status.getCode() == HttpsURLConnection.HTTP_UNAUTHORIZED) {
					Log.e("BCClientResource", "Error: Unauthorized request causes SDK stopped: " + url);
					ValteNorSDK.stopPurring();
				} else if (status.getCode() == HttpsURLConnection.HTTP_BAD_REQUEST || status.getCode() == 422) {
					body = readText(connection.getErrorStream());
				}
				BCLog.Log.d("BCClientResource", "%d %s: %s", status.getCode(), status.getMessage(), url);
			}
		}
		catch (Exception e) {
			BCLog.Log.e("BCClientResource", "failed 5 for %s %s", url, e);
			status = new ResponseStatus(-1, e.toString());
		}
		finally {
			connection.disconnect();
		}
	}

	/**
	 * Allocates exactly Content-Length bytes and reads chunks of at most 4096. For example, 10000
	 * bytes is read as 4096, 4096 and 1808. A null stream, a length of zero or -1, or a read
	 * exception sets firmwareBytes to null.
	 */
	private void readFirmware(InputStream in, final int length) {
		int byteCount = 0;
		if (in != null && length > 0) {
			firmwareBytes = new byte[length];
		} else {
			firmwareBytes = null;
			return;
		}
		// read may return fewer bytes than asked, so the offset moves by the actual count. Asking
		// for 4096 and getting 1500 makes the next read start at 1500 and ask for min(4096, length
		// - 1500).
		while (in != null && byteCount < length) {
			final int bytesToRead = length - byteCount;
			try {
				final int bytesRead = in.read(firmwareBytes, byteCount, Math.min(4096, bytesToRead));
				// -1 means the stream ended before Content-Length bytes arrived, so the partial
				// buffer is dropped.
				if (bytesRead < 0) {
					BCLog.Log.e("BCClientResource", "firmware stream ended early: " + byteCount + "/" + length);
					firmwareBytes = null;
					break;
				}
				byteCount = byteCount + bytesRead;
				BCLog.Log.d("BCClientResource", "command download firmware:%d/%d", byteCount, length);
			}
			catch (Exception e) {
				BCLog.Log.e("BCClientResource", e.toString());
				firmwareBytes = null;
				break;
			}
		}
	}

	private String readText(InputStream in) {
		StringBuffer sb = new StringBuffer();
		BufferedReader br = null;
		try {
			br = new BufferedReader(new InputStreamReader(in));
			String aBuf;
			// readLine drops line breaks, so a reply of "a\nb" comes back as "ab"; the reader
			// decodes with the platform default charset.
			while ((aBuf = br.readLine()) != null) {
				sb.append(aBuf);
			}
		}
		catch (Exception e) {
			BCLog.Log.e("BCClientResource", e.toString());
		}
		finally {
			try {
				if (br != null) {
					br.close();
				}
			}
			catch (IOException e) {
				BCLog.Log.e("BCClientResource", e.toString());
			}
		}
		return sb.toString();
	}
}
