/*
 * Holds the state shared by the scanner variants and drives an app-state machine with five states:
 * foregrounded, foreground or background, each inside or outside a site. Changes enter through
 * refreshApplicationState, the screen receiver or the state timer. They flow through
 * chooseAppState and requestAppState to applyAppState, which stores the state and calls the
 * subclass's onStateChanged. A timer on the main-looper handler re-evaluates the state some
 * seconds after the app becomes foregrounded or foreground-not-in-site. The class also registers
 * the screen and Bluetooth receivers, schedules a wakeup alarm for the SDK service and expands
 * short Bluetooth UUIDs.
 */
package com.valtenor.sdk;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.ParcelUuid;
import android.os.PowerManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.UUID;

abstract class ScannerBase {

    private static final String LOG_TAG = "ValteNorBLEScanner";

    /**
     * State codes run from 0 to 4. stateName maps any code it does not know to the name of this
     * one.
     */
    protected static final int BC_SCAN_STATE_APP_IN_BACKGROUND_NOT_IN_SITE = 0;

    protected static final int BC_SCAN_STATE_APP_FOREGROUNDED = 1;

    protected static final int BC_SCAN_STATE_APP_IN_FOREGROUND_IN_SITE = 2;

    protected static final int BC_SCAN_STATE_APP_IN_FOREGROUND_NOT_IN_SITE = 3;

    protected static final int BC_SCAN_STATE_APP_IN_BACKGROUND_IN_SITE = 4;

    /**
     * The Bluetooth Base UUID, into which toUuid adds 16- and 32-bit short ids.
     */
    public static final ParcelUuid BASE_UUID = ParcelUuid.fromString("00000000-0000-1000-8000-00805F9B34FB");

    /**
     * Put on the alarm's intent so the service can tell an alarm wakeup from other starts.
     */
    public static String alarmWakeupExtra = "EXTRA_ALARM_WAKEUP";

    /**
     * Key in the default shared preferences under which the last scan time is stored as a long.
     */
    public static String lastScanTimePref = "PREF_LAST_SCAN_TIME";

    protected volatile Integer appState;

    private volatile Boolean paused;

    private volatile Boolean screenOff;

    private volatile UUID scanId;

    private volatile Boolean powerSaving;

    /**
     * Number of sites currently inside. decrementSitesInside never takes it below zero, and
     * changes to or from zero trigger a state refresh.
     */
    private volatile Integer sitesInsideCount;

    protected BluetoothAdapter adapter;

    protected ScanEventListener listener;

    /**
     * Built on the main looper, so the state timer always runs on the main thread.
     */
    protected Handler handler;

    protected HandlerThread handlerThread;

    /**
     * Acts only in the two states for which requestAppState posts it. When it fires it picks the
     * next state from power saving and the site count.
     */
    private Runnable stateTimer = new Runnable() {
        @Override
        public void run() {
            if (getAppState() == BC_SCAN_STATE_APP_FOREGROUNDED) {
                chooseAppState();
            } else if (getAppState() == BC_SCAN_STATE_APP_IN_FOREGROUND_NOT_IN_SITE) {
                chooseAppState();
            }
        }
    };

    private Context context;

    private AlarmManager alarmManager;

    private PendingIntent alarmIntent;

    protected PowerManager powerManager;

    protected int getAppState() {
        synchronized (appState) {
            return appState;
        }
    }

    protected String stateName(Integer state) {
        switch (state) {
            case BC_SCAN_STATE_APP_FOREGROUNDED:
                return "BC_SCAN_STATE_APP_FOREGROUNDED";
            case BC_SCAN_STATE_APP_IN_FOREGROUND_IN_SITE:
                return "BC_SCAN_STATE_APP_IN_FOREGROUND_IN_SITE";
            case BC_SCAN_STATE_APP_IN_FOREGROUND_NOT_IN_SITE:
                return "BC_SCAN_STATE_APP_IN_FOREGROUND_NOT_IN_SITE";
            case BC_SCAN_STATE_APP_IN_BACKGROUND_IN_SITE:
                return "BC_SCAN_STATE_APP_IN_BACKGROUND_IN_SITE";
            default:
                return "BC_SCAN_STATE_APP_IN_BACKGROUND_NOT_IN_SITE";
        }
    }

