package com.brivatia.byod;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivatia.byod.animation.ActivitySwitcher;
import com.brivatia.byod.utils.BYODUtils;
import com.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Base screen for the in-store flow: it installs the custom header and adds a left sliding menu.
 * Subclasses must call setupNavigation after super.onCreate, because the header clicks, back press
 * and closeMenu all use menu, which is null until then.
 */
public class BYODBaseActivity extends Activity {

    public static String count;
    protected boolean profileIsPressed;
    protected boolean cartIsPressed;
    public static TextView cartVal;
    protected SharedPreferences preferences;
    // When true, onCreate installs the native header.
    protected boolean hasNativeHeader = true;
    Context context;
    Activity activity;
    // SlidingMenu object
    SlidingMenu menu;
    int screenWidth;

    protected ImageView logo;
    ImageView menuButton, profileButton, cartButton, searchButton;
    RelativeLayout layout_2;
    EditText searchBar;
    TextView cartCount;
    BYODMenuListAdapter menuAdapter;
    private ArrayList adapterValue;
    private String[] mainMenuListValues;
    private Drawable header_button_selected;
    private Drawable menu_normal;
    private Drawable menu_selected;
    String[] menuListValues;
    ListView menuList;

    @Override
    public void onCreate(Bundle inState) {
        super.onCreate(inState);
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Clears the exit flag each time a screen is created; animatedStartActivity reads it later
        // to choose between opening BYODMainActivity and finishing.
        preferences.edit().putBoolean(BYODConstants.CLOSE_BYOD, false).commit();

        // Add the native header if needed by the flag.
        if (hasNativeHeader) {
            // The flag is read here, so a subclass must set it in its constructor or field
            // initializer; setting it later has no effect.
            setupNativeHeader();
        }
    }

