package com.android.sears;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.corenative.fragment.RefineDialogFragment;
import com.android.sears.corenative.fragment.SearchResultFragment;
import com.android.sears.corenative.helpers.RefineHelper;
import com.android.sears.login.view.LoginActivity;
import com.android.sears.services.ListDataSource;
import com.android.sears.services.Status;
import com.brivatia.android.R;
import com.brivatia.backend.StandInBackend;
import com.example.beaconsupportlibrary.core.GeofenceTransitionsServiceBeacons;
import com.google.android.gms.location.Geofence;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Runs the app under Robolectric as Android would, against the stand-in backend. */
public final class AppDriver {

    private AppDriver() {
    }

    /**
     * Does what Android does before an app runs and Robolectric leaves undone (the device's id, the content
     * provider from Picasso's manifest, a new process's LocalBroadcastManager without the receivers of the screens
     * of earlier tests, spinners that report a selection once after layout as Android's do, where Robolectric also
     * reports it at once from setSelection, no member's lists kept from an earlier run), then starts the stand-in
     * backend.
     */
    public static StandInBackend startBackend() throws Exception {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
        ListDataSource.listData.status = Status.LOADING;
        ListDataSource.listData.data = null;
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "4a1b2c3d4e5f6071");
        Robolectric.setupContentProvider(PicassoProvider.class, "com.brivatia.android.com.squareup.picasso");
        return StandInBackend.start();
    }

    /** Changes the stand-in's data as an admin would: posts the JSON to its admin path, returns the answer's status. */
    public static int admin(String path, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + StandInBackend.PORT + path)
                .openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        int status = connection.getResponseCode();
        try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            if (in != null) {
                in.readAllBytes();
            }
        }
        return status;
    }

    /**
     * Google's location service reports the phone entering the Oakbrook Center store's geofence to the app's service,
     * which handles it on its own worker thread and stops itself; then the app's chain that follows runs to its end.
     */
    public static boolean enterGeofence(Context context) throws InterruptedException {
        Geofence oakbrook = new Geofence.Builder().setRequestId("1023.0.Oakbrook Center.Brivatia")
                .setCircularRegion(41.8497, -87.9520, 1000).setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT).build();
        Parcel parcel = Parcel.obtain();
        ((Parcelable) oakbrook).writeToParcel(parcel, 0);
        ArrayList<byte[]> triggering = new ArrayList<>();
        triggering.add(parcel.marshall());
        parcel.recycle();
        Location entrance = new Location(LocationManager.GPS_PROVIDER);
        entrance.setLatitude(41.8497);
        entrance.setLongitude(-87.9520);
        Intent transition = new Intent(context, GeofenceTransitionsServiceBeacons.class)
                .putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_ENTER)
                .putExtra("com.google.android.location.intent.extra.geofence_list", triggering)
                .putExtra("com.google.android.location.intent.extra.triggering_location", entrance);
        GeofenceTransitionsServiceBeacons service = Robolectric.buildService(GeofenceTransitionsServiceBeacons.class,
                transition).create().startCommand(0, 1).get();
        return settle(() -> shadowOf(service).isStoppedBySelf()) && drain();
    }

    /**
     * Waits on what must happen, not on time: the app's chain runs to its end, round by round (the main looper's
     * due work, then the app's serial task queue, where each saved-notification check holds 5 seconds, runs empty;
     * a task's result may queue the next one), until done holds. False when the chain has ended without it.
     */
    public static boolean await(BooleanSupplier done) throws InterruptedException {
        for (int round = 0; round < 5 && !done.getAsBoolean(); round++) {
            if (!drain()) {
                return false;
            }
        }
        return done.getAsBoolean();
    }

    /** Runs the main looper's due work and the app's serial task queue until the queue is empty; false if stuck. */
    public static boolean drain() throws InterruptedException {
        settle(() -> true);
        CountDownLatch drained = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(drained::countDown);
        long end = System.currentTimeMillis() + 120_000;
        while (!drained.await(50, TimeUnit.MILLISECONDS)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                return false;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    /** Lets the main looper and the app's background work run until done holds, or ten seconds pass. */
    public static boolean settle(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /**
     * Whether the app still waits for an answer: a progress dialog shows ("Loading...", "Please wait..."), which
     * keeps a user from tapping on, or a background task of the app runs or has its result still to hand to the
     * screen (a screen that sends two requests at once takes its dialog away at the first answer).
     */
    public static boolean loading() {
        return ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() > 0
                || !shadowOf(Looper.getMainLooper()).isIdle()
                || ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog instanceof ProgressDialog && dialog.isShowing());
    }

    /** Drags the carousel one page to the left, as a finger swipe does, and lets it settle. */
    public static void swipeLeft(ViewPager pager) {
        pager.beginFakeDrag();
        pager.fakeDragBy(-pager.getWidth() * 0.6f);
        pager.endFakeDrag();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The next frames' draws finish the settling scroll (Robolectric draws no frames itself).
        pager.computeScroll();
        pager.computeScroll();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Taps the drawer row showing the label. */
    public static void drawer(Activity activity, String label) {
        ListView menu = activity.findViewById(R.id.left_drawer);
        ListAdapter rows = menu.getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            if (label.equals(rows.getItem(i))) {
                menu.performItemClick(rows.getView(i, null, menu), i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no drawer row " + label);
    }

    /**
     * The home shell for the search screens, with their app statics as a new process has them (earlier tests in the
     * sandbox leave theirs): large result rows, no minimum price picked in the refine panel, no vehicle search under way,
     * the All Results tab (not the store tab last opened).
     */
    public static MenuDrawerActivity searchHome() {
        SearchResultFragment.mSelectedViewType = RefineDialogFragment.SearchViewType.LARGE;
        RefineHelper.mLastIndexMinPriceSpinner = 0;
        BaseActivity.isAutomotiveSearchFlow = false;
        BaseActivity.mTabId = null;
        return Robolectric.buildActivity(MenuDrawerActivity.class, new Intent()).setup().get();
    }

    /** Searches as a user does: the search bar's icon, the term typed, the keyboard's search key. */
    public static void search(Activity activity, String term) {
        SearchView search = activity.findViewById(R.id.searchView);
        search.findViewById(R.id.search_button).performClick();
        search.setQuery(term, true);
    }

    /** Taps the button that opens the refine panel; the panel's dialog once it shows and has its answer. */
    public static Dialog refinePanel(FragmentActivity activity, int button) {
        activity.findViewById(button).performClick();
        settle(() -> activity.getSupportFragmentManager().findFragmentByTag("Refine") != null && !loading());
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Refine")).getDialog();
    }

    /** Taps the row of the refine panel's list that shows the text, once the panel has the answer it waits for. */
    public static void tapRow(Dialog panel, String text) {
        ViewGroup list = panel.findViewById(R.id.recycler_refine);
        if (!settle(() -> !loading() && row(list, text) != null)) {
            throw new AssertionError("no row " + text + " in\n" + shownText(list));
        }
        row(list, text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shownText(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The activity that the given one started last, as Android would start it next. */
    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Signs a member in as a user does: the drawer's "Sign In", email and password typed into the form, its
     * "Sign In" tapped; then the form's result goes back to the shell. Returns the finished form.
     */
    public static LoginActivity signIn(MenuDrawerActivity home, String email, String password) {
        home.findViewById(R.id.btn_login).performClick();
        Intent login = nextStarted(home);
        LoginActivity form = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((EditText) form.findViewById(R.id.login_email)).setText(email);
        ((EditText) form.findViewById(R.id.login_password)).setText(password);
        form.findViewById(R.id.btn_login).performClick();
        settle(form::isFinishing);
        shadowOf(home).receiveResult(login, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        return form;
    }

    /** The texts a user sees on the screen, one per line. */
    public static String shownText(Activity activity) {
        return shownText(activity.getWindow().getDecorView());
    }

    /** The texts that a view shows (a dialog's, a row's), one per line. */
    public static String shownText(View view) {
        StringBuilder text = new StringBuilder();
        collect(view, text);
        return text.toString();
    }

    /**
     * Taps what shows the given text, as a user would: the nearest clickable view around it. A text in a list row
     * that is scrolled out of sight is first scrolled into view. False when no such text is on the screen.
     */
    public static boolean tap(Activity activity, String shown) {
        return tap(activity.getWindow().getDecorView(), shown);
    }

    /** Taps what shows the given text within a view of its own window, such as a dialog's. */
    public static boolean tap(View root, String shown) {
        View view = find(root, shown);
        if (view == null) {
            view = scrollTo(root, shown, new ArrayList<>());
        }
        while (view != null && !view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view != null && view.isClickable() && view.performClick();
    }

    private static View find(View view, String shown) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(shown)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), shown);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Scrolls each list on the screen (and each list inside its rows) row by row until a row shows the text. */
    private static View scrollTo(View root, String shown, List<RecyclerView> seen) {
        List<RecyclerView> lists = new ArrayList<>();
        lists(root, lists);
        for (RecyclerView list : lists) {
            if (seen.contains(list)) {
                continue;
            }
            seen.add(list);
            int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
            for (int position = 0; position < count; position++) {
                list.scrollToPosition(position);
                shadowOf(Looper.getMainLooper()).idle();
                View found = find(list, shown);
                if (found == null) {
                    found = scrollTo(list, shown, seen);
                }
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void lists(View view, List<RecyclerView> lists) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof RecyclerView) {
            lists.add((RecyclerView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lists(((ViewGroup) view).getChildAt(i), lists);
            }
        }
    }

    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence shown = ((TextView) view).getText();
            if (shown != null && shown.toString().trim().length() > 0) {
                text.append(shown.toString().trim()).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), text);
            }
        }
    }

    /** The home shell with the member signed in through the drawer's "Sign In" (see signIn). */
    public static MenuDrawerActivity signedInHome(String email, String password) {
        MenuDrawerActivity home = Robolectric.buildActivity(MenuDrawerActivity.class, new Intent()).setup().get();
        settle(() -> shownText(home).contains("Pricing & availability"));
        signIn(home, email, password);
        settle(com.android.sears.corenative.utils.IRPSessionUtils::isMemberLoggedIn);
        return home;
    }

    /**
     * Forgets the member whom an earlier test signed in (the session lives in statics of the app). The ending test's
     * screen, still the cookie listener, would sign its member in again on the guest cookie: an auto-login whose
     * answer came in the next test and signed that screen out there (its progress dialog shown twice, the next
     * test's member signed out). A new process has no such listener.
     */
    public static void signOut() {
        com.android.sears.corenative.utils.IRPSessionUtils.cookieChanged = null;
        com.android.sears.corenative.utils.IRPSessionUtils.setIRPCookie("t|s|G|0|0");
    }

    /** The row of a list (the child of its RecyclerView or ListView) that shows the given text. */
    public static View card(Activity activity, String text) {
        View view = withText(activity.getWindow().getDecorView(), text);
        while (view != null && !(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)
                && !(view.getParent() instanceof android.widget.AdapterView)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }

    /** The first shown view under root whose text contains the given one, or null. */
    public static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText() != null
                && ((TextView) root).getText().toString().contains(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