    private void setAppState(int state) {
        synchronized (appState) {
            appState = state;
        }
    }

    protected boolean isPaused() {
        synchronized (paused) {
            return paused;
        }
    }

    protected void setPaused(boolean value) {
        synchronized (paused) {
            paused = value;
        }
    }

    protected boolean isScreenOff() {
        synchronized (screenOff) {
            return screenOff;
        }
    }

    protected void setScreenOff(boolean value) {
        synchronized (screenOff) {
            screenOff = value;
        }
    }

    protected UUID getScanId() {
        synchronized (scanId) {
            return scanId;
        }
    }

    protected void setScanId(UUID scanId) {
        synchronized (this.scanId) {
            this.scanId = scanId;
        }
    }

    public boolean isPowerSaving() {
        synchronized (powerSaving) {
            return powerSaving;
        }
    }

    public void setPowerSaving(boolean value) {
        synchronized (powerSaving) {
            powerSaving = value;
        }
    }

    private int getSitesInsideCount() {
        synchronized (sitesInsideCount) {
            return sitesInsideCount;
        }
    }

    private void setSitesInsideCount(int count) {
        synchronized (sitesInsideCount) {
            sitesInsideCount = count;
        }
    }

    /**
     * Returns 0 when there is no context or no stored value.
     */
    public Long getLastScanTime() {
        Long lastScanTime = 0L;
        if (context == null) {
            return lastScanTime;
        }

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (preferences.contains(lastScanTimePref)) {
            lastScanTime = preferences.getLong(lastScanTimePref, 0);
        }
        return lastScanTime;
    }

    /**
     * Does nothing without a context. The write is applied asynchronously.
     */
    protected void setLastScanTime(Long time) {
        if (context == null) {
            return;
        }

        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putLong(lastScanTimePref, time)
                .apply();
    }

    public abstract void onDeviceFound(String name, String mac, int signal, byte[] record);

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onDestroy();

    protected abstract void onStateChanged();

    /**
     * Starts foregrounded with power saving on and no sites. Without a service context, the alarm
     * manager, the alarm intent and powerManager stay null, so scheduleAlarm and cancelAlarm do
     * nothing. FLAG_CANCEL_CURRENT with request code 0 replaces any earlier pending intent for the
     * service, so only one alarm intent is live.
     */
    public ScannerBase(ScanEventListener listener) {
        BCLog.Log.d(LOG_TAG, "ValteNorBLEScanner created");

        this.listener = listener;
        this.appState = BC_SCAN_STATE_APP_FOREGROUNDED;
        this.handler = new Handler(Looper.getMainLooper());
        this.paused = false;
        this.screenOff = false;
        this.scanId = UUID.randomUUID();
        this.powerSaving = true;
        this.sitesInsideCount = 0;

        context = ValteNorSDKService.getServiceContext();
        if (context != null) {
            alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(context, ValteNorSDKService.class);
            intent.putExtra(alarmWakeupExtra, true);
            alarmIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            powerManager = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
            // Seeds the screen flag from the current screen state, because the receiver only
            // reports later changes.
            screenOff = !powerManager.isScreenOn();
        }
    }

    /**
     * Refreshes the state only on the step from zero to one: 0 to 1 refreshes, 1 to 2 does not.
     */
    public void incrementSitesInside() {
        int oldSitesInsideCount = getSitesInsideCount();
        setSitesInsideCount(oldSitesInsideCount + 1);
        if (oldSitesInsideCount == 0 && getSitesInsideCount() > 0) {
            BCLog.Log.d(LOG_TAG, "incrementSitesInsideCount -> refreshApplicationState");
            refreshAppState();
        }
    }

