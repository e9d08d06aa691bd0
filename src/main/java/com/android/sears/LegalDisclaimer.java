/*
 * Shows a legal disclaimer from the "LegalDisclaimer" asset before the EULA and passes the
 * caller's listener on to Eula when the user accepts. Refusing or cancelling calls onEulaReject
 * and finishes the activity. It checks the same "eula" preferences and per-store key that
 * Eula.accept writes, so once the EULA has been accepted the disclaimer is no longer shown.
 * Nothing here writes that flag. isAccepted relies on the key that the most recent show call
 * chose.
 */
package com.android.sears;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.android.jellyfish.lib.R;
import com.android.sears.constants.AndroidConstants;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;

public class LegalDisclaimer {
    private static final String PREFERENCE_EULA_ACCEPTED_SEARS = "eula.accepted.sears";
    private static final String PREFERENCE_EULA_ACCEPTED_BRIVATIA = "eula.accepted.brivatia";
    private static final String PREFERENCES_EULA = "eula";
    private static final String ASSET_DISCLAIMER = "LegalDisclaimer";
    /**
     * Set only by show, so isAccepted uses whichever key the last show call in this process chose.
     */
    private static String appEula;
    private static EulaAcceptListner listner;

    interface OnEulaAgreedTo {
        void onEulaAgreedTo();
    }

    /**
     * Returns true without showing anything when the flag is already set. Otherwise it shows the
     * dialog and returns false before the user answers.
     */
    public static boolean show(final Activity activity, EulaAcceptListner listner) {
        LegalDisclaimer.listner = listner;
        final SharedPreferences preferences = activity.getSharedPreferences(PREFERENCES_EULA, Activity.MODE_PRIVATE);
        boolean result=false;
        // For store names other than SEARS or BRIVATIA, appEula keeps the value from an earlier call.
        if(AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS"))
            appEula = PREFERENCE_EULA_ACCEPTED_SEARS;
        else if(AndroidConstants.STORE_NAME.equalsIgnoreCase("BRIVATIA"))
            appEula = PREFERENCE_EULA_ACCEPTED_BRIVATIA;
        // This flag is written only by Eula.accept, so the disclaimer and the EULA stop appearing
        // together.
        if (!preferences.getBoolean(appEula, false)) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.disclaimer_title);
            // A cancelable dialog can be dismissed with back, which runs the cancel listener and
            // counts as a refusal.
            builder.setCancelable(true);
            builder.setPositiveButton(R.string.eula_accept, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    accept(activity);
                }
            });
            builder.setNegativeButton(R.string.eula_refuse, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    refuse(activity);
                }
            });
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    refuse(activity);
                }
            });
            builder.setMessage(readEula(activity));
            builder.create().show();
            result=false;
        } else {
            result=true;
        }
        return result;
    }

    private static void accept(Activity activity) {
        // Passes the listener on to Eula, which from here on makes any later accept or reject
        // call. The boolean that Eula.show returns is ignored.
        Eula.show(activity, listner);
        // This only drops this class's reference; Eula keeps its own copy until the user answers
        // the EULA.
        listner = null;
    }

    private static void refuse(Activity activity) {
        if(listner!=null){
            listner.onEulaReject();
        }
        listner = null;
        // Finishing comes after the listener call, so onEulaReject runs while the activity is
        // still open.
        activity.finish();
    }

    private static CharSequence readEula(Activity activity) {
        BufferedReader in = null;

        try {
            in = new BufferedReader(new InputStreamReader(activity.getAssets().open(ASSET_DISCLAIMER)));
            String line;
            StringBuilder buffer = new StringBuilder();
            while ((line = in.readLine()) != null) buffer.append(line).append('\n');
            return buffer;
        } catch (IOException e) {
            return "";
        } finally {
            closeStream(in);
        }
    }

    /**
     * Closes the specified stream.
     *
     * @param stream The stream to close.
     */
    private static void closeStream(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                // Ignore
            }
        }
    }

    /**
     * Reads the same acceptance flag as show, with the key chosen by the most recent show call.
     */
    public static boolean isAccepted(Activity activity){
        final SharedPreferences preferences = activity.getSharedPreferences(PREFERENCES_EULA, Activity.MODE_PRIVATE);
        return preferences.getBoolean(appEula, false);
    }
    /**
     * onEulaAccept is called only from Eula.accept, while onEulaReject is called by both
     * Eula.refuse and LegalDisclaimer.refuse.
     */
    public interface EulaAcceptListner{
        public void onEulaAccept();
        public void onEulaReject();
    }
}
