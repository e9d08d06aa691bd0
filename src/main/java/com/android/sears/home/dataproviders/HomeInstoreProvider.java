/*
 * Builds one home-screen row that shows the current store as an expandable accordion, holding open
 * hours, a store-info link and a list of in-store options. createViewHolder builds the accordion
 * and inflates the options layout into it, keeping those views in fields. bindViewHolder fills the
 * same fields, but only when the response status is SUCCESS, so creation must happen before
 * binding. Taps on the options and on the details span are passed as integer codes to the
 * OnStoreOptionClickListener, which may be null.
 */
package com.android.sears.home.dataproviders;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.SearsApp;
import com.android.sears.activity.BaseActivity;
import com.android.sears.adapter.StoreBannerAdapter;
import com.android.sears.adapter.StoreBannerList;
import com.android.sears.beacons.Utils;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.components.Accordion;
import com.android.sears.corenative.customviews.ExpandableListView;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;
import com.android.sears.corenative.modals.StoreInfoModal;
import com.android.sears.services.ResponseStatus;
import com.android.sears.services.Status;
import com.brivatia.android.R;

import java.util.ArrayList;

public class HomeInstoreProvider extends RowDataProvider<HomeInstoreProvider.ViewHolder, ResponseStatus<StoreInfoModal>> {
    /**
     * Banner entries for the option list; getDropDownView clears and rebuilds it on every bind, so
     * repeated binds do not pile up duplicates.
     */
    public ArrayList<StoreBannerList> ItemSplash = new ArrayList<>();
    /**
     * Inflated store_mode_options layout placed in the accordion body; getDropDownView looks up
     * the hours, info and option views inside it.
     */
    View instoreModeView;
    LinearLayout instoreModeViewAcc;
    public ExpandableListView store_options;
    private StoreModeAccordion accordionView;
    private final OnStoreOptionClickListener onStoreOptionClickedListener;

    /**
     * The listener may be null; each click handler checks for null before calling it.
     */
    public HomeInstoreProvider(ResponseStatus<StoreInfoModal> data, OnStoreOptionClickListener onStoreOptionClickedListener) {
        super(data);
        this.onStoreOptionClickedListener = onStoreOptionClickedListener;
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup parent) {
        View inflatedView = createView(parent);
        return new ViewHolder(inflatedView);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, int position) {
        // Any status other than SUCCESS leaves the row's views untouched.
        if (mDataSet.status == Status.SUCCESS)
            bindView(holder.itemView.getContext(), mDataSet.data);

    }

    @Override
    public int getItemCount() {
        // The row exists only for a successful response; otherwise the provider adds no rows.
        if (mDataSet.status == Status.SUCCESS)
            return 1;
        return 0;
    }

    /**
     * A null model empties the container, leaving a blank row instead of stale store details.
     */
    private void bindView(final Context context, StoreInfoModal storeInfoModal) {
        if (storeInfoModal != null) {
            String storeName = toDisplayCase(storeInfoModal.storeName);
            accordionView.setHeaderTitle(getSpannableOfferText(storeName));
            getDropDownView(storeInfoModal, context);

        } else
            instoreModeViewAcc.removeAllViews();
    }

    /**
     * Capitalizes the first character and each character after a space, apostrophe, hyphen or
     * slash, and lower-cases the rest. For example, "SEARS HOFFMAN-ESTATES" becomes "Sears
     * Hoffman-Estates". A null input becomes the empty string.
     */
    public static String toDisplayCase(String s) {

        final String ACTIONABLE_DELIMITERS = " '-/"; // these cause the character following to be capitalized

        if (s == null) s = "";
        StringBuilder sb = new StringBuilder();
        boolean capNext = true;
        for (char c : s.toCharArray()) {
            c = (capNext)
                    ? Character.toUpperCase(c)
                    : Character.toLowerCase(c);
            sb.append(c);
            // The test uses the converted character, which gives the same result because the
            // delimiter characters have no case.
            capNext = (ACTIONABLE_DELIMITERS.indexOf((int) c) >= 0);
        }
        return sb.toString();
    }

    /**
     * <h2>getSpannableOfferText(String offerText)</h2>
     * this method gives the stylize for the string which has to be displayed in the header. Here it
     * is increasing the header size and centering it.
     */

