/*
 * Collects event key/value data and adds device, app, store and location details read from
 * preferences. Each record is appended as a JSON object to a local log file on a background
 * thread. The d, c and logProd entry points set the shared static context and pick a level, and a
 * preference flag decides whether that level is kept. purgeLog later reads the file, wraps its
 * records in one request and posts it on another thread. After a 200 response it trims only the
 * bytes counted at read time, so records appended meanwhile survive.
 */
package sears.com.uxlibrary.global;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import sears.com.uxlibrary.network.RestClientResponseModel;

public final class BSLLogger {


    public static final String TAG = "TAAG";
    /**
     * DEBUG is 0 and PROD is 1; these are the loglevel values, and readLog hard-codes "1" for
     * every batched upload.
     */
    public static final int DEBUG = 0;
    public static final int PROD = DEBUG + 1;
    // Keys
    public static final String APPNAME = "appname";
    public static final String APPVERSION = "appversion";
    public static final String TIMESTAMP = "timestamp";
    public static final String OSVERSION = "osversion";
    public static final String DEVICEID = "deviceid";
    public static final String APPCUSTOMMESSAGE = "appcustommessage";
    public static final String LOGLEVEL = "loglevel";
    public static final String CHANNEL = "channel";
    public static final String OS = "os";
    public static final String MFG_MODEL = "mfgModel";
    public static final String SYWR = "memberId";
    public static final String ZIPCODE = "zipCode";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String KEY_LONGITUDE = "Longitude";
    public static final String KEY_LATITUDE = "Latitude";
    //Beacon related keys
    public static final String BEACONUID = "beaconuid";
    public static final String STORENUMBER = "storenumber";
    public static final String DFDM_RESPONSE = "dfdmresponse";
    // event related keys
    public static final String EVENT_TYPE = "eventType";
    public static final String BEACONNUMBER = "beaconnumber";
    public static final String ACTION = "action";
    public static final String CATEGORY = "category";
    public static final String UNIQUEID = "uniqueid";
    public static final String REMINDERMESSAGE = "remindermessage";
    public static final String OMNTRACKINGID = "visitorId";
    public static final String ADDITIONAL = "additional";
    public static final String DWELL_TIME = "dwellTime";
    public static final String OFFERTEXT = "offertext";
    // category/value
    public static final String STORETYPE = "storetype";
    public static final String TARGETDEPARTMENT = "targetdepartment";
    /**
     * Set by every public entry point and read by all helpers, including those on background
     * threads; a later call with another context replaces it for all of them.
     */
    public static Context mContext;

    /**
     * Byte length of the log file captured when readLog built the last batch; logData hands it to
     * deleteSentLog so only that prefix is trimmed.
     */
    private static long sentLogLength;

    private BSLLogger() {
    }

    /**
     * Accepts alternating keys and values (key, value, key, value...).
     * Pairs with an empty key or value are skipped; an odd or too short
     * argument list logs nothing.
     */

    public static void d(Context pContext, String... pArgs) {
        Map vList = getKeysAndValuesMap(pArgs);
        // Null means the argument list was rejected; a list whose pairs were all skipped still
        // yields an empty map and is logged with only the added fields.
        if (vList != null) {
            d(pContext, vList);
        }
    }

    /**
     * Debug level: recorded only when the isBeaconProd preference is not "true".
     */
    public static void d(Context pContext, Map<String, Object> pParams) {
        mContext = pContext;
        logToBSLServer(DEBUG, pParams);
    }

    public static void d(Context pContext, String message, Map<String, Object> pParams) {
        mContext = pContext;
        logToBSLServer(DEBUG, message, pParams);
    }

    /**
     * Production level: recorded whatever the isBeaconProd preference holds.
     */
    public static void c(Context pContext, Map<String, Object> pParams) {
        mContext = pContext;
        logToBSLServer(PROD, pParams);
    }

