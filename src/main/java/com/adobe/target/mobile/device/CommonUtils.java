/*
 * Static helpers shared by the SDK: JSON conversion through one shared Gson and JsonParser,
 * null-tolerant emptiness checks, reading the bundled ADBMobileConfig.json asset, and capturing
 * device and view details such as time zone offset, orientation, view bounds and Base64 images.
 * Beyond the shared Gson and parser, the class holds no state. Several helpers report failure by
 * returning null, "", 0 or false, some after logging, instead of throwing.
 */
package com.adobe.target.mobile.device;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Base64;
import android.view.View;
import android.webkit.URLUtil;

import com.adobe.target.mobile.TargetVEC;
import com.adobe.target.mobile.core.AdobeTargetUIEditor;
import com.adobe.target.mobile.core.util.TargetLog;
import com.adobe.target.mobile.model.ADBMobileConfig;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

public class CommonUtils {

    private static final JsonParser jsonParser = new JsonParser();
    private static final Gson gson = new Gson();


    /**
     * getOffset at the current instant includes daylight saving; milliseconds are divided down to
     * minutes, so +5:30 gives 19800000 / 1000 / 60 = 330.
     */
    public static int getTimeZoneOffsetMinutes() {
        long currentTimestamp = new Date().getTime();
        return TimeZone.getDefault().getOffset(currentTimestamp) / 1000 / 60;
    }

    public static int getOrientation(Context context) {
       return context.getResources().getConfiguration().orientation;
    }

    /**
     * Serializes with Gson and re-parses, giving a JsonObject tree of the object's fields; a null
     * object serializes to "null", which is not a JSON object, so the result is null.
     */
    public static JsonObject toJsonObject(Object object) {
        return CommonUtils.parseJsonObject(gson.toJson(object));
    }

