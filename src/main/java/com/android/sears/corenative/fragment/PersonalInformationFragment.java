/*
 * Shows a signed-in user's personal details, saved addresses and saved payment cards, and each
 * section switches in place between a read-only view and an edit form. Profile and payment data
 * come back through presenter callbacks, while addresses come through a view model that is
 * observed on the view lifecycle. Saving details or an address runs a chain of background tasks:
 * an address check with an optional suggestion dialog, a mobile number check and the email checks.
 * Each task's onPostExecute starts the next step until the presenter receives the values. Shared
 * fields steer the chain: isSaveClicked, phoneNumberHashMap, and currentAddress, provinceName and
 * newAddress.
 */
package com.android.sears.corenative.fragment;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.GetAddressViewModel;
import com.android.sears.activity.GetPaymentViewModel;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.Profile.AddList;
import com.android.sears.corenative.Profile.Payment;
import com.android.sears.corenative.Profile.PaymentCardTypeDialogFragment;
import com.android.sears.corenative.Profile.ProfileAddressResponseModal;
import com.android.sears.corenative.Profile.ProfileAdressesAdapter;
import com.android.sears.corenative.Profile.ProfileContract;
import com.android.sears.corenative.Profile.ProfileNetworkImpl;
import com.android.sears.corenative.Profile.ProfilePaymentAdapter;
import com.android.sears.corenative.Profile.ProfilePaymentMonthDialogFragment;
import com.android.sears.corenative.Profile.ProfilePaymentYearDialogFragment;
import com.android.sears.corenative.Profile.ProfilePresenter;
import com.android.sears.corenative.Profile.ScreenNameDialog;
import com.android.sears.corenative.Profile.StateProvDialogFragment;
import com.android.sears.corenative.customviews.CheckBoxOpenSans;
import com.android.sears.corenative.modals.login.AddressValidationModel;
import com.android.sears.corenative.modals.login.EmailValidationModel;
import com.android.sears.corenative.modals.profile.getprofile.Email;
import com.android.sears.corenative.modals.profile.getprofile.UserProfileModel;
import com.android.sears.corenative.modals.profile.lookup.ProfileLookUpModel;
import com.android.sears.corenative.tasks.sal.login.UserStateTask;
import com.android.sears.corenative.utils.Util;
import com.android.sears.login.model.AddressValidationTask;
import com.android.sears.login.model.EmailValidationTask;
import com.android.sears.login.model.PhoneNumberValidation;
import com.android.sears.services.ResponseStatus;
import com.android.sears.services.Status;
import com.android.sears.utility.OmnitureUtils;
import com.brivatia.android.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance plays several roles. It is the presenter's basic and update-UI callback target, the
 * click listener for every clickable view wired in the init methods, the item-click target of both
 * list adapters, and the focus listener for the profile email and phone fields. Each click or
 * focus event is dispatched on the view id.
 */