    public static void c(Context pContext, String message, Map<String, Object> pParams) {
        mContext = pContext;
        logToBSLServer(PROD, message, pParams);
    }

    private static void logToBSLServer(int pLogLevel, Map<String, Object> pParams) {
        logToBSLServer(pLogLevel, null, pParams);
    }

    /**
     * Same as the varargs d but at PROD level, going through c.
     */
    public static void logProd(Context pContext, String... pArgs) {

        mContext = pContext;
        Map vList = getKeysAndValuesMap(pArgs);
        if (vList != null) {
            c(pContext, vList);
        }

    }

    /**
     * The loop moves two slots per pass, since i is advanced inside the body and again by the
     * loop. For ("a","1","b"," ") the length 4 is accepted, a=1 is kept and b is dropped because
     * its value trims to empty, giving {a=1}; three arguments return null.
     */
    private static Map getKeysAndValuesMap(String... pArgs) {
        if (pArgs == null || pArgs.length <= 1 || (pArgs.length % 2) != 0) {
            return null;
        }
        Map vList = new HashMap();
        for (int i = 0; i < pArgs.length; i++) {

            String vKey = pArgs[i];
            String vValue = pArgs[++i];

            if (vKey != null && !vKey.trim().equals("") && vValue != null
                    && !vValue.trim().equals("")) {
                vList.put(vKey, vValue);
            }
        }
        return vList;
    }

    /**
     * With isBeaconProd "true", DEBUG (0) is rejected and PROD (1) passes; with any other stored
     * value both levels pass.
     */
    private static boolean allowLogging(int pLogLevel) {
        String isBeaconProd = Utils.getSharedPreferenceValue(mContext, "isBeaconProd");
        boolean isProd = isBeaconProd.equalsIgnoreCase("true");
        return (pLogLevel == PROD && isProd) || (!isProd);// in production only PROD level is logged
    }

    private static void logToBSLServer(int pLogLevel, String message, Map<String, Object> pParams) {

        if (!allowLogging(pLogLevel))
            return;

        Map logParams;

        // The caller's map is modified in place: the message and every added field are put into
        // it, so a reused map carries them into later calls.
        logParams = pParams != null ? pParams : new HashMap();
        if (message != null)
            logParams.put(APPCUSTOMMESSAGE, message);
        
        logParams = populateMap(logParams);

        List logList = new ArrayList();
        logList.add(logParams);

        // This request with loglevel, channel and logdata is only written to the Android log; the
        // file receives the flat enriched map.
        Map jsonrequest = new HashMap();

        jsonrequest.put(LOGLEVEL, pLogLevel + "");
        String storeType = Utils.getSharedPreferenceValue(mContext, Constants.KEY_STORE_TYPE);

        // When the stored store type matches neither name, no channel key is added.
        if (storeType.equalsIgnoreCase(Constants.STORE_NAME)) {
            jsonrequest.put(CHANNEL, "m.brand-one.example");
        } else if (storeType.equalsIgnoreCase("BRIVATIA")) {
            jsonrequest.put(CHANNEL, "m.brand-two.example");
        }

        jsonrequest.put("logdata", logList);
        
        JSONObject jsonrequestobj = new JSONObject(jsonrequest);
        Log.d(TAG, "BSLLOGGER <><><><>>>> " + jsonrequestobj.toString());
        // Writing happens on a new thread, so this method returns before the record reaches the
        // file.
        connectAndLog(logParams);
    }

    /**
     * Runs logData on a new background-priority thread; any exception, including one from starting
     * the thread, is swallowed.
     */
    private static void connectAndLog(final JSONObject json, final boolean dependsOnConnectivity) {
        try {

            new Thread(new Runnable() {

                @Override
                public void run() {

                    try {

                        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                        logData(json, dependsOnConnectivity);
                    } catch (Exception e) {
                        // Do nothing here !!
                    }

                }
            }).start();
        } catch (Exception e) {
            // Do nothing here !!
        }
    }

