/*
 * Shows the end-user licence agreement in a dialog until the user accepts it, and records
 * acceptance as a boolean in the private "eula" preferences under a key chosen by store name. show
 * saves the caller's listener in a static field, picks the key, and returns true at once if the
 * flag is already set. Otherwise it shows a dialog with the "EULA" asset text and returns false;
 * the user's answer arrives later through accept or refuse. Accepting writes the flag and calls
 * onEulaAccept; refusing or cancelling calls onEulaReject and finishes the activity.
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

class Eula {
    private static final String PREFERENCE_EULA_ACCEPTED_SEARS = "eula.accepted.sears";
    private static final String PREFERENCE_EULA_ACCEPTED_BRIVATIA = "eula.accepted.brivatia";
    private static final String PREFERENCES_EULA = "eula";
    private static final String ASSET_EULA = "EULA";
    /**
     * Preference key set by show and read later by accept; being static, it is shared by every
     * call.
     */
    private static String appEula;
    /**
     * Set by show and cleared after the first accept or refuse, so a listener is told at most once
     * per dialog.
     */
    private static LegalDisclaimer.EulaAcceptListner listner;

    interface OnEulaAgreedTo {
        void onEulaAgreedTo();
    }

    /**
     * Displays the EULA if necessary.
     *
     * @param activity The Activity to finish if the user decides not to accept the EULA.
     * @param listner Notified when the user accepts or refuses the EULA.
     * @return Whether the user has agreed already.
     */
    static boolean show(final Activity activity, LegalDisclaimer.EulaAcceptListner listner) {
        // Stored before the acceptance check, so it is also set when show returns true; in that
        // case nothing here notifies or clears it.
        Eula.listner = listner;
        final SharedPreferences preferences = activity.getSharedPreferences(PREFERENCES_EULA, Activity.MODE_PRIVATE);
        boolean result=false;
        // Only SEARS and BRIVATIA pick a key. For any other store name, appEula keeps whatever an
        // earlier call left in this static field.
        if(AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS"))
            appEula = PREFERENCE_EULA_ACCEPTED_SEARS;
        else if(AndroidConstants.STORE_NAME.equalsIgnoreCase("BRIVATIA"))
            appEula = PREFERENCE_EULA_ACCEPTED_BRIVATIA;

        // The default of false means a missing key counts as not accepted.
        if (!preferences.getBoolean(appEula, false)) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.eula_title);

            // A cancelable dialog can be dismissed with back, which runs the cancel listener below
            // and counts as a refusal.
            builder.setCancelable(true);
            builder.setPositiveButton(R.string.eula_accept, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    accept(preferences);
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
            //eula assets
            builder.setMessage(readEula(activity));
            // show() does not wait for the user, so the false returned below only means the user
            // has not accepted yet.
            builder.create().show();
            result=false;
        } else {
            result=true;
        }
        return result;
    }
    private static void accept(SharedPreferences preferences) {
        // commit() writes synchronously, so a later show or LegalDisclaimer.isAccepted sees the
        // flag straight away.
        preferences.edit().putBoolean(appEula, true).commit();
        if(listner!=null){
            listner.onEulaAccept();
        }
        // Cleared so that a later answer cannot reach a listener left over from an earlier show.
        listner = null;
    }

    private static void refuse(Activity activity) {
        if(listner!=null){
            listner.onEulaReject();
        }
        listner = null;
        // Called after the listener, so the listener runs while the activity is still open.
        activity.finish();
    }

    /**
     * Appends '\n' after every line, so an asset with lines "A" and "B" becomes "A\nB\n". On an
     * IOException the dialog still opens with an empty message.
     */
    private static CharSequence readEula(Activity activity) {
        BufferedReader in = null;
        try {
            in = new BufferedReader(new InputStreamReader(activity.getAssets().open("EULA")));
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
        // in is still null when opening the asset failed, so this check avoids a
        // NullPointerException.
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                // Ignore
            }
        }
    }


}
