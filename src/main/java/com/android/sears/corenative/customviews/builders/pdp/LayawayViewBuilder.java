/*
 * Shows a layaway offer on a product page and adds the product to the shopper's layaway list.
 * setLayawayData or updateLayawayDataForInstorePrice first decide whether the product qualifies,
 * then pick a price, add a fixed contract fee and show one quarter of that total as the
 * per-payment amount. Tapping the add button starts a chain of network tasks: authenticate, obtain
 * a cart id, find or create the list named Layaway, check for duplicates, then add the item. These
 * steps share the progress dialog, the stored cart id preference, the cached list and the
 * hasLayawayList flag. The two nested dialogs show a FAQ and a payment breakdown built from values
 * passed in a Bundle.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.android.sears.activity.BaseActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.Parser.GenericResponseParser;
import com.android.sears.corenative.components.Accordion;
import com.android.sears.corenative.components.Dialog;
import com.android.sears.corenative.list.ListContracts;
import com.android.sears.corenative.list.ListNetworkOpsImpl;
import com.android.sears.corenative.list.modal.List;
import com.android.sears.corenative.list.modal.Lists;
import com.android.sears.corenative.modals.LeasingOnlinePrice;
import com.android.sears.corenative.modals.cart.CartModel;
import com.android.sears.corenative.modals.login.SignInModel;
import com.android.sears.corenative.tasks.sal.cart.AuthenticateTask;
import com.android.sears.corenative.tasks.sal.cart.CurrentCartTask;
import com.android.sears.corenative.tasks.sal.cart.GetCartIdTask;
import com.android.sears.corenative.tasks.sal.pdp.AddToLayawayListTask;
import com.android.sears.corenative.tasks.sal.pdp.CreateLayawayListTask;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.login.presenter.LoginPresenter;
import com.android.sears.webinterface.MainWebInterface;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonObject;
import com.brivatia.android.R;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Owns one lazily inflated layaway view. The view stays a bare ViewStub until a qualifying product
 * is set, and the stub has to be placed in a parent by the caller before that happens.
 */
public class LayawayViewBuilder {

    public static final String TAG = "LayawayViewBuilder";
    /**
     * Item price plus the contract fee. It is the base for the per-payment amount and the
     * calculator dialog.
     */
    private BigDecimal totalAmount;
    /**
     * totalAmount minus the down payment, divided by 4. It is shown both on the page and in the
     * calculator.
     */
    private BigDecimal layawayPaymentAmount;
    /**
     * The lower of regularPrice and finalPrice, but finalPrice is used only when it is above zero.
     */
    private BigDecimal itemPrice;
    private final ViewStub layawayStub;
    /**
     * Stays null until inflateLayawayView succeeds. Every method that touches the view checks for
     * null first.
     */
    private View layawayView;

    private TextView layawayPayment;
    private TextView layawayPaymentAmountView;
    private BaseActivity context;
    private JsonObject productDetails;
    private IAddToLayawayCallBack addToLayawayCallBack;
    /**
     * Cached Layaway list, taken from the list lookup or from the create response. It is reused by
     * checkAddToLayawayListTask for duplicate detection.
     */
    private List laywayList;
    /**
     * Shown when an add starts. Each end branch of the task chain dismisses it, except a 403
     * response, which hands off to re-authentication instead.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Set to true once a list named Layaway has been found and never reset afterwards. Later
     * cart-id callbacks then skip the list lookup and go straight to the duplicate check.
     */
    private Boolean hasLayawayList = false;

    /**
     * 56 days covers four two-week periods, which lines up with the bi-weekly label and the
     * division of the total by four.
     */
    private static final int LAYAWAY_FULFILLMENT_DAYS = 56;
    /**
     * Zero, so subtracting it leaves the per-payment amount at exactly total divided by 4.
     */
    private static final int LAYAWAY_DOWN_PAYMENT = 0;
    /**
     * Flat fee in dollars, added to the item price and shown as "$5.00" in the calculator.
     */
    private static final int LAYAWAY_CONTRACT_FEE = 5;

    public LayawayViewBuilder(BaseActivity context){
        this.context = context;
        // The stub is created without a parent. getLayawayView hands it out so the caller can
        // attach it, and inflate only works after that.
        layawayStub = new ViewStub(context, R.layout.pdp_layaway);
        mProgressDialog = new ProgressDialog(context);
    }