    /**
     * Same threading as the other overload, but appends the record to the log file instead of
     * sending it.
     */
    private static void connectAndLog(final Map<String, Object> logParams) {
        try {

            new Thread(new Runnable() {

                @Override
                public void run() {

                    try {

                        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                        appendLog(properJson(logParams));
                    } catch (Exception e) {
                        // Do nothing here !!
                    }

                }
            }).start();
        } catch (Exception e) {
            // Do nothing here !!
        }
    }

    /**
     * Posts the batch to the configured logging URL plus "logservice/log" with JSON content-type,
     * authorization and clientId headers through Utils.getResponse.
     */
    private static void logData(JSONObject json, boolean dependsOnConnectivity) {

        String loggingURL = Utils.getLoggingURL(mContext) + "logservice/log";

        try {
            HashMap<String, String> headers_ = new HashMap<String, String>();
            headers_.put("Content-Type", "application/json");
            headers_.put("authorization", "YOUR_AUTHORIZATION_TOKEN");
            headers_.put("clientId", "YOUR_CLIENT_ID");

            RestClientResponseModel response = Utils.getResponse(loggingURL, json, headers_);
            Log.d(TAG, response.toString());

            // The sent records are deleted only on 200 with a body that parses as JSON. A parse
            // failure jumps to the catch and keeps the file for the next purge.
            if (response.responseCode == HttpURLConnection.HTTP_OK) {
                Log.d(TAG, "ok response :/");
                
                String responseString = response.responseString;
                Log.e("TAAG", "JSON RECEIVED : " + new JSONObject(responseString));
                // Only purgeLog passes true, so trimming happens only for batches built by
                // readLog.
                if (dependsOnConnectivity) {
                    deleteSentLog(sentLogLength);
                }
            }

        } catch (Exception e) {
            Log.e(TAG, "Beacon Logging " + e.toString());
        }

    }

    /**
     * Puts app name, version, store number, zip code, device id, timestamp, OS, model, member id
     * and coordinates into the given map and returns that same instance. Existing keys are
     * overwritten, except a non-empty store number, which is kept.
     */
    private static Map<String, Object> populateMap(Map<String, Object> map) {

        String storeType = Utils.getSharedPreferenceValue(mContext, Constants.KEY_STORE_TYPE);

        if (storeType.equalsIgnoreCase(Constants.STORE_NAME)) {
            map.put(APPNAME, "brandonebeacon");
        } else if (storeType.equalsIgnoreCase("BRIVATIA")) {
            map.put(APPNAME, "brandtwobeacon");
        }

        SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(mContext);

        String vZipCode = sharedpreferences.getString(Constants.ZIPCODE, "");
        String vDeviceId = sharedpreferences.getString("kycHashedDeviceID", "");
        String vSywrNumber = sharedpreferences.getString(Constants.SYWR_NUMBER_PARAM, "");
        try {
			PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(
			        mContext.getPackageName(), 0);
			String vVersion = pInfo.versionName;
			int vCode = pInfo.versionCode;
			if (vVersion != null) {
				// versionName "2.1" with versionCode 40 becomes "2.1 40"; uppercasing only changes
				// letters in a suffix.
				vVersion = vVersion + " " + vCode;
				vVersion = vVersion.toUpperCase();
				map.put(APPVERSION, vVersion);
			}
		} catch (Exception e) {//ignoring exception .
		}


        // A stored value "1234_A" yields "1234"; a value without an underscore, or starting with
        // one, adds no store number.
        if (Utils.isEmpty((String) map.get(STORENUMBER))) {
            String storeNumber = Utils.getSharedPreferenceValue(mContext, Constants.KEY_STORE);
            Log.d(TAG, "storeNumber logged: " + storeNumber);
            if (storeNumber != null && storeNumber.length() > 0) {
				int idx = storeNumber.indexOf('_');
				if (idx > 0) {
					map.put(STORENUMBER, storeNumber.substring(0, idx));
				}
			}
        }

        if (!vZipCode.trim().equals("")) {
            map.put(ZIPCODE, vZipCode);
        }
        if (!vDeviceId.trim().equals("")) {
            map.put(DEVICEID, vDeviceId);
        }


        // Local time with a numeric zone offset such as +0000; the US locale keeps the digits
        // ASCII whatever the device language.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z",
                Locale.US);
        String timeStamp = formatter.format(new Date());