    private SpannableString getSpannableOfferText(String offerText) {

        // The string searched is offerText itself, so indexOf returns 0 and both spans cover the
        // whole title.
        SpannableString offerTextSpannable = new SpannableString(offerText);
        // Scales the title to 150% of the accordion's normal header text size.
        offerTextSpannable.setSpan(new RelativeSizeSpan(1.5f), offerTextSpannable.toString()
                .indexOf(offerText), offerText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        offerTextSpannable.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), offerTextSpannable
                .toString().indexOf(offerText), offerText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return offerTextSpannable;
    }

    /**
     * <p>
     * <b>getDropDownView(StoreInfoModal storeInfoModal, Context context)</b> fills the store
     * accordion body with the open hours, the store info link and the store option list.
     * </p>
     */
    private View getDropDownView(final StoreInfoModal storeInfoModal, final Context context) {
        // These lookups need instoreModeView, so createView must already have run for this
        // provider.
        final TextViewOpenSansRegular open_time = (TextViewOpenSansRegular) instoreModeView.findViewById(R.id.store_open);
        final TextViewOpenSansRegular store_details = (TextViewOpenSansRegular) instoreModeView.findViewById(R.id.store_info);
        // See details text
        SpannableString seeDetailsText = new SpannableString("see details");
        // Creating Clickable span
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                if (null == onStoreOptionClickedListener)
                    return;
                // Code 4 is sent to the listener, the same value given to the free-shipping entry
                // below.
                onStoreOptionClickedListener.onStoreOptionClickedListener(4);
            }
        };
        seeDetailsText.setSpan(clickableSpan, 0, seeDetailsText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.welcome_message_blue_color));
        seeDetailsText.setSpan(colorSpan, 0, seeDetailsText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The hours line shows only the closing time, followed by a separator.
        open_time.setText("Open Hours: " + storeInfoModal.storeClosingTime + " | ");

        store_details.setText("store info");
        store_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String storeId = storeInfoModal.storeNumber;
                // Builds a lowercase path: for state "IL", city "Chicago" and store "1234", this
                // gives "il/chicago/1234.html". That path goes into the STORE_DETAIL_URL format,
                // which is then prefixed with API_INDEX.
                String url = storeInfoModal.state.toLowerCase() + "/" + storeInfoModal.city.toLowerCase() + "/" + storeId + ".html";
                // The row's context must be a BaseActivity, or this cast throws when the link is
                // tapped.
                BaseActivity baseAct = (BaseActivity) context;
                baseAct.loadWebView(RoutingConstants.API_INDEX +
                        String.format(context.getResources().getString(R.string.STORE_DETAIL_URL), url));
            }
        });

        /* Adding list item click to listview */
        store_options = (ExpandableListView) instoreModeView.findViewById(R.id.instore_options);
        // Store name and the in-vehicle pickup switch are read from the app-wide default
        // preferences, not from the response model.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(SearsApp.getContext());

        String storeName = preferences.getString("store_name", "");

        boolean isInVehiclePickupEnabled = preferences.getBoolean("ivpu_enabled", false);
        boolean isBeaconStore = Utils.isBeaconStore(storeName);

        // The entry order here is the display order. The third argument of each entry is its
        // option code.
        ItemSplash.clear();
        // The in-store mode entry appears only for beacon stores. Its text depends on member
        // opt-in, Bluetooth state and the in-store message flag.
        if (isBeaconStore) {
            if ((Utils.isMemberOptIn(SearsApp.getContext())) && (Utils.isBluetoothOn(SearsApp.getContext())) && (Utils.getInstoreMessageFlag(SearsApp.getContext())))  //Bluetooth ON
            {
                ItemSplash.add(new StoreBannerList(context.getString(R.string.instore_mode), context.getString(R.string.instore_mode_on), 0));
            } else if ((Utils.isMemberOptIn(SearsApp.getContext())) && (!Utils.isBluetoothOn(SearsApp.getContext())) && (Utils.getInstoreMessageFlag(SearsApp.getContext()))) {      //Bluetooth OFF
                ItemSplash.add(new StoreBannerList(context.getString(R.string.instore_mode), "Turn Bluetooth on to get deals and points while you shop.", 0));
            } else if (Utils.isMemberOptIn(SearsApp.getContext())) {
                ItemSplash.add(new StoreBannerList(context.getString(R.string.instore_mode), context.getString(R.string.instore_mode_description), 0));
                Utils.setInstoreMessageFlag(true, SearsApp.getContext());
            } else {
                ItemSplash.add(new StoreBannerList(context.getString(R.string.instore_mode), context.getString(R.string.instore_mode_off), 0));
            }
        }

        // Without in-vehicle pickup and outside a beacon store, the list has three entries, with
        // codes 2, 3 and 4.
        if (isInVehiclePickupEnabled) {
            ItemSplash.add(new StoreBannerList(context.getString(R.string.invehicle_pickup), context.getString(R.string.invehicle_pickup_description), 1));
        }
        ItemSplash.add(new StoreBannerList(context.getString(R.string.menu_savings), context.getString(R.string.savings_description), 2));

        ItemSplash.add(new StoreBannerList(context.getString(R.string.scan_a_product), context.getString(R.string.scan_product_description), 3));
        ItemSplash.add(new StoreBannerList(context.getString(R.string.instore_free_shipping_title), context.getString(R.string.instore_free_shipping_offer), 4));


        // A new adapter is made on each bind, around the rebuilt list.
        StoreBannerAdapter storeBannerAdapter = new StoreBannerAdapter(context, ItemSplash);
        store_options.setAdapter(storeBannerAdapter);
        store_options.setExpanded(true);
        setListViewClick();
        return instoreModeView;
    }


    /**
     * Sends the clicked row's adapter item id to the listener, not its position, so codes stay
     * correct when optional entries are missing.
     */
    private void setListViewClick() {
        // On item Click event

        store_options.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                if (null == onStoreOptionClickedListener) {
                    return;
                }
                // The long id is narrowed to int to match the listener's signature.
                onStoreOptionClickedListener.onStoreOptionClickedListener((int) id);
            }
        });

    }

    /**
     * Wraps the accordion in a full-width vertical LinearLayout and stores the container,
     * accordion and body view in fields for bindView to use later.
     */
    private View createView(ViewGroup parent) {
        instoreModeViewAcc = new LinearLayout(parent.getContext());
        instoreModeViewAcc.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        instoreModeViewAcc.setOrientation(LinearLayout.VERTICAL);

        accordionView = new StoreModeAccordion(parent.getContext(), new SpannableString(""));
        // The accordion listens to itself. It is registered before the simulated toggle click so
        // that the open callbacks fire and set the subtitle.
        accordionView.setAccordianListener(accordionView);
        // Clicking the toggle programmatically makes the accordion start in its expanded state.
        accordionView.getAccordionView().findViewById(R.id.accToggle).performClick();

        accordionView.showClosePanel();
        accordionView.getAccordionView().findViewById(R.id.accDivider).setVisibility(View.GONE);

        LayoutInflater layoutInflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, then handed to the accordion body by insertView.
        instoreModeView = layoutInflater.inflate(R.layout.store_mode_options, null);
        accordionView.insertView(instoreModeView);
        instoreModeViewAcc.addView(accordionView.getAccordionView());
        return instoreModeViewAcc;
    }

    public interface OnStoreOptionClickListener {
        void onStoreOptionClickedListener(int position);
    }

    @Override
    public int getLayout() {
        // No layout resource is used: createViewHolder builds the view in code through createView.
        return -1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Accordion that records whether it is open and switches its subtitle between the
     * accordion_close string and "store details".
     */
    public class StoreModeAccordion extends Accordion implements Accordion.IAccordionListener {

        final Context context;
        Boolean accordionOpened = false;

        public StoreModeAccordion(Context context, SpannableString title) {
            super(context, title, Accordion.ACCORDION_TYPE.EXPAND);
            this.context = context;
        }

        @Override
        public boolean onAccordionFirstOpen(LinearLayout accordionBodyLayout) {
            onAccordionOpen(accordionBodyLayout);
            return true;
        }

        @Override
        public void onAccordionOpen(LinearLayout accordionBodyLayout) {
            accordionOpened = true;

            // To change accordion subtitle
            String title = context.getString(R.string.accordion_close);
            setAccSubTitle(title);
        }

        @Override
        public void onAccordionClose(LinearLayout accordionBodyLayout) {
            accordionOpened = false;
            String title = "store details";
            setAccSubTitle(title);
        }

        /**
         * Shows the "close" subtitle and the toggle arrow. createView calls it right after opening
         * the accordion, so the header matches the expanded state.
         */
        public void showClosePanel() {
            View arrowAccordionToggle = this.getAccordionView().findViewById(R.id.accToggle);
            String title = context.getString(R.string.accordion_close);

            setAccSubTitle(title);
            arrowAccordionToggle.setVisibility(View.VISIBLE);

        }
    }
}
