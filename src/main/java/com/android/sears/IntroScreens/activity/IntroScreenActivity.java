package com.android.sears.IntroScreens.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.adobe.marketing.mobile.MobileCore;
import com.android.sears.IntroScreens.adapter.IntroScreenCarouselAdapter;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.constants.OmnitureConstants;
import com.android.sears.corenative.adapters.home.InfinitePagerAdapter;
import com.android.sears.corenative.customviews.InfiniteCirclePageIndicator;
import com.android.sears.corenative.customviews.InfiniteViewPager;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.login.view.LoginActivity;
import com.android.sears.login.view.LoginBaseFragment;
import com.android.sears.login.model.LoginConstants;
import com.android.sears.utility.OmnitureUtils;
import com.brivatia.android.R;
import com.sears.android.enterprisepattern.TextViews.EnterpriseButton;
import com.sears.android.enterprisepattern.TextViews.EnterpriseTextView;

import java.util.ArrayList;

/**
 * Intro screen carousel with the join for free, sign in and location permission prompts.
 */
public class IntroScreenActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private final String TAG = getClass().getSimpleName();

    /**
     * constant used for requesting the location permission
     */
    public static final int REQUEST_CODE_LOCATION_PERMISSION = 2942;
    /**
     * pager for viewing the intro screen carousel
     */
    private InfiniteViewPager mPager;
    /**
     * indicator for the intro screen carousel
     */
    private InfiniteCirclePageIndicator indicator;

    /**
     * If a user does want to log in or join, this text brings them to log in page
     */
    private EnterpriseTextView signInLink;
    /**
     * If a user does want to log in or join, this text brings them to join page
     */
    private EnterpriseTextView joinForFreeLink;
    /**
     * This button is located on the first intro screen
     */
    private EnterpriseButton signInButton;
    /**
     * This button is located on the first intro screen
     */
    private EnterpriseButton joinForFreeButton;
    /**
     * This button is located on the intro screen carousel (4th and last screen)
     */
    private EnterpriseButton notNowButton;
    /**
     * This button is located on the intro screen carousel (4th and last screen)
     */
    private EnterpriseButton iWantInButton;

    /**
     * Image resources of the different intro screens
     */
    private ArrayList<Integer> introScreensArray = new ArrayList<Integer>() {
        {
            // The order of these drawables fixes the page positions used below. Position 0 is the
            // account page and 3 is the permissions page, matching the switches in onPageSelected,
            // onPageScrollStateChanged and getOmniturePage. Reordering or adding a page means
            // updating all three.
            add(R.drawable.intro_screen_account);
            add(R.drawable.intro_screen_syw);
            add(R.drawable.intro_screen_coupons);
            add(R.drawable.intro_screen_permissions);
        }
    };

    /**
     * This is to keep track of the last position we looked at while swiping the
     * intro screen carousel.
     */
    private int lastPosition = -1;

    /**
     * preferences
     */
    SharedPreferences preferences;
    Intent launchIntent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.overridePendingTransition(R.anim.slide_right_to_left, R.anim.slide_left_to_right);
        setContentView(R.layout.activity_intro_screen);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        mPager = findViewById(R.id.intro_screen_carousel_pager);

        joinForFreeLink = findViewById(R.id.intro_screen_join_for_free);
        joinForFreeLink.setOnClickListener(this);

        signInLink = findViewById(R.id.intro_screen_sign_in);
        signInLink.setOnClickListener(this);

        joinForFreeButton = findViewById(R.id.intro_screen_join_for_free_button);
        joinForFreeButton.setOnClickListener(this);

        signInButton = findViewById(R.id.intro_screen_sign_in_button);
        signInButton.setOnClickListener(this);

        notNowButton = findViewById(R.id.intro_screen_permission_not_now_button);
        notNowButton.setOnClickListener(this);

        iWantInButton = findViewById(R.id.intro_screen_i_want_in_button);
        iWantInButton.setOnClickListener(this);

        indicator = findViewById(R.id.intro_screen_carousel_indicator);

        launchIntent = getIntent();

        init();
    }

    @Override
    protected void onResume() {
        // setApplication runs before lifecycleStart so the SDK has the application when the
        // session starts. It pairs with lifecyclePause in onPause.
        MobileCore.setApplication(getApplication());
        MobileCore.lifecycleStart(null);
        super.onResume();

    }

    @Override
    protected void onPause() {
        MobileCore.lifecyclePause();
        super.onPause();
    }

    /**
     * initializes the carousel
     */
    private void init() {
        IntroScreenCarouselAdapter adapter = new IntroScreenCarouselAdapter(IntroScreenActivity.this,
                introScreensArray);
        InfinitePagerAdapter infinitePagerAdapter = new InfinitePagerAdapter(adapter);
        mPager.setAdapter(infinitePagerAdapter);
        mPager.enableInfinitePages(false);
        mPager.addOnPageChangeListener(this);

        //Set up the adapter and indicator
        indicator.setViewPager(mPager);
        infinitePagerAdapter.setOneItemMode();
        mPager.setAdapter(infinitePagerAdapter);
        indicator.setSnap(true);
        indicator.setViewPager(mPager);

        // This tracks the first page when the carousel opens. Later pages are tracked from
        // onPageSelected.
        OmnitureUtils.trackBasicPageView(OmnitureConstants.OMN_INTRO_PAGE_1, OmnitureConstants.OMN_INTRO_PAGE_1);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Logger.i(TAG, "onPageScrolled: position -> " + position + " positionOffset -> " + positionOffset + " positionOffsetPixels -> " + positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        Logger.i(TAG, "onPageSelected: position -> " + position);

        // lastPosition starts at -1, so the first selected page is always tracked. After that a
        // page view is sent only when the position differs from the last one reported, so a
        // repeated report of the same page is not counted twice.
        if (position != lastPosition) {
            switch (position) {
                case 0:
                    OmnitureUtils.trackBasicPageView(OmnitureConstants.OMN_INTRO_PAGE_1,
                            OmnitureConstants.OMN_INTRO_PAGE_1);
                    break;
                case 1:
                    OmnitureUtils.trackBasicPageView(OmnitureConstants.OMN_INTRO_PAGE_2,
                            OmnitureConstants.OMN_INTRO_PAGE_2);
                    break;
                case 2:
                    OmnitureUtils.trackBasicPageView(OmnitureConstants.OMN_INTRO_PAGE_3,
                            OmnitureConstants.OMN_INTRO_PAGE_3);
                    break;
                case 3:
                    OmnitureUtils.trackBasicPageView(OmnitureConstants.OMN_INTRO_PAGE_4,
                            OmnitureConstants.OMN_INTRO_PAGE_4);
                    break;
                default:
                    break;
            }
        }
        lastPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Logger.i(TAG, "onPageScrollStateChanged: state -> " + state);
        // Buttons reappear only once the pager settles. While dragging everything is hidden, so no
        // page shows another page's buttons mid-swipe. Position 0 gets the account buttons, 3 the
        // permission buttons, and 1 and 2 the text links.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            switch (mPager.getCurrentItem()) {
                case 0:
                    // hide join for free sign in CTA and show account buttons
                    hideJoinForFreeSignInCTA(true);
                    hideAccountButton(false);
                    hidePermissionButtons(true);
                    break;
                case 3:
                    // hide join for free sign in CTA and account buttons, show permission buttons
                    hideJoinForFreeSignInCTA(true);
                    hideAccountButton(true);
                    hidePermissionButtons(false);
                    break;
                default: // items from second to third
                    hideJoinForFreeSignInCTA(false);
                    hideAccountButton(true);
                    hidePermissionButtons(true);
                    break;
            }
        } else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            // hide join for free and sign in CTA and account button
            hideJoinForFreeSignInCTA(true);
            hideAccountButton(true);
            hidePermissionButtons(true);
        }
    }

    /**
     * onclick listener for all clickable items in the layout
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.intro_screen_join_for_free:
                // The links appear on more than one page, so the click is tagged with whichever
                // page is current. The buttons below show on one page only and use that page's
                // name directly.
                OmnitureUtils.trackBasicClick(getOmniturePage() + " > Join For Free");
                goToRegisterPage();
                break;
            case R.id.intro_screen_sign_in:
                OmnitureUtils.trackBasicClick(getOmniturePage() + " > Sign In");
                goToSignInPage();
                break;
            case R.id.intro_screen_join_for_free_button:
                OmnitureUtils.trackBasicClick(OmnitureConstants.OMN_INTRO_PAGE_1 + " > Join For Free");
                goToRegisterPage();
                break;
            case R.id.intro_screen_sign_in_button:
                OmnitureUtils.trackBasicClick(OmnitureConstants.OMN_INTRO_PAGE_1 + " > Sign In");
                goToSignInPage();
                break;
            case R.id.intro_screen_i_want_in_button:
                OmnitureUtils.trackBasicClick(OmnitureConstants.OMN_INTRO_PAGE_4 + " > I Want In");
                promptPermissions(true);
                break;
            case R.id.intro_screen_permission_not_now_button:
                OmnitureUtils.trackBasicClick(OmnitureConstants.OMN_INTRO_PAGE_4 + " > Not Now");
                promptPermissions(false);
                break;
            default:
                break;
        }
    }

    /**
     * launches the activity for the sign in screen
     */
    private void goToSignInPage() {
        // commit writes synchronously, so the flag is on disk before LoginActivity starts. A
        // successful login sets it back to true in onActivityResult.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("permissionPrompt", false)
                .commit();
        launchLoginActivity(false);
    }

    /**
     * Launches the activity for the join for free page
     */
    private void goToRegisterPage() {
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("permissionPrompt", false)
                .commit();
        launchLoginActivity(true);
    }

    /**
     * @param isRegister boolean which dictates whether to show the join for free or sign in screen
     * <p>
     * Launches either the join for free or sign in screen
     */
    private void launchLoginActivity(boolean isRegister) {
        // These flags are static on the login classes, so they are cleared here to keep a value
        // left by an earlier login from the web from applying to this flow.
        LoginBaseFragment.isLoginFromWeb = false;
        LoginActivity.isLoginFromWeb = false;
        Intent i = new Intent(IntroScreenActivity.this, LoginActivity.class);
        i.putExtra("isRegister", isRegister);
        i.putExtra("from", "appintroscreen");
        // 2330 has to match the case in onActivityResult, or a successful login never leads on to
        // the home page.
        startActivityForResult(i, LoginConstants.LOGIN_ACTIVITY_START);
        overridePendingTransition(R.anim.slide_up, R.anim.stay);
    }

    /**
     * If the user logged in, this function will make sure
     * we go to the home page after saving that the intro screens
     * should not be shown again
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case LoginConstants.LOGIN_ACTIVITY_START:
                // Only 2331 is handled. Any other result, including backing out of login, leaves
                // the user on the carousel with "permissionPrompt" still false from goToSignInPage
                // or goToRegisterPage.
                if (resultCode == LoginConstants.LOGIN_ACTIVITY_FINISH) {
                    // apply and commit both update the in-memory preferences at once, so
                    // MenuDrawerActivity sees both values even though only the second write is
                    // flushed before it starts.
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
                    preferences.edit().putBoolean("shouldShowIntroScreens", false).apply();
                    preferences.edit().putBoolean("permissionPrompt", true).commit();
                    Intent intent = new Intent(IntroScreenActivity.this, MenuDrawerActivity.class);
                    intent.putExtra("startup", launchIntent.getBooleanExtra("startup", false));
                    intent.putExtra("action", launchIntent.getData());
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * After the user finishes the intro screens, we will save in
     * Preferences that the intro screens should not be shown again and navigate to
     * the home page
     */
    private void goToHomePage() {
        // This is reached from "I Want In" with the permission already granted, from "Not Now" and
        // from the permission result. commit stores the flag before the home page starts, so the
        // intro is not shown again.
        preferences.edit().putBoolean("shouldShowIntroScreens", false).commit();
        Intent intent = new Intent(IntroScreenActivity.this, MenuDrawerActivity.class);
        startActivity(intent);
    }

    /**
     * @param isIWantIn true if I want in is clicked
     * <p>
     * Prompts permissions
     */
    private void promptPermissions(boolean isIWantIn) {
        // "I Want In" asks only when the permission is missing. If it is already granted, it goes
        // straight home and leaves "permissionPrompt" as it is.
        if (isIWantIn) {
            //If permission for location is not granted
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                //request for the permission
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        REQUEST_CODE_LOCATION_PERMISSION);
            } else {
                goToHomePage();
            }
        } else {
            // Declining here turns the prompt flag off, the same as denying the system dialog.
            preferences.edit().putBoolean("permissionPrompt", false).commit();
            goToHomePage();
        }

    }

    /**
     * @param shouldHide true to hide the join for free and sign in links, false to show them
     * <p>
     * hides or shows the join for free and sign in links in intro screen carousel
     */
    private void hideJoinForFreeSignInCTA(boolean shouldHide) {

        if (shouldHide) {
            Logger.i(TAG, "changeJoinForFreeSignInCTAVisibility: hide join for free and sign in ctas");
            // INVISIBLE keeps the links' space in the layout, whereas the button helpers below use
            // GONE and give their space up.
            joinForFreeLink.setVisibility(View.INVISIBLE);
            signInLink.setVisibility(View.INVISIBLE);
        } else {
            Logger.i(TAG, "changeJoinForFreeSignInCTAVisibility: show join for free and sign in ctas");
            joinForFreeLink.setVisibility(View.VISIBLE);
            signInLink.setVisibility(View.VISIBLE);
        }

    }

    /**
     * @param shouldHide true to hide the join for free and sign in buttons (1st intro screen), false to show them
     * <p>
     * hides or shows the join for free and sign in buttons (1st intro screen) in intro screen carousel
     */
    private void hideAccountButton(boolean shouldHide) {

        if (shouldHide) {
            Logger.i(TAG, "hideAccountButtonLayout: hide account button layout");
            joinForFreeButton.setVisibility(View.GONE);
            signInButton.setVisibility(View.GONE);
        } else {
            Logger.i(TAG, "hideAccountButtonLayout: show account button layout");
            joinForFreeButton.setVisibility(View.VISIBLE);
            signInButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @param shouldHide true to hide the permission buttons (4th intro screen), false to show them
     * <p>
     * hides or shows the permission buttons (4th intro screen) in intro screen carousel
     */
    private void hidePermissionButtons(boolean shouldHide) {

        if (shouldHide) {
            Logger.i(TAG, "hidePermissionButtons: hide permission button layout");
            notNowButton.setVisibility(View.GONE);
            iWantInButton.setVisibility(View.GONE);
        } else {
            Logger.i(TAG, "hidePermissionButtons: show permission button layout");
            notNowButton.setVisibility(View.VISIBLE);
            iWantInButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Goes to the home page once the location permission has been answered,
     * turning the permission prompt off if it was denied
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_LOCATION_PERMISSION: {
                // An empty grantResults array, which the platform delivers when the request is
                // interrupted, is treated as a denial. Every outcome ends on the home page.
                if (grantResults.length > 0 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    goToHomePage();
                } else {
                    PreferenceManager.getDefaultSharedPreferences(this).edit()
                            .putBoolean("permissionPrompt", false).commit();
                    goToHomePage();
                }
            }
            return;
        }
    }

    private String getOmniturePage() {
        switch (mPager.getCurrentItem()) {
            case 0:
                return OmnitureConstants.OMN_INTRO_PAGE_1;
            case 1:
                return OmnitureConstants.OMN_INTRO_PAGE_2;
            case 2:
                return OmnitureConstants.OMN_INTRO_PAGE_3;
            case 3:
                return OmnitureConstants.OMN_INTRO_PAGE_4;
            default:
                // This is the fallback label for any position other than 0 to 3.
                return "Intro Screen";
        }
    }
}
