/*
 * Builds the in-store panel for the home screen. The panel is an expanding accordion: its header
 * shows the store name enlarged and centred, and its body holds opening hours, a store-info link
 * and a list of in-store options. The constructor keeps the context, fragment, name and store
 * data, and creates an empty vertical container. getStoreModeView then fills the accordion and
 * places it in that container. getDropDownView builds the option rows in ItemSplash from
 * preferences and beacon state. setListViewClick sends each tap to a Bluetooth prompt, an
 * activity, the scanner or a dialog by comparing the row id with the numbers 0 to 4 given to the
 * entries. The context is cast to BaseActivity, MenuDrawerActivity or Activity where it is used,
 * so it must be an instance of those types.
 */
package com.android.sears.corenative.customviews.builders;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AlignmentSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.android.sears.SearsApp;
import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.activity.SplashPendingNotify;
import com.android.sears.adapter.StoreBannerAdapter;
import com.android.sears.adapter.StoreBannerList;
import com.android.sears.beacons.TurnOffActivity;
import com.android.sears.beacons.Utils;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.components.Accordion;
import com.android.sears.corenative.customviews.ExpandableListView;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;
import com.android.sears.corenative.fragment.HomeFragment;
import com.android.sears.corenative.fragment.InstoreFreeShippingDetailsDialog;
import com.android.sears.corenative.modals.StoreInfoModal;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.scanmodule.BarcodeScanActivity;
import com.android.sears.security.Permissions;
import com.android.sears.utility.LocationServiceAvailibility;
import com.android.sears.utility.OmnitureUtils;
import com.brivatia.android.R;

import java.util.ArrayList;

public class InstoreModeViewBuilder {
    final HomeFragment fragment;
    /**
     * Rows are only appended and never cleared, so each getDropDownView call adds its rows after
     * any rows from an earlier call.
     */
    public ArrayList<StoreBannerList> ItemSplash = new ArrayList<StoreBannerList>();
    /**
     * Stays null until getDropDownView inflates the layout, and setListViewClick depends on it
     * being set by then.
     */
    public ExpandableListView store_options;
    private View instoreModeView, storeDetailsAccView;
    private StoreModeAccordion accordionView;
    private String storeName, storeUrl, storeClosingTime;
    private LinearLayout instoreModeViewAcc;
    private Context context;
    StoreInfoModal storeInfoModal;

    /**
     * init runs here, so the container already exists when getStoreModeView adds the accordion to
     * it.
     */
    public InstoreModeViewBuilder(Context context, HomeFragment fragment, String storeName, StoreInfoModal storeInfoModal) {
        this.context = context;
        this.fragment = fragment;
        this.storeName = storeName;
        this.storeInfoModal = storeInfoModal;

        init();
    }


    /**
     * The container fills the parent's width and wraps its height. Calling init again replaces it,
     * which drops any accordion added earlier.
     */
    public void init() {
        instoreModeViewAcc = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        instoreModeViewAcc.setLayoutParams(layoutParams);
        instoreModeViewAcc.setOrientation(LinearLayout.VERTICAL);

    }


    /**
     * The accordion is set as its own listener before its toggle is clicked, so any open callback
     * that this click triggers reaches StoreModeAccordion. showClosePanel then makes sure the
     * toggle is visible with the close subtitle.
     */
    public View getStoreModeView() {
        accordionView = new StoreModeAccordion(context, getSpannableOfferText(storeName));

        accordionView.setAccordianListener(accordionView);
        accordionView.getAccordionView().findViewById(R.id.accToggle).performClick();
        accordionView.showClosePanel();
        accordionView.getAccordionView().findViewById(R.id.accDivider).setVisibility(View.GONE);
        // A new drop-down view is inflated on each call, and each call appends another set of rows
        // to ItemSplash.
        accordionView.insertView(getDropDownView());
        instoreModeViewAcc.addView(accordionView.getAccordionView());
        return instoreModeViewAcc;
    }