    /**
     * A call at zero is ignored. The refresh happens only when the count reaches zero, for example
     * on 1 to 0.
     */
    public void decrementSitesInside() {
        int oldSitesInsideCount = getSitesInsideCount();
        if (oldSitesInsideCount > 0) {
            setSitesInsideCount(oldSitesInsideCount - 1);
            if (getSitesInsideCount() == 0) {
                BCLog.Log.d(LOG_TAG, "decrementSitesInsideCount -> refreshApplicationState");
                refreshApplicationState(true);
            }
        }
    }

    public void refreshAppState() {
        refreshApplicationState(false);
    }

    public void refreshApplicationState(boolean isSiteExit) {
        BCLog.Log.d(LOG_TAG, "refreshApplicationState in %s", isPowerSaving() ? "background" : "foreground");

        // While foregrounded, stay in that state until the state timer runs out
        if (getAppState() == BC_SCAN_STATE_APP_FOREGROUNDED) {
            // Requesting foregrounded again removes and re-posts the timer, so the 19.6-second
            // window restarts from now.
            requestAppState(BC_SCAN_STATE_APP_FOREGROUNDED);
        } else {
            chooseAppState();
        }
    }

    protected void cancelStateTimer() {
        if (handler != null) {
            handler.removeCallbacks(stateTimer);
        }
    }

    /**
     * The pending timer is always cancelled first. It is re-posted only for foregrounded, 1000 *
     * 19 + 600 = 19600 ms, and for foreground-not-in-site, 1000 * 38 + 1200 = 39200 ms. Without
     * site monitoring, the in-site and not-in-site variants are merged after the timer is posted.
     * So with monitoring off, no sites and no power saving, chooseAppState asks for
     * foreground-not-in-site: a 39.2 s timer is posted and foreground-in-site is applied. When the
     * timer fires, that state matches neither timer case and nothing happens.
     */
    protected void requestAppState(int requestAppState) {
        handler.removeCallbacks(stateTimer);

        if (requestAppState == BC_SCAN_STATE_APP_FOREGROUNDED) {
            BCLog.Log.d(LOG_TAG, "add timer for BC_SCAN_STATE_APP_FOREGROUNDED");
            handler.postDelayed(stateTimer, 1000 * 19 + 600);
        } else if (requestAppState == BC_SCAN_STATE_APP_IN_FOREGROUND_NOT_IN_SITE) {
            BCLog.Log.d(LOG_TAG, "add timer for BC_SCAN_STATE_APP_IN_FOREGROUND_NOT_IN_SITE");
            handler.postDelayed(stateTimer, 1000 * 38 + 1200);
        }

        if (!SdkManager.getInstance().getConfig().isSiteMonitoringEnabled()) {
            if (requestAppState == BC_SCAN_STATE_APP_IN_FOREGROUND_NOT_IN_SITE) {
                requestAppState = BC_SCAN_STATE_APP_IN_FOREGROUND_IN_SITE;
            } else if (requestAppState == BC_SCAN_STATE_APP_IN_BACKGROUND_IN_SITE) {
                requestAppState = BC_SCAN_STATE_APP_IN_BACKGROUND_NOT_IN_SITE;
            }
        }

        // An unchanged request neither stores the state nor calls onStateChanged.
        if (getAppState() == requestAppState) {
            BCLog.Log.d(LOG_TAG, "Application state request is the same. Do nothing");
        } else {
            applyAppState(requestAppState);
        }
    }

