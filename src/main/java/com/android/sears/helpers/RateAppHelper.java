/*
 * Decides whether to show a rate-the-app prompt from the launch count, the coupon-clip count and
 * the last rated version, all read from default shared preferences, plus remote flags from
 * AppFlagModel. promptToRateApp gathers these values and the installed version code, then either
 * takes a short path when isOcp is set or defers to shouldPromptModal; the counters are only read
 * here.
 */
package com.android.sears.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.corenative.utils.Logger;

public class RateAppHelper {
    private String RateAppTag = "RATEAPP";
    Context context;
    /**
     * Kept as a field, so if the package lookup fails, a later call reuses the value from an
     * earlier successful call, or 0 on a new instance.
     */
    private int currentAppVersion = 0;

    public RateAppHelper(Context mContext) {
        this.context = mContext;
    }

    // returns flag to prompt modal
    public boolean promptToRateApp(Boolean isOcp) {
        Logger.i(RateAppTag, "going to prompt rate app modal");

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        int launchCount = preferences.getInt("appLaunchCount", 0);
        int ratedVersion = preferences.getInt("ratedAppVersion", 0);
        int couponCount = preferences.getInt("couponClipCount", 0);

        try {
            currentAppVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            Logger.i(RateAppTag, "package info was not found");
        }

        Logger.i(RateAppTag, "launchCount --> " + launchCount + " couponCount --> " + couponCount);
        Logger.i(RateAppTag, "rated --> " + ratedVersion + " current --> " + currentAppVersion);

        //ON OCP Page
        if (isOcp && AppFlagModel.getFlag("rateAppOnOCP").equalsIgnoreCase("true")) {
            Logger.i(RateAppTag, "Bypass for ocp");
            // With both versions known, the prompt shows only after more than two version codes
            // since rating: rated 10 and current 13 gives 3 and prompts, while current 12 does
            // not. If either is 0, it prompts unconditionally.
            if (ratedVersion > 0 && currentAppVersion > 0) {
                return currentAppVersion - ratedVersion > 2;
            } else {
                return true;
            }
        }
        else if (launchCount > 0 || couponCount > 0 || (ratedVersion > 0 && currentAppVersion > 0)) {
            Logger.i(RateAppTag, "normal logic");
            return shouldPromptModal(launchCount, couponCount, ratedVersion, currentAppVersion);
        } else {
            Logger.i(RateAppTag, "did not go into modal logic");
            return false;
        }
    }

    // returns flag whether modal should prompt
    private boolean shouldPromptModal(int launchCount, int couponCount, int rated, int current) {
        if (AppFlagModel.getFlag("rateAppFeature").equalsIgnoreCase("true")) {
            // A rated version of 0 means never rated. Otherwise the every-sixth rule applies only
            // once current exceeds rated by more than 2, so a failed version lookup (current 0)
            // always declines.
            if (rated > 0) {
                if ((current - rated) > 2) {
                    // A launchCount of 12 passes (12 % 6 == 0) and 13 does not; launch is checked
                    // before coupon, and each needs its own flag set to true.
                    if ((launchCount > 0 && launchCount % 6 == 0) && AppFlagModel.getFlag("rateAppOnLaunch").equalsIgnoreCase("true")) {
                        return true;
                    } else if ((couponCount > 0 && couponCount % 6 == 0) && AppFlagModel.getFlag("rateAppOnCoupon").equalsIgnoreCase("true")) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if ((launchCount > 0 && launchCount % 6 == 0) && AppFlagModel.getFlag("rateAppOnLaunch").equalsIgnoreCase("true")) {
                    return true;
                } else if ((couponCount > 0 && couponCount % 6 == 0) && AppFlagModel.getFlag("rateAppOnCoupon").equalsIgnoreCase("true")) {
                        return true;
                }
            }
        } else {
            return false;
        }

        return false;
    }
}