    /**
     * The span range starts at indexOf of the text within itself, which is 0, so both spans cover
     * the whole string. For example, "Main St" gets 1.5x size and centring over characters 0 to 7.
     */
    private SpannableString getSpannableOfferText(String offerValue) {
        SpannableString span = new SpannableString(offerValue);
        span.setSpan(new RelativeSizeSpan(1.5f), span.toString().indexOf(offerValue),
                offerValue.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), span.toString().indexOf(offerValue),
                offerValue.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return span;
    }

    private View getDropDownView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        instoreModeView = inflater.inflate(R.layout.store_mode_options, null);

        TextViewOpenSansRegular openHoursTextView = (TextViewOpenSansRegular) instoreModeView.findViewById(R.id.store_open);
        TextViewOpenSansRegular storeInfoTextView = (TextViewOpenSansRegular) instoreModeView.findViewById(R.id.store_info);


        SpannableString content = new SpannableString("see details");
        content.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                goToSeeDetails();
            }
        }, 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.welcome_message_blue_color)), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // The code adds "am" and "pm" itself, so the times are expected to be bare hours. For
        // example, opening "9" and closing "10" give "Open Hours: 9am - 10pm | ".
        openHoursTextView.setText("Open Hours: " + storeInfoModal.storeOpeningTime + "am - " + storeInfoModal.storeClosingTime + "pm" + " | ");

        storeInfoTextView.setText("store info");
        storeInfoTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                String number = storeInfoModal.storeNumber;
                // The state and city are lowercased, so "IL", "Chicago" and "1234" give
                // "il/chicago/1234.html". This path fills STORE_DETAIL_URL and is prefixed with
                // API_INDEX. A null state or city throws here when the link is clicked.
                String url = storeInfoModal.state.toLowerCase() + "/" + storeInfoModal.city.toLowerCase() + "/" + number + ".html";
                ((BaseActivity) context).loadWebView(RoutingConstants.API_INDEX + String.format(context.getResources().getString(R.string.STORE_DETAIL_URL), url));

            }
        });


        store_options = (ExpandableListView) instoreModeView.findViewById(R.id.instore_options);


        // The store name is read from the default preferences under "store_name", with an empty
        // string if it is missing. Only a beacon store gets the in-store mode row (id 0).
        String name = PreferenceManager.getDefaultSharedPreferences(SearsApp.getContext()).getString("store_name", "");
        if (Utils.isBeaconStore(name)) {
            // There are four outcomes. Opted in with Bluetooth on and the flag set shows the "on"
            // text. Opted in with Bluetooth off and the flag set asks for Bluetooth. Opted in
            // without the flag shows the description. Not opted in shows the "off" text.
            if (Utils.isMemberOptIn(SearsApp.getContext()) && Utils.isBluetoothOn(SearsApp.getContext()) && Utils.getInstoreMessageFlag(SearsApp.getContext())) {
                ItemSplash.add(new StoreBannerList(context.getString(R.string.instore_mode), context.getString(R.string.instore_mode_on), 0));
            } else if (Utils.isMemberOptIn(SearsApp.getContext()) && !Utils.isBluetoothOn(SearsApp.getContext()) && Utils.getInstoreMessageFlag(SearsApp.getContext())) {
                // opted in but Bluetooth is off: ask the user to turn it on
                ItemSplash.add(new StoreBannerList(context.getString(R.string.instore_mode), "Turn Bluetooth on to get deals and points while you shop.", 0));
            } else if (Utils.isMemberOptIn(SearsApp.getContext())) {
                ItemSplash.add(new StoreBannerList(context.getString(R.string.instore_mode), context.getString(R.string.instore_mode_description), 0));
                // Setting the flag means a later build for an opted-in member picks one of the
                // first two branches instead.
                Utils.setInstoreMessageFlag(true, SearsApp.getContext()); // enable the in-store message flag
            } else {
                ItemSplash.add(new StoreBannerList(context.getString(R.string.instore_mode), context.getString(R.string.instore_mode_off), 0));
            }
        }


        // The in-vehicle pickup row (id 1) needs both the "ivpu_enabled" preference and a build
        // whose STORE_NAME is "Sears", ignoring case.
        if (PreferenceManager.getDefaultSharedPreferences(SearsApp.getContext()).getBoolean("ivpu_enabled", false) && AndroidConstants.STORE_NAME.equalsIgnoreCase("Sears")) {
            ItemSplash.add(new StoreBannerList(context.getString(R.string.invehicle_pickup), context.getString(R.string.invehicle_pickup_description), 1));
        }


        // The savings, scan and free-shipping rows (ids 2, 3 and 4) are always added, so the list
        // ends up with three to five rows.
        ItemSplash.add(new StoreBannerList(context.getString(R.string.menu_savings), context.getString(R.string.savings_description), 2));
        ItemSplash.add(new StoreBannerList(context.getString(R.string.scan_a_product), context.getString(R.string.scan_product_description), 3));

        ItemSplash.add(new StoreBannerList(context.getString(R.string.instore_free_shipping_title), context.getString(R.string.instore_free_shipping_offer), 4));


        StoreBannerAdapter adapter = new StoreBannerAdapter(context, ItemSplash);
        store_options.setAdapter(adapter);
        store_options.setExpanded(true);
        // The click listener is attached only after store_options has been assigned from the
        // inflated layout.
        setListViewClick();


        return instoreModeView;
    }


    private void setListViewClick() {
        this.store_options.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's long row id is narrowed to int and compared with the ids given to
                // the rows above.
                int itemId = (int) id;
                Utils.isBeaconStore(PreferenceManager.getDefaultSharedPreferences(SearsApp.getContext()).getString("store_name", ""));

                // With Bluetooth off, the in-store row shows a dialog the user cannot dismiss
                // without choosing; "Enable" switches Bluetooth on and recreates the host
                // activity. With Bluetooth on, the row does something only when a non-empty store
                // id is stored.
                if (itemId == 0) {
                    boolean bluetoothState = Utils.isBluetoothOn(SearsApp.getContext());
                    // if BT is off and get instore is clicked.
                    if (!bluetoothState) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
                        builder.setTitle("Turn Bluetooth ON");
                        builder.setMessage("Get the deals and points while you shop in-store.");
                        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.setPositiveButton("Enable", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Utils.setBluetooth(true);
                                fragment.getActivity().recreate();

                            }
                        });
                        // The back button and outside taps do not close the dialog, so the user
                        // must pick Cancel or Enable.
                        builder.setCancelable(false);
                        builder.create();
                        builder.show();
                    } else {
                        String storeId = Utils.getStoreId(SearsApp.getContext());
                        if (storeId != null && storeId.length() > 0) {
                            String welcomeSid = Utils.getWelcomeSid(SearsApp.getContext());
                            OmnitureUtils.trackBasicClick(welcomeSid + " > InStore Mode Clicked", "");
                            Intent turnOff;
                            // Opted-in members go to TurnOffActivity and others go to
                            // SplashPendingNotify. Both receive the store name and closing time,
                            // and both start with request code 8, so the result arrives at the
                            // drawer activity's onActivityResult.
                            if (Utils.isMemberOptIn(SearsApp.getContext())) {
                                turnOff = new Intent(context, TurnOffActivity.class);
                                turnOff.putExtra("STORENAME", Utils.getStoreName(SearsApp.getContext()));
                                turnOff.putExtra("STORECLOSETIME", Utils.getStoreClosingTime(SearsApp.getContext()));
                            } else {
                                turnOff = new Intent(context, SplashPendingNotify.class);
                                turnOff.putExtra("STORENAME", Utils.getStoreName(SearsApp.getContext()));
                                turnOff.putExtra("STORECLOSETIME", Utils.getStoreClosingTime(SearsApp.getContext()));
                            }
                            ((MenuDrawerActivity) context).startActivityForResult(turnOff, 8);

                        }
                    }
                    return;
                }


                // A member who is not logged in goes to the IVP screen setup. A logged-in member
                // with neither the GPS nor the network location provider enabled gets the location
                // prompt, and ivpMenuClicked is set on the activity. Otherwise the activity's IVP
                // handler runs.
                if (itemId == 1) {
                    if (!IRPSessionUtils.isMemberLoggedIn()) {
                        ((MenuDrawerActivity) context).initIVPScreen(false);
                    } else {
                        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                            new LocationServiceAvailibility((MenuDrawerActivity) context).checkIfProvidersAvailable(R.string.gps_not_found_message, true);
                            ((MenuDrawerActivity) context).ivpMenuClicked = true;
                        } else if (IRPSessionUtils.isMemberLoggedIn()) {
                            ((MenuDrawerActivity) context).onClickedIVP();
                        }
                    }

                    return;
                }

                // The savings row hands off to the drawer activity.
                if (itemId == 2) {
                    ((MenuDrawerActivity) context).storeSavings();
                    return;
                }
                if (itemId == 3) {

                    // The context must be an Activity, because the scanner is started for a result
                    // from it.
                    showScanWindow((Activity) context);
                    return;
                }

                if (itemId == 4) {
                    // The free-shipping row opens the same dialog as goToSeeDetails.
                    goToSeeDetails();
                    return;
                }


            }
        });
    }

    /**
     * Request code 5 is passed both to the camera permission check and to the scanner launch. When
     * the permission check returns false, nothing is launched or tracked. The scan page view is
     * recorded only after the scanner has been started.
     */
    public void showScanWindow(Activity activity) {
        int requestCode = 5;
        if (!Permissions.isGranted(activity, Manifest.permission.CAMERA, requestCode)) {
            return;
        }

        Intent scanWindow = new Intent(activity, BarcodeScanActivity.class);
        scanWindow.putExtra("RequestCode", requestCode);
        activity.startActivityForResult(scanWindow, requestCode);
        OmnitureUtils.trackBasicPageView("scan page", "scan page", OmnitureUtils.getSid(), "");
    }

    /**
     * The accordion listens to its own open and close events and reads the outer builder's context
     * for strings. Its subtitle shows the accordion_close string while open and "store details"
     * while closed, and accordionOpened records which of the two applies.
     */
    public class StoreModeAccordion extends Accordion implements Accordion.IAccordionListener {
        Boolean accordionOpened = false;

        public StoreModeAccordion(Context context, SpannableString preface) {
            super(context, preface, ACCORDION_TYPE.EXPAND);
        }

        /**
         * The first open is handled the same way as any later open.
         */
        @Override
        public boolean onAccordionFirstOpen(LinearLayout view) {
            onAccordionOpen(view);
            return true;
        }

        @Override
        public void onAccordionOpen(LinearLayout view) {
            accordionOpened = true;
            setAccSubTitle(context.getString(R.string.accordion_close));
        }

        @Override
        public void onAccordionClose(LinearLayout view) {
            accordionOpened = false;
            setAccSubTitle("store details");
        }

        /**
         * The close subtitle is set directly here, so the header reads as open even if no open
         * callback has run.
         */
        public void showClosePanel() {
            View accToggle = getAccordionView().findViewById(R.id.accToggle);
            setAccSubTitle(context.getString(R.string.accordion_close));
            accToggle.setVisibility(View.VISIBLE);

        }
    }

    /**
     * A new dialog is created on each call and shown under the tag "freeShippingDetailsDialog".
     * The context must be a BaseActivity to supply the fragment manager.
     */
    public void goToSeeDetails()
    {
        FragmentManager fragmentManager = ((BaseActivity)context).getSupportFragmentManager();
        InstoreFreeShippingDetailsDialog instoreFreeShippingDetailsDialog = new InstoreFreeShippingDetailsDialog();
        instoreFreeShippingDetailsDialog.show(fragmentManager, "freeShippingDetailsDialog");
    }

}
