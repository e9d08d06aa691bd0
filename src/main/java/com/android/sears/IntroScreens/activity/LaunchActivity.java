/*
 * Launcher screen that decides on each resume whether to slide the logo and then open the intro
 * carousel, or go straight to the home screen. Either way the launch intent's Uri is passed on as
 * the "action" extra, with "startup" set to true. On create it starts the app flags task, logs any
 * deep link, and finishes at once if the activity was only brought to the front. On the first run
 * only, it asks the Play install referrer service for referrer details and hands them to a static
 * handler. Routing reads the default shared preferences, while the first-run marker lives in this
 * activity's own preferences.
 */
package com.android.sears.IntroScreens.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.adobe.marketing.mobile.MobileCore;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.DapResponseModel;
import com.android.sears.coremodule.tasks.AppFlagsTask;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.receiver.SearsInstallListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.brivatia.android.R;

import io.branch.referral.PrefHelper;

/**
 * The launcher activity which animates the logo and then opens
 * either the intro screens or the home screen.
 */
public class LaunchActivity extends AppCompatActivity implements Animation.AnimationListener {

    /**
     * Logging tag
     **/
    private static final String TAG = LaunchActivity.class.getName();
    /**
     * Animation for the logo
     */
    Animation animLeftSlide;
    /**
     * Logo ImageView
     */
    ImageView splashLogo;
    /**
     * shared preferences
     */
    SharedPreferences preferences;
    /**
     * Firebase analytics instance
     */
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Uri from the launch intent, or null when there is none; startIntro and startHome both
     * forward it unchanged.
     */
    Uri data = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // The override only calls super, so any result handling is whatever AppFlagsTask does
        // itself; routing in onResume does not wait for this task.
        AppFlagsTask task = new AppFlagsTask(this) {
            @Override
            protected void onPostExecute(DapResponseModel dapResponseModel) {
                super.onPostExecute(dapResponseModel);
            }
        };
        task.execute();

        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        splashLogo = findViewById(R.id.launch_splash_logo_second);
        animLeftSlide = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_right_to_left);
        animLeftSlide.setAnimationListener(this);

        Intent intent = getIntent();
        if (intent != null) {
            data = intent.getData();
            String action = intent.getAction();
            Logger.i("deep link", "inside LaunchActivity");
            Logger.i("deep link", "action -->" + action);
            if (data != null) {
                String scheme = data.getScheme();
                String host = data.getHost();
                // The returned segments are discarded, so this call has no effect on the flow.
                data.getPathSegments();

                Logger.i("deep link", "scheme -->" + scheme);
                Logger.i("deep link", "host -->" + host);
            } else {
                Logger.i("deep", "data is null");
            }
        } else {
            Logger.i("deep", "intent is null as a whole");
        }
        // When the flag is set, finishing and returning here also skips the first-run referrer
        // check below.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // isFirstTime writes its marker on the first call, so the referrer lookup runs once until
        // the app's data is cleared.
        if (isFirstTime()) {
            new ReferrerClientWrapper(getApplicationContext()).getReferrerUsingReferrerClient();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobileCore.lifecyclePause();
    }

    /**
     * Only the URL and context reach processReferrerInfo; the two timestamps are accepted but not
     * used. The URL can be null when the referrer details were null.
     */
    private static void onReferrerClientFinished(Context mContext, String referrerUrl,
                                                 long referrerClickTime, long appInstallTime
    ) {
        SearsInstallListener.processReferrerInfo(referrerUrl, mContext);
    }

    private boolean isFirstTime() {
        // getPreferences(MODE_PRIVATE) is a file private to this activity, separate from the
        // default preferences used for routing.
        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        boolean ranBefore = preferences.getBoolean("RanBefore", false);
        if (!ranBefore) {
            // first time
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("RanBefore", true);
            editor.commit();
        }
        // Returns the value read before the write: true on the very first call, false on every
        // later one.
        return !ranBefore;
    }

    /**
     * @param intent new intent
     * <p>
     * Show the splash logo screen.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Only the logo is shown again; the data field still holds the Uri from the intent that
        // first created the activity.
        splashLogo.setVisibility(View.VISIBLE);
    }

    /**
     * This class contains and exposes method to fetch install Referrer from Google Play Store.
     */
    private static class ReferrerClientWrapper {
        /**
         * Held as Object and cast to InstallReferrerClient at each use.
         */
        private Object mReferrerClient;
        private Context context;

        private ReferrerClientWrapper(Context context) {
            this.context = context;
        }

        /**
         * Create the references for InstallReferrerClient.
         * Establish the connection to Google Play Store.
         * Once established, get the referrer info from {@link ReferrerDetails} and pass it to
         * {@link #onReferrerClientFinished(Context, String, long, long)}
         * @return true if referrerClient has started setup
         */
        private boolean getReferrerUsingReferrerClient() {
            try {
                // Building or connecting may throw if the library or service is missing; the catch
                // below logs through PrefHelper and returns false, and the caller ignores the
                // result.
                mReferrerClient = InstallReferrerClient.newBuilder(context).build();
                ((InstallReferrerClient) mReferrerClient).startConnection(new InstallReferrerStateListener() {
                    @Override
                    public void onInstallReferrerSetupFinished(int responseCode) {
                        // Called back asynchronously after the connection attempt; response codes
                        // other than the three listed are ignored without logging.
                        switch (responseCode) {
                            case InstallReferrerClient.InstallReferrerResponse.OK:
                                // To fetch the referrer details from Google Play Store.
                                ReferrerDetails response = null;
                                try {
                                    String link = null;
                                    long referrerClickTime = 0;
                                    long appInstallTime = 0;
                                    // The handler is called even when getInstallReferrer returns
                                    // null, with a null link and both times left at 0.
                                    if (mReferrerClient != null) {
                                        response = ((InstallReferrerClient) mReferrerClient).getInstallReferrer();
                                        if (response != null) {
                                            link = response.getInstallReferrer();
                                            referrerClickTime = response.getReferrerClickTimestampSeconds();
                                            appInstallTime = response.getInstallBeginTimestampSeconds();
                                        }
                                        onReferrerClientFinished(context, link, referrerClickTime, appInstallTime);
                                    }
                                } catch (RemoteException e) {
                                    Log.i(TAG, "Install referrer service not available " + e.getMessage());
                                }
                                break;
                            case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                                Log.i(TAG, "Install referrer service not available");
                                break;
                            case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                                Log.i(TAG, "Install referrer service not available");
                                break;
                        }
                    }

                    @Override
                    public void onInstallReferrerServiceDisconnected() {
                        Log.i(TAG, "Install referrer service not available");
                    }
                });
            } catch (Throwable e) {
                // Any Throwable ends setup here, so no listener callback will follow.
                PrefHelper.Debug("BranchSDK: " + e.getMessage());
                return false;
            }
            return true;
        }
    }

    /**
     * Starts lifecycle tracking and moves on to the next screen.
     */
    @Override
    protected void onResume() {
        MobileCore.setApplication(getApplication());
        MobileCore.lifecycleStart(null);
        super.onResume();
        // Runs on every resume, so returning to this activity routes again instead of staying on
        // the logo.
        proceedToNextScreen();
    }

    /**
     * Closes the launch screen on back press
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    /**
     * Opens the intro screens once the logo slide animation ends
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        // The listener is only attached to animLeftSlide, but the check keeps other animations
        // from opening the intro.
        if (animation == animLeftSlide) {
            onAnimLeftSideEnd();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * Opens the intro screens, passing on the deep link data
     */
    private void startIntro() {
        // IntroScreenActivity reads "startup" from this intent and copies it into the home intent
        // after a successful login.
        Intent intent = new Intent(LaunchActivity.this, IntroScreenActivity.class);
        intent.putExtra("startup", true);
        intent.putExtra("action", data);
        startActivity(intent);
        finish();
    }

    /**
     * Used to navigate to the home activity
     */
    private void startHome() {
        Intent intent = new Intent(LaunchActivity.this, MenuDrawerActivity.class);
        intent.putExtra("startup", true);
        intent.putExtra("action", data);
        startActivity(intent);
        finish();
    }

    /**
     * Decides whether to show the intro screens or go to the home screen
     */
    private void proceedToNextScreen() {
        // Worked case: on a fresh install both keys are missing, so shouldShowAgreement and
        // shouldShowIntroScreens are both true and the logo animates. If either check fails, the
        // else branch stores shouldShowIntroScreens false, so from then on every launch goes home.
        boolean shouldShowAgreement = !preferences.getBoolean("isEulaAccepted", false);
        boolean shouldShowIntroScreens = preferences.getBoolean("shouldShowIntroScreens", true);
        if (shouldShowAgreement && shouldShowIntroScreens) {
            splashLogo.startAnimation(animLeftSlide);
        } else {
            // Removing isEulaAccepted makes shouldShowAgreement true next time, but
            // shouldShowIntroScreens is now false, so the result is still home. apply writes
            // asynchronously and does not block startHome.
            preferences.edit()
                    .putBoolean("shouldShowIntroScreens", false)
                    .remove("isEulaAccepted")
                    .apply();
            startHome();
        }
    }

    /**
     * Used to show intro screen after a short delay
     */
    private void onAnimLeftSideEnd() {
        // Handler() binds to the calling thread's looper; animation callbacks arrive on the main
        // thread, so startIntro runs there 750 ms after the slide ends and then finishes this
        // activity.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startIntro();
            }
        }, 750);
    }
}