    /**
     * Inflates only once. If the stub has not yet been attached to a parent, it returns without
     * doing anything, so layawayView stays null and the later null checks skip all view updates.
     */
    private void inflateLayawayView() {
        if (layawayView == null) {
            if (layawayStub.getParent() == null) return;
            layawayView = layawayStub.inflate();
            // Must run right after inflation so the payment TextViews and click listeners are
            // bound before setupLayaway writes text into them.
            init();
        }
    }

    private void init() {
        layawayPayment = layawayView.findViewById(R.id.layaway_payment);
        layawayPaymentAmountView = layawayView.findViewById(R.id.layaway_payment_amount);

        setClickListeners();
    }

    private void setClickListeners() {

        layawayView.findViewById(R.id.layaway_learn_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLayawayLearnMoreDialog();
            }
        });
        layawayView.findViewById(R.id.layaway_payment_details).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLayawayPaymentDetailsDialog();
            }
        });
        layawayView.findViewById(R.id.add_to_layaway).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addToLayaway();
            }
        });
    }

    /**
     * Returns the stub before inflation and the real view afterwards, so the caller always has
     * something to place in the layout.
     */
    public View getLayawayView() {
        return layawayView == null ? layawayStub : layawayView;
    }

    /**
     * Must be set before an add can succeed, because fireAddToLayawayListTask calls this callback
     * on a 200 response without checking for null.
     */
    public void setAddToLayawayCallBack(IAddToLayawayCallBack addToLayawayCallBack){
        this.addToLayawayCallBack = addToLayawayCallBack;
    }

    /**
     * Recomputes prices from the product's own price object. If the product does not qualify, it
     * hides an already inflated view instead of removing it.
     */
    public void setLayawayData(JsonObject productDetails){
        if(isLayawayApplicable(productDetails)) {
            inflateLayawayView();
            this.productDetails = productDetails;
            BigDecimal regularPrice = productDetails.getAsJsonObject("price").get("regularPrice").getAsBigDecimal();
            BigDecimal finalPrice = productDetails.getAsJsonObject("price").get("finalPrice").getAsBigDecimal();
            itemPrice = regularPrice;
            // Example: regularPrice 100 and finalPrice 80 give itemPrice 80. A finalPrice of 0 or
            // 120 keeps 100.
            if(finalPrice.compareTo(BigDecimal.valueOf(0)) > 0 && finalPrice.compareTo(regularPrice) <= 0) {
                itemPrice = finalPrice;
            }
            // With itemPrice 80 the total is 85, which setupLayaway turns into a payment of 21.25.
            totalAmount = itemPrice.add(BigDecimal.valueOf(LAYAWAY_CONTRACT_FEE));
            setupLayaway();

            if (layawayView != null) {
                layawayView.setVisibility(View.VISIBLE);
            }
        } else {
            if (layawayView != null) {
                layawayView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Same computation as setLayawayData, but it takes prices from leasingOnlinePrice when one is
     * given. It does not inflate the view, so it only changes the on-screen text if setLayawayData
     * has already inflated it.
     */
    public void updateLayawayDataForInstorePrice(JsonObject productDetails, LeasingOnlinePrice leasingOnlinePrice){
        if(isLayawayApplicable(productDetails)) {
            LeasingOnlinePrice leasingOnlinePriceData = new LeasingOnlinePrice();
            if(leasingOnlinePrice != null){
                leasingOnlinePriceData  = leasingOnlinePrice;
            }

            this.productDetails = productDetails;
            BigDecimal regularPrice;
            BigDecimal finalPrice;

            if(leasingOnlinePrice != null){
                // The leasing price getters are parsed as BigDecimal strings. The product's JSON
                // prices are ignored in this branch.
                regularPrice = new BigDecimal(leasingOnlinePriceData.getRegularPrice());
                finalPrice = new BigDecimal(leasingOnlinePriceData.getFinalPrice());
            }else{
                regularPrice = productDetails.getAsJsonObject("price").get("regularPrice").getAsBigDecimal();
                finalPrice = productDetails.getAsJsonObject("price").get("finalPrice").getAsBigDecimal();
            }

            itemPrice = regularPrice;

            //Checking final price and regular price
            int finalpriceZero = finalPrice.compareTo(BigDecimal.valueOf(0));
            int finalpriceRegularPriceCheck = finalPrice.compareTo(regularPrice);
            if(finalpriceZero > 0 && finalpriceRegularPriceCheck <= 0) {
                itemPrice = finalPrice;
            }
            totalAmount = itemPrice.add(BigDecimal.valueOf(LAYAWAY_CONTRACT_FEE));
            setupLayaway();

            if (layawayView != null) {
                layawayView.setVisibility(View.VISIBLE);
            }
        } else {
            if (layawayView != null) {
                layawayView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The product qualifies only if it is non-null, layawayInd is present and true, both prices
     * are present and non-null, and soldBy matches the store string resource ignoring case.
     */
    private boolean isLayawayApplicable(JsonObject productDetails){
        // Stays an empty string when defaultSeller is missing or cannot be read, and it is still
        // compared against the store string below.
        String soldBy = "";
        try{
            if(productDetails!=null && productDetails.has("defaultSeller")){
                soldBy = productDetails.getAsJsonObject("defaultSeller").get("soldBy").getAsString();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        boolean isPricePresent = false;
        if(productDetails!=null){
            try{
                // A missing price object or price field throws here. The exception is recorded to
                // Crashlytics and leaves isPricePresent false.
                if(!productDetails.getAsJsonObject("price").get("regularPrice").isJsonNull() && !productDetails.getAsJsonObject("price").get("finalPrice").isJsonNull()){
                    isPricePresent = true;
                }
            }catch(Exception e){
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        if(productDetails!=null && productDetails.get("layawayInd") != null && !productDetails.get("layawayInd").isJsonNull() && productDetails.get("layawayInd").getAsBoolean() && isPricePresent && soldBy.equalsIgnoreCase(context.getString(R.string.store))){
            try {
                // For the brivatia store name, items from the "DDC" distribution center are excluded.
                // A missing distributionCenter throws here, is caught, and the product still
                // qualifies.
                if(AndroidConstants.STORE_NAME.equalsIgnoreCase("brivatia") && (productDetails.get("distributionCenter").getAsString().equalsIgnoreCase("DDC"))){
                    return false;
                }
            }catch(Exception e){
                e.printStackTrace();
            }
            return true;
        }

        return false;
    }

    /**
     * Fills the payment text views if they exist. Any exception is printed and the computed amount
     * may simply not be shown.
     */
    private void setupLayaway() {
        try {
            // Division by 4 always terminates for BigDecimal, so no rounding mode is needed.
            // Example: total 109.99 gives 27.4975, which "%.2f" rounds half up to 27.50.
            layawayPaymentAmount = totalAmount.subtract(new BigDecimal(LAYAWAY_DOWN_PAYMENT)).divide(new BigDecimal(4));
            String layawayPaymentsText = context.getString(R.string.layaway_payments);
            if (layawayPayment != null) {
                layawayPayment.setText(String.format("%s", layawayPaymentsText ));
            }
            if (layawayPaymentAmountView != null) {
                layawayPaymentAmountView.setText("$"+ String.format("%.2f", layawayPaymentAmount));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the three computed amounts to the calculator through a Bundle. The keys must match
     * the ones read in LayawayCalculator.populateBodyView.
     */
    private void openLayawayPaymentDetailsDialog() {
        Bundle layawayPaymentDetailsBundle = new Bundle();
        layawayPaymentDetailsBundle.putSerializable("itemPrice", itemPrice);
        layawayPaymentDetailsBundle.putSerializable("totalAmount", totalAmount);
        layawayPaymentDetailsBundle.putSerializable("layawayPaymentAmount", layawayPaymentAmount);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pdp_layaway_calculator, null);
        LayawayCalculator dialog = new LayawayCalculator();
        dialog.setArguments(layawayPaymentDetailsBundle);
        dialog.initDialog(Dialog.DIALOG_TYPE.LAYER, view, "Layaway Calculator");
        // Uses the platform fragment manager of the host activity. The tag happens to be the same
        // as the one used by the learn-more dialog.
        dialog.show(context.getFragmentManager(), "All About Layaway");
    }

    /**
     * Shows the FAQ dialog. Its body is built in LayawayLearnMoreDialog.populateBodyView from two
     * string arrays.
     */
    private void openLayawayLearnMoreDialog() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pdp_layaway_learn_more, null);
        LayawayLearnMoreDialog dialog = new LayawayLearnMoreDialog();
        dialog.initDialog(Dialog.DIALOG_TYPE.LAYER, view, "All About Layaway");
        dialog.show(context.getFragmentManager(), "All About Layaway");
    }
    /**
     * Chooses the first network step from two facts: whether MainWebInterface.sessionId is empty,
     * and whether a cart id is stored under "cartid" in the default shared preferences.
     */
    private void addToLayaway() {
        mProgressDialog.setMessage(context.getString(R.string.adding_to_layaway));
        mProgressDialog.show();
        String cartId = PreferenceManager
                .getDefaultSharedPreferences(context)
                .getString("cartid", "");
        if (MainWebInterface.sessionId.isEmpty() && cartId.isEmpty()) {
            //if there is neither session id nor cart id then call the authenticate and get cart id api
            fireAuthenticateAPI();
        } else if (!MainWebInterface.sessionId.isEmpty() && cartId.isEmpty()) {
            //if there is session id but cart id is empty then fetch the current cart for members or a new cart id otherwise

            if(IRPSessionUtils.isMemberLoggedIn()){
                // Members have a server-side current cart, so it is fetched. Guests get a new cart
                // id instead.
                getCurrentCartId();
            }else{
                fireGetCartIdAPI();
            }
        } else {
            // a cart id is stored, so look up the layaway list with it
            checkForLaywayList(cartId);

        }
    }

    /**
     * Accepts 200 or 409 when the result is a CartModel and saves its cart id. Any other result,
     * including null, clears or skips the stored id and falls back to fireGetCartIdAPI.
     */
    private void getCurrentCartId() {
        new CurrentCartTask() {
            @Override
            protected void onPostExecute(SALResponseModel result) {
                super.onPostExecute(result);
                if (result != null) {
                    SharedPreferences.Editor sp = PreferenceManager
                            .getDefaultSharedPreferences(context)
                            .edit();
                    if ((result.getResponseCode() == 200 || result.getResponseCode() == 409) && result instanceof CartModel) {

                        final String cartId = ((CartModel) result).getCartId();
                        sp.putString("cartid", cartId);
                        sp.apply();
                        // If the list was already found in an earlier attempt, the lookup is
                        // skipped and the code goes straight to the duplicate check.
                        if(hasLayawayList){
                            checkAddToLayawayListTask(cartId);
                        }else {
                            checkForLaywayList(cartId);
                        }
                        Log.e(TAG, "cartId : " + cartId);
                    } else {
                        sp.putString("cartid", "").apply();
                        fireGetCartIdAPI();
                    }
                } else {
                    fireGetCartIdAPI();
                }
            }
        }.execute();
    }

    /**
     * On success, it moves on to fetching a cart id. A non-200 response dismisses the progress
     * dialog and shows a toast, while a null result only dismisses the dialog.
     */
    private void fireAuthenticateAPI() {
        new AuthenticateTask() {
            @Override
            protected void onPostExecute(SALResponseModel result) {
                super.onPostExecute(result);
                if (result != null) {
                    if (result.getResponseCode() == 200) {
                        SignInModel signInModel = (SignInModel) result;
                        fireGetCartIdAPI();
                    } else {
                        Log.e(TAG, "error code : " + result.getErrorCode() + " msg=" + result.getErrorMessage());
                        mProgressDialog.dismiss();
                        Toast.makeText(context,context.getResources().getString(R.string.add_to_layaway_error_msg),Toast.LENGTH_LONG).show();
                    }
                } else {
                    mProgressDialog.dismiss();
                }
            }
        }.execute();
    }

    /**
     * Accepts 200 or 201 and saves the cart id before continuing like getCurrentCartId. A 403
     * re-authenticates, and since authentication returns here, a repeated 403 keeps looping
     * through both tasks.
     */
    private void fireGetCartIdAPI() {
        new GetCartIdTask() {
            @Override
            protected void onPostExecute(SALResponseModel result) {
                super.onPostExecute(result);
                if (result != null) {
                    if (result.getResponseCode() == 200 || result.getResponseCode() == 201) {
                        final String cartId = ((CartModel) result).getCartId();
                        SharedPreferences.Editor sp = PreferenceManager
                                .getDefaultSharedPreferences(context)
                                .edit();
                        sp.putString("cartid", cartId);
                        sp.apply();
                        if(hasLayawayList){
                            checkAddToLayawayListTask(cartId);
                        }else {
                            checkForLaywayList(cartId);
                        }
                        Log.e(TAG, "cartId : " + cartId);
                    } else if (result.getResponseCode() == 403) {
                        fireAuthenticateAPI();
                    } else {
                        Log.e(TAG, "error code :" + result.getErrorCode() + " msg=" + result.getErrorMessage());
                        mProgressDialog.dismiss();
                        Toast.makeText(context,context.getResources().getString(R.string.add_to_layaway_error_msg),Toast.LENGTH_LONG).show();
                    }
                } else {
                    Log.e(TAG, "Result is null");
                    mProgressDialog.dismiss();
                    Toast.makeText(context,context.getResources().getString(R.string.add_to_layaway_error_msg),Toast.LENGTH_LONG).show();
                }
            }
        }.execute();
    }

    /**
     * Fetches all of the user's lists. It looks for one named Layaway, ignoring case. A 404 is
     * treated as having no lists and leads to creating one.
     */
    private void checkForLaywayList(String cartId) {
        new ListNetworkOpsImpl().retrieveAllListsincludingLayaway(false,new ListContracts.NetworkListener() {
            @Override
            public void onStart() {
                mProgressDialog.onStart();
            }

            @Override
            public void onCompletion(SALResponseModel response) {
                if (response.getResponseCode() == 200) {
                    // The loop does not stop at the first match, so if several lists are named
                    // Layaway, the last one is cached.
                    for(List layawayList : ((Lists) response).getList()){
                        if (layawayList.getListName().equalsIgnoreCase("Layaway")) {
                            laywayList = layawayList;
                            hasLayawayList = true;
                        }
                    }
                    if(hasLayawayList){
                        checkAddToLayawayListTask(cartId);
                    }else{
                        createLayawayList(cartId);
                    }

                } else if (response.getResponseCode() == 404) {
                    createLayawayList(cartId);
                } else {
                    mProgressDialog.dismiss();
                    Toast.makeText(context, "Sorry , Unable to fetch all Lists at this moment, Please Try again later", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Creates the list for the product's storeId. On 201 the response body is parsed into
     * laywayList so the new list can be used for the duplicate check.
     */
    private void createLayawayList(String cartId) {
        new CreateLayawayListTask() {
            @Override
            protected void onPostExecute(SALResponseModel result) {
                super.onPostExecute(result);
                if (result.getResponseCode() == 201) {
                    laywayList = new GenericResponseParser().parse(List.class, result.getResponseString());
                    checkAddToLayawayListTask(cartId);
                } else if (result.getResponseCode() == 403) {
                    // Re-authentication restarts the cart-id step rather than retrying the
                    // creation directly.
                    fireAuthenticateAPI();
                } else if (result.getResponseCode() == 401) {
                    mProgressDialog.dismiss();
                    Toast.makeText(context, context.getResources().getString(R.string.authenticationfailure), Toast.LENGTH_LONG).show();

                } else if (result.getResponseCode() == 400) {
                    mProgressDialog.dismiss();
                    Toast.makeText(context, context.getResources().getString(R.string.bad_request), Toast.LENGTH_LONG).show();

                } else {
                    mProgressDialog.dismiss();
                    Toast.makeText(context, context.getResources().getString(R.string.add_to_layaway_error_msg), Toast.LENGTH_LONG).show();

                }
            }
        }.execute(productDetails.get("storeId").getAsString());
    }

    /**
     * Decides between warning about a duplicate, adding the item, or creating the list first when
     * none is cached. A list whose items are null is treated as having no duplicates.
     */
    private void checkAddToLayawayListTask(String cartId) {
        Boolean alreadyAdded = false;
        if (laywayList != null) {
            if(laywayList.getItems() != null) {
                if(laywayList.getItems().contains(productDetails.get("partNum").getAsString())) {
                    //if the item is already part of the layaway list , don't make the AddToLayawayListTask again
                    alreadyAdded = true;
                }
                // Also counts an item as a duplicate when its string only contains partNum as a
                // substring. For example, partNum "123" matches an item "A1234".
                for(String item : laywayList.getItems()) {
                    if(item.contains(productDetails.get("partNum").getAsString())) {
                        alreadyAdded = true;
                    }
                }
                if(alreadyAdded) {
                    // Both branches build the same alert. On Lollipop and later, a Material alert
                    // theme is applied. The OK button also dismisses the progress dialog left open
                    // by addToLayaway.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        new AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_Alert)
                                .setTitle("You’ve already added this item to your layaway")
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        mProgressDialog.dismiss();
                                        dialog.dismiss();
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                    } else {
                        new AlertDialog.Builder(context)
                                .setTitle("You’ve already added this item to your layaway")
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        mProgressDialog.dismiss();
                                        dialog.dismiss();
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                    }

                } else {
                    fireAddToLayawayListTask(cartId);
                }
            }
            else {
                fireAddToLayawayListTask(cartId);
            }
        } else {
            createLayawayList(cartId);
        }
    }

    /**
     * Adds one unit of the product. The progress dialog is dismissed after every response code
     * because this is the last step of the chain.
     */
    private void fireAddToLayawayListTask(final String cartId) {
        new AddToLayawayListTask(productDetails, 1) {
            @Override
            protected void onPostExecute(SALResponseModel result) {
                super.onPostExecute(result);
                if (result.getResponseCode() == 200) {
                    // Hands the current session id and the cart id used for the add to the host,
                    // which can then act on the updated cart.
                    addToLayawayCallBack.onAddToLayawaySuccess(MainWebInterface.sessionId, cartId);

                    //Remember the guest session and cart for guest users.
                    if(!IRPSessionUtils.isMemberLoggedIn()){
                        // For guests, the session token and cart id are saved in LoginPresenter's
                        // static fields so they are still available later.
                        LoginPresenter.guestSessionId = IRPSessionUtils.getIRPSessionToken();
                        LoginPresenter.guestCartId=cartId;
                    }

                } else if (result.getResponseCode() == 403) {
                    fireAuthenticateAPI();
                } else if (result.getResponseCode() == 401) {
                    Toast.makeText(context, context.getResources().getString(R.string.authenticationfailure), Toast.LENGTH_LONG).show();

                } else if (result.getResponseCode() == 400) {
                    Toast.makeText(context, context.getResources().getString(R.string.bad_request), Toast.LENGTH_LONG).show();

                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.add_to_layaway_error_msg), Toast.LENGTH_LONG).show();
                }
                mProgressDialog.dismiss();
            }
        }.execute();
    }
    /**
     * FAQ dialog built from the layaway_questions and layaway_answers resources.
     */
    public static class LayawayLearnMoreDialog extends Dialog {
        @Override
        public void populateBodyView() {
            String[] questions = getResources().getStringArray(R.array.layaway_questions);
            String[] answers = getResources().getStringArray(R.array.layaway_answers);
            LinearLayout dialogBodyView = (LinearLayout) getDialogBodyView();

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            int dp10 = (int) getResources().getDimension(R.dimen.dimen_10dp);
            params.setMargins(0, dp10, 0, dp10);
            // Questions and answers are paired by index, so the answers array needs at least as
            // many entries as the questions array.
            for (int i = 0; i < questions.length; i++) {
                Accordion layawayFAQAccordion = getLayawayFAQAccordion(questions[i], answers[i]);
                View accordionView = layawayFAQAccordion.getAccordionView();
                // The same params object, with 10dp top and bottom margins, is shared by every
                // accordion.
                accordionView.setLayoutParams(params);
                dialogBodyView.addView(accordionView);
            }
        }

        private Accordion getLayawayFAQAccordion(String title, String body) {
            SpannableString accordionTitle = new SpannableString(title);
            Accordion accordion = new Accordion(getActivity(), accordionTitle, Accordion.ACCORDION_TYPE.EXPAND);
            TextView accordionBody = new TextView(getActivity());
            accordionBody.setText(body);
            accordion.insertView(accordionBody);
            return accordion;
        }
    }

    /**
     * Read-only breakdown dialog. It reads the amounts from its arguments and adds the current
     * date plus LAYAWAY_FULFILLMENT_DAYS.
     */
    public static class LayawayCalculator extends Dialog {
        private LinearLayout layawayCalculatorView;
        @Override
        public void populateBodyView() {

            layawayCalculatorView = (LinearLayout) getDialogBodyView();
            Bundle b = getArguments();
            // The Bundle values are read back with the same keys used in
            // openLayawayPaymentDetailsDialog and cast to BigDecimal.
            setItemPrice((BigDecimal) b.getSerializable("itemPrice"));
            // The int constant is widened to float, so the fee shows as "$5.00".
            setContractFee(LAYAWAY_CONTRACT_FEE);
            setTotalAmount((BigDecimal) b.getSerializable("totalAmount"));
            // The down payment is not computed here. A fixed text points the shopper to checkout.
            setDownPayment();
            setBiWeeklyPayment((BigDecimal) b.getSerializable("layawayPaymentAmount"));
            setFulfillmentDate();
        }

        private void setItemPrice(BigDecimal itemPrice) {
            View itemPriceView = layawayCalculatorView.findViewById(R.id.itemPrice);
            String paymentLabel = getString(R.string.item_price);
            String paymentvalue = "$"+String.format("%.2f", itemPrice);
            setPaymentTitleValue(itemPriceView, paymentLabel, paymentvalue);
        }

        private void setContractFee(float contractFeePrice) {
            View itemPriceView = layawayCalculatorView.findViewById(R.id.contractFees);
            String paymentLabel = getString(R.string.contract_fee);
            String paymentvalue = "$"+ String.format("%.2f", contractFeePrice);
            setPaymentTitleValue(itemPriceView, paymentLabel, paymentvalue);
        }

        private void setTotalAmount(BigDecimal totalAmount) {
            View itemPriceView = layawayCalculatorView.findViewById(R.id.totalAmount);
            String paymentLabel = getString(R.string.total_amount);
            String paymentvalue = "$"+ String.format("%.2f", totalAmount);
            setPaymentTitleValue(itemPriceView, paymentLabel, paymentvalue);
        }

        private void setDownPayment() {
            View itemPriceView = layawayCalculatorView.findViewById(R.id.downPayment);
            String paymentLabel = getString(R.string.down_payment);
            String paymentvalue = "see in checkout";
            setPaymentTitleValue(itemPriceView, paymentLabel, paymentvalue);
        }

        private void setBiWeeklyPayment(BigDecimal biWeelyPaymentsAmount) {
            View itemPriceView = layawayCalculatorView.findViewById(R.id.biWeeklyPayment);

            String paymentLabel = getString(R.string.bi_weekly_payment);
            String paymentvalue = "$"+ String.format("%.2f", biWeelyPaymentsAmount);
            setPaymentTitleValue(itemPriceView, paymentLabel, paymentvalue);
        }

        private void setFulfillmentDate() {
            View contractFulfillmentDate = layawayCalculatorView.findViewById(R.id.contractFulfillmentDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            // The fulfillment date is counted from the moment the dialog is populated, not from
            // when the item was added.
            calendar.add(Calendar.DATE, LAYAWAY_FULFILLMENT_DAYS);

            // Formats with the default locale as an abbreviated month, a two-digit day and a
            // four-digit year.
            String fulfillmentDate = new SimpleDateFormat("MMM dd, yyyy").format(calendar.getTime());

            String paymentLabel = getString(R.string.fulfillment_date);

            setPaymentTitleValue(contractFulfillmentDate, paymentLabel, fulfillmentDate);
        }

        /**
         * Each row layout must contain payment_title and payment_value text views. A colon is
         * appended to the title.
         */
        private void setPaymentTitleValue(View view, String title, String value) {
            ((TextView) view.findViewById(R.id.payment_title)).setText(title+":");
            ((TextView) view.findViewById(R.id.payment_value)).setText(value);
        }
    }

    /**
     * Implemented by the host screen, which is told when an item was added to layaway and with
     * which session and cart.
     */
    public interface IAddToLayawayCallBack{
        void onAddToLayawaySuccess(String sessionId, String cartId);
    }

}
