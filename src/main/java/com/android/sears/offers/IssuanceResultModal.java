/*
 * Shows the outcome of an offer issuance to the user. newInstance packs the offer (as Gson JSON)
 * and the background image URL into the arguments. onViewCreated loads the background with Picasso
 * and fills the headers from the offer's issuance-result texts. It hides the negative button and
 * shows the offer-details button only when OfferPreferences records a successful redemption of
 * this offer. The positive button returns the host activity to its home screen, while the details
 * button hands off to the host through Listener.
 */
package com.android.sears.offers;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.corenative.customviews.builders.HomeViewBuilder;
import com.android.sears.offers.model.Offer;
import com.google.gson.Gson;
import com.brivatia.android.R;
import com.squareup.picasso.Picasso;

/**
 * Class that helps in displaying the redemption modal
 */
public class IssuanceResultModal extends OfferModal {
    HomeViewBuilder viewBuilder;

    public static IssuanceResultModal newInstance(Offer issuanceOffer, String imageUrl) {
        final IssuanceResultModal modal = new IssuanceResultModal();

        final Bundle args = new Bundle();
        // The offer is stored as a JSON string under "offer" and the URL under "background", so
        // both survive in the fragment's argument Bundle.
        args.putString("offer", new Gson().toJson(issuanceOffer));
        args.putString("background", imageUrl);
        modal.setArguments(args);

        return modal;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        ImageView imgBackground = (ImageView) view.findViewById(R.id.img_background);
        Picasso.get().load(getBackground()).into(imgBackground);
        getHeader().setText(getOffer().getIssuanceResultHeaderText(getActivity()));
        getSubHeader().setText(getOffer().getIssuanceResultSubHeaderText(getActivity()));
        ((TextView) getPositiveBtn()).setText(R.string.button_start_shopping);
        // Only one action is offered, plus the optional details button decided below.
        getNegativeBtn().setVisibility(View.GONE);
        if (new OfferPreferences(getActivity()).isSuccessfulRedemption(getOffer())) {
            getOfferDetailsBtn().setVisibility(View.VISIBLE);
        } else {
            getOfferDetailsBtn().setVisibility(View.GONE);
        }
        new OfferPreferences(getActivity()).isEligible = false;
    }

    @Override
    protected void onPositiveClicked() {
        ((BaseActivity) getActivity()).initHomeScreen();
        dismiss();

    }

    @Override
    protected void onOfferDetailsClicked() {
        ((IssuanceResultModal.Listener) getActivity()).onDisplayOfferDetails();
        dismiss();
    }

    public interface Listener {

        void onDisplayOfferDetails();

    }
}
