/*
 * Builds a profile section that lists saved payment cards and switches to an inline form for
 * adding a card or editing one. The constructor inflates the layout and wires every widget. Clicks
 * pass through one listener, which hides the keyboard and hands most actions to a 500 ms delayed
 * runnable that opens the blank form, cancels, saves through the presenter or deletes.
 * setPaymentTypesData receives refreshed lists: it returns to list mode, fills the RecyclerView
 * and shows a success banner. Tapping a row fills the form in edit mode, and whether the
 * card-number field is enabled later decides between an add call and an update call.
 */
package com.android.sears.corenative.personal_information;

import android.content.Context;
import android.content.DialogInterface;
import android.icu.util.Calendar;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.Profile.AddList;
import com.android.sears.corenative.Profile.Payment;
import com.android.sears.corenative.Profile.ProfileContract;
import com.android.sears.corenative.Profile.ProfilePaymentAdapter;
import com.android.sears.corenative.Profile.ProfilePresenter;
import com.android.sears.corenative.customviews.CheckBoxOpenSans;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.utils.Util;
import com.brivatia.android.R;

import java.util.ArrayList;
import java.util.List;

import sears.com.uxlibrary.global.BSLLogger;

/**
 * Holds one inflated view and keeps its widgets in fields. The only other state is the adapter,
 * the payment last opened for edit, the parsed expiry numbers and the pending-save flag.
 */
public class PaymentTypeViewBuilder {

    private View paymentInfoView;
    private Context context;
    private Button btnAddNewPaymentType;
    private LinearLayout llPaymentTypesLayout;
    private RecyclerView rvPaymentType;
    private FragmentManager manager;
    private TextView tvPaymentTypeCount;
    private TextView tvSavedPaymentTypeNotAvailable;
    private ProfilePaymentAdapter profilePaymentAdapter = null;
    private ProfilePresenter profilePresenter;
    private LinearLayout llAlertMsgLayout;
    private TextView tvAlertMsg;
    private MenuIconTextView tvAlertClose;
    private Button btnSavePaymentChange;
    private CheckBoxOpenSans chkDefaultPayment;
    /**
     * Set only when a list row is tapped. Delete, update and set-default all read its refId or pan
     * from here, so those paths rely on a row having been opened first.
     */
    private Payment currentPayment;
    private EditText tvPaymentCardholderName, etPaymentCardNumber;
    private AutoCompleteTextView tvPaymentCardType, tvPaymentCardExpirationMonth, tvPaymentCardExpirationYear;
    private TextView paymentCardType1, tvCancelPayment, tvDeletePayment, tvCardTypeError, tvCardholderNameError, tvCardNumberError, tvCardExpiryError;
    private View viewPaymentEditView;
    /**
     * Written by editPaymentSave just before isSelectedDateValid reads them, so the date check
     * always sees the values from the current save.
     */
    private int monthInInt, yearInInt;
    private Calendar birthdayCal;
    /**
     * True from the moment a valid save is queued until the delayed runnable starts it. While
     * true, further save taps are ignored.
     */
    private boolean savePending;

    /**
     * Action codes shared by delayedClickAction and the caseType argument of setPaymentTypesData.
     * Only add, saved-edit and delete produce a banner there.
     */
    public static final int CASE_ADD_NEW_PAYMENT = 600;
    public static final int CASE_SAVED_PAYMENT_EDIT = 601;
    public static final int CASE_EDIT_PAYMENT_CANCEL = 602;
    public static final int CASE_SAVE_PAYMENT = 603;
    public static final int CASE_DELETE_PAYMENT = 604;
    public static final int CASE_GET_PAYMENT_TYPES = 605;


    /**
     * The presenter is kept for add, update, delete and set-default calls. All widget lookup
     * happens in initView, so getPaymentInfoView can be used as soon as construction ends.
     */
    public PaymentTypeViewBuilder(Context context, ProfilePresenter profilePresenter){
        this.context = context;
        this.profilePresenter = profilePresenter;
        LayoutInflater inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the caller must attach the returned view wherever the
        // section should appear.
        paymentInfoView = inflator.inflate(R.layout.personal_info_payment_types_layout, null);
        initView();
    }