    /**
     * While the screen is off, every change is dropped unless the current state is foregrounded.
     * The state is always stored once past that check, but onStateChanged runs only when site
     * monitoring is off or the app token is verified.
     */
    protected void applyAppState(int applyAppState) {
        if (isScreenOff() && getAppState() != BC_SCAN_STATE_APP_FOREGROUNDED) {
            BCLog.Log.d(LOG_TAG, "Screen is off. Application state change ignored. %s", stateName(applyAppState));
            return;
        }

        BCLog.Log.d(LOG_TAG, "application state SET to %s", stateName(applyAppState));
        setAppState(applyAppState);

        if (!SdkManager.getInstance().getConfig().isSiteMonitoringEnabled() ||
                ValteNorSDK.getAppTokenVerificationStatus() == ValteNorSDK.BCAppTokenVerificationStatus.BC_APP_TOKEN_VERIFICATION_STATUS_VERIFIED) {
            onStateChanged();
        }
    }

    /**
     * Power saving picks background over foreground, and a site count above zero picks in-site
     * over not-in-site.
     */
    private void chooseAppState() {
        if (isPowerSaving()) {
            if (getSitesInsideCount() > 0) {
                requestAppState(BC_SCAN_STATE_APP_IN_BACKGROUND_IN_SITE);
            } else {
                requestAppState(BC_SCAN_STATE_APP_IN_BACKGROUND_NOT_IN_SITE);
            }
        } else {
            if (getSitesInsideCount() > 0) {
                requestAppState(BC_SCAN_STATE_APP_IN_FOREGROUND_IN_SITE);
            } else {
                requestAppState(BC_SCAN_STATE_APP_IN_FOREGROUND_NOT_IN_SITE);
            }
        }
    }

    /**
     * Unregistering first keeps a second call from registering the receivers twice. The context is
     * fetched again here because the constructor may have run before the service had one.
     */
    protected void registerReceivers() {
        // Make sure no receiver is left registered
        unregisterReceivers();

        if (context == null) {
            context = ValteNorSDKService.getServiceContext();
        }
        if (context == null) {
            return;
        }

        IntentFilter ifilter = new IntentFilter();
        ifilter.addAction(Intent.ACTION_SCREEN_ON);
        ifilter.addAction(Intent.ACTION_SCREEN_OFF);
        context.registerReceiver(screenReceiver, ifilter);

        ifilter = new IntentFilter();
        ifilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        context.registerReceiver(bluetoothStateReceiver, ifilter);
        BCLog.Log.d(LOG_TAG, "screen-onoff revr is registered");
    }

    /**
     * Unregistering a receiver that was never registered throws IllegalArgumentException, which is
     * logged and ignored so the other receiver is still removed.
     */
    protected void unregisterReceivers() {
        if (context == null) {
            return;
        }

        try {
            context.unregisterReceiver(screenReceiver);
        } catch (IllegalArgumentException e) {
            BCLog.Log.d(LOG_TAG, e.toString());
        }

        try {
            context.unregisterReceiver(bluetoothStateReceiver);
        } catch (IllegalArgumentException e) {
            BCLog.Log.d(LOG_TAG, e.toString());
        }
    }

