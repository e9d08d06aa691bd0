/*
 * Runs the saved-addresses part of a profile screen: it inflates one layout, shows the address
 * list, and switches to an edit form for adding a new address or changing an existing one. Most
 * clicks go through one listener and take effect 500 ms later through a Handler. Save checks the
 * fields locally, copies the form into edittedAddress, and then either sends it straight to the
 * ProfilePresenter or asks the presenter to validate it. The presenter then calls back here
 * through the listener methods: the suggestion dialog, the wrong-address alert, or onSuccess.
 * Google Places autocomplete fills the street, city, state and ZIP fields. The state shared across
 * all these paths is newAddress, provinceName, edittedAddress, and the visibility of the delete
 * link, which decides whether a save adds or updates.
 */
package com.android.sears.corenative.personal_information;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.Profile.AddList;
import com.android.sears.corenative.Profile.Payment;
import com.android.sears.corenative.Profile.PersonalInfoSavedAddressesAdapter;
import com.android.sears.corenative.Profile.PhoneNumber;
import com.android.sears.corenative.Profile.ProfileContract;
import com.android.sears.corenative.Profile.ProfilePresenter;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.utils.Util;
import com.android.sears.login.adapters.PlaceAutocompleteAdapter;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.AddressComponents;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.brivatia.android.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as both the address-validation and the phone-validation listener, so the presenter can
 * report each validation outcome back to this same object.
 */
public class SavedAddressesViewBuilder implements ProfileContract.ValidateAddressListener, ProfileContract.ValidatePhoneListener {

    private final String TAG = "SavedAddressesViewBuilder";

    /**
     * These codes serve two purposes: they are the option given to delayedClickAction, and the
     * resultCode given to setAddressesData. In setAddressesData only 502, 503 and 504 show a
     * success banner.
     */
    public static final int CASE_SAVED_ADDRESS_INFO_CANCEL= 501;
    public static final int CASE_EDIT_ADDRESS_SAVE = 502;
    public static final int CASE_ADD_NEW_ADDRESS_INFO = 503;
    public static final int CASE_DELETE_ADDRESS = 504;
    public static  final int CASE_GET_ADDRESSES = 505;

    private RecyclerView rvSavedAddresses;
    private TextView tvAddressesCount, tvDeleteAddress, tvSavedAddressNotAvailable;
    private Button btnAddNewAddress, btnSavedAddressCancel, btnSavedAddressSave;
    private EditText etFirstName, etLastName, etEditAptSuiteFLoor,
            etEditCity, etEditZipcode, etPhoneNumber;
    private AutoCompleteTextView etEditState, etEditAddress;
    private TextView tvFirstNameError, tvLastNameError, tvAddressWhy, tvPhoneWhy, tvAddressError,
            tvCityError, tvStateError, tvZipcodeError,tvPhoneError;
    private ProfilePresenter profilePresenter;
    private LinearLayout llSavedAddressLayout, llSavedAddressesEditLayout, llAlertMsgLayout;
    private Context context;
    private Activity activity;
    private PersonalInformationHomeFragment personalInformationHomeFragment;
    private TextView tvAlertMsg;
    private MenuIconTextView tvClose;
    /**
     * Used as a set of phone numbers already on file. Keys are the first number of each loaded
     * address, and the value is the constant "value". showAddressAlert checks it to skip phone
     * validation, and the map is also passed to validateAddress.
     */
    public HashMap<String, String> phoneNumberHashMap;
    /**
     * Set to true by addNewAddress. While it is true, populateAddressDataForObject builds a fresh
     * AddList instead of writing into the selected item. It is cleared once the add request is
     * sent.
     */
    private boolean newAddress;
    /**
     * Records which option was picked in the suggestion dialog. When it is true, onSuccess keeps
     * the suggested values instead of copying the form over them again.
     */
    private boolean ifSuggestedAddressChosen;
    /**
     * Blocks a second Save during the 500 ms delay. It is set when validation passes and cleared
     * when the delayed save actually runs.
     */
    private boolean savePending;
    private PlaceAutocompleteAdapter placeAutocompleteAdapter;
    /**
     * Holds the state value to store on the address. It is set by the state dropdown or by a
     * Places result. When it is null or empty, populateAddressDataForObject leaves stateProv
     * unchanged.
     */
    private String provinceName;
    private static final LatLngBounds BOUNDS_GREATER_SYDNEY = new LatLngBounds(
            new LatLng(28.70, -127.50), new LatLng(48.85, -55.90));
    /**
     * Created in the constructor from the context. Places must already be initialized before this
     * builder is constructed.
     */
    private PlacesClient client;


    /**
     * Returns the inflated root view so the caller can attach it to its own layout.
     */
    public View getAddressInfoView() {
        return addressInfoView;
    }

    private View addressInfoView;
    private PersonalInfoSavedAddressesAdapter savedAddressesAdapter = null;
    /**
     * The address being saved. In edit mode it is the same object as the tapped list item, so form
     * values are written into that item.
     */
    private AddList edittedAddress = null;
    /**
     * A separate copy of the tapped item's name, street, city, state and ZIP, taken before editing
     * starts. Phone numbers and the id are not copied.
     */
    private AddList originalAddressBeforeEdit = new AddList();