    private void setupNativeHeader() {
        // Add the native header.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.byod_base_activity_layout);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.byod_header);

        // Detect screen width.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        // attachMenu sizes the menu from this value; without the header it stays 0 and the menu
        // gets zero width.
        screenWidth = displayMetrics.widthPixels;

        // Link left menu of the header.
        mainMenuListValues = getResources().getStringArray(R.array.byod_menu_list_values);

        // The menu adapter is built from this list, so it is null when the native header is
        // skipped.
        adapterValue = new ArrayList<String>(Arrays.asList(mainMenuListValues));

        logo = (ImageView) getWindow().findViewById(R.id.logo);
        menuButton = (ImageView) getWindow().findViewById(R.id.menuButton);
        profileButton = (ImageView) getWindow().findViewById(R.id.profileButton);
        cartButton = (ImageView) getWindow().findViewById(R.id.cartButton);
        // Static, so it always points at the cart count view of the most recently created screen
        // with a header.
        cartVal = (TextView) getWindow().findViewById(R.id.cartCount);

        header_button_selected = getResources().getDrawable(R.drawable.byod_header_menu_background);
        menu_normal = getResources().getDrawable(R.drawable.byod_header_menu_background);
        menu_selected = getResources().getDrawable(R.drawable.byod_header_menu_background_selected);

        // Set listeners.
        logo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                headerClick("logo");
            }
        });

        menuButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Toggles first so that headerClick sees the menu's new showing state when it
                // picks the background.
                menu.toggle();
                headerClick("menu");
            }
        });

        profileButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                headerClick("profile");
            }
        });

        cartButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                headerClick("cart");
            }
        });
    }

    /**
     * An interaction with the user has occured in the header.
     * 
     * @param button
     *            Button identifier (logo, search, menu, profile or cart as
     *            strings)
     */
    protected void headerClick(String button) {

        // check menu status, change color background based on
        if (button.equalsIgnoreCase("menu")) {
            // Labels are matched without regard to case; "search" has no listener in this class
            // and arrives only through callers of headerClick.
            if (menu.isMenuShowing()) {
                menuButton.setBackgroundDrawable(menu_selected);
            } else {
                menuButton.setBackgroundDrawable(menu_normal);
            }
        }
        if (button.equalsIgnoreCase("logo")) {
            onClickedLogo();
            profileIsPressed = false; // reset
            profileButton.setBackgroundDrawable(null);
            cartIsPressed = false; // reset
            cartButton.setBackgroundDrawable(null);
        }
        if (button.equalsIgnoreCase("search")) {
            onClickedSearch();
            profileButton.setBackgroundDrawable(null); // reset profile button
            cartButton.setBackgroundDrawable(null); // reset cart button
        }
        if (button.equalsIgnoreCase("profile")) {
            onClickedProfile();
            // Each press flips the profile highlight, and the cart highlight is always cleared.
            if(!profileIsPressed){
                profileIsPressed = true;
                profileButton.setBackgroundDrawable(header_button_selected);
            }else{
                profileIsPressed = false;
                profileButton.setBackgroundDrawable(null);
            }            
            
            cartIsPressed = false; // reset
            cartButton.setBackgroundDrawable(null); // reset cart button
        }

        if (button.equalsIgnoreCase("cart")) {
            onClickedCart();
            // Each press flips the cart highlight; only the profile flag is cleared here, not its
            // background.
            if(!cartIsPressed){
                cartIsPressed = true;
                cartButton.setBackgroundDrawable(header_button_selected);
            }else{
                cartIsPressed = false;
                cartButton.setBackgroundDrawable(null);
            }
            profileIsPressed = false; // reset
        }
    }

    /**
     * The user has clicked on the logo inside of the header.
     */
    protected void onClickedLogo() { // same behavior as clickedHome
        onClickedHome();
    }

    /**
     * The user has clicked on the search icon inside of the header If inBYOD Search is pressed, close the Menu
     */
    protected void onClickedSearch() {
        closeMenu();
    }

    /**
     * The user has clicked on the profile icon inside of the header: open the login screen for the profile and close the Menu
     */
    public void onClickedProfile() {
        Intent intent = new Intent(this, BYODLoginActivity.class);
        intent.putExtra(BYODConstants.LOGIN_PARAM, BYODConstants.PROFILE);
        startActivity(intent);
        closeMenu();
    }
    
    @Override
    public void onBackPressed() {
        // With the menu open, back only closes it. A second press is needed to leave the screen.
        if(menu.isMenuShowing()){
            // Back button should close the menu first, then act normally
            menu.toggle();
        }else{
            super.onBackPressed();
        }
    }

    public void setupLeftMenuItems(Context c) {
        // The menu layout is inflated by attachMenu, so this lookup works only after that call.
        menuList = (ListView) menu.findViewById(R.id.menuList);

        menuListValues = getResources().getStringArray(R.array.byod_menu_list_values);

        // menu list array adapter
        menuAdapter = new BYODMenuListAdapter(getApplicationContext(), adapterValue);
        menuAdapter.setIsSubMenu(true);
        menuList.setAdapter(menuAdapter);
        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                menuAdapter.setSelectedPosition(position);

                // onClicked corresponding events
                // pre-check what options are selected
                if (menuAdapter.getItem(position).equalsIgnoreCase(getResources().getString(R.string.byod_menu_home))) { // home
                    onClickedHome();
                } else if (menuAdapter.getItem(position).equalsIgnoreCase(getResources().getString(R.string.byod_menu_scan_shop))) { // scan&shop
                    onClickedScan();
                } else if (menuAdapter.getItem(position).equalsIgnoreCase(getResources().getString(R.string.byod_menu_store_map))) { // store map
                    onClickedStoreMap();
                } else if (menuAdapter.getItem(position).equalsIgnoreCase(getResources().getString(R.string.byod_menu_local_ads))) { // local ads
                    onClickedLocalAds();
                } else if (menuAdapter.getItem(position).equalsIgnoreCase(getResources().getString(R.string.byod_menu_deal_of_the_day))) { // deal of the day
                    onClickedDeal();
                } else if (menuAdapter.getItem(position).equalsIgnoreCase(getResources().getString(R.string.byod_menu_help))) { // help
                    onClickedHelp();
                } else if (menuAdapter.getItem(position).equalsIgnoreCase(getResources().getString(R.string.byod_menu_exit_instore))) { // exit
                    onClickedExit();
                }
            }
        });
    }


    public void closeMenu() {
        if (menu.isMenuShowing())
            menu.toggle(); // close the left menu

    }

    /**
     * Initialize the left menu.
     * 
     * This method expected to be called after onCreate() of the superclass by the activity extending
     * BYOD Base Activity.
     * 
     * @param c
     *            Activity the sliding menu is attached to.
     * @param id
     *            Context stored for later use.
     * 
     */
    public void setupNavigation(Activity c, Context id) {
        // attach the left menu to the base class
        attachMenu(c);
        // attachMenu must run before setupLeftMenuItems, which looks up views inside the menu.
        // context and activity stay null until the last two lines.
        setupLeftMenuItems(id);
        context = id;
        activity = c;
    }

    // attach Left Side Menu to the Base class
    private void attachMenu(Activity c) {
        // configure the SlidingMenu
        menu = new SlidingMenu(c);
        menu.setMode(SlidingMenu.LEFT);
        // Swiping does not open the menu; only the menu button and toggle calls open or close it.
        menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        menu.setShadowWidth(15);
        menu.setShadowDrawable(R.drawable.shadow);
        menu.setFadeDegree(0.35f);
        menu.attachToActivity(c, SlidingMenu.SLIDING_CONTENT);
        // The menu covers 80% of the screen, e.g. 1080 px wide gives 864 px.
        menu.setBehindWidth((int) (screenWidth * (0.80)));
        menu.setMenu(R.layout.byod_menu_left_listview);
        // Closing through back or closeMenu skips headerClick, so the menu button highlight is
        // reset here.
        menu.setOnCloseListener(new SlidingMenu.OnCloseListener() {
            public void onClose() {
                menuButton.setBackgroundDrawable(menu_normal);
            }
        });
    }

    protected void onClickedCart() { // go to Update cart in the cart Screen
        closeMenu();
        if (BYODUtils.isUserLoggedIn(this)) {

            // The web view belongs to BYODMainActivity, so the script runs on that instance's UI
            // thread; getInstance must be non-null here. Called from the main thread, the runnable
            // runs at once, before backToInStoreHome.
            BYODMainActivity.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BYODMainActivity.getInstance().webView.loadUrl("javascript: hostapp.goToNativeCart();");

                    backToInStoreHome();
                }
            });
			
        } else {
            Intent intent = new Intent(activity, BYODLoginActivity.class);
            intent.putExtra(BYODConstants.LOGIN_PARAM, BYODConstants.LOGINCART);
            intent.putExtra(BYODConstants.LOGIN_AFTER_PARAM, BYODConstants.LOGINAFTERCART);
            activity.startActivity(intent);
            // Login is started from activity, which setupNavigation sets; this screen is then
            // finished so back does not return to it.
            finish();
        }
    }

    protected void onClickedScan() {
        closeMenu();
        if (BYODUtils.isUserLoggedIn(this)) {
            BYODMainActivity.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // call the JS in the webView to proceed with the next step
                    BYODMainActivity.getInstance().webView.loadUrl("javascript: hostapp.activateScanner();");

                }
            });
        } else {
            Intent intent = new Intent(activity, BYODLoginActivity.class);
            intent.putExtra(BYODConstants.LOGIN_PARAM, BYODConstants.LOGINSCAN);
            intent.putExtra(BYODConstants.LOGIN_AFTER_PARAM, BYODConstants.LOGINAFTERSCAN);
            activity.startActivity(intent);
            finish();
        }
    }

    /**
     * Called on the main thread, the runnable runs at once, so the script is queued before the
     * main screen is brought forward.
     */
    protected void onClickedHome() {
        closeMenu();
        BYODMainActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // call the JS in the webView to proceed with the next step
                BYODMainActivity.getInstance().webView.loadUrl("javascript: hostapp.goToHome();");
            }
        });

        backToInStoreHome();
    }

    protected void onClickedHelp() {
        closeMenu();
        BYODMainActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // call the JS in the webView to proceed with the next step
                BYODMainActivity.getInstance().webView.loadUrl("javascript: hostapp.goToHelp();");
            }
        });

        backToInStoreHome();
    }

    protected void onClickedStoreMap() {
        closeMenu();
        // goTO the In App Store Map Activity
        Intent intent = new Intent(getApplicationContext(), BYODStoreMapActivity.class);
        startActivity(intent);
    }

    protected void onClickedExit() {
        closeMenu();
        showExitDialog();
    }

    // this method moves back to In-Store Home Page
    protected void backToInStoreHome() {
        Intent intent = new Intent(getApplicationContext(), BYODMainActivity.class);
        startActivity(intent);
    }

    protected void onClickedLocalAds() { // local ads
        closeMenu();
        Log.d("BYOD","Local ADS CALL");
        Intent intent = new Intent(activity, BYODWebViewActivity.class);
        // The option value picks what BYODWebViewActivity shows; this entry passes 12 and the deal
        // entry passes 11.
        intent.putExtra(BYODWebViewActivity.OPTION_PARAM, BYODWebViewActivity.LOCAL_ADS_FIXED);
        activity.startActivity(intent);
    }

    protected void onClickedDeal() { // deal of the day
        closeMenu();
        Log.d("BYOD","Deal of the Day CALL");
        Intent intent = new Intent(activity, BYODWebViewActivity.class);
        intent.putExtra(BYODWebViewActivity.OPTION_PARAM, BYODWebViewActivity.DEAL_OF_THE_DAY);
        activity.startActivity(intent);
    }

    protected void showExitDialog() {
        final String leaving_byod_msg = getResources().getString(R.string.leaving_byod_msg);
        final String cancel_msg = getResources().getString(R.string.button_cancel);
        final String continue_msg = getResources().getString(R.string.button_continue);
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // The positive slot carries the cancel label and a no-op. The continue label sits
                // in the negative slot, and that is the only button that leaves.
                showAlert(leaving_byod_msg, cancel_msg, new Runnable() {
                    @Override
                    public void run() {
                        // Do nothing, keep using BYOD.
                    }
                }, continue_msg, new Runnable() {
                    @Override
                    public void run() {
                        // The flag is stored before the animation starts, so it is already set
                        // when the next screen reads it.
                        preferences.edit().putBoolean(BYODConstants.ANIMATION_BYOD, true).commit();
                        animatedStartActivity();
                    }
                });
            }
        });
    }

    protected void animatedStartActivity() {
        ActivitySwitcher.animationOut(findViewById(android.R.id.content), getWindowManager(), new ActivitySwitcher.AnimationFinishedListener() {
            @Override
            public void onAnimationFinished() {
                // Set to false in onCreate, so this is true only if it was written after this
                // screen was created.
                boolean hasToCloseBYOD = preferences.getBoolean(BYODConstants.CLOSE_BYOD, false);
                if(hasToCloseBYOD){
                    // App is closed and instore is opened.
                    Intent intent = new Intent(getApplicationContext(), BYODMainActivity.class);
                    startActivity(intent);
                }else{
                    finish();
                }
            }
        });
    }

    /**
     * A simple alert dialog box with one or two options.
     * 
     * @param object
     *            Message content
     * @param ok
     *            Label of the positive button.
     * @param okRunnable
     *            Runnable to execute when the positive button is pressed. Can be null.
     * @param cancel
     *            Label of the negative button.
     * @param cancelRunnable
     *            Runnable to execute when the negative button is pressed. If null, no negative button is shown.
     */
    public void showAlert(final String object, final String ok, final Runnable okRunnable, final String cancel, final Runnable cancelRunnable) {
        showAlert(object, ok, okRunnable, cancel, cancelRunnable, this);
    }

    /**
     * Static so any Activity can show it. With cancelable false, back and outside taps do not
     * close the dialog; only its buttons do.
     */
    public static void showAlert (final String object, final String ok, final Runnable okRunnable, final String cancel, final Runnable cancelRunnable, final Activity ctx) {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(ctx);
        alertDialog.setCancelable(false);

        alertDialog.setPositiveButton(ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick (DialogInterface dialog, int which) {
                if(null != okRunnable)
                    okRunnable.run();
            }
        });

        // A null cancelRunnable gives a one-button dialog and the cancel label is ignored.
        if(null != cancelRunnable){
            alertDialog.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    cancelRunnable.run();
                }
            });
        }

        alertDialog.setMessage(object);
        // Nothing is shown for a finishing activity, so in that case neither runnable ever runs.
        if(!ctx.isFinishing()){
            // Shown on ctx's UI thread so the method can be called from any thread.
            ctx.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    alertDialog.show();
                }
            });
        }
    }
}