    /**
     * The earlier alarm is cancelled first, so at most one is pending. For example, an interval of
     * 15 minutes sets the alarm 15 * 60 * 1000 = 900000 ms past the current elapsed realtime. The
     * wakeup type wakes the device, and from API 23 on setAndAllowWhileIdle lets the alarm fire
     * while the device is idle.
     */
    protected void scheduleAlarm() {
        cancelAlarm();

        if (context == null ||
                alarmManager == null ||
                alarmIntent == null) {
            return;
        }

        SdkConfig config = SdkManager.getInstance().getConfig();
        long end = SystemClock.elapsedRealtime() + config.getAlarmIntervalMinutes() * 60L * 1000L;
        BCLog.Log.d(LOG_TAG, "setAlarmManager for %d mins", config.getAlarmIntervalMinutes());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, end, alarmIntent);
        } else {
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, end, alarmIntent);
        }
    }

    protected void cancelAlarm() {
        BCLog.Log.d(LOG_TAG, "cancelAlarmManager");

        if (alarmManager != null && alarmIntent != null) {
            alarmManager.cancel(alarmIntent);
        }
    }

    /**
     * On screen off, the background state is applied before the flag is set, because applyAppState
     * drops changes once the flag is on. On screen on, the flag is cleared first so the
     * foregrounded request can be applied, and its timer starts.
     */
    private final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                BCLog.Log.d(LOG_TAG, "Screen turned off. Application going in to background");
                applyAppState(BC_SCAN_STATE_APP_IN_BACKGROUND_NOT_IN_SITE);
                setScreenOff(true);

            } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                BCLog.Log.d(LOG_TAG, "Screen turned on");
                setScreenOff(false);
                requestAppState(BC_SCAN_STATE_APP_FOREGROUNDED);
            }
        }
    };

    /**
     * Integer.MIN_VALUE stands for a null intent or a missing extra and matches neither branch, as
     * do the turning-on and turning-off states. Only the switch to on calls onStateChanged.
     */
    private final BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int bluetoothState = Integer.MIN_VALUE;
            if (intent != null) {
                bluetoothState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, Integer.MIN_VALUE);
            }

            if (bluetoothState == BluetoothAdapter.STATE_ON) {
                BCLog.Log.d(LOG_TAG, "Bluetooth enabled");
                if (listener != null) {
                    listener.onBluetoothEnabled();
                }
                onStateChanged();
            } else if(bluetoothState == BluetoothAdapter.STATE_OFF) {
                BCLog.Log.d(LOG_TAG, "Bluetooth disabled");
                if (listener != null) {
                    listener.onBluetoothDisabled();
                }
            }
        }
    };

    /**
     * Returns null for null input or for any length other than 2, 4 or 16 bytes.
     */
    public static UUID toUuid(byte[] bytes) {
        if (bytes == null) {
            return null;
        }

        int byteCount = bytes.length;
        long mcLong = 0l;
        long lcLong = 0l;
        if (byteCount != 2 && byteCount != 4 && byteCount != 16) {
            return null;
        }

        if (byteCount == 16) {
            // The bytes are read least significant first: the upper eight bytes become the most
            // significant half, so the last byte ends up as the UUID's first byte.
            ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
            mcLong = buffer.getLong(8);
            lcLong = buffer.getLong(0);

            return new UUID(mcLong, lcLong);
        }

        // If the byte count is 2 or 4 we need to create a 128bit uuid with that value, and the default values.
        if (byteCount == 2) {
            // Example: the bytes 0x0F, 0x18 give 0x0F + 0x1800 = 0x180F, shifted into the top 32
            // bits as 0x0000180F00000000.
            int lowValue = bytes[0] & 255;
            int highValue = (bytes[1] & 255) << 8;
            mcLong = ((long)lowValue + highValue) << 32;

        } else if (byteCount == 4) {
            int lowValue = bytes[0] & 255;
            int lowMidValue = (bytes[1] & 255) << 8;
            int highMidValue = (bytes[2] & 255) << 16;
            int highValue = (bytes[3] & 255) << 24;
            mcLong = ((long)lowValue + lowMidValue + highMidValue + highValue) << 32;
        }

        // The short value occupies bits the base UUID leaves zero, so adding places it there. The
        // example gives 0000180f-0000-1000-8000-00805f9b34fb.
        mcLong += BASE_UUID.getUuid().getMostSignificantBits();
        lcLong += BASE_UUID.getUuid().getLeastSignificantBits();

        return new UUID(mcLong, lcLong);
    }

    /**
     * Wraps the toUuid result, giving null in the same cases.
     */
    public static ParcelUuid toParcelUuid(byte[] bytes) {
        UUID uuid = toUuid(bytes);
        if(uuid != null) {
            return new ParcelUuid(uuid);
        } else {
            return null;
        }
    }
}