    /**
     * The context is cast to Activity, so it must be one. The Places client is created before
     * initView so that autocomplete selections have a client to fetch with.
     */
    public SavedAddressesViewBuilder(Context context, ProfilePresenter profilePresenter, PersonalInformationHomeFragment personalInformationHomeFragment) {
        this.context = context;
        activity = (Activity) context;
        this.profilePresenter = profilePresenter;
        addressInfoView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.personal_info_saved_addresses_layout, null);
        this.personalInformationHomeFragment = personalInformationHomeFragment;
        client = Places.createClient(context);
        initView();

    }


    private void initView() {
        initSavedAddresses();
    }

    /**
     * Looks up every view once and wires the listeners. The names, street, city, state and ZIP
     * share generalTextWatcher, the phone field gets a formatting watcher, and most clickable
     * views share clickListener.
     */
    private void initSavedAddresses() {
        phoneNumberHashMap = new HashMap<>();
        tvAddressesCount = addressInfoView.findViewById(R.id.tv_saved_addresses_count);
        tvDeleteAddress = addressInfoView.findViewById(R.id.tv_delete_saved_address);
        tvDeleteAddress.setOnClickListener(clickListener);
        tvAlertMsg = addressInfoView.findViewById(R.id.tv_alert_msg);
        tvClose = addressInfoView.findViewById(R.id.tv_close);
        tvClose.setOnClickListener(clickListener);
        rvSavedAddresses = addressInfoView.findViewById(R.id.rv_saved_address);
        rvSavedAddresses.setLayoutManager(new LinearLayoutManager(context));
        btnAddNewAddress = addressInfoView.findViewById(R.id.btn_add_new_address);
        btnAddNewAddress.setOnClickListener(clickListener);
        llSavedAddressLayout = addressInfoView.findViewById(R.id.ll_saved_addresses_layout);
        llSavedAddressesEditLayout = addressInfoView.findViewById(R.id.saved_addresses_edit_container);
        llAlertMsgLayout = addressInfoView.findViewById(R.id.inline_alert_msg);
        etFirstName = addressInfoView.findViewById(R.id.info_edit_first_name);
        etFirstName.addTextChangedListener(generalTextWatcher);

        etLastName = addressInfoView.findViewById(R.id.info_edit_last_name);
        etLastName.addTextChangedListener(generalTextWatcher);

        etEditAddress = addressInfoView.findViewById(R.id.et_info_edit_address);
        etEditAddress.addTextChangedListener(generalTextWatcher);
        etEditAddress.setOnItemClickListener(mAutocompleteClickListener);
        // Supplies Places predictions filtered to addresses. A tapped prediction is handled by
        // mAutocompleteClickListener.
        placeAutocompleteAdapter = new PlaceAutocompleteAdapter(TypeFilter.ADDRESS, context);
        etEditAddress.setAdapter(placeAutocompleteAdapter);

        // The apartment/suite field has no watcher and is not checked by editSaveAddressValidate,
        // so it may stay empty.
        etEditAptSuiteFLoor = addressInfoView.findViewById(R.id.et_info_edit_app_suite_floor);

        etEditCity = addressInfoView.findViewById(R.id.et_info_edit_city);
        etEditCity.addTextChangedListener(generalTextWatcher);

        etEditState = addressInfoView.findViewById(R.id.et_info_edit_state);
        etEditState.addTextChangedListener(generalTextWatcher);
        // With no key listener the state field cannot be typed into. Its text comes only from the
        // dropdown, from setDataEditAddressView, or from a Places result.
        etEditState.setKeyListener(null);
        etEditState.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Rebuilds the adapter from the states_list array on every touch and opens the
                // dropdown. Returning false lets normal touch handling, such as focus and click,
                // continue.
                etEditState.setAdapter(new ArrayAdapter<String>(context,
                        R.layout.textview_layout, context.getResources().getStringArray(R.array.states_list)));
                ((AutoCompleteTextView) v).showDropDown();
                return false;
            }
        });

        etEditState.setOnDismissListener(new AutoCompleteTextView.OnDismissListener() {

            @Override
            public void onDismiss() {
            }
        });

        etEditState.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long lparams) {
                // The field shows the picked display name, while provinceName gets the value
                // Util.getProvinceName derives from it. Selecting a state also hides the state
                // error.
                String stateName = parent.getItemAtPosition(position).toString();
                provinceName = Util.getProvinceName(stateName,context);
                tvStateError.setVisibility(View.GONE);

            }
        });
        // A click on the state field also opens the dropdown, through the R.id.et_info_edit_state
        // case in clickListener.
        etEditState.setOnClickListener(clickListener);
        etEditZipcode = addressInfoView.findViewById(R.id.et_info_edit_zipcode);
        etEditZipcode.addTextChangedListener(generalTextWatcher);

        etPhoneNumber = addressInfoView.findViewById(R.id.et_phone_number);


        // On API 21 and later the watcher is built for country "US". Older versions use the
        // no-argument constructor, which formats by the default locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            etPhoneNumber.addTextChangedListener(new PhoneNumberFormattingTextWatcher("US") {
                @Override
                public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
                    super.onTextChanged(text, start, lengthBefore, lengthAfter);
                    tvPhoneError.setVisibility(View.GONE);
                    // The text passed in is this field's own Editable, so the hash comparison
                    // matches and the normal background is restored.
                    if (etPhoneNumber != null && etPhoneNumber.getText().hashCode() == text.hashCode()) {
                        tvPhoneError.setVisibility(View.GONE);
                        etPhoneNumber.setBackground(ContextCompat.getDrawable(context, (R.drawable.login_edit_text_background)));
                    }
                }
            });
        } else {
            etPhoneNumber.addTextChangedListener(new PhoneNumberFormattingTextWatcher() {
                @Override
                public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
                    super.onTextChanged(text, start, lengthBefore, lengthAfter);
                    tvPhoneError.setVisibility(View.GONE);
                    if (etPhoneNumber != null && etPhoneNumber.getText().hashCode() == text.hashCode()) {
                        tvPhoneError.setVisibility(View.GONE);
                        etPhoneNumber.setBackground(ContextCompat.getDrawable(context, (R.drawable.login_edit_text_background)));
                    }
                }
            });
        }

        tvFirstNameError = addressInfoView.findViewById(R.id.info_edit_first_name_error);
        tvLastNameError = addressInfoView.findViewById(R.id.info_edit_last_name_error);

        tvAddressError = addressInfoView.findViewById(R.id.tv_info_edit_address_error);
        tvCityError = addressInfoView.findViewById(R.id.tv_info_edit_city_error);
        tvStateError = addressInfoView.findViewById(R.id.tv_info_edit_state_error);
        tvZipcodeError = addressInfoView.findViewById(R.id.tv_info_edit_zipcode_error);
        tvPhoneError = addressInfoView.findViewById(R.id.tv_info_addr_edit_phone_error);
        tvSavedAddressNotAvailable= addressInfoView.findViewById(R.id.tv_saved_address_not_available);

        btnSavedAddressCancel = addressInfoView.findViewById(R.id.btn_edit_cancel);
        btnSavedAddressCancel.setOnClickListener(clickListener);

        btnSavedAddressSave = addressInfoView.findViewById(R.id.btn_edit_save);
        btnSavedAddressSave.setOnClickListener(clickListener);

        tvAddressWhy = addressInfoView.findViewById(R.id.tv_address_why);
        tvAddressWhy.setOnClickListener(clickListener);

        tvPhoneWhy = addressInfoView.findViewById(R.id.tv_addr_mobile_why);
        tvPhoneWhy.setOnClickListener(clickListener);
    }

    /**
     * Returns the screen to list mode. A non-empty list gets a new adapter with the edit click
     * listener, and its numbers are recorded. A null list shows the empty state. An empty non-null
     * list matches neither branch, so the previous adapter, count text and empty-state visibility
     * are left as they were.
     */
    public void setAddressesData(List<AddList> addresses, int resultCode) {
        rvSavedAddresses.setVisibility(View.VISIBLE);
        btnAddNewAddress.setVisibility(View.VISIBLE);
        llSavedAddressLayout.setVisibility(View.VISIBLE);
        llSavedAddressesEditLayout.setVisibility(View.GONE);

        if (addresses != null && addresses.size() > 0) {
            // For example, three addresses show "(3)".
            tvAddressesCount.setText(String.valueOf("(" +addresses.size()+")" ));
            tvSavedAddressNotAvailable.setVisibility(View.GONE);
            savedAddressesAdapter = new PersonalInfoSavedAddressesAdapter(context, addresses, onItemClickListener);
            rvSavedAddresses.setAdapter(savedAddressesAdapter);

            // Adds this list's phone numbers to the map. The map is not cleared here, so numbers
            // from earlier loads stay in it.
            extractPhoneNumbersFromAddressList(addresses);
        }
        if (addresses == null) {
            List<AddList> emptyAddresses = new ArrayList<AddList>();
            // This adapter is built without the click listener. Passing true to swapAdapter
            // removes and recycles the old item views.
            savedAddressesAdapter = new PersonalInfoSavedAddressesAdapter(context, emptyAddresses);
            rvSavedAddresses.swapAdapter(savedAddressesAdapter,true);
            tvSavedAddressNotAvailable.setVisibility(View.VISIBLE);
            rvSavedAddresses.setVisibility(View.GONE);
            tvAddressesCount.setText("");
        }

        // Picks the success banner text. Codes 501 and 505 show no banner and leave the banner's
        // visibility unchanged.
        switch (resultCode) {
            case CASE_ADD_NEW_ADDRESS_INFO:
                llAlertMsgLayout.setVisibility(View.VISIBLE);
                tvAlertMsg.setText(context.getResources().getString(R.string.str_address_added_success));
                break;
            case CASE_EDIT_ADDRESS_SAVE:
                llAlertMsgLayout.setVisibility(View.VISIBLE);
                tvAlertMsg.setText(R.string.str_address_update_success);
                break;
            case CASE_DELETE_ADDRESS:
                llAlertMsgLayout.setVisibility(View.VISIBLE);
                tvAlertMsg.setText(R.string.str_address_deleted_success);
                break;
        }
    }

    /**
     * Hides the keyboard before every action. Cancel, delete, add and save run through
     * delayedClickAction, while the remaining cases act immediately.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Util.hideKeyboard(context);
            switch (view.getId()) {
                case R.id.btn_edit_cancel:
                    delayedClickAction(CASE_SAVED_ADDRESS_INFO_CANCEL);
                    break;
                case R.id.tv_delete_saved_address:
                    delayedClickAction(CASE_DELETE_ADDRESS);
                    break;
                case R.id.tv_close:
                    llAlertMsgLayout.setVisibility(View.GONE);
                    break;
                case R.id.btn_add_new_address:
                    delayedClickAction(CASE_ADD_NEW_ADDRESS_INFO);
                    break;
                case R.id.btn_edit_save:
                    // Validation runs right away, so errors appear without delay. The request
                    // itself waits 500 ms, and savePending ignores repeat taps during that wait.
                    if (!savePending && editSaveAddressValidate()) {
                        savePending = true;
                        delayedClickAction(CASE_EDIT_ADDRESS_SAVE);
                    }
                    break;
                case R.id.tv_addr_mobile_why:
                    String wrongNumber = context.getResources().getString(R.string.mobile_why2);
                    showAlert(wrongNumber);
                    break;
                case R.id.tv_address_why:
                    String wrongAddress = context.getResources().getString(R.string.mailing_address_why);
                    showAlert(wrongAddress);
                    break;
                case R.id.et_info_edit_state:
                    etEditState.showDropDown();
                    break;
            }
        }
    };


    /**
     * Runs the chosen action after 500 ms. A Handler created with no arguments is bound to the
     * looper of the calling thread, so the work runs on the same UI thread that delivered the
     * click.
     */
    private void delayedClickAction(final int option) {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                switch (option) {
                    case CASE_SAVED_ADDRESS_INFO_CANCEL:
                        cancelAddressEdit();
                        break;
                    case CASE_EDIT_ADDRESS_SAVE:
                        savePending = false;
                        saveEnteredAddress();
                        break;
                    case CASE_ADD_NEW_ADDRESS_INFO:
                        addNewAddress();
                        break;
                    case CASE_DELETE_ADDRESS:
                        // Delete uses edittedAddress's id. The delete link is shown only after
                        // onItemClick has set edittedAddress to the tapped item.
                        profilePresenter.deleteAddress(edittedAddress.getAddId());
                        break;
                }
            }
        }, 500);
    }

    /**
     * Copies the form into edittedAddress and sends it on. It reads the profile's first email, so
     * the profile model must hold at least one. If that email ends with "automation.com",
     * validation is skipped and the add or update is sent directly. Otherwise validateAddress is
     * called with false, and the presenter answers through the callbacks below.
     */
    private void saveEnteredAddress(){

        Util.hideKeyboard(context);
        // Passing null makes every field come from the form.
        populateAddressDataForObject(null);
        String emailAddress = personalInformationHomeFragment.getPersonalInfoViewBuilder().getProfileModel().getEmails().get(0).getEmail();

        if (null != edittedAddress) {
            // A hidden delete link means add mode: addNewAddress hides it and onItemClick shows
            // it.
            if (tvDeleteAddress.getVisibility() != View.VISIBLE) {
                if (emailAddress.endsWith("automation.com")) {
                    profilePresenter.addNewAddress(edittedAddress);
                    newAddress = false;
                }
                else {
                    profilePresenter.validateAddress(edittedAddress, false, this, this,phoneNumberHashMap,personalInformationHomeFragment);
                }
            } else {
                if (emailAddress.endsWith("automation.com")) {
                    profilePresenter.updatedSavedAddress(getEdittedAddress());
                }
                else {
                    profilePresenter.validateAddress(edittedAddress,false, this, this,phoneNumberHashMap,personalInformationHomeFragment);
                }

            }
        }
    }

    /**
     * Goes back to the list without clearing the form, edittedAddress or newAddress.
     */
    private void cancelAddressEdit() {
        llAlertMsgLayout.setVisibility(View.GONE);
        btnAddNewAddress.setVisibility(View.VISIBLE);
        llSavedAddressLayout.setVisibility(View.VISIBLE);
        llSavedAddressesEditLayout.setVisibility(View.GONE);
    }

    /**
     * newAddress is set first so that the next populate builds a new AddList. The two reset calls
     * together clear every input, and resetEditAddressValues also hides the address, city, state,
     * ZIP and phone errors.
     */
    private void addNewAddress() {
        newAddress = true;
        resetEditAddressValues();
        tvDeleteAddress.setVisibility(View.GONE);
        btnAddNewAddress.setVisibility(View.GONE);
        llSavedAddressLayout.setVisibility(View.GONE);
        llSavedAddressesEditLayout.setVisibility(View.VISIBLE);
        resetValues();
    }

    /**
     * Opens the tapped address for editing. provinceName is cleared so that, unless a state is
     * picked, the item keeps its stored stateProv. The snapshot is taken before edittedAddress
     * starts sharing the item.
     */
    private ProfileContract.ProfileEditClick onItemClickListener = new ProfileContract.ProfileEditClick() {
        @Override
        public void onItemClick(AddList addEditList) {
            btnAddNewAddress.setVisibility(View.GONE);
            llSavedAddressLayout.setVisibility(View.GONE);
            llSavedAddressesEditLayout.setVisibility(View.VISIBLE);
            tvDeleteAddress.setVisibility(View.VISIBLE);
            provinceName = null;
            setOriginalAddressBeforeEdit(addEditList);
            setDefaultEdittedAddress(addEditList);
            setDataEditAddressView(addEditList);

        }

        @Override
        public void onItemClickPayment(Payment payment) {

        }
    };

    /**
     * The stored state is shown as a full name via Util.getFullStateName, and the first phone is
     * shown in US format. If the address has no phone, the phone field keeps whatever text it had
     * before.
     */
    private void setDataEditAddressView(AddList addEditList) {
        if (addEditList != null) {
            etFirstName.setText(addEditList.getFirstName());
            etLastName.setText(addEditList.getLastName());
            etEditAddress.setText(addEditList.getAddress1());
            etEditAptSuiteFLoor.setText(addEditList.getAddress2());
            etEditCity.setText(addEditList.getCity());
            etEditState.setText(Util.getFullStateName(addEditList.getStateProv(), context));
            etEditZipcode.setText(addEditList.getPostalCode());
            if (null != addEditList.getPhoneNumbers() && !addEditList.getPhoneNumbers().isEmpty()
                    && null != addEditList.getPhoneNumbers().get(0)) {
                etPhoneNumber.setText(PhoneNumberUtils.formatNumber(addEditList.getPhoneNumbers().get(0).getNumber(), "US"));
            }
        }

    }

    /**
     * Copies the fields one by one into the single reused object, so each edit overwrites the
     * previous snapshot.
     */
    private void setOriginalAddressBeforeEdit(AddList addEditList) {
        originalAddressBeforeEdit.setAddress1(addEditList.getAddress1());
        originalAddressBeforeEdit.setAddress2(addEditList.getAddress2());
        originalAddressBeforeEdit.setFirstName(addEditList.getFirstName());
        originalAddressBeforeEdit.setLastName(addEditList.getLastName());
        originalAddressBeforeEdit.setCity(addEditList.getCity());
        originalAddressBeforeEdit.setStateProv(addEditList.getStateProv());
        originalAddressBeforeEdit.setPostalCode(addEditList.getPostalCode());
    }

    /**
     * After this runs, edittedAddress refers to the passed item itself, not a copy.
     */
    private void setDefaultEdittedAddress(AddList addEditList) {
        edittedAddress = new AddList();
        edittedAddress = addEditList;
    }

    public AddList getOriginalAddressBeforeEdit() {
        return originalAddressBeforeEdit;
    }

    private AddList getEdittedAddress() {
        return edittedAddress;
    }


    /**
     * Clears the name, street, apartment, city, state and ZIP fields. The phone field is cleared
     * by resetEditAddressValues instead.
     */
    private void resetValues() {
        if (etFirstName != null) {
            etFirstName.setText("");
        }
        if (etLastName != null) {
            etLastName.setText("");
        }
        if (etLastName != null) {
            etEditAddress.setText("");
        }
        if (etEditAptSuiteFLoor != null) {
            etEditAptSuiteFLoor.setText("");
        }
        if (etEditCity != null) {
            etEditCity.setText("");
        }
        if (etEditState != null) {
            etEditState.setText("");
        }
        if (etEditZipcode != null) {
            etEditZipcode.setText("");
        }
        if (etEditZipcode != null) {
            etEditZipcode.setText("");
        }
    }

    /**
     * Clears the address and phone inputs and hides their error views. The name fields and name
     * errors are not touched here.
     */
    private void resetEditAddressValues() {
        etEditAddress.setText("");
        etEditAptSuiteFLoor.setText("");
        etEditCity.setText("");
        etEditState.setText("");
        etEditZipcode.setText("");
        etPhoneNumber.setText("");

        tvAddressError.setVisibility(View.GONE);
        tvCityError.setVisibility(View.GONE);
        tvStateError.setVisibility(View.GONE);
        tvZipcodeError.setVisibility(View.GONE);
        tvPhoneError.setVisibility(View.GONE);
    }

    /**
     * Checks the fields in form order and stops at the first failure, showing that field's error
     * and returning false. For empty fields it also sets the error background and moves focus to
     * the field. ZIP must have at least 5 characters, so "1234" fails and "12345" passes. The
     * phone must normalize to at least 10 digits, so "(555) 123-456" gives "555123456" and fails.
     * The two length checks only show error text.
     */
    private boolean editSaveAddressValidate() {

        boolean isValid = true;

        if (TextUtils.isEmpty(etFirstName.getText().toString())) {
            isValid = false;
            tvFirstNameError.setText(context.getString(R.string.required_first));
            tvFirstNameError.setVisibility(View.VISIBLE);
            etFirstName.setBackground(ContextCompat.getDrawable(context, R.drawable.signin_edittext_error_background));

            etFirstName.setFocusableInTouchMode(true);
            etFirstName.requestFocus();
            return isValid;
        }
        if (TextUtils.isEmpty(etLastName.getText().toString())) {
            isValid = false;
            tvLastNameError.setText(context.getString(R.string.required_last));
            tvLastNameError.setVisibility(View.VISIBLE);
            etLastName.setBackground(ContextCompat.getDrawable(context, R.drawable.signin_edittext_error_background));
            etLastName.setFocusableInTouchMode(true);
            etLastName.requestFocus();
            return isValid;
        }
        if (TextUtils.isEmpty(etEditAddress.getText().toString())) {
            isValid = false;
            tvAddressError.setText(context.getString(R.string.invalid_address));
            tvAddressError.setVisibility(View.VISIBLE);
            etEditAddress.setBackground(ContextCompat.getDrawable(context, R.drawable.signin_edittext_error_background));
            etEditAddress.setFocusableInTouchMode(true);
            etEditAddress.requestFocus();
            return isValid;
        }
        if (TextUtils.isEmpty(etEditCity.getText().toString())) {
            isValid = false;
            tvCityError.setText(context.getString(R.string.required_city));
            tvCityError.setVisibility(View.VISIBLE);
            etEditCity.setBackground(ContextCompat.getDrawable(context, R.drawable.signin_edittext_error_background));
            etEditCity.setFocusableInTouchMode(true);
            etEditCity.requestFocus();
            return isValid;
        }

        if (TextUtils.isEmpty(etEditState.getText().toString())) {
            isValid = false;
            tvStateError.setText(context.getString(R.string.required_state));
            tvStateError.setVisibility(View.VISIBLE);
            etEditState.setBackground(ContextCompat.getDrawable(context, R.drawable.signin_edittext_error_background));
            etEditState.setFocusableInTouchMode(true);
            etEditState.requestFocus();
            return isValid;
        }

        if (TextUtils.isEmpty(etEditZipcode.getText().toString())) {
            isValid = false;
            tvZipcodeError.setText(context.getString(R.string.required_zip));
            tvZipcodeError.setVisibility(View.VISIBLE);
            etEditZipcode.setBackground(ContextCompat.getDrawable(context, R.drawable.signin_edittext_error_background));
            etEditZipcode.setFocusableInTouchMode(true);
            etEditZipcode.requestFocus();
            return isValid;
        } else if(etEditZipcode.getText().toString().length() < 5){
            isValid = false;
            tvZipcodeError.setText(context.getString(R.string.invalid_zip));
            tvZipcodeError.setVisibility(View.VISIBLE);
            return isValid;
        }

        if (TextUtils.isEmpty(etPhoneNumber.getText().toString())) {
            isValid = false;
            tvPhoneError.setText(context.getString(R.string.invalid_mobile_num));
            tvPhoneError.setVisibility(View.VISIBLE);
            etPhoneNumber.setBackground(ContextCompat.getDrawable(context, R.drawable.signin_edittext_error_background));
            etPhoneNumber.setFocusableInTouchMode(true);
            etPhoneNumber.requestFocus();
            return isValid;
        }
        else if(PhoneNumberUtils.normalizeNumber(etPhoneNumber.getText().toString()).length() < 10){
            isValid = false;
            tvPhoneError.setText(context.getString(R.string.invalid_number));
            tvPhoneError.setVisibility(View.VISIBLE);
            return isValid;
        }

        return isValid;
    }


    /**
     * Called by the presenter with the entered address and a suggested one. Both are shown as
     * "street apt" on one line, then "city," followed by state and ZIP with no space between them,
     * e.g. "Town,IL60601".
     */
    @Override
    public void showAddressSuggestionAlert(final AddList edittedAddress, final  AddList suggestedAddress) {
        String originalAddress = edittedAddress.getAddress1() + " " + edittedAddress.getAddress2() + "\n" + edittedAddress.getCity() + ","
                + edittedAddress.getStateProv() + edittedAddress.getPostalCode();
        String editedAddressString = suggestedAddress.getAddress1() + " " + suggestedAddress.getAddress2() + "\n" + suggestedAddress.getCity() + ","
                + suggestedAddress.getStateProv() + suggestedAddress.getPostalCode();
        View dialogView = LayoutInflater.from(context).inflate(R.layout.address_suggestion_alert, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogView);


        final RadioGroup radioGroup = dialogView.findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {

            }
        });
        // The first button offers the suggestion. The second offers the entered address, shown in
        // bold after the keep-as-entered label.
        final RadioButton radioButton1 = (RadioButton) dialogView.findViewById(R.id.radioButton1);
        final RadioButton radioButton2 = (RadioButton) dialogView.findViewById(R.id.radioButton2);

        radioButton1.setText(editedAddressString);

        // From API 24 the fromHtml overload that takes flags is used, and older versions use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            radioButton2.setText(Html.fromHtml(context.getString(R.string.str_keep_address_as_you_entered) + "<b>" + originalAddress + "</b>", Html.FROM_HTML_MODE_LEGACY));
        } else {
            radioButton2.setText(Html.fromHtml(context.getString(R.string.str_keep_address_as_you_entered) + "<b>" + originalAddress + "</b>"));
        }

        builder.setPositiveButton(context.getString(R.string.button_continue), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Either choice calls validateAddress again with true. Choosing the suggestion
                // first copies its street, city and ZIP into edittedAddress, keeping the names and
                // phone from the form.
                int selectID = radioGroup.getCheckedRadioButtonId();

                if (selectID == radioButton1.getId()) {
                    ifSuggestedAddressChosen = true;
                    // The suggestion's stateProv is applied only when provinceName is non-empty.
                    // Otherwise edittedAddress keeps the state it already had.
                    populateAddressDataForObject(suggestedAddress);
                    profilePresenter.validateAddress(getEdittedAddress(), true, SavedAddressesViewBuilder.this, SavedAddressesViewBuilder.this,phoneNumberHashMap,personalInformationHomeFragment);
                } else if (selectID == radioButton2.getId()) {
                    ifSuggestedAddressChosen = false;
                    // Here edittedAddress is the parameter, meaning the object the presenter
                    // passed in, not the field.
                    profilePresenter.validateAddress(edittedAddress, true, SavedAddressesViewBuilder.this, SavedAddressesViewBuilder.this,phoneNumberHashMap,personalInformationHomeFragment);
                }
            }
        });

        // Leaves the dialog and puts focus on the street field so the user can correct it.
        builder.setNegativeButton(context.getString(R.string.str_edit_address), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                //Edit Address Code
                etEditAddress.requestFocus();

            }
        });

        AlertDialog alert = builder.create();
        // The dialog cannot be cancelled, so the user must choose continue or edit.
        alert.setCancelable(false);
        alert.show();
    }

    /**
     * Shown when the presenter reports an address it could not confirm, and skipped if the
     * activity is finishing. On continue, phone validation is skipped when the entered number is
     * already on file or the profile email ends with "automation.com". For example, the stored key
     * "5551234567" matches the entry "(555) 123-4567" once normalized.
     */
    @Override
    public void showAddressAlert() {
        if (activity != null && !activity.isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(context.getResources().getString(R.string.wrong_address_alert));
            builder.setCancelable(false);

            builder.setPositiveButton(context.getString(R.string.button_continue), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                    String emailAddress = personalInformationHomeFragment.getPersonalInfoViewBuilder().getProfileModel().getEmails().get(0).getEmail();

                    // Reads edittedAddress's first phone number, which
                    // populateAddressDataForObject always sets.
                    if (phoneNumberHashMap.containsKey(PhoneNumberUtils.normalizeNumber(getEdittedAddress().getPhoneNumbers().get(0).getNumber())) || emailAddress.endsWith("automation.com")) {
                        onSuccess();
                    }
                    else {
                        profilePresenter.validatePhoneNum(getEdittedAddress().getPhoneNumbers().get(0).getNumber(), SavedAddressesViewBuilder.this);
                    }
                }
            });
            builder.setNegativeButton(context.getString(R.string.str_edit_address), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    //Edit Address Code
                    etEditAddress.requestFocus();
                }
            });

            AlertDialog alert = builder.create();
            alert.show();

        }
    }

    /**
     * A plain message dialog with an OK button. It is used for the "why" help texts and is also
     * available to the presenter.
     */
    @Override
    public void showAlert(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(msg);
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * The last step after validation passes. Unless the suggestion was chosen, edittedAddress is
     * rebuilt from the form. Then the delete link's visibility decides between an add and an
     * update.
     */
    @Override
    public void onSuccess() {

        if (!ifSuggestedAddressChosen) {
            ifSuggestedAddressChosen = false;
            populateAddressDataForObject(null);
        }

        if (tvDeleteAddress.getVisibility() != View.VISIBLE) {
            profilePresenter.addNewAddress(edittedAddress);
            newAddress = false;
        } else {
            profilePresenter.updatedSavedAddress(getEdittedAddress());
        }

    }


    /**
     * Fills edittedAddress: a new object in add mode, otherwise the one already selected. Names
     * always come from the form. Street, apartment, city and ZIP come from addList when it is
     * given, otherwise from the form, with street, apartment and city trimmed.
     */
    private void populateAddressDataForObject(AddList addList) {

        if (newAddress) {
            edittedAddress = new AddList();
        } else {
            edittedAddress = getEdittedAddress();
        }

        edittedAddress.setFirstName(etFirstName.getText().toString());
        edittedAddress.setLastName(etLastName.getText().toString());

        if (addList != null) {
            edittedAddress.setAddress1(addList.getAddress1().trim());
            edittedAddress.setAddress2(addList.getAddress2().trim());
            edittedAddress.setCity(addList.getCity().trim());

        } else {
            edittedAddress.setAddress1(etEditAddress.getText().toString().trim());
            edittedAddress.setAddress2(etEditAptSuiteFLoor.getText().toString().trim());
            edittedAddress.setCity(etEditCity.getText().toString().trim());
        }

        // The state is replaced only when provinceName is non-empty; otherwise the object keeps
        // whatever stateProv it already had, which is null for a new AddList. Opening an item for
        // edit clears provinceName; the reset methods do not, so in add mode a value from an
        // earlier selection carries over.
        if (provinceName != null && !provinceName.isEmpty()) {
            String stateProv;
            if (addList != null) {
                // When addList is given, its own stateProv is used, even though provinceName is
                // what made this branch run.
                stateProv = addList.getStateProv();
            } else {
                stateProv = provinceName;
            }
            edittedAddress.setStateProv(stateProv);
        } else {
            edittedAddress.setStateProv(edittedAddress.getStateProv());
        }

        String postalCode;

        // The suggestion's ZIP is used as given, while the form's ZIP is used without trimming.
        if (addList != null) {
            postalCode = addList.getPostalCode();
        } else {
            postalCode = etEditZipcode.getText().toString();
        }
        edittedAddress.setPostalCode(postalCode);


        List<PhoneNumber> addListPhoneNums = new ArrayList<>();
        PhoneNumber addPhoneNum = new PhoneNumber();

        // In edit mode the first existing PhoneNumber object is reused, so its other fields are
        // kept; an address without one gets a new PhoneNumber. Normalizing
        // strips formatting, e.g. "(555) 123-4567" becomes "5551234567".
        if (newAddress == false && edittedAddress.getPhoneNumbers() != null
                && !edittedAddress.getPhoneNumbers().isEmpty() && edittedAddress.getPhoneNumbers().get(0) != null) {
            addPhoneNum = edittedAddress.getPhoneNumbers().get(0);
            addPhoneNum.setNumber(PhoneNumberUtils.normalizeNumber(etPhoneNumber.getText().toString()));
        } else {
            addPhoneNum.setNumber(PhoneNumberUtils.normalizeNumber(etPhoneNumber.getText().toString()));
        }
        // The address's phone list is replaced with this single number, so any later entries in
        // the old list are dropped.
        addListPhoneNums.add(addPhoneNum);
        edittedAddress.setPhoneNumbers(addListPhoneNums);

    }

    /**
     * One watcher serves several fields. onTextChanged finds the field that changed by comparing
     * the changed text's hash with each field's current text hash, in form order. The first match
     * hides that field's error and restores its normal background.
     */
    private TextWatcher generalTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
            if (etFirstName != null && etFirstName.getText().hashCode() == text.hashCode()) {
                tvFirstNameError.setVisibility(View.GONE);
                etFirstName.setBackground(ContextCompat.getDrawable(context, (R.drawable.login_edit_text_background)));
            } else if (etLastName != null && etLastName.getText().hashCode() == text.hashCode()) {
                tvLastNameError.setVisibility(View.GONE);
                etLastName.setBackground(ContextCompat.getDrawable(context, (R.drawable.login_edit_text_background)));
            } else if (etEditAddress != null && etEditAddress.getText().hashCode() == text.hashCode()) {
                tvAddressError.setVisibility(View.GONE);
                etEditAddress.setBackground(ContextCompat.getDrawable(context, (R.drawable.login_edit_text_background)));
            } else if (etEditCity != null && etEditCity.getText().hashCode() == text.hashCode()) {
                tvCityError.setVisibility(View.GONE);
                etEditCity.setBackground(ContextCompat.getDrawable(context, (R.drawable.login_edit_text_background)));
            } else if (etEditState != null && etEditState.getText().hashCode() == text.hashCode()) {
                tvStateError.setVisibility(View.GONE);
                etEditState.setBackground(ContextCompat.getDrawable(context, (R.drawable.login_edit_text_background)));
            } else if (etEditZipcode != null && etEditZipcode.getText().hashCode() == text.hashCode()) {
                tvZipcodeError.setVisibility(View.GONE);
                etEditZipcode.setBackground(ContextCompat.getDrawable(context, (R.drawable.login_edit_text_background)));
            } else if (etPhoneNumber != null && etPhoneNumber.getText().hashCode() == text.hashCode()) {
                tvPhoneError.setVisibility(View.GONE);
                etPhoneNumber.setBackground(ContextCompat.getDrawable(context, (R.drawable.login_edit_text_background)));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Handles a tapped address prediction. It fetches the place's ID, name, formatted address and
     * address components. A successful fetch goes to onComplete, and a failure leaves the form
     * unchanged.
     */
    private AdapterView.OnItemClickListener mAutocompleteClickListener
            = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            /*
             Retrieve the place ID of the selected item from the Adapter.
             The adapter stores each Place suggestion in a AutocompletePrediction from which we
             read the place ID and title.
              */
            final AutocompletePrediction item = placeAutocompleteAdapter.getItem(position);
            final String placeId = item.getPlaceId();
            final String primaryText = item.getPrimaryText(null).toString();

            Log.i(TAG, "Autocomplete item selected: " + primaryText);

            /*
             Issue a request to the Places client to retrieve a Place object with
             additional details about the place.
             */

            final List<Place.Field> placeFields = Arrays.asList(Place.Field.ID,
                    Place.Field.NAME, Place.Field.ADDRESS, Place.Field.ADDRESS_COMPONENTS);

            // Reuses the adapter's session token so the autocomplete queries and this fetch belong
            // to one Places session.
            FetchPlaceRequest request = FetchPlaceRequest.builder(placeId, placeFields)
                    .setSessionToken(placeAutocompleteAdapter.getSessionToken())
                    .build();

            client.fetchPlace(request).addOnSuccessListener(new OnSuccessListener<FetchPlaceResponse>() {
                @Override
                public void onSuccess(FetchPlaceResponse response) {
                    onComplete(response);
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {

                }
            });

            Log.i(TAG, "Called getPlaceById to get Place details for " + placeId);
        }
    };

    /**
     * Pulls street, city, state and ZIP out of a fetched place and writes them to the form through
     * setAddress. Nothing is written if the response, the place or its components are missing.
     * RuntimeRemoteException is caught and logged.
     */
    public void onComplete(FetchPlaceResponse response) {
        String state, city, streetNumber, route, postalCode = null;

        if (response != null) {
            try {
                Place place = response.getPlace();
                if (place != null && place.getAddressComponents() != null) {
                    AddressComponents components = place.getAddressComponents();
                    if (components.asList() == null) {
                        return;
                    }

                    String strAddress = place.getAddress();
                    // Every value starts as null, so a component the place lacks is passed to
                    // setAddress as null.
                    state = city = streetNumber = route = postalCode = null;

                    // Each component is matched on its first recognised type. State, city and ZIP
                    // stop the inner loop once found. Route and street number do not stop it, so a
                    // component carrying both of those types sets both. getName gives each
                    // component's long name.
                    for (AddressComponent component : components.asList()) {
                        for (String type : component.getTypes()) {
                            if ("administrative_area_level_1".equalsIgnoreCase(type)) {
                                state = component.getName();
                                break;
                            } else if ("locality".equalsIgnoreCase(type)) {
                                city = component.getName();
                                break;
                            } else if ("postal_code".equalsIgnoreCase(type)) {
                                postalCode = component.getName();
                                break;
                            } else if ("route".equalsIgnoreCase(type)) {
                                route = component.getName();
                            }
                            if ("street_number".equalsIgnoreCase(type)) {
                                streetNumber = component.getName();
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(route) && !(TextUtils.isEmpty(streetNumber))) {
                        // Joins street number first and route second, e.g. number "12" and
                        // route "Main St" give "12 Main St".
                        strAddress = streetNumber + " " + route;
                    } else {
                        // Without both a number and a route, only the text before the first comma
                        // of the formatted address is kept. For example, "12 Main St, Springfield,
                        // IL 62701, USA" becomes "12 Main St".
                        String[] result = strAddress.split(",");
                        if (result != null && result.length > 0) {
                            strAddress = result[0];
                        }
                    }
                    setAddress(strAddress, city, state, postalCode);
                }
            } catch (RuntimeRemoteException e) {
                Log.e(TAG, "Place query did not complete.", e);
            }
        }
    }

    /**
     * The presenter turns the Places state name into provinceName, while the field shows the name
     * as given. Focus moves to the apartment field so the street field stops being the active
     * autocomplete input.
     */
    private void setAddress(String streetName, String city, String state, String zipCode) {

        provinceName = profilePresenter.getProvinceName(state);
        etEditState.setText(state);
        etEditAddress.setText(streetName);
        etEditAddress.clearFocus();
        etEditAptSuiteFLoor.requestFocus();
        etEditCity.setText(city);
        etEditZipcode.setText(zipCode);

    }

    /**
     * Records the first number of every address that has a phone list. Identical numbers collapse
     * into one key, and numbers are stored exactly as returned, without normalizing.
     */
    private void extractPhoneNumbersFromAddressList(List<AddList> addressArrayList) {
        String phoneNumberFromAddressList = null;
        if (addressArrayList != null && addressArrayList.size() > 0) {
            for (AddList addList : addressArrayList) {
                if (addList.getPhoneNumbers() != null && addList.getPhoneNumbers().size() > 0) {
                    phoneNumberFromAddressList = addList.getPhoneNumbers().get(0).getNumber();
                    phoneNumberHashMap.put(phoneNumberFromAddressList, "value");
                }
            }
        }
    }
}
