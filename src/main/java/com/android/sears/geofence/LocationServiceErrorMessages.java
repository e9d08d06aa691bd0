/*
 * Turns a numeric error code into a user-facing message read from the app's string resources. The
 * static getErrorString is the only entry point and uses the Context only to reach its Resources;
 * the class holds no state and cannot be instantiated.
 */
package com.android.sears.geofence;

import android.content.Context;
import android.content.res.Resources;

import com.brivatia.android.R;

public class LocationServiceErrorMessages {
    /**
     * Private so the class serves only as a holder for the static lookup.
     */
    private LocationServiceErrorMessages() {
    }

    /**
     * Each code from 1 to 11 selects its own string resource, and the text comes back localized
     * for the context's current configuration.
     */
    public static String getErrorString(Context context, int errorCode) {
        String errorString;
        Resources resources = context.getResources();
        switch (errorCode) {
            case 1:
                errorString = resources.getString(R.string.connection_error_missing);
                break;

            case 2:
                errorString = resources.getString(R.string.connection_error_outdated);
                break;

            case 3:
                errorString = resources.getString(R.string.connection_error_disabled);
                break;

            case 4:
                errorString = resources.getString(R.string.connection_error_sign_in_required);
                break;

            case 5:
                errorString = resources.getString(R.string.connection_error_invalid_account);
                break;

            case 6:
                errorString = resources.getString(R.string.connection_error_needs_resolution);
                break;

            case 7:
                errorString = resources.getString(R.string.connection_error_network);
                break;

            case 8:
                errorString = resources.getString(R.string.connection_error_internal);
                break;

            case 9:
                errorString = resources.getString(R.string.connection_error_invalid);
                break;

            case 10:
                errorString = resources.getString(R.string.connection_error_misconfigured);
                break;

            case 11:
                errorString = resources.getString(R.string.connection_error_license_check_failed);
                break;

            // Zero, negative values and anything above 11 all land here, so an unmatched code
            // still yields a message.
            default:
                errorString = resources.getString(R.string.connection_error_unknown);
                break;

        }
        return errorString;
    }

}
