/*
 * Gathers device facts in init into public static fields and one Device object, then keeps the
 * orientation field current through a sensor listener. The EmulatorDetector score sets isEmulator,
 * which getModel and getDeviceName consult afterwards, so detection runs first. RequestBuilder
 * reads fields such as displayMetrics, orientation and location when it builds a request, so init
 * must have run before that.
 */
package com.adobe.target.mobile.device;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.location.Location;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.OrientationEventListener;

import androidx.core.app.ActivityCompat;

import com.adobe.target.mobile.core.util.TargetLog;
import com.adobe.target.mobile.model.Device;
import com.adobe.target.mobile.platform.R;

import java.lang.reflect.Field;

public class DeviceInfo {
    private static Device device;
    public static final String manufacturer = Build.MANUFACTURER;
    public static final String brand = Build.BRAND;
    /**
     * The class initializer runs getModel while isEmulator is still false, so this first value can
     * only be Build.MODEL or "N/A".
     */
    public static String model = DeviceInfo.getModel();
    public static final String osVersion = Build.VERSION.RELEASE;
    public static final int sdkVersion = Build.VERSION.SDK_INT;
    public static String orientation = "portrait";

    public static String osName;
    public static String deviceName;
    public static String androidId;
    public static float density;
    public static String deviceType;
    public static DisplayMetrics displayMetrics;
    public static int emulatorScore;
    public static boolean isEmulator;
    public static Location location;

    public static Device getDevice() {
        return device;
    }

    public static void init(final Context context) {
        EmulatorDetector emulatorDetector = new EmulatorDetector(context);
        emulatorScore = emulatorDetector.getEmulatorScore();
        // A score of three or more matching checks marks the device as an emulator.
        isEmulator = emulatorScore >= 3;
        // Recomputed now that isEmulator is known, so an empty Build.MODEL on an emulator becomes
        // "Emulator for Android".
        model = getModel();

        osName = getOsName();
        deviceName = getDeviceName(context);
        androidId = getAndroidId(context);
        density = getDensity(context);
        deviceType = DeviceInfo.isTablet(context) ? "tablet" : "phone";
        displayMetrics = getDisplayMetrics2(context);
        listenOrientation(context);
        clearLocationIfDenied(context);
        device = new Device.DeviceBuilder(deviceName, androidId, model)
                .setBrandName(brand)
                .setApiLevel(sdkVersion)
                .setEmulatorConfidence(emulatorScore)
                .setOsVersionNumber(osVersion)
                .setDensity(density)
                .setOsVersionName(osName)
                .setPlatform("android")
                .setVendorName(manufacturer)
                .build();
    }

    private static String getModel() {
        String modelName;
        if (Build.MODEL == null || Build.MODEL.trim().isEmpty()) {
            if (isEmulator) {
                modelName = "Emulator for Android";
            } else {
                modelName = "N/A";
            }
        } else {
            modelName = Build.MODEL;
        }
        return modelName;
    }

    private static void listenOrientation(Context context) {
        OrientationEventListener listener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int orientationDegrees) {
                // The degrees argument is ignored; each sensor event re-reads the configuration,
                // and anything other than portrait, including undefined, counts as landscape.
                orientation = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? "portrait" : "landscape";
            }
        };

        // Without an orientation sensor the listener stays off and orientation keeps its default,
        // "portrait".
        if (listener.canDetectOrientation()) {
            listener.enable();
        }
    }

    /**
     * Takes the VERSION_CODES field whose value equals SDK_INT. Any failure, or no matching
     * field, gives "N/A".
     */
    private static String getOsName() {
        try {
            Field[] fields = Build.VERSION_CODES.class.getFields();
            for (Field field : fields) {
                // The fields are static, so getInt takes null; the first field whose value equals
                // SDK_INT wins.
                if (field.getInt(null) == Build.VERSION.SDK_INT) {
                    return field.getName();
                }
            }
        } catch (Exception e) {
            TargetLog.error("Exception", "Error while retrieving os name : " + e);
        }
        return "N/A";
    }

    private static void clearLocationIfDenied(Context context) {

        int coarseResult = ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);

        // This method only clears location; with coarse permission granted, location is left as it
        // was. RequestBuilder adds geo data only when location is non-null.
        if (coarseResult == PackageManager.PERMISSION_GRANTED) {
            return;

        } else {
            location = null;
        }

    }

    private static DisplayMetrics getDisplayMetrics2(Context context) {
        Resources resource = context.getResources();

        return resource.getDisplayMetrics();
    }

    private static boolean isTablet(Context context) {
        return context.getResources().getBoolean(R.bool.isTablet);
    }

    private static String getDeviceName(Context context) {
        String deviceName;
        try {
            // Any exception here, such as one from a missing adapter, sets the name to "N/A".
            deviceName = BluetoothAdapter.getDefaultAdapter().getName();
        } catch (Exception e) {
            TargetLog.debug("Exception", "Error while retrieving device name from bluetooth adapter");
            deviceName = "N/A";
        }

        // The fallbacks run only for a null or empty name; "N/A" from the catch is neither, so it
        // skips both settings lookups.
        if ((deviceName == null || deviceName.isEmpty())) {
            deviceName = Settings.Secure.getString(context.getContentResolver(), "bluetooth_name");
        }
        if ((deviceName == null || deviceName.isEmpty())) {
            deviceName = Settings.System.getString(context.getContentResolver(), "device_name");
        }

        // On an emulator the "N/A" placeholder becomes "Emulator".
        if ("N/A".equalsIgnoreCase(deviceName) && isEmulator) deviceName = "Emulator";

        return deviceName;
    }

    private static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private static float getDensity(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.density;
    }
}