    public static String encodeBitmapToBase64(Bitmap image) {
        if(image == null) {
            return "";
        }
        // 85 is the quality argument of Bitmap.compress, on a 0 to 100 scale; lossless formats
        // ignore it.
        int compressionRatio = 85;

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        image.compress(ApplyModeHolder.COMPRESS_FORMAT,compressionRatio,byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();

        // Base64.DEFAULT inserts line breaks into long output.
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    public static Map<String, Integer> getViewBounds(View view) {
        if(view == null) {
            return null;
        }
        Map<String, Integer> bounds = new HashMap<>();

        Rect globalBounds = new Rect();
        int[] screenLocation = new int[2];

        // Width and height come from the visible rectangle, so a partly hidden view reports only
        // its visible size, while x and y are the view's top-left corner on screen.
        view.getGlobalVisibleRect(globalBounds);
        view.getLocationOnScreen(screenLocation);

        bounds.put("x", screenLocation[0]);
        bounds.put("y", screenLocation[1]);
        bounds.put("height", globalBounds.height());
        bounds.put("width", globalBounds.width());

        return bounds;
    }

    public static Map<String, String> buildConfigMap(ADBMobileConfig config) {
        Map<String, String> configMap = new HashMap<>();

        // The experience cloud org takes precedence over the marketing cloud org; both are stored
        // under the same key.
        if (config != null){
            if (config.getExperienceCloudOrg() != null){
                configMap.put("experienceCloud.org", config.getExperienceCloudOrg());
            }
            else if (config.getMarketingCloudOrg() != null){
                configMap.put("experienceCloud.org", config.getMarketingCloudOrg());
            }

            // The client code is put even when the getter returns null, since HashMap accepts null
            // values.
            configMap.put("target.clientCode", config.getTargetClientCode());
        }

        return configMap;
    }

    public static boolean hasBundledConfig(AssetManager assetManager){
        List<String> assets = null;

        try {
            assets = Arrays.asList(assetManager.list(""));
        } catch (IOException e) {
            TargetLog.warning(TargetVEC.class.getName(), "Unable to load ADBMobileConfig.json bundled configuration file.");
            return false;
        }

        // Only the asset root is listed, so the file must sit directly under assets.
        return assets.contains("ADBMobileConfig.json");
    }

    public static boolean isEmpty(JsonArray jsonArray) {
        return jsonArray == null || jsonArray.size() == 0;
    }
    public static boolean isNullOrJsonNull(JsonElement element) {
        return element == null || element.isJsonNull();
    }

    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public static boolean isEmpty(JsonObject jsonObject) {
        return jsonObject == null || jsonObject.size() == 0;
    }

    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }

    /**
     * Compares key with each value ignoring case; values must not be null, and a null key matches
     * nothing.
     */
    public static boolean containsIgnoreCase(String key, List<String> values){
        for (String value: values){
            if (value.equalsIgnoreCase(key)){
                return true;
            }
        }
        return false;
    }

    public static boolean isEmpty(final List l) {
        return l == null || l.isEmpty();
    }

    public static boolean isEmpty(final Map m) {
        return m == null || m.isEmpty();
    }

    public static int getCurrentOrientation() {
        return CommonUtils.getOrientation(AdobeTargetUIEditor.getInstance().getApplication());
    }


    /**
     * Parses the toString form, so 42 or "42" give 42, while null, "4.2" or "abc" give 0.
     */
    public static int toInt(Object i) {
        if (i == null) return 0;
        try {
            return Integer.parseInt(i.toString());
        } catch (NumberFormatException nfe) {
            return 0;
        }
    }

    public static ADBMobileConfig parseConfig(String configJson) {
        return gson.fromJson(configJson, ADBMobileConfig.class);
    }

    /**
     * Renames each key inside the lifecyclecontextdata object through ApplyModeHolder.ApplyMode,
     * keeping the key unchanged when the lookup is empty; values are read as strings. The input
     * object is changed in place and also returned.
     */
    public static JsonObject remapLifecycleContextData(JsonObject analyticsProperties) {
        if(CommonUtils.isEmpty(analyticsProperties)) return analyticsProperties;

        JsonObject lifecycleData = analyticsProperties.getAsJsonObject(ParamKey.AnalyticsKey.lifecyclecontextdata.name());
        JsonObject remappedLifecycleData = new JsonObject();

        for (String key : lifecycleData.keySet()) {
            // Map the lifecycle context data var to the analytics var
            String remappedVar = ApplyModeHolder.ApplyMode.get(key);
            String lifecycleValue = lifecycleData.get(key).getAsString();

            if(!CommonUtils.isEmpty(remappedVar)) {
                remappedLifecycleData.addProperty(remappedVar,lifecycleValue);
            } else {
                remappedLifecycleData.addProperty(key,lifecycleValue);
            }
        }

        // Removing then adding replaces the old object with the remapped one under the same key.
        analyticsProperties.remove(ParamKey.AnalyticsKey.lifecyclecontextdata.name());
        analyticsProperties.add(ParamKey.AnalyticsKey.lifecyclecontextdata.name(), remappedLifecycleData);

        return analyticsProperties;
    }

    /**
     * Resolves the launch intent to its first matching activity and returns its short flattened
     * component name, or "" when the package has no launch intent.
     */
    public static String getLauncherActivityName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent intentForLauncher = packageManager.getLaunchIntentForPackage(context.getPackageName());
        String launcherActivityName = "";

        if (intentForLauncher == null)
            return launcherActivityName;

        List<ResolveInfo> activities = packageManager.queryIntentActivities(intentForLauncher, 0);
        if (activities != null) {
            ActivityInfo activityInfo = activities.get(0).activityInfo;
            if (activityInfo != null)
            launcherActivityName = new ComponentName(activityInfo.packageName, activityInfo.name).flattenToShortString();
        }

        return launcherActivityName;
    }

    public static String readBundledConfig(AssetManager assetManager) {
        String bundledConfig = null;

        // The file is read in one read of available() bytes and decoded as UTF-8; any failure logs
        // a warning and returns null.
        try (InputStream is = assetManager.open("ADBMobileConfig.json")) {
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            bundledConfig = new String(buffer, "UTF-8");
        } catch (Exception e) {
            TargetLog.warning(TargetVEC.class.getName(), "Unable to read ADBMobileConfig.json bundled configuration file.");
        }

        return bundledConfig;
    }

    public static JsonObject parseJsonObject(String jsonString) {
        if (jsonString == null)
            return null;

        try {
            // Input that is not a JSON object, such as an array or malformed text, throws here and
            // ends up as null.
            JsonObject result = jsonParser.parse(jsonString).getAsJsonObject();
            return result;
        } catch (Exception e) {
            TargetLog.warning(CommonUtils.class.getName(), "Json parse failed " + e.getMessage());
        }
        return null;
    }

    public static String generateUniqueId(){
        // Concatenates the current epoch milliseconds with a random UUID string, with no
        // separator.
        return System.currentTimeMillis() + UUID.randomUUID().toString();
    }

    public static boolean isValidUrl(String url) {
        if (CommonUtils.isEmpty(url)){
            return false;
        }

        boolean result = false;
        try {
            // Constructing a URL first sends malformed strings, such as one with an unknown
            // scheme, to the catch, which leaves the result false; only then does URLUtil check
            // the text.
            URL u = new URL(url);
            result = URLUtil.isValidUrl(url);
        } catch (MalformedURLException exp) {
            exp.printStackTrace();
        }
        return result;
    }


}
