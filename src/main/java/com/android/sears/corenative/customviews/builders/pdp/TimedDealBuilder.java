/*
 * Shows a deal banner on a product page: the deal message, an end-time label or live countdown, a
 * claimed-quantity line, and a details dialog. The caller first places getTimedDealView, a
 * ViewStub, into its layout and then passes data to setDealDisplay. A deal is accepted only if it
 * has a type and an active or expired indicator, has quantity available, and has no "points."
 * message. An accepted deal inflates the stub once, binds its child views, and runs the setup for
 * its type. A deal ending within the hour starts a CountDownTimer that rewrites the time text each
 * second and tells TimedDealEndListener when it finishes. killCountDownTimer cancels that timer
 * and is also called before any new timer starts.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.corenative.components.Dialog;
import com.android.sears.corenative.modals.search.DealDisplay;
import com.android.sears.corenative.utils.Logger;
import com.brivatia.android.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimedDealBuilder {

    /**
     * Ten seconds added to the countdown duration. For example, with 40 minutes left the timer
     * runs for 2,400,000 + 10,000 = 2,410,000 ms, so it finishes just after the computed end time.
     */
    private static final int BUFFER_MILLI_SEC = 10000;
    /**
     * Created in the constructor, so getTimedDealView has a view to return before any deal
     * arrives.
     */
    private final ViewStub timedDealStub;
    private BaseActivity context;
    /**
     * Null until the stub is inflated, then kept for the life of the builder.
     */
    private View timedDealView;
    /**
     * At most one timer runs at a time, because startCountDownTimer cancels the previous one
     * first.
     */
    private CountDownTimer dealCountDownTimer;
    private DealDisplay dealDisplay;
    private TextView timedDealMessage, dealTimeLabel, dealTime;
    private View timedDealTimer;
    private TextView quantityIndicator;
    private TextView seeDetails;
    private TimedDealEndListener timedDealEndListener;
    /**
     * Set only for timed, quantity and timed-quantity deals; while it is null, the dialog leaves
     * the description row unchanged.
     */
    private String dealDescription = null;

    public TimedDealBuilder(BaseActivity baseActivity) {
        // Placeholder that is inflated only when a deal is shown.
        timedDealStub = new ViewStub(baseActivity, R.layout.pdp_timed_deal);
        this.context = baseActivity;

    }

    /**
     * Returns the stub until inflation and the inflated view afterwards. The stub must be attached
     * to a parent before setDealDisplay, because inflation needs that parent.
     */
    public View getTimedDealView() {
        return timedDealView == null ? timedDealStub : timedDealView;
    }

    public void setTimedDealEndListener(TimedDealEndListener timedDealEndListener) {
        this.timedDealEndListener = timedDealEndListener;
    }

    public void setDealDisplay(DealDisplay dealDisplay) {
        // The indicator and type are compared as strings against the enum values. Any other
        // indicator, or a missing type or indicator, leaves the view uninflated and the stored
        // deal unchanged.
        if (dealDisplay != null && dealDisplay.getType() != null && dealDisplay.getIndicator() != null && (dealDisplay.getIndicator().equals(DealDisplay.Indicator.ACTIVE.getInd()) || dealDisplay.getIndicator().equals(DealDisplay.Indicator.EXPIRED.getInd()))) {
            if (dealDisplay.isQuantityAvailable()) {
                // Trying to hide the show points deal message.
                if (dealDisplay.getMessage() != null && dealDisplay.getMessage().toLowerCase().contains("points.")) {
                    return;
                }
                // The deal must be stored before inflation, because init reads its descriptions to
                // decide whether See Details is shown.
                this.dealDisplay = dealDisplay;
                inflateTimedDealView();
                setupTimedDeal();
            }
        }
    }

    /**
     * Inflates at most once; later deals reuse the same child views.
     */
    private void inflateTimedDealView() {
        if (timedDealView == null) {
            // ViewStub.inflate throws when the stub has no parent, so inflation is skipped in that
            // case.
            if (timedDealStub.getParent() == null) {
                return;
            }
            timedDealView = timedDealStub.inflate();
            init();
        }
    }

    /**
     * Runs only on the first inflation, so the See Details visibility and click handler reflect
     * the first accepted deal's descriptions.
     */
    private void init() {
        timedDealMessage = timedDealView.findViewById(R.id.timedDeal_message);
        timedDealTimer = timedDealView.findViewById(R.id.timedDeal_timer);
        dealTimeLabel = timedDealView.findViewById(R.id.timedDeal_time_label);
        dealTime = timedDealView.findViewById(R.id.timedDeal_time);
        quantityIndicator = timedDealView.findViewById(R.id.timedDeal_quantityIndicator);
        seeDetails = timedDealView.findViewById(R.id.timedDeal_see_details);

        // See deal details
        if (TextUtils.isEmpty(dealDisplay.getShortDescription()) && TextUtils.isEmpty(
                dealDisplay.getLongDescription()) && TextUtils.isEmpty(dealDisplay.getExclusionText())) {
            seeDetails.setVisibility(View.GONE);
        } else {
            seeDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    seeTimedDealDetails();
                }
            });
            seeDetails.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An unknown type leaves every section at its layout state, and a MESSAGE deal leaves
     * dealDescription as it was.
     */
    private void setupTimedDeal() {
        if (dealDisplay.getType().equals(DealDisplay.DealType.TIMED.getType())) {
            setTimedDeal();
            dealDescription = context.getResources().getString(R.string.timedDeal_description);
        } else if (dealDisplay.getType().equals(DealDisplay.DealType.QUANTITY.getType())) {
            setQuantityDeal();
            dealDescription = context.getResources().getString(R.string.quantityDeal_description);
        } else if (dealDisplay.getType().equals(DealDisplay.DealType.TIMED_QUANTITY.getType())) {
            setTimedQuantityDeal();
            dealDescription = context.getResources().getString(R.string.timedQuantityDeal_description);
        } else if (dealDisplay.getType().equals(DealDisplay.DealType.MESSAGE.getType())) {
            setMessageDeal();
        }
    }

    /**
     * A timed deal shows the message and the timer, but no quantity line.
     */
    private void setTimedDeal() {
        setMessageDeal();
        timedDealTimer.setVisibility(View.VISIBLE);

        if (dealDisplay.getIndicator().equals(DealDisplay.Indicator.ACTIVE.getInd())) {
            setActiveTimedDeal();
        } else if (dealDisplay.getIndicator().equals(DealDisplay.Indicator.EXPIRED.getInd())) {
            setExpiredTimedDeal();
        }
    }

    /**
     * A quantity deal shows only the claimed or remaining line, with no timer and no message.
     */
    private void setQuantityDeal() {
        quantityIndicator.setVisibility(View.VISIBLE);
        quantityIndicator.setText(getQuantityIndicator());
    }

    /**
     * Same timer handling as setTimedDeal plus the quantity line, but without the deal message.
     */
    private void setTimedQuantityDeal() {
        quantityIndicator.setVisibility(View.VISIBLE);
        timedDealTimer.setVisibility(View.VISIBLE);
        quantityIndicator.setText(getQuantityIndicator());

        if (dealDisplay.getIndicator().equals(DealDisplay.Indicator.ACTIVE.getInd())) {
            setActiveTimedDeal();
        } else if (dealDisplay.getIndicator().equals(DealDisplay.Indicator.EXPIRED.getInd())) {
            setExpiredTimedDeal();
        }
    }

    private void setMessageDeal() {
        // A null or empty message leaves the message view at its layout visibility.
        if (dealDisplay.getMessage() != null && !dealDisplay.getMessage().isEmpty()) {
            timedDealMessage.setVisibility(View.VISIBLE);
            timedDealMessage.setText(dealDisplay.getMessage());
        }
    }

    /**
     * Splits the time left into whole days, hours within the day and minutes within the hour. For
     * example, 12,000,000 ms left gives 0 days, 3 hours and 20 minutes, shown as "3 hours 20
     * minutes". With one day or more left, the end date is shown instead. Under an hour starts the
     * live countdown, and no time left marks the deal ended. getDealEndTime declares
     * ParseException; on failure the stack trace is printed and the labels stay unchanged.
     */
    private void setActiveTimedDeal() {
        try {
            Date endTime = dealDisplay.getDealEndTime();
            Date currentDate = new Date();
            long differentTime = endTime.getTime() - currentDate.getTime();
            long differentDays = differentTime / (1000 * 60 * 60 * 24);
            long differentHours = (differentTime / (1000 * 60 * 60)) % 24;
            long differentMinutes = (differentTime / (60 * 1000)) % 60;

            if (differentDays >= 1) {
                // Show deal end date.
                dealTimeLabel.setText("Deal ends on ");
                // The pattern is formatted with the device's default locale.
                String formattedDate = new SimpleDateFormat("MMM d").format(endTime);
                dealTime.setText(formattedDate);
            } else if (differentHours >= 1) {
                // Show remaining hours and minutes.
                String hoursLabel = "hours";
                if (differentHours == 1) {
                    // Only exactly one hour uses the singular; the minutes word is always plural.
                    hoursLabel = "hour";
                }
                dealTimeLabel.setText("Deal ends in ");
                dealTime.setText(differentHours + " " + hoursLabel + " " + differentMinutes + " minutes");
            } else if (differentTime > 0) {//Show countdown timer for deal end time.
                dealTimeLabel.setText("Deal ends in ");
                long dealTimerDurationFinal = differentTime + BUFFER_MILLI_SEC;
                startCountDownTimer(dealTimerDurationFinal, 1000);
            } else {
                // Deal end time has passed
                setExpiredTimedDeal();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * The minutes in each tick wrap at 60, which is enough because the timer is only started with
     * under an hour plus the buffer. For example, the first tick of 2,410,000 ms shows "40 minutes
     * 10 seconds".
     */
    private void startCountDownTimer(long durationMillis, long countDownInterval) {
        killCountDownTimer();
        dealCountDownTimer = new CountDownTimer(durationMillis, countDownInterval) {

            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = (millisUntilFinished / 1000) % 60;
                long minutes = (millisUntilFinished / (60 * 1000)) % 60;
                dealTime.setText(minutes + " minutes " + seconds + " seconds");
            }

            /*
             * When timer is finished, notify the listener.
             */
            @Override
            public void onFinish() {
                // With no listener set, the timer just stops; the label is not switched to the
                // ended text here.
                if (timedDealEndListener != null) {
                    timedDealEndListener.onTimedDealEnd();
                }
            }

        }.start();
    }

    /**
     * Reserved units count as sold. With quantity 1000 and 161 claimed, 16.1% rounds up to "17%
     * claimed". With quantity 200 and 160 claimed, 40 remain, which falls within 1 to 50, so the
     * text becomes "Just 40 left in this deal" with a leading space. Zero or fewer remaining keeps
     * the percentage text.
     */
    private String getQuantityIndicator() {
        int quantity = dealDisplay.getQuantity();
        int unitSold = dealDisplay.getReservedCount() + dealDisplay.getUnitSoldCount();
        int quantityRemaining = quantity - unitSold;
        String quantityIndicator = (int) Math.ceil(((double) unitSold / (double) quantity) * 100) + "% claimed";
        if (quantityRemaining > 0 && quantityRemaining <= 50) {
            quantityIndicator = " Just " + quantityRemaining + " left in this deal";
        }
        Logger.i("TimedDeal" , "indicator" + quantityIndicator);
        return quantityIndicator;
    }

    private void setExpiredTimedDeal() {
        // Only the label changes; any time text already shown is left as it was.
        dealTimeLabel.setText(R.string.deal_ended);
    }

    /**
     * A fresh dialog view is inflated on every click, so no state carries over between openings.
     */
    private void seeTimedDealDetails() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflate the deal details view
        View view = inflater.inflate(R.layout.pdp_timed_deal_details_dialog, null);

        populateTimedDealDetailsDialog(view);
        showTimedDealDetailsDialog(view);
    }

    private void populateTimedDealDetailsDialog(View view) {
        // Set Title
        ((TextView) view.findViewById(R.id.timedDeal_dealTitle)).setText(dealDisplay.getShortDescription());

        // A null description leaves the description row at its layout state.
        if(dealDescription != null){
            // Set Deal Description
            TextView dealTypeDescription = view.findViewById(R.id.timedDeal_dealDescription);
            dealTypeDescription.setVisibility(View.VISIBLE);
            dealTypeDescription.setText(dealDescription);
        }

        // Set Long description or fineprint
        ((TextView) view.findViewById(R.id.timedDeal_longDescription)).setText(dealDisplay.getLongDescription());

        // Set Exclusions
        ((TextView) view.findViewById(R.id.timedDeal_exclusiontext)).setText(dealDisplay.getExclusionText());
    }

    /**
     * Uses the activity's framework FragmentManager. It then calls playPauseCarousalVideo on the
     * shared PdpViewBuilder instance, if one exists.
     */
    private void showTimedDealDetailsDialog(View view) {
        Dialog timedDealDialog = new Dialog();
        timedDealDialog.initDialog(Dialog.DIALOG_TYPE.LAYER, view, "Deal Details");

        timedDealDialog.show(context.getFragmentManager(), "Timed Deal See Details Dialog");
        if (PdpViewBuilder.getInstance() != null) {
            PdpViewBuilder.getInstance().playPauseCarousalVideo();
        }
    }

    /**
     * Cancelling also stops onFinish, so the end listener is not called for a cancelled timer.
     */
    public void killCountDownTimer() {
        if (dealCountDownTimer != null) {
            dealCountDownTimer.cancel();
        }
    }

    /**
     * Called from the countdown's onFinish once the ending deal's timer has run out.
     */
    public interface TimedDealEndListener {

        void onTimedDealEnd();
    }
}
