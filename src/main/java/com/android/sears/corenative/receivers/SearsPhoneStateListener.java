/*
 * Listens for signal-strength changes and saves the current dBm and ASU level as strings in shared
 * preferences under "dbm" and "AsuLevel". Each value is read by calling a SignalStrength getter
 * through reflection. If that call fails, the value falls back to INVALID (Integer.MAX_VALUE), and
 * that number is stored as text.
 */
package com.android.sears.corenative.receivers;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;

import com.android.sears.corenative.utils.Util;

import java.lang.reflect.Method;

public class SearsPhoneStateListener extends PhoneStateListener {

    public static final int INVALID = Integer.MAX_VALUE;
    public int signalStrengthDbm = INVALID;
    public int signalStrengthAsuLevel = INVALID;
    private Context context;

    public SearsPhoneStateListener(Context context)
    {
        super();
        this.context=context;
    }

    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        signalStrengthDbm = getSignalStrengthByName(signalStrength, "getDbm");
        signalStrengthAsuLevel = getSignalStrengthByName(signalStrength, "getAsuLevel");

        Util.setStringSharedPreference(context,"dbm",String.valueOf(signalStrengthDbm));
        Util.setStringSharedPreference(context,"AsuLevel",String.valueOf(signalStrengthAsuLevel));
    }

    // Calls the named SignalStrength getter reflectively; INVALID if unavailable.
    private int getSignalStrengthByName(SignalStrength signalStrength, String methodName) {
        int result = INVALID;
        try {
            Class<?> SignalStrengthClass = Class.forName(SignalStrength.class
                    .getName());
            Method method = SignalStrengthClass.getDeclaredMethod(methodName);
            // The getter's Integer result is unboxed by the cast. Any failure, such as a missing
            // method or a wrong return type, is swallowed and leaves result as INVALID.
            result = (int) method.invoke(signalStrength);
        } catch (Exception e) {
        }
        return result;
    }
}