    public View getPaymentInfoView(){
        return paymentInfoView;
    }

    private void initView(){
        initPaymentTypes();
    }

    /**
     * Looks up every widget under paymentInfoView, and the form fields under the edit container.
     * It attaches the shared click, touch and text listeners. The delete link starts hidden until
     * a saved payment is opened.
     */
    private void initPaymentTypes(){
        tvPaymentTypeCount = paymentInfoView.findViewById(R.id.tv_payment_types_count);
        tvSavedPaymentTypeNotAvailable = paymentInfoView.findViewById(R.id.tv_saved_payment_type_not_available);
        rvPaymentType = paymentInfoView.findViewById(R.id.rv_payment_types);
        LinearLayoutManager linearLayoutManagerSaved = new LinearLayoutManager(context);
        rvPaymentType.setLayoutManager(linearLayoutManagerSaved);

        btnAddNewPaymentType = paymentInfoView.findViewById(R.id.btn_add_new_payment_type);
        btnAddNewPaymentType.setOnClickListener(clickListener);

        llPaymentTypesLayout = paymentInfoView.findViewById(R.id.ll_payment_types_layout);

        llAlertMsgLayout = paymentInfoView.findViewById(R.id.inline_alert_msg);
        tvAlertClose = paymentInfoView.findViewById(R.id.tv_close);
        tvAlertClose.setOnClickListener(clickListener);
        tvAlertMsg = paymentInfoView.findViewById(R.id.tv_alert_msg);

        viewPaymentEditView = paymentInfoView.findViewById(R.id.personal_info_payment_edit_container);
        tvPaymentCardholderName = viewPaymentEditView.findViewById(R.id.info_payment_card_holder_name);
        // Both free-text fields share one watcher, which tells them apart inside onTextChanged.
        tvPaymentCardholderName.addTextChangedListener(editPaymentTextWatcher);
        etPaymentCardNumber = viewPaymentEditView.findViewById(R.id.info_payment_card_number);
        etPaymentCardNumber.addTextChangedListener(editPaymentTextWatcher);
        tvPaymentCardType = viewPaymentEditView.findViewById(R.id.info_payment_card_type);
        // A null key listener stops typing in the dropdown fields, so their text only changes
        // through a list pick or setText. Each pick clears that field's error state.
        tvPaymentCardType.setKeyListener(null);
        tvPaymentCardType.setOnTouchListener(onTouchListener);
        tvPaymentCardType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                tvCardTypeError.setVisibility(View.GONE);
                tvPaymentCardType.setBackground(ContextCompat.getDrawable(context, R.drawable.login_edit_text_background));
            }
        });

        tvPaymentCardExpirationMonth = viewPaymentEditView.findViewById(R.id.info_payment_card_expiry_month);
        tvPaymentCardExpirationMonth.setKeyListener(null);
        tvPaymentCardExpirationMonth.setOnTouchListener(onTouchListener);
        tvPaymentCardExpirationMonth.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                tvCardExpiryError.setVisibility(View.GONE);
                tvPaymentCardExpirationMonth.setBackground(ContextCompat.getDrawable(context, R.drawable.login_edit_text_background));
            }
        });

        tvPaymentCardExpirationYear = viewPaymentEditView.findViewById(R.id.info_payment_card_expiry_year);
        tvPaymentCardExpirationYear.setKeyListener(null);
        tvPaymentCardExpirationYear.setOnTouchListener(onTouchListener);
        tvPaymentCardExpirationYear.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                tvCardExpiryError.setVisibility(View.GONE);
                tvPaymentCardExpirationYear.setBackground(ContextCompat.getDrawable(context, R.drawable.login_edit_text_background));
            }
        });

        // The error views are looked up after the item listeners above are created. This works
        // because those listeners read the fields only when a pick happens, after initPaymentTypes
        // has finished.
        tvCardTypeError = viewPaymentEditView.findViewById(R.id.info_payment_card_type_error);
        tvCardholderNameError = viewPaymentEditView.findViewById(R.id.info_payment_card_holder_name_error);
        tvCardNumberError = viewPaymentEditView.findViewById(R.id.info_payment_card_number_error);
        tvCardExpiryError = viewPaymentEditView.findViewById(R.id.info_payment_card_expiry_error);

        tvCancelPayment = viewPaymentEditView.findViewById(R.id.btn_payment_edit_cancel);
        tvCancelPayment.setOnClickListener(clickListener);
        btnSavePaymentChange = viewPaymentEditView.findViewById(R.id.btn_payment_edit_save);
        btnSavePaymentChange.setOnClickListener(clickListener);
        tvDeletePayment = viewPaymentEditView.findViewById(R.id.tv_delete_saved_payment);
        tvDeletePayment.setOnClickListener(clickListener);
        tvDeletePayment.setVisibility(View.GONE);
        chkDefaultPayment = viewPaymentEditView.findViewById(R.id.set_default_payment);
    }

    /**
     * Keyboard hiding runs for every click, including the alert close, before the action is
     * chosen. Only closing the alert acts at once; the others are delayed.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Util.hideKeyboard(context);
            switch (v.getId()){
                case R.id.btn_add_new_payment_type:
                    delayedClickAction(CASE_ADD_NEW_PAYMENT);
                    break;
                case R.id.btn_payment_edit_cancel:
                    delayedClickAction(CASE_EDIT_PAYMENT_CANCEL);
                    break;
                case R.id.btn_payment_edit_save:
                    // Validation runs at tap time, before the delay, so error highlighting shows
                    // immediately. A failed check queues nothing and leaves savePending false.
                    if(!savePending && validatePaymentType()) {
                        savePending = true;
                        delayedClickAction(CASE_SAVE_PAYMENT);
                    }
                    break;
                case R.id.tv_delete_saved_payment:
                    delayedClickAction(CASE_DELETE_PAYMENT);
                    break;
                case R.id.tv_close:
                    llAlertMsgLayout.setVisibility(View.GONE);
                    break;
            }
        }
    };

    /**
     * Builds a fresh adapter on every touch event and opens the dropdown. Months and card types
     * come from string arrays, and years come from getYearList, computed at touch time.
     */
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (view.getId()){
                case R.id.info_payment_card_type:
                    ArrayAdapter<String> payment = new ArrayAdapter<String>(BSLLogger.mContext, R.layout.textview_layout, context.getResources().getStringArray(R.array.payment_card_types));
                    tvPaymentCardType.setAdapter(payment);
                    ((AutoCompleteTextView) view).showDropDown();
                    break;
                case R.id.info_payment_card_expiry_month:
                    ArrayAdapter<String> month = new ArrayAdapter<String>(BSLLogger.mContext, R.layout.textview_layout, context.getResources().getStringArray(R.array.payment_expiry_month));
                    tvPaymentCardExpirationMonth.setAdapter(month);
                    ((AutoCompleteTextView) view).showDropDown();
                    break;
                case R.id.info_payment_card_expiry_year:
                    ArrayAdapter<String> year = new ArrayAdapter<String>(BSLLogger.mContext, R.layout.textview_layout, getYearList());
                    tvPaymentCardExpirationYear.setAdapter(year);
                    ((AutoCompleteTextView) view).showDropDown();
                    break;
            }
            // Returning false leaves the event unconsumed, so the field still gets its normal
            // touch handling after the dropdown is shown.
            return false;
        }
    };

    /**
     * The action runs 500 ms later on the looper of the calling thread, the UI thread for clicks.
     * Each tap queues its own action, except that save is not queued again while one is pending.
     * CASE_SAVED_PAYMENT_EDIT is accepted but does nothing.
     */
    private void delayedClickAction(int option) {
        // The Handler is created without a looper argument, so it binds to the calling thread's
        // looper. Clicks arrive on the UI thread.
        int DURATION = 500;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                switch (option) {
                    case CASE_ADD_NEW_PAYMENT:
                        addNewPayment();
                        break;
                    case CASE_SAVED_PAYMENT_EDIT:
                        break;
                    case CASE_EDIT_PAYMENT_CANCEL:
                        editPaymentCancel();
                        break;
                    case CASE_SAVE_PAYMENT:
                        savePending = false;
                        editPaymentSave();
                        break;
                    case CASE_DELETE_PAYMENT:
                        deletePayment();
                        break;
                }
            }
        }, DURATION);
    }

    /**
     * Checks in a fixed order: card type, holder name, card number presence, number length, month,
     * year. It stops at the first failure, so at most one field is marked and focused per tap.
     * Returns true only when all six pass.
     */
    private boolean validatePaymentType() {
        if(TextUtils.isEmpty(tvPaymentCardType.getText().toString())){
            tvCardTypeError.setText(context.getString(R.string.invalid_card_type));
            tvCardTypeError.setVisibility(View.VISIBLE);
            tvPaymentCardType.setBackground(ContextCompat.getDrawable(context, R.drawable.signin_edittext_error_background));
            tvPaymentCardType.setFocusableInTouchMode(true);
            tvPaymentCardType.requestFocus();
            return false;
        }
        else if(TextUtils.isEmpty(tvPaymentCardholderName.getText().toString())){
            tvCardholderNameError.setText(context.getString(R.string.invalid_card_holder_name));
            tvCardholderNameError.setVisibility(View.VISIBLE);
            tvPaymentCardholderName.setBackground(ContextCompat.getDrawable(context, R.drawable.signin_edittext_error_background));
            tvPaymentCardholderName.setFocusableInTouchMode(true);
            tvPaymentCardholderName.requestFocus();
            return false;
        }
        else if(TextUtils.isEmpty(etPaymentCardNumber.getText().toString())){
            tvCardNumberError.setText(context.getString(R.string.invalid_card_number));
            tvCardNumberError.setVisibility(View.VISIBLE);
            etPaymentCardNumber.setBackground(ContextCompat.getDrawable(context, R.drawable.signin_edittext_error_background));
            etPaymentCardNumber.setFocusableInTouchMode(true);
            etPaymentCardNumber.requestFocus();
            return false;
        }
        else if(etPaymentCardNumber.getText().toString().length()<15){
            tvCardNumberError.setText(context.getString(R.string.invalid_card_number));
            tvCardNumberError.setVisibility(View.VISIBLE);
            etPaymentCardNumber.setBackground(ContextCompat.getDrawable(context, R.drawable.signin_edittext_error_background));
            etPaymentCardNumber.setFocusableInTouchMode(true);
            etPaymentCardNumber.requestFocus();
            return false;
        }
        else if(TextUtils.isEmpty(tvPaymentCardExpirationMonth.getText().toString())){
            tvCardExpiryError.setText(context.getString(R.string.invalid_card_expiry));
            tvCardExpiryError.setVisibility(View.VISIBLE);
            tvPaymentCardExpirationMonth.setBackground(ContextCompat.getDrawable(context, R.drawable.signin_edittext_error_background));
            tvPaymentCardExpirationMonth.setFocusableInTouchMode(true);
            tvPaymentCardExpirationMonth.requestFocus();
            return false;
        }
        else if(TextUtils.isEmpty(tvPaymentCardExpirationYear.getText().toString())){
            tvCardExpiryError.setText(context.getString(R.string.invalid_card_expiry));
            tvCardExpiryError.setVisibility(View.VISIBLE);
            tvPaymentCardExpirationYear.setBackground(ContextCompat.getDrawable(context, R.drawable.signin_edittext_error_background));
            tvPaymentCardExpirationYear.setFocusableInTouchMode(true);
            tvPaymentCardExpirationYear.requestFocus();
            return false;
        }
        else return true;
    }

    /**
     * Switches from list mode to a blank add form. The order relative to addPaymentInit does not
     * matter, since both only change view state.
     */
    private void addNewPayment() {
        llPaymentTypesLayout.setVisibility(View.GONE);
        viewPaymentEditView.setVisibility(View.VISIBLE);
        btnAddNewPaymentType.setVisibility(View.GONE);
        llAlertMsgLayout.setVisibility(View.GONE);
        addPaymentInit();
    }

    /**
     * Runs after the 500 ms delay, with inputs already checked by validatePaymentType. It reads
     * all fields and parses the expiry month and year into the int fields. It then calls either
     * addNewPayment or updatePayment on the presenter, or shows a toast if the date is past.
     */
    private void editPaymentSave() {
        String vCardType = tvPaymentCardType.getText().toString();
        String vCardNumber = etPaymentCardNumber.getText().toString();
        String vCardHolderName = tvPaymentCardholderName.getText().toString();
        // A disabled number field means edit mode, where the field shows masked text. The real
        // stored pan is used instead.
        if(!etPaymentCardNumber.isEnabled()){
            vCardNumber = currentPayment.getPan();
        }
        String vCardMonth = tvPaymentCardExpirationMonth.getText().toString();
        String vCardYear = tvPaymentCardExpirationYear.getText().toString();
        // Both values come from dropdown lists or from a split expiry string, and validation has
        // already rejected empty text. parseInt throws NumberFormatException on text that is not a
        // plain integer.
        yearInInt = Integer.parseInt(vCardYear);
        monthInInt = Integer.parseInt(vCardMonth);
        // An enabled number field selects the add path. Edit mode disables it in
        // setDataEditPaymentTypeView, and addPaymentInit enables it again.
        if(etPaymentCardNumber.isEnabled())
        {
            if(isSelectedDateValid())
            {
                profilePresenter.addNewPayment(vCardType, vCardHolderName, vCardNumber, vCardMonth, vCardYear);
            }
            else
            {
                Toast.makeText(BSLLogger.mContext, "Please select a valid date.", Toast.LENGTH_SHORT).show();
            }
        }
        else {
            if(isSelectedDateValid())
            {
                profilePresenter.updatePayment(currentPayment.getPan(), currentPayment.getCispRefId(), vCardMonth, vCardYear);
            }
            else
            {
                Toast.makeText(BSLLogger.mContext, "Please select a valid date.", Toast.LENGTH_SHORT).show();
            }

        }
        // This runs whether or not the date check passed. It is gated only on the checkbox's
        // checked, enabled and visible state. currentPayment is the payment last opened
        // for edit and stays set after add mode is entered.
        if(chkDefaultPayment.isChecked() && chkDefaultPayment.isEnabled() && chkDefaultPayment.getVisibility() == View.VISIBLE) {
            profilePresenter.defaultPayment(currentPayment.getCispRefId());
        }
    }

    /**
     * Only restores list mode and hides the banner. Form contents stay as they were until the next
     * add or edit fills or clears them.
     */
    private void editPaymentCancel() {
        llAlertMsgLayout.setVisibility(View.GONE);
        llPaymentTypesLayout.setVisibility(View.VISIBLE);
        viewPaymentEditView.setVisibility(View.GONE);
        btnAddNewPaymentType.setVisibility(View.VISIBLE);
    }

    /**
     * Reachable only through the delete link, which is shown only in edit mode after a row has set
     * currentPayment.
     */
    private void deletePayment() {
        profilePresenter.deletePayment(currentPayment.getCispRefId());
    }

    /**
     * Always returns to list mode before updating data. Example: a list of three sets the count to
     * "(3)" and installs a new adapter with the row click handler.
     */
    public void setPaymentTypesData(List<Payment> listPaymentTypes, int caseType) {
        llPaymentTypesLayout.setVisibility(View.VISIBLE);
        viewPaymentEditView.setVisibility(View.GONE);
        btnAddNewPaymentType.setVisibility(View.VISIBLE);
        // A non-null but empty list matches neither branch. The previous adapter, count text and
        // not-available label are left as they were.
        if(listPaymentTypes!=null && listPaymentTypes.size()>0){
            tvPaymentTypeCount.setText(String.valueOf("("+listPaymentTypes.size()+")"));
            tvSavedPaymentTypeNotAvailable.setVisibility(View.GONE);
            profilePaymentAdapter = new ProfilePaymentAdapter(context, listPaymentTypes, onItemClickListener);
            rvPaymentType.setAdapter(profilePaymentAdapter);
        }
        // A null list swaps in an empty adapter built without a click handler, clears the count
        // and shows the not-available label.
        if(listPaymentTypes==null){
            profilePaymentAdapter = new ProfilePaymentAdapter(BSLLogger.mContext, new ArrayList<Payment>());
            rvPaymentType.swapAdapter(profilePaymentAdapter, true);
            rvPaymentType.invalidate();
            tvSavedPaymentTypeNotAvailable.setVisibility(View.VISIBLE);
            tvPaymentTypeCount.setText("");
        }
        // Selects the banner text from the action that led to this refresh. Cancel, save,
        // get-types and unknown codes leave the banner's visibility unchanged.
        switch (caseType) {
            case CASE_ADD_NEW_PAYMENT:
                llAlertMsgLayout.setVisibility(View.VISIBLE);
                tvAlertMsg.setText(context.getResources().getString(R.string.str_payment_type_added_success));
                break;
            case CASE_SAVED_PAYMENT_EDIT:
                llAlertMsgLayout.setVisibility(View.VISIBLE);
                tvAlertMsg.setText(context.getResources().getString(R.string.str_payment_type_update_success));
                break;
            case CASE_EDIT_PAYMENT_CANCEL:
                break;
            case CASE_DELETE_PAYMENT:
                llAlertMsgLayout.setVisibility(View.VISIBLE);
                tvAlertMsg.setText(context.getResources().getString(R.string.str_payment_type_deleted_success));
                break;
        }
    }

    /**
     * The row callback for payments. It hides the list and banner, remembers the tapped payment,
     * then fills the form. The address callback does nothing here.
     */
    private ProfileContract.ProfileEditClick onItemClickListener = new ProfileContract.ProfileEditClick() {
        @Override
        public void onItemClickPayment(Payment save_payment) {
            llPaymentTypesLayout.setVisibility(View.GONE);
            llAlertMsgLayout.setVisibility(View.GONE);
            currentPayment = save_payment;
            setDataEditPaymentTypeView(save_payment);
        }

        @Override
        public void onItemClick(AddList addressData) {

        }
    };

    private TextWatcher editPaymentTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Tells the two watched fields apart by comparing the hash of each field's current
            // text with the hash of the changed sequence.
            if(etPaymentCardNumber != null && etPaymentCardNumber.getText().hashCode()==charSequence.hashCode()){
                // Clears the number error only once the length reaches 15. Shorter entries leave
                // any existing error showing.
                if (etPaymentCardNumber.getText().length() > 0) {
                    // The error is hidden once 15 characters are reached, and validatePaymentType
                    // rejects anything under 15, so a save needs at least 15.
                    if(etPaymentCardNumber.getText().length()>=15)
                    {
                        tvCardNumberError.setVisibility(View.GONE);
                        etPaymentCardNumber.setBackground(ContextCompat.getDrawable(context, R.drawable.login_edit_text_background));
                    }
                }
            }
            else if(tvPaymentCardholderName != null && tvPaymentCardholderName.getText().hashCode()==charSequence.hashCode()) {
                tvCardholderNameError.setVisibility(View.GONE);
                tvPaymentCardholderName.setBackground(ContextCompat.getDrawable(context, R.drawable.login_edit_text_background));
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Fills the form from a saved payment in edit mode. Card type, name and number are disabled so
     * only expiry and the default flag can change. That disabled number field is what later steers
     * editPaymentSave to the update call.
     */
    private void setDataEditPaymentTypeView(Payment save_payment_item) {
        llPaymentTypesLayout.setVisibility(View.GONE);
        viewPaymentEditView.setVisibility(View.VISIBLE);
        btnAddNewPaymentType.setVisibility(View.GONE);
        tvPaymentCardType.setEnabled(false);
        tvPaymentCardholderName.setEnabled(false);
        etPaymentCardNumber.setEnabled(false);
        tvPaymentCardType.setText(save_payment_item.getPaymentMethod());
        tvPaymentCardholderName.setText(save_payment_item.getNameOnCard());
        // Only the stored pan is shown after a twelve-asterisk mask. The full number is never put
        // in the field.
        etPaymentCardNumber.setText("************" + save_payment_item.getPan());
        // Expects year first and month second. For example, "Y-07" puts 07 in the month field and
        // Y in the year field. Any other part count leaves the previous expiry text in place.
        String[] expirationDate = save_payment_item.getExpirationDate().split("-");
        if (expirationDate != null && expirationDate.length == 2) {
            tvPaymentCardExpirationMonth.setText(expirationDate[1]);
            tvPaymentCardExpirationYear.setText(expirationDate[0]);
        }
        btnSavePaymentChange.setEnabled(true);
        btnSavePaymentChange.setAlpha(1.0F);
        tvDeletePayment.setVisibility(View.VISIBLE);
        chkDefaultPayment.setVisibility(View.VISIBLE);
        // A payment that is already preferred gets a checked but disabled box. Because
        // editPaymentSave requires an enabled box, no set-default call is sent for it.
        if(save_payment_item.getIsPreferredPayment()) {
            chkDefaultPayment.setChecked(true);
            chkDefaultPayment.setEnabled(false);
        } else {
            chkDefaultPayment.setChecked(false);
            chkDefaultPayment.setEnabled(true);
        }
    }

    /**
     * Shows a dialog that cannot be dismissed by back or outside taps. Its OK button only closes
     * it.
     */
    private void showAlert(String errorMessage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(errorMessage);
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Returns fifteen entries as strings, from the current year up to fourteen years ahead, for
     * the expiry-year dropdown.
     */
    private ArrayList<String> getYearList()
    {
        ArrayList<String> yearList = new ArrayList<String>();
        int startYear = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
        int endYear = startYear + 15;
        while (startYear < endYear)
            yearList.add(String.valueOf(startYear++));
        return yearList;
    }

    /**
     * Uses the device's current year and month. Any later year passes. In the current year, a
     * month passes if it is at or after the present month, so the current month itself is
     * accepted. Earlier years fail.
     */
    private boolean isSelectedDateValid() {
        boolean isSelectedDateValidFlag = false;
        java.util.Calendar cal = java.util.Calendar.getInstance();
        int mYear = cal.get(java.util.Calendar.YEAR);
        int mMonth = cal.get(java.util.Calendar.MONTH);
        // A zero month or year never passes. This guards against int fields that were never set.
        if(yearInInt != 0 && monthInInt != 0)
        {
            if(yearInInt > mYear)
            {
                isSelectedDateValidFlag = true;
            }
            else if(yearInInt == mYear)
            {
                // Calendar.MONTH is zero-based, the selected month is one-based
                if(monthInInt >= mMonth + 1)
                {
                    isSelectedDateValidFlag = true;
                }
            }
        }
        return isSelectedDateValidFlag;
    }

    /**
     * Resets the form for a new card. Hiding the default checkbox also makes editPaymentSave skip
     * the set-default call in add mode. The expiry fields are only cleared, since edit mode never
     * disables them.
     */
    private void addPaymentInit() {
        chkDefaultPayment.setVisibility(View.GONE);
        tvDeletePayment.setVisibility(View.GONE);
        tvPaymentCardType.setEnabled(true);
        tvPaymentCardholderName.setEnabled(true);
        etPaymentCardNumber.setEnabled(true);
        tvPaymentCardType.setText("");
        tvPaymentCardholderName.setText("");
        etPaymentCardNumber.setText("");
        tvPaymentCardExpirationMonth.setText("");
        tvPaymentCardExpirationYear.setText("");
    }

}