public class PersonalInformationFragment extends Fragment implements
        ProfileContract.IProfileBasic,
        ProfileContract.IProfileUpdateUi,
        View.OnClickListener,
        ProfileContract.ProfileEditClick, View.OnFocusChangeListener {
    private final String TAG = "PersonalInformationFragment";
    /**
     * The host activity, captured in onCreateView. It backs the presenter, the progress dialog,
     * the adapters and the toasts. It is cast to BaseActivity when the screen-name help dialog
     * opens, so that click needs a BaseActivity host.
     */
    Context mContext;


    /**
     * Read-only profile views filled by updateProfileData. setDataForEditProfileScreen later
     * copies their displayed text, not the raw server values, into the edit fields.
     */
    TextView profile_username, profile_dob, profile_phone, profile_email, profile_edit, profile_zipcode, profile_edit_cancel;
    EditText profile_edit_zipcode, profile_edit_firstname, profile_edit_lastname, profile_edit_dob, profile_edit_phone, profile_edit_email, profile_edit_password;
    /**
     * Error labels for the personal-details form. personalInfoValidation and onFocusChange set
     * their text and show them, and the text watchers hide them again as the user types in the
     * matching field.
     */
    TextView profile_edit_firstname_error,profile_edit_lastname_error,profile_edit_phone_error,profile_edit_password_error,profile_edit_email_error,profile_edit_zipcode_error;
    /**
     * Holds the password field. Only the email watcher makes it visible, when the edited email
     * differs from the shown one and is valid. personalInfoValidation and updateProfileChanges
     * both read its visibility to decide whether a password is required and whether it is sent.
     */
    LinearLayout info_password_layout;
    TextView screen_name_show_label, screen_name_whats_this;
    LinearLayout screen_name_show_layout;
    /**
     * Visible only when the loaded profile has no screen name (see setDataForEditProfileScreen).
     * updateProfileChanges sends the typed screen name only while this layout is visible and sends
     * null otherwise.
     */
    LinearLayout screen_name_edit_layout;
    EditText screen_name_edit_text;
    Button saveProfileChanges;
    TextView profile_screenName;
    LinearLayout personal_info_layout;
    LinearLayout personal_info_edit_layout;
    /**
     * Loaded in initAnimation. They are attached to the personal-details edit container when the
     * edit click opens it, when cancel closes it and when editProfileSuccess closes it.
     */
    Animation animShow, animHide;

    //Saved Addresses UI fields

    private GetAddressViewModel getAddressViewModel;
    private GetPaymentViewModel getPaymentViewModel;

    TextView address_count;
    RecyclerView savedAddressRecyclerView;
    /**
     * Address edit form. It and savedAddressRecyclerView are shown alternately: the form while
     * adding or editing, and the list otherwise, including after updateAddressData runs.
     */
    LinearLayout saved_address_edit_layout;
    EditText addr_edit_firstname, addr_edit_lastname, addr_edit_address1, addr_edit_address2, addr_edit_city,
            addr_edit_state, addr_edit_zipcode, addr_edit_phone;
    /**
     * The add button is hidden while the form is open and shown again by cancel and by
     * updateAddressData, so only one address edit is open at a time.
     */
    Button saveAddressChanges, addNewAddress;
    /**
     * Besides deleting, its visibility marks the form mode. The add click hides it and onItemClick
     * shows it. updateAddressChanges adds a new address while it is hidden and updates the
     * selected one while it is visible.
     */
    TextView delete_address;
    TextView address_edit_cancel;
    TextView no_saved_address_text;
    /**
     * Address error labels. addAddressValidation shows them one at a time. The watchers hide them
     * as fields change, and resetEditAddressValues hides all of them for a blank form.
     */
    TextView addr_edit_firstname_error,addr_edit_lastname_error,addr_edit_address1_error,addr_edit_city_error,addr_edit_state_error,
            addr_edit_zipcode_error,addr_edit_phone_error;

    /**
     * Returns the address chosen in onItemClick, which is the adapter's own item instance. Both
     * populate methods start from it on the edit path instead of creating a new AddList.
     */
    public AddList getCurrentAddress() {
        return currentAddress;
    }

    public void setCurrentAddress(AddList currentAddress) {
        this.currentAddress = currentAddress;
    }

    //Payment related
    Payment currentPayment;
    /**
     * Payment edit form, shown alternately with paymentRecyclerView. The add-payment click and a
     * tap on a saved card open it, and updatePaymentData closes it again.
     */
    LinearLayout payment_type_edit_layout;
    TextView payment_count;
    TextView payment_card_type, payment_card_expiration_month, payment_card_expiration_year;
    /**
     * In edit mode these two fields are disabled and show the saved holder name and a masked
     * number. In add mode they are enabled and cleared, and their watchers set the flags
     * enableAddPayment checks.
     */
    EditText payment_cardholder_name, payment_card_number;
    RecyclerView paymentRecyclerView;
    Button addNewPayment, savePaymentChange;
    TextView no_saved_payment;
    TextView delete_payment;
    TextView payment_cancel;
    /**
     * Shown only by editPaymentInit and hidden by addPaymentInit. It is checked and locked when
     * the card being edited is already the preferred one.
     */
    CheckBoxOpenSans setDefaultPaymentCheckBox;

    /**
     * Needs an attached activity for getActivity(), so it is called from onCreateView. The two
     * animations are only used later, by clicks and by editProfileSuccess.
     */
    private void initAnimation() {
        animShow = AnimationUtils.loadAnimation(getActivity(), R.anim.expand_collapse);
        animHide = AnimationUtils.loadAnimation(getActivity(), R.anim.expand_collapse_up);
    }

    ProfileContract.IProfileBasic view;
    ProfileContract.IProfileUpdateUi profileUpdateUi;
    ProfileAdressesAdapter profileAdressesAdapter;
    ProfilePaymentAdapter profilePaymentAdapter;
    /**
     * A single dialog shared by every background task. Each task hides it in onPostExecute before
     * it may start the next task, whose onPreExecute shows it again. A chain of checks therefore
     * reuses this one dialog, one task at a time.
     */
    ProgressDialog progressDialog;
    ProfilePresenter profilePresenter;

    /**
     * Order matters here. The progress dialog and the presenter need the activity context taken
     * first. The presenter and the address view model must exist before initUi, because the
     * section init methods call both.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View fragmentView = inflater.inflate(R.layout.fragment_personal_information, container, false);
        mContext = getActivity();
        progressDialog = new ProgressDialog(mContext);
        // The fragment is passed in both callback roles, so presenter results come back to methods
        // of this fragment such as updateProfileData and updatePaymentData.
        profilePresenter = new ProfilePresenter(mContext, this, new ProfileNetworkImpl(),this);
        // Scoped to this fragment, so the same view model and its address LiveData are returned if
        // the fragment's view is created again while the fragment itself lives on.
        getAddressViewModel = ViewModelProviders.of(this).get(GetAddressViewModel.class);

        // Builds all three sections. Each section init also sends its first data request, so
        // loading starts before the view is returned.
        initUi(fragmentView);
        initAnimation();
        return fragmentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    /**
     * Labels whose colour changes. onFocusChange turns the email and profile phone labels red when
     * a field fails its check. The phone formatting watchers set the two phone labels back to the
     * normal blue on the next keystroke.
     */
    private TextView tvLabelPhone, tvLabelEmail, tvLabelEditPhone;

    /**
     * The phone map is created only after the three section inits. Those inits only start
     * requests, so updateProfileData and updateAddressData, which add to the map, rely on their
     * results arriving after this method returns.
     */
    private void initUi(View fragmentView) {

        initProfileDetailUi(fragmentView);
        initSavedAddressUI(fragmentView);
        initPaymentTypesUi(fragmentView);
        phoneNumberHashMap = new HashMap<>();
    }

    /**
     * Values from the last profile load, overwritten by updateProfileChanges with what was
     * submitted. Only firstName and lastName prefill the edit form. The other fields take their
     * values from the read-only views.
     */
    String firstName, lastName, zipcode, dob, phone, screenName, email;

    /**
     * Finds the personal-details views and wires their watchers and listeners. It then requests
     * the profile, so updateProfileData finds every view already assigned, and prepares the
     * birth-date picker.
     */
    private void initProfileDetailUi(View fragmentView) {
        personal_info_layout = fragmentView.findViewById(R.id.personal_info_details);
        personal_info_layout.setBackgroundColor(getResources().getColor(R.color.red_color));
        profile_username = fragmentView.findViewById(R.id.info_user_name);
        profile_dob = fragmentView.findViewById(R.id.info_user_dob);
        profile_screenName = fragmentView.findViewById(R.id.info_user_screen_name);
        profile_phone = fragmentView.findViewById(R.id.info_user_phone_number);
        profile_email = fragmentView.findViewById(R.id.info_user_email);
        profile_zipcode = fragmentView.findViewById(R.id.info_user_zipcode);
        profile_edit = (TextView) fragmentView.findViewById(R.id.info_edit_text);
        // Tapping the edit label copies the shown values into the form and swaps the layouts (see
        // the info_edit_text case in onClick).
        profile_edit.setOnClickListener(this);

        //Screen name layout
        screen_name_show_layout = fragmentView.findViewById(R.id.info_edit_preset_screen_name_layout);
        screen_name_whats_this = fragmentView.findViewById(R.id.info_edit_screen_name_whats_this);
        screen_name_whats_this.setOnClickListener(this);
        screen_name_show_label = fragmentView.findViewById(R.id.info_edit_preset_screen_name_label);
        screen_name_show_label.setOnClickListener(this);
        screen_name_edit_layout = fragmentView.findViewById(R.id.info_edit_set_new_screen_name_layout);
        screen_name_edit_text = fragmentView.findViewById(R.id.info_edit_screen_name_edit_text);

        //Editable details fields
        personal_info_edit_layout = fragmentView.findViewById(R.id.personal_info_edit_container);
        profile_edit_firstname = fragmentView.findViewById(R.id.info_edit_first_name);
        // generalTextWatcher is shared by many fields across all three sections and works out
        // which field changed itself. The birth-date, email and password fields here are not given
        // it.
        profile_edit_firstname.addTextChangedListener(generalTextWatcher);
        profile_edit_lastname = fragmentView.findViewById(R.id.info_edit_last_name);
        profile_edit_lastname.addTextChangedListener(generalTextWatcher);
        profile_edit_zipcode = fragmentView.findViewById(R.id.info_edit_zipcode);
        profile_edit_zipcode.addTextChangedListener(generalTextWatcher);
        profile_edit_dob = fragmentView.findViewById(R.id.info_edit_birthdate);
        profile_edit_phone = fragmentView.findViewById(R.id.info_edit_phone);
        profile_edit_phone.addTextChangedListener(generalTextWatcher);
        // Losing focus runs the local format check for the phone and email fields, and may start
        // the remote checks in onFocusChange.
        profile_edit_phone.setOnFocusChangeListener(this);
        profile_edit_email = fragmentView.findViewById(R.id.info_edit_email);
        profile_edit_email.setOnFocusChangeListener(this);
        profile_edit_password = fragmentView.findViewById(R.id.info_edit_email_password);
        tvLabelEmail = fragmentView.findViewById(R.id.tv_label_email);
        // Keeps the password prompt in step with the email. A new valid email needs the password,
        // while going back to the shown email or typing an invalid one clears and hides it. The
        // listener reads info_password_layout and the error views, which are assigned further down
        // this method; it only runs on later text changes.
        profile_edit_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Applies only while the field has focus. A different, valid email hides the error
                // and reveals the password field. Text set while the field has no focus does not
                // take this branch.
                if (profile_edit_email.hasFocus() && !profile_email.getText().toString().equals(profile_edit_email.getText().toString()) && Util.isEmailValid(profile_edit_email.getText().toString())) {
                    profile_edit_email_error.setVisibility(View.GONE);
                    info_password_layout.setVisibility(View.VISIBLE);
                } else if(profile_email.getText().toString().equals(profile_edit_email.getText().toString())){
                    profile_edit_email_error.setVisibility(View.GONE);
                    profile_edit_password.setText("");
                    profile_edit_password_error.setVisibility(View.GONE);
                    info_password_layout.setVisibility(View.GONE);
                }else{
                    // Any other text is marked invalid, and the password is cleared and hidden.
                    // This includes an emptied field, or a valid new email that was set while the
                    // field had no focus.
                    profile_edit_email_error.setVisibility(View.VISIBLE);
                    profile_edit_email_error.setText(getString(R.string.invalid_email));
                    profile_edit_password.setText("");
                    profile_edit_password_error.setVisibility(View.GONE);
                    info_password_layout.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        profile_edit_cancel = fragmentView.findViewById(R.id.info_edit_cancel);
        // Cancel only swaps the layouts back. The typed values stay in the form until the next
        // edit click refills it from the shown values.
        profile_edit_cancel.setOnClickListener(this);
        saveProfileChanges = fragmentView.findViewById(R.id.btn_info_save_changes);
        saveProfileChanges.setOnClickListener(this);

        info_password_layout = fragmentView.findViewById(R.id.password_layout);
        // Starts hidden, so personalInfoValidation does not demand a password until the email
        // watcher reveals the field.
        info_password_layout.setVisibility(View.GONE);
        profile_edit_firstname_error = (TextView)fragmentView.findViewById(R.id.info_edit_first_name_error);
        profile_edit_lastname_error = (TextView)fragmentView.findViewById(R.id.info_edit_last_name_error);
        profile_edit_zipcode_error = (TextView)fragmentView.findViewById(R.id.info_edit_zipcode_error);
        profile_edit_email_error = (TextView)fragmentView.findViewById(R.id.info_edit_email_error);
        profile_edit_password_error = (TextView)fragmentView.findViewById(R.id.info_edit_email_password_error);
        profile_edit_phone_error = (TextView)fragmentView.findViewById(R.id.info_edit_phone_error);
        tvLabelPhone = (TextView) fragmentView.findViewById(R.id.tv_label_phone);
        // The PhoneNumberFormattingTextWatcher constructor that takes a country code exists only
        // from API 21. Older devices use the no-argument constructor, which formats for the
        // default locale's country.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            profile_edit_phone.addTextChangedListener(new PhoneNumberFormattingTextWatcher("US") {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    super.onTextChanged(s, start, before, count);
                    // After the parent class reformats the number, each keystroke undoes the red
                    // label, the error text and the error background that onFocusChange may have
                    // set.
                    tvLabelPhone.setTextColor(ContextCompat.getColor(
                            getActivity(), R.color.signin_oxfordblue));
                    profile_edit_phone_error.setVisibility(View.GONE);
                    profile_edit_phone.setBackground(ContextCompat.getDrawable(getActivity(),
                            R.drawable.login_edit_text_background));
                }
            });
        } else {
            profile_edit_phone.addTextChangedListener(new PhoneNumberFormattingTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    super.onTextChanged(s, start, before, count);
                    tvLabelPhone.setTextColor(ContextCompat.getColor(
                            getActivity(), R.color.signin_oxfordblue));
                    profile_edit_phone_error.setVisibility(View.GONE);
                    profile_edit_phone.setBackground(ContextCompat.getDrawable(getActivity(),
                            R.drawable.login_edit_text_background));
                }
            });
        }
        // The profile request is sent after every view that updateProfileData writes to has been
        // found. The result comes back through updateProfileData.
        profilePresenter.getProfileDetails();
        // Starts at the current date and keeps the last picked date, so reopening the birth-date
        // picker opens on the previous choice.
        myCalendar = Calendar.getInstance();
        date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // Copies the picked day into myCalendar. monthOfYear is zero-based like
                // Calendar.MONTH, so it is stored without conversion before updateText formats it.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateText();
            }
        };
        profile_edit_dob.setOnClickListener(this);

    }

    private Calendar myCalendar;
    private DatePickerDialog.OnDateSetListener date;

    /**
     * Writes myCalendar into the birth-date field as MM/dd/yyyy with US locale digits. For
     * instance, year Y with zero-based month 4 and day 9 becomes 05/09/Y. updateProfileChanges
     * later sends that text as the birth date.
     */
    private void updateText() {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        profile_edit_dob.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * Finds the address list and form views and wires the same error-clearing and formatting
     * watchers as the profile form. It then requests the saved addresses and starts observing the
     * result.
     */
    private void initSavedAddressUI(View fragmentView) {
        //Saved address list and address edit values
        address_count = (TextView) fragmentView.findViewById(R.id.address_count);
        savedAddressRecyclerView = (RecyclerView) fragmentView.findViewById(R.id.saved_address_recycler_view);
        savedAddressRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        saved_address_edit_layout = (LinearLayout) fragmentView.findViewById(R.id.personal_info_address_edit_screen_container);
        addr_edit_firstname = (EditText) fragmentView.findViewById(R.id.info_addr_edit_first_name);
        addr_edit_firstname.addTextChangedListener(generalTextWatcher);
        addr_edit_lastname = (EditText) fragmentView.findViewById(R.id.info_addr_edit_last_name);
        addr_edit_lastname.addTextChangedListener(generalTextWatcher);
        addr_edit_address1 = (EditText) fragmentView.findViewById(R.id.info_addr_edit_address1);
        addr_edit_address1.addTextChangedListener(generalTextWatcher);
        addr_edit_address2 = (EditText) fragmentView.findViewById(R.id.info_addr_edit_address2);
        addr_edit_city = (EditText) fragmentView.findViewById(R.id.info_addr_edit_city_town);
        addr_edit_city.addTextChangedListener(generalTextWatcher);
        addr_edit_state = (EditText) fragmentView.findViewById(R.id.info_addr_edit_state);
        // The state is chosen from a dialog rather than typed. Its result arrives in
        // onActivityResult under request code 101.
        addr_edit_state.setOnClickListener(this);
        addr_edit_zipcode = (EditText) fragmentView.findViewById(R.id.info_addr_edit_zipcode);
        addr_edit_zipcode.addTextChangedListener(generalTextWatcher);
        addr_edit_phone = (EditText) fragmentView.findViewById(R.id.info_addr_edit_phone);
        tvLabelEditPhone = (TextView) fragmentView.findViewById(R.id.tv_label_edit_phone);

        // Same API 21 split as the profile phone field. Each keystroke restores the normal label
        // colour and background and hides the address phone error.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            addr_edit_phone.addTextChangedListener(new PhoneNumberFormattingTextWatcher("US") {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    super.onTextChanged(s, start, before, count);
                    tvLabelEditPhone.setTextColor(ContextCompat.getColor(
                            getActivity(), R.color.signin_oxfordblue));
                    addr_edit_phone_error.setVisibility(View.GONE);
                    addr_edit_phone.setBackground(ContextCompat.getDrawable(getActivity(),
                            R.drawable.login_edit_text_background));
                }
            });
        } else {
            addr_edit_phone.addTextChangedListener(new PhoneNumberFormattingTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    super.onTextChanged(s, start, before, count);
                    tvLabelEditPhone.setTextColor(ContextCompat.getColor(
                            getActivity(), R.color.signin_oxfordblue));
                    addr_edit_phone_error.setVisibility(View.GONE);
                    addr_edit_phone.setBackground(ContextCompat.getDrawable(getActivity(),
                            R.drawable.login_edit_text_background));
                }
            });
        }

        // Cancel, save, add and delete for addresses are all routed through onClick by view id.
        address_edit_cancel = (TextView) fragmentView.findViewById(R.id.info_edit_addr_cancel);
        address_edit_cancel.setOnClickListener(this);
        saveAddressChanges = (Button) fragmentView.findViewById(R.id.save_address_changes_button);
        saveAddressChanges.setOnClickListener(this);
        addNewAddress = (Button) fragmentView.findViewById(R.id.add_new_address_btn);
        addNewAddress.setOnClickListener(this);
        delete_address = (TextView) fragmentView.findViewById(R.id.delete_address);
        delete_address.setOnClickListener(this);
        no_saved_address_text = (TextView) fragmentView.findViewById(R.id.no_saved_address_text);
        addr_edit_firstname_error = (TextView) fragmentView.findViewById(R.id.info_addr_edit_first_name_error_label);
        addr_edit_lastname_error = (TextView) fragmentView.findViewById(R.id.info_addr_edit_last_name_error);
        addr_edit_address1_error  = (TextView) fragmentView.findViewById(R.id.info_addr_edit_address1_error);
        addr_edit_city_error = (TextView) fragmentView.findViewById(R.id.info_addr_edit_city_town_error);
        addr_edit_state_error = (TextView) fragmentView.findViewById(R.id.info_addr_edit_state_error);
        addr_edit_zipcode_error = (TextView) fragmentView.findViewById(R.id.info_addr_edit_zipcode_error);
        addr_edit_phone_error = fragmentView.findViewById(R.id.info_addr_edit_phone_error);
        // These three help labels only open an explanatory alert (see the mobile_why,
        // addr_mobile_why and address_why cases in onClick).
        phoneWhy =  fragmentView.findViewById(R.id.mobile_why);
        phoneWhy.setOnClickListener(this);
        addrPhoneWhy =  fragmentView.findViewById(R.id.addr_mobile_why);
        addrPhoneWhy.setOnClickListener(this);
        addressWhy = fragmentView.findViewById(R.id.address_why);
        addressWhy.setOnClickListener(this);

        // The fetch starts before the observer is added. LiveData delivers its latest value to a
        // new observer once that observer becomes active, so a result set early is still delivered
        // once the view lifecycle starts.
        getAddressViewModel.getAddressData();
        // The observer is bound to this fragment's view lifecycle.
        getAddressViewModel.profileAddressResponseModal.observe(getViewLifecycleOwner(), getAddressObserver);
    }

    /**
     * Only SUCCESS results are handled, and any other status leaves the address section as it was.
     * For a success, getAddressSuccessResponse uses the response code inside the data to choose
     * between the list, the empty state and an error toast.
     */
    Observer<ResponseStatus<ProfileAddressResponseModal>> getAddressObserver = new Observer<ResponseStatus<ProfileAddressResponseModal>>() {
        @Override
        public void onChanged(ResponseStatus<ProfileAddressResponseModal> responseStatus) {
            if(responseStatus.status == Status.SUCCESS){
                // The second argument is passed through getAddressSuccessResponse into
                // updateAddressData as its request code.
                getAddressSuccessResponse(responseStatus.data, 503);
            }
        }
    };

    /**
     * Finds the payment list and form views and wires the three pickers. The holder-name and
     * card-number watchers drive the save button's state through enablePaymentButton. The saved
     * cards are then requested, and they arrive through updatePaymentData.
     */
    private void initPaymentTypesUi(View fragmentView) {
        payment_count = (TextView) fragmentView.findViewById(R.id.payment_type_count);
        paymentRecyclerView = (RecyclerView) fragmentView.findViewById(R.id.payment_types_recycler_view);
        paymentRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        payment_type_edit_layout = (LinearLayout) fragmentView.findViewById(R.id.personal_info_payment_edit_screen_container);
        payment_cardholder_name = (EditText) fragmentView.findViewById(R.id.info_payment_card_holder_name);
        payment_cardholder_name.addTextChangedListener(generalTextWatcher);
        payment_card_number = (EditText) fragmentView.findViewById(R.id.info_payment_card_number);
        payment_card_number.addTextChangedListener(generalTextWatcher);
        payment_card_type = (TextView) fragmentView.findViewById(R.id.info_payment_card_type);
        payment_card_type.setOnClickListener(this);
        payment_card_expiration_month = (TextView) fragmentView.findViewById(R.id.info_payment_card_expiry_month);
        payment_card_expiration_month.setOnClickListener(this);
        payment_card_expiration_year = (TextView) fragmentView.findViewById(R.id.info_payment_card_expiry_year);
        payment_card_expiration_year.setOnClickListener(this);
        no_saved_payment = (TextView) fragmentView.findViewById(R.id.no_saved_payment_text);
        addNewPayment = (Button) fragmentView.findViewById(R.id.add_new_payment_btn);
        addNewPayment.setOnClickListener(this);
        savePaymentChange = (Button) fragmentView.findViewById(R.id.btn_payment_edit_save);
        delete_payment = (TextView) fragmentView.findViewById(R.id.tv_delete_saved_payment);
        setDefaultPaymentCheckBox = (CheckBoxOpenSans) fragmentView.findViewById(R.id.set_default_payment);

        profilePresenter.getPaymentTypes(605);
    }

    @Override
    public View getView() {
        return super.getView();
    }

    /**
     * True from the add-address click until the add is handed to the presenter or the form is
     * cancelled. While it is true, the populate methods build a new AddList instead of changing
     * the selected address.
     */
    boolean newAddress = false;
    /**
     * The address being edited. onItemClick replaces it with the adapter's own item, and the
     * populate methods fill it from the form or from a suggestion. The delete click reads its id,
     * and the save click reads its stateProv when no state was picked.
     */
    AddList currentAddress = new AddList();
    private TextView phoneWhy,addrPhoneWhy,addressWhy;
    /**
     * The presenter's lookup of the state last picked in the dialog. The add click and onItemClick
     * reset it to null; while it is null or empty, the stateProv already stored on currentAddress
     * is used.
     */
    String provinceName = null;

    /**
     * Dispatches on the clicked view's id. Picker dialogs are shown on getFragmentManager() with
     * this fragment as target, because setTargetFragment needs both fragments in the same manager
     * for the result to reach onActivityResult.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        FragmentManager fragmentManager = getFragmentManager();
        switch (id) {

            // Refills the form from the shown values before revealing it, so text left over from a
            // cancelled earlier edit is replaced.
            case R.id.info_edit_text:
                setDataForEditProfileScreen();
                personal_info_layout.setVisibility(View.GONE);
                personal_info_edit_layout.setVisibility(View.VISIBLE);
                personal_info_edit_layout.setAnimation(animShow);
                break;
            case R.id.info_edit_cancel:
                personal_info_edit_layout.setVisibility(View.GONE);
                personal_info_edit_layout.setAnimation(animHide);
                personal_info_layout.setVisibility(View.VISIBLE);
                break;
            case R.id.info_edit_screen_name_whats_this:
                ScreenNameDialog screenNameDialog = new ScreenNameDialog();
                screenNameDialog.show(((BaseActivity) mContext).getSupportFragmentManager(), "screenNameDialog");
                break;
            // Starts the save chain for personal details. isSaveClicked is set first because the
            // phone and email callbacks only go on to save while it is true. While it is true,
            // onFocusChange also stops starting checks of its own.
            case R.id.btn_info_save_changes:
                isSaveClicked = true;
                hideKeyboard();
                // personalInfoValidation stops at the first failing field, so the user fixes
                // problems one at a time and nothing remote starts until all local checks pass.
                if (personalInfoValidation()) {
                    String currentPhoneNumber = PhoneNumberUtils.normalizeNumber(profile_edit_phone.getText()
                            .toString());
                    // Map keys are compared with the normalized field text, so brackets, spaces
                    // and dashes added by the formatter do not prevent a match. A number already
                    // on the account skips remote validation and goes straight to the email check
                    // or the update.
                    if(phoneNumberHashMap.containsKey(currentPhoneNumber)){
                        if (!profile_email.getText().toString().equals(profile_edit_email.getText().toString())) {
                            checkIfEmailIsLinkedToSYWR();
                        } else {
                            updateProfileChanges();
                        }
                    }else{

                        // An unknown number is validated first. On status 00, the callback repeats
                        // the choice above under PERSONAL_INFO_UPDATE: the email check when the
                        // email changed, otherwise a direct update.
                        validateMobileNum(PhoneNumberUtils.normalizeNumber(profile_edit_phone.getText().toString()),PERSONAL_INFO_UPDATE);
                    }

                }
                break;
            case R.id.info_edit_birthdate:
                // The picker opens on myCalendar, which holds the current date or the last pick,
                // and reports back through the date listener built in initProfileDetailUi.
                DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                // Dates after the current moment cannot be picked as a birth date.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
                break;
            // Switches to an empty form in add mode. Hiding the delete label is what later tells
            // updateAddressChanges to add rather than update.
            case R.id.add_new_address_btn:
                newAddress = true;
                // Clears a state picked during an earlier edit so it is not applied to the new
                // address.
                provinceName = null;
                resetEditAddressValues();
                delete_address.setVisibility(View.GONE);
                savedAddressRecyclerView.setVisibility(View.GONE);
                saved_address_edit_layout.setVisibility(View.VISIBLE);
                addNewAddress.setVisibility(View.GONE);
                break;
            // Starts the address save chain: local field checks, then remote address validation,
            // then the known-phone shortcut or phone validation, and finally the add or update.
            case R.id.save_address_changes_button:
                isSaveClicked = true;
                // A suggestion accepted during an earlier save must not stop updateAddressChanges
                // from copying the form into currentAddress this time.
                isSuggestedAddressChosen = false;
                hideKeyboard();
                if(addAddressValidation()){
                    String address1 = addr_edit_address1.getText().toString();
                    String address2 =addr_edit_address2.getText().toString();
                    String city = addr_edit_city.getText().toString();
                    // A freshly picked state wins, otherwise the stateProv already stored on
                    // currentAddress is sent. For instance, editing a saved address without
                    // opening the state dialog sends its saved stateProv.
                    String state=provinceName!=null && !provinceName.isEmpty() ? provinceName: currentAddress.getStateProv();
                    String zipcode= addr_edit_zipcode.getText().toString();

                    if(currentAddress!=null){
                        // Passing null as the last argument lets the validation callback offer the
                        // suggestion dialog. The dialog's own calls pass a non-null marker, so no
                        // second dialog follows.
                        validateAddress(address1, address2, city, state, zipcode,null);
                    }else{
                        validateAddress(address1, address2, city, state, zipcode,null);
                    }

                }



                break;
            // Leaves currentAddress and provinceName as they are. The next add click or item click
            // resets them.
            case R.id.info_edit_addr_cancel:
                newAddress = false;
                savedAddressRecyclerView.setVisibility(View.VISIBLE);
                saved_address_edit_layout.setVisibility(View.GONE);
                addNewAddress.setVisibility(View.VISIBLE);
                break;
            case R.id.mobile_why:
                // The two phone help labels share one message, and the address help label has its
                // own.
                showAlert(getString(R.string.mobile_why));
                break;
            case R.id.addr_mobile_why:
                showAlert(getString(R.string.mobile_why));
                break;
            case R.id.address_why:
                showAlert(getString(R.string.address_why));
                break;
            case R.id.info_addr_edit_state:
                StateProvDialogFragment stateProvDialogFragment = new StateProvDialogFragment();
                stateProvDialogFragment.show(fragmentManager, "STATE LIST DIALOG");
                // Request codes 101 to 104 tie each picker to its branch in onActivityResult. The
                // dialogs report back through the target fragment.
                stateProvDialogFragment.setTargetFragment(this, 101);
                break;
            case R.id.info_payment_card_type:
                payment_type_edit_layout.requestFocus();
                hideKeyboard();
                PaymentCardTypeDialogFragment paymentCardTypeDialogFragment = new PaymentCardTypeDialogFragment();
                paymentCardTypeDialogFragment.show(fragmentManager, "PAYMENT CARD TYPE DIALOG");
                paymentCardTypeDialogFragment.setTargetFragment(this, 102);
                break;
            case R.id.info_payment_card_expiry_month:
                payment_type_edit_layout.requestFocus();
                hideKeyboard();
                ProfilePaymentMonthDialogFragment profilePaymentMonthDialogFragment = new ProfilePaymentMonthDialogFragment();
                profilePaymentMonthDialogFragment.show(fragmentManager, "PAYMENT EXPIRY MONTH DIALOG");
                profilePaymentMonthDialogFragment.setTargetFragment(this, 103);
                break;
            case R.id.info_payment_card_expiry_year:
                payment_type_edit_layout.requestFocus();
                hideKeyboard();
                ProfilePaymentYearDialogFragment profilePaymentYearDialogFragment = new ProfilePaymentYearDialogFragment();
                profilePaymentYearDialogFragment.show(fragmentManager, "PAYMENT EXPIRY YEAR DIALOG");
                profilePaymentYearDialogFragment.setTargetFragment(this, 104);
                break;
            case R.id.delete_address:
                // Deletes the address chosen by the last onItemClick. The delete label is shown by
                // onItemClick and hidden by the add click.
                profilePresenter.deleteAddress(currentAddress.getAddId());
                break;
            case R.id.add_new_payment_btn:
                addPaymentInit();
                // Opens a blank payment form; see addPaymentInit for how the save button ends up
                // disabled.
                break;

            default:
                break;
        }
    }

    private boolean isAddressUpdated() {
      if(originalAddress.getAddress1() == null) {
          return true;
      }  else if(!originalAddress.getFirstName().equals(addr_edit_firstname.getText().toString()) ||
                      !originalAddress.getLastName().equals(addr_edit_lastname.getText().toString()) ||
                      !originalAddress.getAddress1().equals(addr_edit_address1.getText().toString()) ||
                      !originalAddress.getAddress2().equals(addr_edit_address2.getText().toString()) ||
                      !originalAddress.getCity().equals(addr_edit_city.getText().toString()) ||
                      !originalAddress.getStateProv().equals(addr_edit_state.getText().toString()) ||
                      !originalAddress.getPostalCode().equals(addr_edit_zipcode.getText().toString())) {
          return true;
      } else {
          return false;
      }

    }

    /**
     * Receives picker results by the request codes set in onClick: 101 is state, 102 card type,
     * 103 expiry month and 104 expiry year. A null intent, or a missing or empty extra, leaves the
     * field and its flag unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            if (data != null) {
                String stateProv = data.getStringExtra("state");
                if (stateProv != null && !stateProv.isEmpty()) {
                    addr_edit_state.setText(stateProv);
                    // The text field shows the picked value, while provinceName keeps the
                    // presenter's lookup of it. The address save path sends provinceName as the
                    // state.
                    provinceName = profilePresenter.getProvinceName(stateProv);
                    addr_edit_state_error.setVisibility(View.GONE);
                }
            }
        }

        if (requestCode == 102) {
            if (data != null) {
                String cardType = data.getStringExtra("cardType");
                if (cardType != null && !cardType.isEmpty()) {
                    payment_card_type.setText(cardType);
                    // Marks the card type as chosen and rechecks whether all payment fields are
                    // now complete.
                    cardTypeboolean = true;
                    enablePaymentButton();
                }
            }
        }
        if (requestCode == 103) {
            if (data != null) {
                String month = data.getStringExtra("month");
                if (month != null && !month.isEmpty()) {
                    // The month arrives as text. Integer.parseInt accepts leading zeros, so 07
                    // becomes 7, while a non-numeric value would throw NumberFormatException. The
                    // number feeds isSelectedDateValid, and the text is shown as picked.
                    monthInInt = Integer.parseInt(month);
                    payment_card_expiration_month.setText(month);
                    expMonthBoolean = true;
                    enablePaymentButton();
                }
            }
        }
        if (requestCode == 104) {
            if (data != null) {
                String year = data.getStringExtra("year");
                if (year != null && !year.isEmpty()) {
                    // Same handling for the year. yearInInt is compared with the current year in
                    // isSelectedDateValid.
                    yearInInt = Integer.parseInt(year);
                    payment_card_expiration_year.setText(year);
                    expYrBoolean = true;
                    enablePaymentButton();
                }
            }
        }
    }



    @Override
    public void showProgressDialog(String message) {
        // Does nothing while the dialog is already showing, so a second call keeps the first
        // message. The user cannot cancel the dialog; it closes only through hideProgressDialog.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.setMessage(message);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    @Override
    public void hideProgressDialog() {
        // Safe to call when nothing is showing, which happens when onPreExecute skipped showing
        // because the activity was finishing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Fills the read-only details from a loaded profile and records the values the edit form and
     * the save checks need. The presenter must pass a UserProfileModel, because the cast fails for
     * any other SALResponseModel.
     */
    @Override
    public void updateProfileData(SALResponseModel salResponseModel) {
        UserProfileModel userProfileModel= (UserProfileModel) salResponseModel;
        if (userProfileModel != null) {
            profile_username.setText(userProfileModel.getFirstName() + " " + userProfileModel.getLastName());
            firstName = userProfileModel.getFirstName();
            lastName = userProfileModel.getLastName();
            // The raw birth date is kept in dob. The shown text is the presenter's formatted date
            // with a ' | ' prefix, and setDataForEditProfileScreen strips the bar again.
            if (userProfileModel.getBirthDate() != null && !userProfileModel.getBirthDate().isEmpty()) {
                dob = userProfileModel.getBirthDate();
               String date = profilePresenter.getDate(userProfileModel.getBirthDate());
                profile_dob.setText(" | "+ date);
            }
            if (userProfileModel.getScreenNames() != null && userProfileModel.getScreenNames().getScreenName() != null) {
                // The screen name is shown in double quotes, while the unquoted value is kept in
                // screenName for the edit form.
                profile_screenName.setText("\""+ userProfileModel.getScreenNames().getScreenName() +"\"");
                screenName = userProfileModel.getScreenNames().getScreenName();
            }
            // Only the first number typed Mobile is shown and added to the known-number map, and
            // the loop stops there. The key is the number as the server sent it, so later
            // normalized lookups match only if that form is already digits only.
            if (userProfileModel.getPhoneNumbers() != null && userProfileModel.getPhoneNumbers().size() > 0 && userProfileModel.getPhoneNumbers().get(0) != null) {
                for (int index = 0; index < userProfileModel.getPhoneNumbers().size(); index++) {
                    String phoneType = userProfileModel.getPhoneNumbers().get(index).getType();
                    if (phoneType.equals("Mobile")) {
                        String extractedPhone = userProfileModel.getPhoneNumbers().get(index).getNumber();
                        profile_phone.setText(PhoneNumberUtils.formatNumber(extractedPhone, "US"));
                        phoneNumberHashMap.put(extractedPhone,"value");
                        break;
                    }
                }
            }
            if (userProfileModel.getEmails() != null) {
                // Only the first email in the list is shown and later compared against the edited
                // email.
                Email email = userProfileModel.getEmails().get(0);
                if (email != null) {
                    profile_email.setText(email.getEmail());
                }
            }
            profile_zipcode.setText(userProfileModel.getZipCode());
        }
    }

    /**
     * After a successful update, the form closes and the profile is reloaded, so the shown values
     * and the cached fields follow the server's copy.
     */
    @Override
    public void editProfileSuccess() {
        personal_info_edit_layout.setVisibility(View.GONE);
        personal_info_edit_layout.setAnimation(animHide);
        personal_info_layout.setVisibility(View.VISIBLE);
        profilePresenter.getProfileDetails();
    }

    /**
     * Used as a set of phone numbers already on the account; the values are ignored. It is filled
     * from the profile's mobile number and from each address's first phone. Entries are only
     * added, so numbers from earlier loads stay known.
     */
    HashMap<String, String> phoneNumberHashMap;

    /**
     * Adds the first phone of each address to the known-number map. Addresses with no phone list,
     * or an empty one, add nothing, and a null or empty address list adds nothing at all.
     */
    private void extractPhoneNumbersFromAddressList(List<AddList> addressList){
        if(addressList!=null && addressList.size()>0){
            for(AddList addresses:addressList){
                if(addresses.getPhoneNumbers()!=null && addresses.getPhoneNumbers().size()>0){
                    String phoneNumberFromAddress=  addresses.getPhoneNumbers().get(0).getNumber();
                    phoneNumberHashMap.put(phoneNumberFromAddress,"value");
                }
        }
    }
    }

    /**
     * Resets the address section to list mode, then shows either the list with its count or the
     * empty state. A non-null but empty list matches neither branch, so only the visibility reset
     * above takes effect.
     */
    @Override
    public void updateAddressData(List<AddList> addList, int requestCode) {
        savedAddressRecyclerView.setVisibility(View.VISIBLE);
        saved_address_edit_layout.setVisibility(View.GONE);
        addNewAddress.setVisibility(View.VISIBLE);
        if (addList != null && addList.size() > 0) {
            // The count is shown in brackets, for instance (3) for three addresses.
            address_count.setText(String.valueOf("(" + addList.size() + ")"));
            no_saved_address_text.setVisibility(View.GONE);
            // A new adapter is built on every call, and this fragment receives its item clicks
            // through onItemClick.
            profileAdressesAdapter = new ProfileAdressesAdapter(mContext, addList, this);
            savedAddressRecyclerView.setAdapter(profileAdressesAdapter);
            extractPhoneNumbersFromAddressList(addList);
        }
        // A null list comes from a 404 in getAddressSuccessResponse and shows the no-address text
        // with an empty adapter. swapAdapter with true also removes and recycles the old adapter's
        // views.
        if (addList == null) {
            profileAdressesAdapter = new ProfileAdressesAdapter(mContext, new ArrayList<>());
          savedAddressRecyclerView.swapAdapter(profileAdressesAdapter, true);
            no_saved_address_text.setVisibility(View.VISIBLE);
            savedAddressRecyclerView.setVisibility(View.GONE);
            address_count.setText("");
        }
    }

    /**
     * Same pattern as updateAddressData, for payment cards: list mode first, then the list with a
     * bracketed count, or the empty state when the list is null. A non-null empty list changes
     * only the visibility.
     */
    @Override
    public void updatePaymentData(List<Payment> paymentList, int requestCode) {
        paymentRecyclerView.setVisibility(View.VISIBLE);
        payment_type_edit_layout.setVisibility(View.GONE);
        addNewPayment.setVisibility(View.VISIBLE);
        if (paymentList != null && paymentList.size() > 0) {
            payment_count.setText(String.valueOf("(" + paymentList.size() + ")"));
            no_saved_payment.setVisibility(View.GONE);
            profilePaymentAdapter = new ProfilePaymentAdapter(mContext, paymentList, this);
            paymentRecyclerView.setAdapter(profilePaymentAdapter);
        }
        if (paymentList == null) {
            profilePaymentAdapter = new ProfilePaymentAdapter(mContext, new ArrayList<Payment>());
            paymentRecyclerView.swapAdapter(profilePaymentAdapter,true);
            paymentRecyclerView.invalidate();
            no_saved_payment.setVisibility(View.VISIBLE);
            paymentRecyclerView.setVisibility(View.GONE);
            payment_count.setText("");
        }
    }


    @Override
    public void onMailingAddressFailure() {

    }

    boolean isSuggestedAddressChosen = false,isSaveClicked=false;

    /**
     * Lets the presenter set isSaveClicked. The flag decides whether passing phone or email checks
     * go on to save, and whether losing focus starts remote checks.
     */
    @Override
    public void updateSaveFlag(boolean isUpdate){
        isSaveClicked=isUpdate;
    }

    @Override
    public void editEmailSuccess() {

    }

    @Override
    public void updateMailingAddress(ProfileLookUpModel profileLookUpModel) {

    }

    /**
     * Opens the edit form for a tapped address. currentAddress becomes the adapter's own item, so
     * the populate methods later change that item in place, while originalAddress receives a copy
     * of its values.
     */
    @Override
    public void onItemClick(AddList addList) {
        // Drops any state picked while editing a previous address.
        provinceName = null;
        addNewAddress.setVisibility(View.GONE);
        savedAddressRecyclerView.setVisibility(View.GONE);
        saved_address_edit_layout.setVisibility(View.VISIBLE);
        delete_address.setVisibility(View.VISIBLE);
        setOriginalAddress(addList);
        setCurrentAddress(addList);
        currentAddress.setStateProv(addList.getStateProv());
        setDataForEditAddressScreen(addList);

    }

    AddList originalAddress = new AddList();

    /**
     * Copies seven fields by value into the single originalAddress object, so later edits to
     * currentAddress leave these values untouched. Phone numbers are not copied.
     */
    private void setOriginalAddress(AddList addList) {
        originalAddress.setAddress1(addList.getAddress1());
        originalAddress.setAddress2(addList.getAddress2());
        originalAddress.setFirstName(addList.getFirstName());
        originalAddress.setLastName(addList.getLastName());
        originalAddress.setCity(addList.getCity());
        originalAddress.setStateProv(addList.getStateProv());
        originalAddress.setPostalCode(addList.getPostalCode());
    }

    /**
     * Opens a saved card for editing. currentPayment keeps the card, and editPaymentInit locks its
     * identity fields.
     */
    @Override
    public void onItemClickPayment(Payment payment) {
        addNewPayment.setVisibility(View.GONE);
        currentPayment = payment;
        editPaymentInit(payment);
    }

    /**
     * Fills the form from a saved card. Type, holder name and number are disabled, so in edit mode
     * only the expiry and the preferred flag can change.
     */
    private void editPaymentInit(Payment payment) {
        payment_card_type.setEnabled(false);
        payment_cardholder_name.setEnabled(false);
        payment_card_number.setEnabled(false);
        paymentRecyclerView.setVisibility(View.GONE);
        payment_type_edit_layout.setVisibility(View.VISIBLE);
        payment_card_type.setText(payment.getPaymentMethod());
        payment_cardholder_name.setText(payment.getNameOnCard());
        // The number shows twelve asterisks followed by the card's pan value.
        payment_card_number.setText("************" + payment.getPan());
        // The expiration date is split on '-' with the year first and the month second. A value
        // with any other number of parts leaves both expiry fields showing their previous text.
        String[] arr = payment.getExpirationDate().split("-");
        if (arr != null && arr.length == 2) {

            payment_card_expiration_month.setText(arr[1]);
            payment_card_expiration_year.setText(arr[0]);
        }
        // In edit mode the save button is enabled outright. Because delete_payment is then
        // visible, enablePaymentButton will not disable it again while the payment flags are
        // incomplete.
        savePaymentChange.setEnabled(true);
        savePaymentChange.setAlpha(1);
        delete_payment.setVisibility(View.VISIBLE);
        setDefaultPaymentCheckBox.setVisibility(View.VISIBLE);
        // A card that is already preferred stays checked and cannot be unchecked here, while other
        // cards can be marked preferred.
        if(payment.getIsPreferredPayment()){
            setDefaultPaymentCheckBox.setChecked(true);
            setDefaultPaymentCheckBox.setEnabled(false);
        }else{
            setDefaultPaymentCheckBox.setChecked(false);
            setDefaultPaymentCheckBox.setEnabled(true);
        }
    }

    /**
     * Switches the payment section to an empty add form. delete_payment is hidden before the
     * fields are cleared, so the watcher calls triggered by clearing the name and number disable
     * and dim the save button. The picker flags, monthInInt and yearInInt keep values from earlier
     * picks.
     */
    private void addPaymentInit() {
        setDefaultPaymentCheckBox.setVisibility(View.GONE);
        addNewPayment.setVisibility(View.GONE);
        delete_payment.setVisibility(View.GONE);
        payment_card_type.setEnabled(true);
        payment_cardholder_name.setEnabled(true);
        payment_card_number.setEnabled(true);
        paymentRecyclerView.setVisibility(View.GONE);
        payment_type_edit_layout.setVisibility(View.VISIBLE);
        payment_card_type.setText("");
        payment_cardholder_name.setText("");
        payment_card_number.setText("");
        payment_card_expiration_month.setText("");
        payment_card_expiration_year.setText("");
    }

    /**
     * Needs an attached activity, because getActivity() is dereferenced. A flags value of 0 hides
     * the keyboard however it was opened.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = getActivity().getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(getActivity());
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Copies the shown details into the edit fields and resets the password and screen-name parts.
     * It runs on each edit click, so the form starts from the current values.
     */
    private void setDataForEditProfileScreen() {
        profile_edit_firstname.setText(firstName);
        profile_edit_lastname.setText(lastName);
        if (profile_zipcode != null && profile_zipcode.getText() != null) {
            profile_edit_zipcode.setText(profile_zipcode.getText().toString());
        }
        if (profile_dob != null && profile_dob.getText() != null) {
            // Removes the bar of the ' | ' prefix added in updateProfileData before the presenter
            // converts the display date back to MM/dd/yyyy. The spaces around it are passed on
            // unchanged.
            String    dobPramter = (profile_dob.getText().toString().contains("|")) ? profile_dob.getText().toString().replace("|", "") : profile_dob.getText().toString();
        profile_edit_dob.setText(profilePresenter.reverseDateToMMDDFormat(dobPramter));
       }
        if (profile_phone != null && profile_phone.getText() != null) {
            profile_edit_phone.setText(profile_phone.getText().toString());
        }
        if (profile_email != null && profile_email.getText() != null) {
            profile_edit_email.setText(profile_email.getText().toString());
        }
        // With a saved screen name, the form shows it read-only. Without one, the entry field
        // appears and updateProfileChanges sends what is typed there.
        if (screenName != null && !screenName.isEmpty()) {
            screen_name_edit_layout.setVisibility(View.GONE);
            screen_name_show_layout.setVisibility(View.VISIBLE);
            screen_name_show_label.setText(screenName);
        } else {
            screen_name_edit_layout.setVisibility(View.VISIBLE);
            screen_name_show_layout.setVisibility(View.GONE);
        }
        // Clearing the password and hiding its layout means a new password is needed each time an
        // email change is entered.
        profile_edit_password.setText("");
        info_password_layout.setVisibility(View.GONE);
    }

    /**
     * Fills the address form from a saved address; a null address leaves the form as it was. The
     * phone is formatted for display, and when the address has no phone the field keeps its
     * previous text.
     */
    private void setDataForEditAddressScreen(AddList addList) {
        if (addList != null) {
            addr_edit_firstname.setText(addList.getFirstName());
            addr_edit_lastname.setText(addList.getLastName());
            addr_edit_address1.setText(addList.getAddress1());
            addr_edit_address2.setText(addList.getAddress2());
            addr_edit_city.setText(addList.getCity());
            addr_edit_state.setText(addList.getStateProv());
            addr_edit_zipcode.setText(addList.getPostalCode());
            if (addList != null && addList.getPhoneNumbers()!=null && !addList.getPhoneNumbers().isEmpty() && addList.getPhoneNumbers().get(0)!=null) {
                addr_edit_phone.setText(PhoneNumberUtils.formatNumber(addList.getPhoneNumbers().get(0).getNumber(), "US"));
            }
        }
    }

    /**
     * Builds the address to save from the form. In add mode it creates a new AddList; otherwise it
     * changes the selected address in place. updateAddressChanges calls it unless a suggested
     * address was chosen.
     */
    private void populateAddressdataForObject() {
        if (newAddress) {
            currentAddress = new AddList();
        } else {
            currentAddress = getCurrentAddress();
        }

        currentAddress.setFirstName(addr_edit_firstname.getText().toString());
        currentAddress.setLastName(addr_edit_lastname.getText().toString());
        // Trims and collapses runs of whitespace, so '  a   b  ' becomes 'a b'. Names and postal
        // code are taken exactly as typed.
        currentAddress.setAddress1(addr_edit_address1.getText().toString().trim().replaceAll("\\s+", " "));
        currentAddress.setAddress2(addr_edit_address2.getText().toString().trim().replaceAll("\\s+", " "));
        String cityValue = addr_edit_city.getText().toString().trim().replaceAll("\\s+", " ");
        currentAddress.setCity(cityValue);
        // A picked state overrides; otherwise the address keeps the stateProv it already has.
        if(this.provinceName!=null && !this.provinceName.isEmpty()){
            currentAddress.setStateProv(this.provinceName);
        }else{
            currentAddress.setStateProv(currentAddress.getStateProv());
        }

        currentAddress.setPostalCode(addr_edit_zipcode.getText().toString());

        // The phone list is replaced by a one-element list, so any further numbers the address
        // held are dropped. The number is stored in normalized form.
        List<com.android.sears.corenative.Profile.PhoneNumber> phoneNumberList = new ArrayList<>();
        com.android.sears.corenative.Profile.PhoneNumber phoneNumberObj = new com.android.sears.corenative.Profile.PhoneNumber();

        // Changing the existing first phone object keeps its other fields, while a new address
        // gets a fresh object carrying only the number.
        if (!newAddress && currentAddress.getPhoneNumbers() != null && !currentAddress.getPhoneNumbers().isEmpty()) {
            // The edit path changes the first phone object of the existing address in place when
            // it has one; otherwise a new phone object is used.
            phoneNumberObj = currentAddress.getPhoneNumbers().get(0);
            phoneNumberObj.setNumber(PhoneNumberUtils.normalizeNumber(addr_edit_phone.getText().toString()));
        } else {
            phoneNumberObj.setNumber(PhoneNumberUtils.normalizeNumber(addr_edit_phone.getText().toString()));
        }
        phoneNumberList.add(phoneNumberObj);
        currentAddress.setPhoneNumbers(phoneNumberList);
    }

    /**
     * Clears every address field and hides every address error for a blank add form. The error
     * hides come after the text clears because clearing the zip field runs generalTextWatcher,
     * which shows the zip error for fewer than five characters.
     */
    private void resetEditAddressValues() {
        addr_edit_firstname.setText("");
        addr_edit_lastname.setText("");
        addr_edit_address1.setText("");
        addr_edit_address2.setText("");
        addr_edit_city.setText("");
        addr_edit_state.setText("");
        addr_edit_zipcode.setText("");
        addr_edit_phone.setText("");
        addr_edit_firstname_error.setVisibility(View.GONE);
        addr_edit_lastname_error.setVisibility(View.GONE);
        addr_edit_address1_error.setVisibility(View.GONE);
        addr_edit_city_error.setVisibility(View.GONE);
        addr_edit_state_error.setVisibility(View.GONE);
        addr_edit_zipcode_error.setVisibility(View.GONE);
        addr_edit_phone_error.setVisibility(View.GONE);
    }

    private boolean addAddressValidation() {
        if(addr_edit_firstname.getText().toString().isEmpty()){
            addr_edit_firstname_error.setText(getString(R.string.blank_field));
            addr_edit_firstname_error.setVisibility(View.VISIBLE);
            return false;
        }if(addr_edit_lastname.getText().toString().isEmpty()){
            addr_edit_lastname_error.setText(getString(R.string.blank_field));
            addr_edit_lastname_error.setVisibility(View.VISIBLE);
            return false;
        }if(addr_edit_address1.getText().toString().isEmpty()){
            addr_edit_address1_error.setText(getString(R.string.blank_field));
            addr_edit_address1_error.setVisibility(View.VISIBLE);
            return false;
        }if(addr_edit_city.getText().toString().isEmpty()){
            addr_edit_city_error.setText(getString(R.string.blank_field));
            addr_edit_city_error.setVisibility(View.VISIBLE);
            return false;
        }if(addr_edit_state.getText().toString().isEmpty()){
            addr_edit_state_error.setText(getString(R.string.blank_field));
            addr_edit_state_error.setVisibility(View.VISIBLE);
            return false;
        }if(addr_edit_zipcode.getText().toString().isEmpty()){
            addr_edit_zipcode_error.setText(getString(R.string.blank_field));
            addr_edit_zipcode_error.setVisibility(View.VISIBLE);
            return false;
        }

        // A zip of fewer than five characters fails, for instance 1234. Longer entries are not
        // rejected here.
        if(addr_edit_zipcode.getText().toString().length()<5){
            addr_edit_zipcode_error.setText(getString(R.string.required_zip));
           addr_edit_zipcode_error.setVisibility(View.VISIBLE);
            return false;
        }if(addr_edit_phone.getText().toString().isEmpty()){
                addr_edit_phone_error.setText(getString(R.string.blank_field));
                addr_edit_phone_error.setVisibility(View.VISIBLE);
            return false;
        }if(addr_edit_phone.getText().toString().length()<10){
            addr_edit_phone_error.setText("Not a valid Phone number");
            addr_edit_phone_error.setVisibility(View.VISIBLE);
            return false;
        }
        return true;
    }

    /**
     * Checks the personal form in order and stops at the first failure: names, zip, email, the
     * password when required, then phone. Only the failing field's error is shown.
     */
    private boolean personalInfoValidation() {
        if(profile_edit_firstname.getText().toString().isEmpty()){
            profile_edit_firstname_error.setText(getString(R.string.blank_field));
            profile_edit_firstname_error.setVisibility(View.VISIBLE);
            return false;
        }
        if(profile_edit_lastname.getText().toString().isEmpty()){
            profile_edit_lastname_error.setText(getString(R.string.blank_field));
            profile_edit_lastname_error.setVisibility(View.VISIBLE);
            return false;
        }
        if(profile_edit_zipcode.getText().toString().isEmpty()){
            profile_edit_zipcode_error.setText(getString(R.string.blank_field));
            profile_edit_zipcode_error.setVisibility(View.VISIBLE);
            return false;
        }
        if(profile_edit_zipcode.getText().toString().length()<5){
            profile_edit_zipcode_error.setText(getString(R.string.required_zip));
            profile_edit_zipcode_error.setVisibility(View.VISIBLE);
            return false;
        }
        if(profile_edit_email.getText().toString().isEmpty()){
            profile_edit_email_error.setText(getString(R.string.blank_field));
            profile_edit_email_error.setVisibility(View.VISIBLE);
            return false;
        }
        if (!Util.isEmailValid(profile_edit_email.getText().toString())) {
            profile_edit_email_error.setText(getString(R.string.invalid_email));
            profile_edit_email_error.setVisibility(View.VISIBLE);
            return false;
        }
        // A password is required only while the password layout is visible, which happens after
        // the email was changed to a different valid address.
        if (profile_edit_password.getText().toString().isEmpty() && info_password_layout.getVisibility() == View.VISIBLE) {
            profile_edit_password_error.setText(getString(R.string.blank_field));
            profile_edit_password_error.setVisibility(View.VISIBLE);
            return false;
        }
        if(profile_edit_phone.getText().toString().isEmpty()){
            profile_edit_phone_error.setText(getString(R.string.blank_field));
            profile_edit_phone_error.setVisibility(View.VISIBLE);
            return false;
        }
        // Like the address check, this counts the formatted text, so punctuation characters count
        // toward the ten.
        if(profile_edit_phone.getText().toString()!=null && !profile_edit_phone.getText().toString().isEmpty()){
            if(profile_edit_phone.getText().toString().length()<10){
                profile_edit_phone_error.setText("invalid phone number");
                profile_edit_phone_error.setVisibility(View.VISIBLE);
                return false;
            }
        }
        return true;
    }

    /**
     * Enables the save button when every add-mode check passes. When they do not, the button is
     * dimmed and disabled only in add mode, where the delete label is hidden. In edit mode it
     * stays as editPaymentInit set it.
     */
    private void enablePaymentButton() {
        if (enableAddPayment()) {
            savePaymentChange.setEnabled(true);
            savePaymentChange.setAlpha(1);
        } else {
            if (delete_payment.getVisibility() == View.GONE) {
                savePaymentChange.setEnabled(false);
                savePaymentChange.setAlpha((float) 0.4);
            }
        }
    }

    /**
     * True only when a holder name and a card number of at least fifteen characters are typed, a
     * card type and both expiry parts are picked, and the expiry is not before the current month.
     */
    private boolean enableAddPayment() {
        return cardHolderNameBoolean && cardNumBoolean &&
                cardTypeboolean && expMonthBoolean && expYrBoolean && isSelectedDateValid();
    }

    /**
     * Returns false until both a month and a year have been picked, since 0 means not set. A later
     * year always passes. In the current year, the picked month must be at least the current month.
     */
    private boolean isSelectedDateValid() {
        boolean isSelectedDateValid = false;
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added before comparing it with the picked month
        // number.
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        if (yearInInt != 0 && monthInInt != 0) {
            if (yearInInt > currentYear) {
                isSelectedDateValid = true;
            } else if ((yearInInt == currentYear) && (monthInInt >= currentMonth)) {
                isSelectedDateValid = true;
            } else {
                isSelectedDateValid = false;
            }
        }
        return isSelectedDateValid;
    }

    /**
     * Set by generalTextWatcher for holder name and card number, and by onActivityResult for type,
     * month and year. enableAddPayment needs all five to be true.
     */
    boolean cardHolderNameBoolean, cardNumBoolean, cardTypeboolean, expMonthBoolean, expYrBoolean;
    /**
     * Assigned only in onActivityResult, from the picked month and year text.
     */
    int monthInInt, yearInInt;

    /**
     * Runs only when a field loses focus. Each remote check it could start is skipped once
     * isSaveClicked is true, leaving the save path to drive the checks after a save click.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            switch (v.getId()){
                case R.id.info_edit_email:
                    // A non-empty email that fails the local format check turns the label red,
                    // sets the error text and swaps in the error background.
                    if (!profile_edit_email.getText().toString().isEmpty() && !Util.isEmailValid(profile_edit_email.getText().toString())) {

                        tvLabelEmail.setTextColor(ContextCompat.getColor(
                                getActivity(), R.color.signin_fire_engine_red));
                        profile_edit_email_error.setText(getString(R.string.invalid_entry));
                        profile_edit_email_error.setVisibility(View.VISIBLE);
                        profile_edit_email.setBackground(ContextCompat.getDrawable(
                                getActivity(), R.drawable.signin_edittext_error_background));
                    } else if(!profile_edit_email.getText().toString().isEmpty() && !profile_email.getText().toString().equals(profile_edit_email.getText().toString()) && !isSaveClicked){
                        // A changed, locally valid email starts the account-state check while the
                        // user is still editing. On status 00, the later email validation only
                        // saves if isSaveClicked has been set by then.
                        checkIfEmailIsLinkedToSYWR();

                    }


                    break;
                case R.id.info_edit_phone:
                    // A non-empty number that the presenter rejects shows the ten-digit message
                    // with a red label and background.
                    if (!profile_edit_phone.getText().toString().isEmpty() &&
                            !profilePresenter.isvalidMobileNum(profile_edit_phone.getText().toString())) {
                        profile_edit_phone_error.setText("Mobile number must be 10 digits long ");
                        tvLabelPhone.setTextColor(ContextCompat.getColor(
                                getActivity(), R.color.signin_fire_engine_red));
                        profile_edit_phone_error.setVisibility(View.VISIBLE);
                        profile_edit_phone.setBackground(ContextCompat.getDrawable(
                                getActivity(), R.drawable.signin_edittext_error_background));



                    }else if(!profile_edit_phone.getText().toString().isEmpty() && profilePresenter.isvalidMobileNum(profile_edit_phone.getText().toString()) && !profile_phone.getText().toString().equals(profile_edit_phone.getText().toString()) && !isSaveClicked){

                        // This branch is reached only with isSaveClicked false. A known number
                        // therefore leads at most to the account-state check when the email
                        // differs; losing focus alone does not reach updateProfileChanges from
                        // here.
                        if(phoneNumberHashMap.containsKey(PhoneNumberUtils.normalizeNumber(profile_edit_phone.getText().toString()))){

                            if (! profile_email.getText().toString().equals(profile_edit_email.getText().toString())) {
                                checkIfEmailIsLinkedToSYWR();
                            } else if (isSaveClicked) {
                                updateProfileChanges();
                            }
                        }else{

                            // An unknown number is validated at once. Its callback only saves if
                            // isSaveClicked has been set by the time the result arrives.
                            validateMobileNum(profile_edit_phone.getEditableText().toString(),PERSONAL_INFO_UPDATE);
                        }


                    }
                    break;
            }
        }
    }

    /**
     * Asks the account-state service about the typed email, and the result map's state entry
     * decides what happens. L shows the already-exists alert, and any other non-null state goes on
     * to email validation. A null map or a missing state ends the chain after the progress dialog
     * is hidden.
     */
    private void checkIfEmailIsLinkedToSYWR() {

        UserStateTask accountStateApiTask = new UserStateTask() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Progress UI is touched only while the host activity is present and not
                // finishing, because the task can complete after the user has left.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    showProgressDialog("loading...");
                }
            }
            @Override
            protected void onPostExecute(HashMap<String, String> hashMap) {
                super.onPostExecute(hashMap);
                if (getActivity() != null && !getActivity().isFinishing()) {
                    hideProgressDialog();
                }
                // Compared case-insensitively, so l and L both take this branch.
                if (hashMap != null && hashMap.get("state") != null && hashMap.get("state").equalsIgnoreCase("L")) {
                    if (getActivity() != null) {
                        showAlert(String.format(getResources().getString(R.string.email_already_exist), profile_edit_email.getText().toString()));
                    }
                } else if (hashMap != null && hashMap.get("state") != null && hashMap.get("state").equalsIgnoreCase("S")) {
                       // Emails ending in the fixed suffix skip email validation and are saved
                       // straight away. This call does not check isSaveClicked, so it also saves
                       // when the check was started by focus loss.
                       if(!profile_edit_email.getText().toString().endsWith("automation.com")){
                           validateEmail(profile_edit_email.getText().toString());
                       }else{
                           updateProfileChanges();
                       }

                } else if (hashMap != null && hashMap.get("state") != null) {
                    if(!profile_edit_email.getText().toString().endsWith("automation.com")){
                        validateEmail(profile_edit_email.getText().toString());
                    }else{
                        updateProfileChanges();
                    }

                }
            }
        };
        // The request uses the email as typed at this moment, while the callback reads the field
        // again when the result arrives.
        accountStateApiTask.execute(profile_edit_email.getText().toString());
    }

    /**
     * Validates the email remotely and branches on the status string of a 200 response. Any other
     * response code, or a null result, shows a generic toast instead.
     */
    private void validateEmail(String email) {
        EmailValidationTask emailValidationTask = new EmailValidationTask(){
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                if (getActivity() != null && !getActivity().isFinishing()) {
                    showProgressDialog("validating email...");
                }
            }

            @Override
            protected void onPostExecute(SALResponseModel salResponseModel) {
                super.onPostExecute(salResponseModel);
                if (getActivity() != null && !getActivity().isFinishing()) {
                    hideProgressDialog();
                }
                if(salResponseModel!=null && salResponseModel.getResponseCode()== 200){
                    EmailValidationModel emailValidationModel = (EmailValidationModel) salResponseModel;
                    if(emailValidationModel!=null &&emailValidationModel.getStatus()!=null){
                        String status = emailValidationModel.getStatus();
                        switch (status){
                            // Status 00 saves only when the check came from a save click; when it
                            // came from focus loss, the chain just ends.
                            case "00":
                                if(isSaveClicked){
                                    updateProfileChanges();
                                }
                                break;
                            case "71":
                                // The alert names the email that was validated, which can differ
                                // from the field's current text.
                                showAlert(String.format(getResources().getString(R.string.email_already_exist), email));
                                OmnitureUtils.trackErrorAction(emailValidationModel.getStatus(), emailValidationModel.getMessage());
                                break;
                            case "72":
                                // For emails without the fixed suffix, the field is cleared and
                                // refocused only if the phone field does not hold focus. A check
                                // that finishes while the user is in the phone field therefore
                                // leaves focus where it is.
                                if(email!= null && !email.endsWith("automation.com")){
                                    showAlert(getString(R.string.invalid_entry));
                                    if (!profile_edit_phone.isFocused()) {
                                        if (profile_edit_email != null) {
                                            profile_edit_email.setText("");
                                        }
                                        profile_edit_email.requestFocus();
                                    }
                                    OmnitureUtils.trackErrorAction(emailValidationModel.getStatus(), emailValidationModel.getMessage());
                                }

                                break;
                            case "73":
                                showAlert(emailValidationModel.getMessage());
                                OmnitureUtils.trackErrorAction(emailValidationModel.getStatus(), emailValidationModel.getMessage());
                                break;
                            default:
                                showAlert(emailValidationModel.getMessage());

                                break;
                        }
                    }
                }
                else{
                    Toast.makeText(mContext, "Sorry! something went wrong in email validation.", Toast.LENGTH_SHORT).show();
                }

            }
        };
        emailValidationTask.execute(email);
    }

    /**
     * Collects the form into the cached fields and hands them to the presenter. The phone is sent
     * normalized, and the birth date is sent as shown, in MM/dd/yyyy form when it came from the
     * picker.
     */
    private void updateProfileChanges(){
        firstName = profile_edit_firstname.getText().toString();
        lastName = profile_edit_lastname.getText().toString();
        zipcode = profile_edit_zipcode.getText().toString();
        dob = profile_edit_dob.getText().toString();
        phone = PhoneNumberUtils.normalizeNumber(profile_edit_phone.getText().toString());
        email = profile_edit_email.getText().toString();
        String password = null;
        // The password is sent only when an email change has made its layout visible; otherwise
        // null is sent.
        if (info_password_layout.getVisibility() == View.VISIBLE) {
            password = profile_edit_password.getText().toString();
        }
        String newScreenName = null;
        if (screen_name_edit_layout.getVisibility() == View.VISIBLE) {
            newScreenName = screen_name_edit_text.getText().toString();
        }
        profilePresenter.updateProfileDetails(firstName, lastName, zipcode, dob, phone, email, password, newScreenName);
    }

    /**
     * Saves currentAddress. It is first refilled from the form unless a suggested address was
     * written into it, then the presenter adds or updates it depending on the delete label's
     * visibility.
     */
    private void updateAddressChanges(){
        if(isSuggestedAddressChosen == false){
            isSuggestedAddressChosen = false;
            populateAddressdataForObject();
        }
        if (delete_address.getVisibility() != View.VISIBLE) {
            profilePresenter.addNewAddress(currentAddress);
            // Leaves add mode once the add request has been handed to the presenter.
            newAddress=false;
        } else {
            profilePresenter.updatedSavedAddress(getCurrentAddress());
        }

    }

    /**
     * Works like populateAddressdataForObject, but the address lines, city, state and zip come
     * from the suggestion, while names and phone still come from the form.
     */
    private void populateSuggestedAddressDataForObject(String addr1, String addr2,
                                           String city, String state,String zip) {
        if (newAddress) {
            currentAddress = new AddList();
        } else {
            currentAddress = getCurrentAddress();
        }
        currentAddress.setFirstName(addr_edit_firstname.getText().toString());
        currentAddress.setLastName(addr_edit_lastname.getText().toString());

        currentAddress.setAddress1(addr1.trim().replaceAll("\\s+", " "));
        currentAddress.setAddress2(addr2.trim().replaceAll("\\s+", " "));
        String cityValue =  city.trim().replaceAll("\\s+", " ");
        currentAddress.setCity(cityValue);
        // The suggested state is stored only if a state was picked in the dialog. Otherwise the
        // address keeps its current stateProv and the suggested state is not stored.
        if(this.provinceName!=null && !this.provinceName.isEmpty()){
            currentAddress.setStateProv(state);
        }else{
            currentAddress.setStateProv(currentAddress.getStateProv());
        }

        currentAddress.setPostalCode(zip);

        List<com.android.sears.corenative.Profile.PhoneNumber> phoneNumberList = new ArrayList<>();
        com.android.sears.corenative.Profile.PhoneNumber phoneNumberObj = new com.android.sears.corenative.Profile.PhoneNumber();

        if (!newAddress && currentAddress.getPhoneNumbers() != null && !currentAddress.getPhoneNumbers().isEmpty()) {
            phoneNumberObj = currentAddress.getPhoneNumbers().get(0);
            phoneNumberObj.setNumber(PhoneNumberUtils.normalizeNumber(addr_edit_phone.getText().toString()));
        } else {
            phoneNumberObj.setNumber(PhoneNumberUtils.normalizeNumber(addr_edit_phone.getText().toString()));
        }
        phoneNumberList.add(phoneNumberObj);
        currentAddress.setPhoneNumbers(phoneNumberList);
    }

    /**
     * Tell validateMobileNum which save to continue after status 00: the address save or the
     * personal-details save.
     */
    private static final String ADDRESS_UPDATE="update_address";
    private static final String PERSONAL_INFO_UPDATE="update_personal_info";

    /**
     * Validates a mobile number remotely. On status 00 after a save click, it continues the chain
     * named by updateType. Every other status shows an alert and stops the chain.
     */
    private void validateMobileNum(String num, final String updateType){


        // Formatting characters are stripped before sending, so callers may pass the raw field
        // text.
        String  norMalizedNumber=PhoneNumberUtils.normalizeNumber(num);
        PhoneNumberValidation phoneNumberValidation = new PhoneNumberValidation(){
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                if (getActivity() != null && !getActivity().isFinishing()) {
                    showProgressDialog("validating mobile number...");
                }
            }

            @Override
            protected void onPostExecute(SALResponseModel salResponseModel) {
                super.onPostExecute(salResponseModel);
                if (getActivity() != null && !getActivity().isFinishing()) {
                    hideProgressDialog();
                }
                // The response is read as an EmailValidationModel, so the task must return that
                // type for a 200.
                if(salResponseModel!=null && salResponseModel.getResponseCode()== 200){
                    EmailValidationModel emailValidationModel = (EmailValidationModel) salResponseModel;
                    if(emailValidationModel!=null &&emailValidationModel.getStatus()!=null){
                        String status = emailValidationModel.getStatus();
                        switch (status){
                            case "00":
                                if(isSaveClicked){
                                    // For a personal save, a changed email still needs the
                                    // account-state check; otherwise the profile is updated
                                    // directly.
                                    if(updateType.equals(PERSONAL_INFO_UPDATE)){

                                        if (!profile_email.getText().toString().equals(profile_edit_email.getText().toString())) {
                                            checkIfEmailIsLinkedToSYWR();
                                        } else {
                                            updateProfileChanges();
                                        }
                                    }else if(updateType.equals(ADDRESS_UPDATE)) {
                                        updateAddressChanges();
                                    }
                                }
                                break;
                            // The remaining statuses show an alert and record the status and
                            // message through the tracking utility. The form stays open so the
                            // user can correct the number.
                            case "90":

                                showAlert("Mobile number exists on an Active member");
                                OmnitureUtils.trackErrorAction(emailValidationModel.getStatus(), emailValidationModel.getMessage());
                                break;
                            case "91":
                                showAlert(getString(R.string.number_linked_to_4_accounts));
                                OmnitureUtils.trackErrorAction(emailValidationModel.getStatus(), emailValidationModel.getMessage());
                                break;
                            case "92":
                                showAlert(getString(R.string.invalid_number));
                                OmnitureUtils.trackErrorAction(emailValidationModel.getStatus(), emailValidationModel.getMessage());
                                break;
                            case "93":
                                showAlert(emailValidationModel.getMessage());
                                OmnitureUtils.trackErrorAction(emailValidationModel.getStatus(), emailValidationModel.getMessage());
                                break;
                            default:
                                showAlert(emailValidationModel.getMessage());

                                break;
                        }
                    }
                }
                else{
                    Toast.makeText(mContext, "Sorry! something went wrong phone number validation.", Toast.LENGTH_SHORT).show();
                }
            }
        };
        phoneNumberValidation.execute(norMalizedNumber);
    }

    /**
     * Non-null marker that the suggestion dialogs pass as validateAddress's last argument, so the
     * next result skips the suggestion dialog.
     */
    private static final String VALIDATE_ADDRESS_SUGGESTION="validate_address_suggestion";

    /**
     * Validates an address remotely. On status 00 the raw response JSON is read for a possibly
     * modified address. A modified result on a first pass opens the suggestion dialog; otherwise
     * the chain goes on to the phone check or the save.
     */
    private void validateAddress(String address1, String address2,
                                 String city, String state,String zipcode,String validateAddressSuggestion) {
        AddressValidationTask addressValidationTask = new AddressValidationTask(){
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                if (getActivity() != null && !getActivity().isFinishing()) {
                    showProgressDialog("validating address...");
                }
            }

            @Override
            protected void onPostExecute(SALResponseModel salResponseModel) {
                super.onPostExecute(salResponseModel);
                if (getActivity() != null && !getActivity().isFinishing()) {
                    hideProgressDialog();
                }
                if(salResponseModel!=null && salResponseModel.getResponseCode()== 200){
                    AddressValidationModel addressValidationModel = (AddressValidationModel) salResponseModel;
                    // Status 92 offers to keep the address anyway through showAddressAlert, and
                    // the other statuses show the message from the response.
                    switch (addressValidationModel.getStatus()){
                        case "00":
                            try {
                                // getBoolean and getString throw JSONException when a key is
                                // missing. The catch below only prints it, so a response without
                                // any of these keys but address2 (optional) ends the save with no
                                // message to the user.
                                JSONObject addressObject=new JSONObject(salResponseModel.getResponseString());
                                boolean modified=addressObject.getBoolean("modified");
                                String street1=addressObject.getString("address1");
                                String street2=addressObject.optString("address2");
                                String suggestedCity=addressObject.getString("city");
                                String suggestedState=addressObject.getString("state");
                                String zipCode=addressObject.getString("zipCode");

                                // The first pass, with a null marker, offers the suggestion when
                                // the service modified the address. The second pass, after the
                                // user has chosen, goes straight on.
                                if (addressValidationModel.getStatus().equals("00") && modified && validateAddressSuggestion==null) {
                                    showAddressSuggestionAlert(address1,address2,city,state,zipcode,
                                            street1,street2,suggestedCity,suggestedState,zipCode);
                                } else if(phoneNumberHashMap.containsKey(PhoneNumberUtils.normalizeNumber(addr_edit_phone.getText().toString()))) {
                                    updateAddressChanges();
                                } else if(currentAddress.getPhoneNumbers() != null){
                                    validateMobileNum(addr_edit_phone.getText().toString(),ADDRESS_UPDATE);
                                } else {
                                    validateMobileNum(addr_edit_phone.getText().toString(),ADDRESS_UPDATE);
                                }
                            }catch (JSONException e){
                                e.printStackTrace();
                            }
                            break;
                        case "92":
                            showAddressAlert();
                            OmnitureUtils.trackErrorAction(addressValidationModel.getStatus(), addressValidationModel.getMessage());
                            break;
                        case "93":
                            showAlert(addressValidationModel.getMessage());
                            OmnitureUtils.trackErrorAction(addressValidationModel.getStatus(), addressValidationModel.getMessage());
                            break;
                        default:
                            showAlert(addressValidationModel.getMessage());
                            break;
                    }
                }
                else{
                    Toast.makeText(mContext, "Sorry! something went wrong in address validation.", Toast.LENGTH_SHORT).show();
                }

            }
        };
        addressValidationTask.execute(address1, address2,city, state,zipcode);
    }

    /**
     * Shows a one-button message that must be acknowledged. Nothing is shown when the activity is
     * gone or finishing, so a late task result is dropped without notice.
     */
    private void showAlert(String message){
        if (getActivity() != null && !getActivity().isFinishing()) {
            AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
            b.setMessage(message);

            b.setCancelable(false);
            b.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            AlertDialog dialog = b.create();
            dialog.show();
        }
    }

    /**
     * Lets the user choose between the typed address (the first five parameters) and the service's
     * suggestion (the last five). Either choice validates again with the marker, so no second
     * suggestion appears. Edit Address returns focus to the first address line.
     */
    private void showAddressSuggestionAlert(String address1, String address2,
                                            String city, String state,String zipcode
            , String addr1, String addr2,
                                            String city1, String state1,String zipcode1) {
        // Both summaries join the two lines with a space and put a comma between city and state,
        // with no space before the zip. Lines A and B with city C, state S and zip Z give 'A B',
        // then 'C,SZ'.
        String typedInfo=address1+" "+address2+"\n"+city+","+state+zipcode;
        String suggestedInfo=addr1+" "+addr2+"\n"+city1+","+state1+zipcode1;
        View addressSuggestionAlert = LayoutInflater.from(getActivity())
                .inflate(R.layout.address_suggestion_alert,null);
        final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());
        alertBuilder.setView(addressSuggestionAlert);
        final RadioGroup radioGroup = (RadioGroup)addressSuggestionAlert.findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

            }
        });
        final RadioButton suggestedAddressButton = (RadioButton) addressSuggestionAlert.findViewById(R.id.radioButton1);
        final RadioButton typedAddressButton = (RadioButton) addressSuggestionAlert.findViewById(R.id.radioButton2);
        suggestedAddressButton.setText(suggestedInfo);

        // If platform API is 24 or higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Html.fromHtml with a mode flag exists from API 24, and older devices use the
            // one-argument form. The typed address is shown in bold.
            typedAddressButton.setText(Html.fromHtml("Keep the address as you entered it:\n"+
                    "<b>" + typedInfo+ "</b>"
                    , Html.FROM_HTML_MODE_LEGACY));
        }

        // If platform API is less than 24
        else {
            typedAddressButton.setText(Html.fromHtml("Keep the address as you entered it:\n"+
                    "<b>" + typedInfo+ "</b>"));
        }

        alertBuilder.setPositiveButton("Proceed", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
               // When neither option is checked the id is -1, so Proceed just closes the dialog
               // without saving.
               int id = radioGroup.getCheckedRadioButtonId();
                if(id == suggestedAddressButton.getId()){
                    // Setting this flag makes updateAddressChanges skip
                    // populateAddressdataForObject. Without it, the suggested values written by
                    // populateSuggestedAddressDataForObject would be replaced by the form text.
                    // The flag stays true until the typed-address option or the next address save
                    // sets it false.
                    isSuggestedAddressChosen=true;
                    // The suggestion is written into currentAddress before the second validation
                    // pass, which saves it through updateAddressChanges.
                    populateSuggestedAddressDataForObject(addr1,addr2,city1,state1,zipcode1);
                    validateAddress(addr1,addr2,city1,state1,zipcode1,VALIDATE_ADDRESS_SUGGESTION);
                }else if(id == typedAddressButton.getId()){
                    // Choosing the typed address clears the flag, so updateAddressChanges copies
                    // the form into currentAddress.
                    isSuggestedAddressChosen=false;
                    validateAddress(address1,address2,city,state,zipcode,VALIDATE_ADDRESS_SUGGESTION);
                }
            }
        });

        alertBuilder.setNegativeButton("Edit Address", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                addr_edit_address1.requestFocus();
            }
        });

        AlertDialog alertDialog = alertBuilder.create();
        // Back presses and outside taps do not close it; one of the two buttons must be chosen.
        alertDialog.setCancelable(false);
        alertDialog.show();

    }

    /**
     * Shown for address status 92. Proceed keeps the address as typed and continues with the same
     * known-phone shortcut or phone validation as a valid address. Edit Address returns focus to
     * the first address line.
     */
    public void showAddressAlert() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
            b.setMessage(getString(R.string.wrong_address_alert));

            b.setCancelable(false);
            b.setPositiveButton("Proceed", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if(phoneNumberHashMap.containsKey(PhoneNumberUtils.normalizeNumber(addr_edit_phone.getText().toString()))){
                        updateAddressChanges();
                    }else{
                        validateMobileNum(addr_edit_phone.getText().toString(),ADDRESS_UPDATE);
                    }

                }
            });

            b.setNegativeButton("Edit Address", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    addr_edit_address1.requestFocus();
                }
            });
            AlertDialog dialog = b.create();
            dialog.show();
        }
    }

    /**
     * Maps the address response code to the UI. A 200 shows the list and a 404 shows the empty
     * state. Any other code toasts the server's error message, and a null response shows a generic
     * toast. The second argument is passed on as the request code.
     */
    public void getAddressSuccessResponse(ProfileAddressResponseModal responseModal, int name) {
        if (responseModal != null && responseModal.getResponseCode() == 200) {
            updateAddressData(responseModal.getAddList(), name);
        } else if (responseModal != null && responseModal.getResponseCode() == 404) {
            updateAddressData(null, name);
        } else if (responseModal != null) {
            Toast.makeText(mContext, responseModal.getErrorMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mContext, "something went wrong getSavedAddresses", Toast.LENGTH_SHORT).show();
        }
    }

    private void resetErrors(TextView TextView) {

    }

    @Override
    public void editContactPhoneSuccess() {

    }

    // Identifies the edited field by comparing its text hash with the changed sequence
    TextWatcher generalTextWatcher= new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Branches are tried in order and the first match handles the change: address fields
            // first, then profile fields, then payment fields.
            if(addr_edit_firstname!=null && addr_edit_firstname.getText().hashCode() == s.hashCode()){
                addr_edit_firstname_error.setVisibility(View.GONE);
            }else if(addr_edit_lastname!=null && addr_edit_lastname.getText().hashCode() == s.hashCode()){
                addr_edit_lastname_error.setVisibility(View.GONE);
            }else if(addr_edit_address1!=null && addr_edit_address1.getText().hashCode() == s.hashCode()){
                addr_edit_address1_error.setVisibility(View.GONE);
            }else if(addr_edit_city!=null && addr_edit_city.getText().hashCode() == s.hashCode()){
                addr_edit_city_error.setVisibility(View.GONE);
            }else if(addr_edit_state!=null && addr_edit_state.getText().hashCode() == s.hashCode()){
                addr_edit_state_error.setVisibility(View.GONE);
            }else if(addr_edit_zipcode!=null && addr_edit_zipcode.getText().hashCode() == s.hashCode()){
                // The zip error is shown live while fewer than five characters are entered, for
                // instance after typing 1234, and hidden from the fifth character on.
                if(addr_edit_zipcode.getText().length()<5){
                    addr_edit_zipcode_error.setVisibility(View.VISIBLE);
                }else{
                    addr_edit_zipcode_error.setVisibility(View.GONE);
                }
            }else if(profile_edit_firstname!=null && profile_edit_firstname.getText().hashCode() == s.hashCode()){
                profile_edit_firstname_error.setVisibility(View.GONE);
            }else if(profile_edit_lastname!=null && profile_edit_lastname.getText().hashCode() == s.hashCode()){
                profile_edit_lastname_error.setVisibility(View.GONE);
            }else if(profile_edit_zipcode!=null && profile_edit_zipcode.getText().hashCode() == s.hashCode()){
                profile_edit_zipcode_error.setVisibility(View.GONE);
            }else if(profile_edit_password!=null && profile_edit_password.getText().hashCode() == s.hashCode()){
                profile_edit_password_error.setVisibility(View.GONE);
            }else if(profile_edit_phone!=null && profile_edit_phone.getText().hashCode() == s.hashCode()){
                profile_edit_phone_error.setVisibility(View.GONE);
            }else if(payment_cardholder_name!=null && payment_cardholder_name.getText().hashCode() == s.hashCode()){
                // Any non-empty holder name counts. Each change rechecks whether the save button
                // may be enabled.
                if (payment_cardholder_name.getText().length()> 0 ) {
                    cardHolderNameBoolean = true;
                    enablePaymentButton();
                } else {
                    cardHolderNameBoolean = false;
                    enablePaymentButton();
                }
            }else if (payment_card_number!=null && payment_card_number.getText().hashCode() == s.hashCode()) {
                // A card number counts as entered from fifteen characters on, so fourteen
                // characters clear the flag and fifteen set it.
                if (payment_card_number.getText().length()> 0 && payment_card_number.getText().length()>=15) {
                    cardNumBoolean = true;
                    enablePaymentButton();
                } else {
                    cardNumBoolean = false;
                    enablePaymentButton();
                }
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };



}
