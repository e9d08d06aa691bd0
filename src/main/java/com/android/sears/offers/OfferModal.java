/*
 * Shows one offer as a frameless, non-cancelable dialog and reports the user's choice to the
 * hosting activity. The offer travels as Gson JSON in the fragment arguments, and getOffer
 * rebuilds it on every call, so no offer state lives in fields. Views are filled in onViewCreated
 * and buttons are wired in onActivityCreated. Each click ends in an opt-in, a login request, an
 * opt-out or a terms popup.
 */
package com.android.sears.offers;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.android.sears.offers.model.Offer;
import com.google.gson.Gson;
import com.brivatia.android.R;
import com.squareup.picasso.Picasso;

public class OfferModal extends DialogFragment implements View.OnClickListener {

    /**
     * The offer is stored as a JSON string so that the arguments bundle can be restored if the
     * fragment is recreated.
     */
    public static OfferModal newInstance(Offer offer, String background) {
        OfferModal modal = new OfferModal();

        Bundle args = new Bundle();
        args.putString("offer", new Gson().toJson(offer));
        args.putString("background", background);
        modal.setArguments(args);

        return modal;
    }

    // ---
    // INTERFACES
    // ---

    public interface Listener {

        /**
         * The hosting activity must implement this interface, because the click handlers cast
         * getActivity() to it and would throw ClassCastException otherwise.
         */
        public void onOfferOptIn(Offer offer);

        public void onOfferOptOut(Offer offer);

        public void onRequestLogin(Offer offer);
    }

    // ---
    // FRAGMENT LIFECYCLE
    // ---

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.OffersTheme);
        // With cancel disabled, back presses and outside taps do not close the dialog, so it ends
        // only when a button handler calls dismiss.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.offer_modal, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ImageView background = (ImageView) view.findViewById(R.id.img_background);
        Picasso.get().load(getBackground()).into(background);

        if (getOffer().offerDisplayDetails.header != null)
            getHeader().setText(getOffer().offerDisplayDetails.header);

        if (getOffer().offerDisplayDetails.subHeader != null)
            getSubHeader().setText(getOffer().offerDisplayDetails.subHeader);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The listeners are wired here because the getters find each button through getView(),
        // which needs the inflated view.
        getPositiveBtn().setOnClickListener(this);
        getNegativeBtn().setOnClickListener(this);
        getOfferDetailsBtn().setOnClickListener(this);
    }

    // ---
    // GETTER
    // ---

    public Offer getOffer() {
        Gson gson = new Gson();
        // Each call parses the JSON again, so every caller, including each listener callback, gets
        // a new Offer instance. An identity comparison with an earlier copy will not match.
        return gson.fromJson(getArguments().getString("offer"), Offer.class);
    }

    protected String getBackground() {
        return getArguments().getString("background");
    }

    protected TextView getHeader() {
        return (TextView) getView().findViewById(R.id.txt_header);
    }

    protected TextView getSubHeader() {
        return (TextView) getView().findViewById(R.id.txt_subheader);
    }

    protected View getPositiveBtn() {
        return getView().findViewById(R.id.btn_positive);
    }

    protected View getNegativeBtn() {
        return getView().findViewById(R.id.btn_negative);
    }

    protected View getOfferDetailsBtn() {
        return getView().findViewById(R.id.btn_details);
    }

    // ---
    // BUTTON CLICKS
    // ---

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_positive:
                onPositiveClicked();
                break;

            case R.id.btn_negative:
                onNegativeClicked();
                break;

            case R.id.btn_details:
                onOfferDetailsClicked();
                break;
        }
    }

    // ---
    // HELPER
    // ---

    protected void onPositiveClicked() {
        // Without a usable stored id, the host is asked to handle a login instead of an opt-in,
        // and the dialog is dismissed either way.
        if (new OfferPreferences(getActivity()).isLoggedIn()) {
            ((Listener) getActivity()).onOfferOptIn(getOffer());
        } else {
            ((Listener) getActivity()).onRequestLogin(getOffer());
        }
        dismiss();
    }

    protected void onNegativeClicked() {
        // The opt-out is committed before the callback, so the host already sees this offer
        // excluded by getEligible.
        new OfferPreferences(getActivity()).saveOptedOut(getOffer());
        ((Listener) getActivity()).onOfferOptOut(getOffer());
        dismiss();
    }

    protected void onOfferDetailsClicked() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getOffer().offerDisplayDetails.termsAndConditions);
        builder.setPositiveButton(R.string.button_ok, null);
        final AlertDialog alert = builder.create();

        alert.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialogInterface) {
                // The button is looked up in onShow because AlertDialog creates its buttons only
                // when it is shown, and getButton returns null before then.
                Button ok = alert.getButton(AlertDialog.BUTTON_POSITIVE);
                ok.setTextSize(15);
            }
        });

        alert.show();
    }
}