        map.put(TIMESTAMP, timeStamp);

        String brand = android.os.Build.MANUFACTURER;
        String model = android.os.Build.MODEL;
        String vosversion = android.os.Build.VERSION.SDK_INT + " " + android.os.Build.VERSION.RELEASE;
        String mfgModel = brand + " " + model;

        map.put(OS, "ANDROID");
        map.put(OSVERSION, vosversion.toUpperCase());
        map.put(MFG_MODEL, mfgModel.toUpperCase());

        if (!Utils.isEmpty(vSywrNumber)) {

            map.put(SYWR, vSywrNumber);
        }
        
        // Missing coordinates come back as 0.0 and are still put in the map, unlike zip code and
        // device id, which are skipped when blank.
        Double latitude = getDoubleValueFromSharedPreferences(KEY_LATITUDE);
        Double longitude = getDoubleValueFromSharedPreferences(KEY_LONGITUDE);

       
        map.put(LATITUDE, latitude);
        map.put(LONGITUDE, longitude);

        return map;

    }
    
    /**
     * Coordinates are stored as the long bits of a double and decoded with longBitsToDouble; a
     * missing key gives 0.0 because the default is the bits of 0.0.
     */
    public static double getDoubleValueFromSharedPreferences(String key) {
		SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
		Double valueDouble = Double.longBitsToDouble(sharedpreferences
				.getLong(key, Double.doubleToLongBits(0.0)));
		Log.e("TAAG", "inside getDoubleValueFromSharedPreferences... " + key
				+ " : " + valueDouble);
		return valueDouble;
	}

    /**
     * Builds a flat JSON object by hand, turning every value into a quoted string through
     * String.valueOf, so latitude 12.5 is written as "12.5" and a null value as "null".
     */
    private static String properJson(Map<String, Object> json) {
    	
    	Log.e(TAG, "properJson --->  ");
    	
        String vJsonString = "{";
        Set keys = json.keySet();

        for (Object key1 : keys) {
            String key = (String) key1;
            vJsonString = vJsonString + JSONObject.quote(key) + ":"
                    + JSONObject.quote(String.valueOf(json.get(key))) + ",";
        }

        // Drops the comma after the last pair: {"a":"1", becomes {"a":"1". The map from
        // populateMap always has entries, so a comma is there to drop.
        vJsonString = vJsonString.substring(0, vJsonString.length() - 1);
        vJsonString = vJsonString + "}";

        return vJsonString;
    }

    /**
     * Uses beaconlog.file in the app's internal files directory; only if building that path throws
     * does it fall back to the same name on external storage, and it returns null if that throws
     * too.
     */
    private static File getLogFile() {
        File file = null;
        try {
			file = new File (mContext.getFilesDir().getAbsolutePath()
					+ File.separator + "beaconlog.file");
		} catch (final Exception e) {
			Log.d(TAG, " LOGGING UNAVAILABBLE ");
			try {
				file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() 
						+ File.separator + "beaconlog.file");
			} catch (Exception ex) {
				Log.d(TAG, " LOGGING UNAVAILABBLE ");
				file = null;
			}
		}
		return file;
    }

    /**
     * Synchronized on the class together with readLog and deleteSentLog, so their file access does
     * not interleave. Each record after the first gets a leading comma and each ends with a
     * newline: two appends give {..} newline ,{..} newline.
     */
    public static synchronized void appendLog(String text) {

        File logFile = getLogFile();
        if (logFile == null) {
            return;
        }

        Log.e(TAG, "LOGGING FILE NAME --->  " +logFile.getAbsolutePath());
        if (!logFile.exists()) {
            try {
                logFile.createNewFile();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        } else {
            text = "," + text;
        }

        BufferedWriter buf = null;
        try {
            buf = new BufferedWriter(new FileWriter(logFile, true));
            buf.append(text);
            buf.newLine();
            buf.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                buf.close();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Wraps the file's lines in {"loglevel":"1","channel":...,"logdata":[...]} and parses it;
     * returns null when the file is absent or the text does not parse.
     */
    private static synchronized JSONObject readLog() {

        File logFile = getLogFile();

        if (logFile == null || !logFile.exists()) {
            return null;
        }

        BufferedReader buf = null;
        JSONObject logObj = null;
        try {
            buf = new BufferedReader(new FileReader(logFile));
            StringBuffer buffer = new StringBuffer();
            buffer.append("{\"loglevel\":\"1\",");
            String storeType = Utils.getSharedPreferenceValue(mContext, Constants.KEY_STORE_TYPE);
            String channel = null;
            if ( storeType.equalsIgnoreCase(Constants.STORE_NAME) ) {
				channel = "m.brand-one.example";
			} else if ( storeType.equalsIgnoreCase("BRIVATIA") ) {
				channel = "m.brand-two.example";
			}

			buffer.append("\"channel\":\""+channel+"\",");
            buffer.append("\"logdata\":[");
            String line;
            // readLine drops the line breaks, so records join as {..},{..} inside the array.
            while ((line = buf.readLine()) != null) {
                buffer.append(line);
            }
            // Taken after reading; appendLog cannot run meanwhile because both are synchronized,
            // so this length covers exactly the records in the batch.
            sentLogLength = logFile.length();
			buffer.append("]}");

            Log.e(TAG, "------> "+buffer.toString());
            logObj = new JSONObject(buffer.toString());
            Log.d("TAAG", "JDOE BSLLOGGER <><><><>>>> " + logObj.toString());

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                buf.close();
            } catch (Exception ex) {
            }
        }
        return logObj;
    }

    /**
     * Removes the whole file regardless of what was sent; exceptions are ignored.
     */
    public static void deleteBeaconLog() {

        try {

            File logFile = getLogFile();
            if (logFile == null || !logFile.exists()) {
                return;
            }
            logFile.delete();
            Log.e(TAG, "deleted FILE NAME --->  " +logFile.getAbsolutePath());
            
        } catch (Exception e){}

    }

    /**
     * Keeps only the bytes after sentLength; if the file is no longer than that, the whole file
     * goes. With 120 bytes sent and 180 on disk, the last 60 bytes are rewritten as the new file.
     */
    private static synchronized void deleteSentLog(long sentLength) {
        File logFile = getLogFile();
        if (logFile == null || logFile.length() <= sentLength) {
            deleteBeaconLog();
            return;
        }
        try {
            RandomAccessFile raf = new RandomAccessFile(logFile, "r");
            byte[] rest = new byte[(int) (raf.length() - sentLength)];
            raf.seek(sentLength);
            raf.readFully(rest);
            raf.close();
            String text = new String(rest);
            // The kept part starts with the separator comma of the next record; removing it lets
            // the file begin a valid array again.
            if (text.startsWith(",")) {
                text = text.substring(1);
            }
            FileWriter writer = new FileWriter(logFile, false);
            writer.write(text);
            writer.close();
        } catch (Exception e) {
        }
    }

    /**
     * The sent records are removed only later, on the background thread, after a successful send.
     */
    public static void purgeLog(Context pContext) {

        mContext = pContext;

        try {
            // readLog runs on the caller's thread; only the network post is moved to the
            // background.
            JSONObject json = readLog();
            if (json != null) {
                connectAndLog(json, true);
            }
        } catch (Exception e){}

    }
}
