/*
 * Drives the mailing-address section of the personal-information screen: it shows the saved
 * address as text, switches to an edit form, and sends the edited address to the presenter. Typing
 * in the street field offers address predictions; picking one fetches the place details and fills
 * the street, city, state and ZIP fields. The tap handler delays each action by 500 ms, and Save
 * runs only after local field checks pass. This class is the presenter's address listener, so the
 * presenter can call back to show a suggestion dialog, a wrong-address dialog or the success
 * banner. provinceName and currentMemberData are shared between the display, edit and save paths.
 */
package com.android.sears.corenative.personal_information;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.android.sears.corenative.Profile.AddList;
import com.android.sears.corenative.Profile.ProfileContract;
import com.android.sears.corenative.Profile.ProfilePresenter;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.modals.profile.lookup.Member;
import com.android.sears.corenative.modals.profile.lookup.ProfileLookUpModel;
import com.android.sears.corenative.utils.Util;
import com.android.sears.login.adapters.PlaceAutocompleteAdapter;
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

import java.util.Arrays;
import java.util.List;

/**
 * Builds its view once in the constructor, and getMailAddressView hands it out so the fragment can
 * place it; all later calls update that same view tree.
 */
public class MailAddressViewBuilder implements ProfileContract.ValidateAddressListener {

    private final String TAG = "MailAddressViewBuilder";
    /**
     * Action codes passed from the tap handler to delayedClickAction, which maps each one to the
     * edit, cancel or save step.
     */
    private final int CASE_EDIT_MAILING_ADDRESS = 700;
    private final int CASE_EDIT_MAILING_ADDRESS_CANCEL = 701;
    private final int CASE_EDIT_MAILING_ADDRESS_SAVE = 702;
    private TextView tvEditMailingAddress,tvAddressWhy;
    private View mailAddressVIew;
    private Context context;
    private TextView tvMailingAddressText,tvUserName,tvMailingAddrNotAvailable;
    private MenuIconTextView tvMailingAddressAlertClose;
    private LinearLayout llMailingAddressUpdateAlert;
    //Edit Mailing address
    private LinearLayout llMailingAddressEditLayout, llMailingAddressTextLayout;
    private AutoCompleteTextView etEditAddress;
    private EditText etEditAPpSuiteFLoor;
    private EditText etEditCity;
    private AutoCompleteTextView etEditState;
    private EditText etEditZipcode;
    private TextView tvAddress1Error, tvCityError, tvStateError, tvZipCodeError;
    private Button btnMailingAddressCancel;
    private Button btnMailingAddressSave;
    private ProfilePresenter profilePresenter;
    /**
     * State code for the current form, set by the state picker or by a place-details result;
     * populateAddressDataForObject uses it to choose where the state comes from.
     */
    private String provinceName;
    private PlacesClient client;
    private PersonalInformationHomeFragment personalInformationHomeFragment;
    /**
     * First member from the last setMailAddressData call; editAccountMailingAddress uses it to
     * pre-fill the form, and the form stays as it was while it is null.
     */
    private Member currentMemberData;
    private PlaceAutocompleteAdapter placeAutocompleteAdapter;
    protected PlacesClient mGeoDataClient;

    public void setCurrentMemberData(Member currentMemberData) {
        this.currentMemberData = currentMemberData;
    }

    /**
     * The context must support a layout inflater and must be an Activity if showAddressAlert is
     * ever called, because that method casts it.
     */
    public MailAddressViewBuilder(Context context,
                                  ProfilePresenter profilePresenter,
                                  PersonalInformationHomeFragment personalInformationHomeFragment) {
        this.context = context;
        this.profilePresenter = profilePresenter;
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the caller must attach getMailAddressView to a container
        // before it shows.
        mailAddressVIew = inflater.inflate(R.layout.personal_info_mailing_addr_layout, null);
        this.personalInformationHomeFragment = personalInformationHomeFragment;
        // Places.createClient needs the Places SDK to have been initialized earlier in the app;
        // this client serves the place-details requests made after a prediction is picked.
        client = Places.createClient(context);
        initView();
    }

    public View getMailAddressView(){
        return mailAddressVIew;
    }
    private void initView() {
        initMailingAddress();

    }
    /**
     * Looks up every child view, attaches the shared tap handler to the edit link, alert close,
     * Save, Cancel and "why" views, and adds the shared text watcher to the street, city and ZIP
     * fields. The state field gets no watcher, so its error is cleared when a state is picked
     * instead.
     */
    private void initMailingAddress(){
        tvEditMailingAddress = (TextView) mailAddressVIew.findViewById(R.id.tv_edit_mailing_address);
        tvEditMailingAddress.setOnClickListener(clickListener);
        tvMailingAddressText = mailAddressVIew.findViewById(R.id.tv_mailing_addr_text);
        tvUserName = mailAddressVIew.findViewById(R.id.tv_user_name);
        tvMailingAddrNotAvailable = mailAddressVIew.findViewById(R.id.tv_please_enter_address);
        tvMailingAddressAlertClose = (MenuIconTextView) mailAddressVIew.findViewById(R.id.tv_mailing_addr_alert_close);
        tvMailingAddressAlertClose.setOnClickListener(clickListener);
        llMailingAddressEditLayout = (LinearLayout) mailAddressVIew.findViewById(R.id.ll_mailing_address_edit_layout);
        llMailingAddressTextLayout = (LinearLayout) mailAddressVIew.findViewById(R.id.ll_mailing_address_text);
        llMailingAddressUpdateAlert = (LinearLayout) mailAddressVIew.findViewById(R.id.ll_mailing_addr_update_alert);
        etEditAddress = (AutoCompleteTextView) mailAddressVIew.findViewById(R.id.et_info_edit_address);
        etEditAddress.addTextChangedListener(mailAddrTextWatcher);
        etEditAddress.setOnItemClickListener(mAutocompleteClickListener);
        etEditAPpSuiteFLoor = (EditText) mailAddressVIew.findViewById(R.id.et_info_edit_app_suite_floor);
        etEditCity = (EditText) mailAddressVIew.findViewById(R.id.et_info_edit_city);
        etEditCity.addTextChangedListener(mailAddrTextWatcher);
        etEditState = (AutoCompleteTextView) mailAddressVIew.findViewById(R.id.et_info_edit_state);
        // With no key listener the state field cannot be typed into, so a value can come only from
        // the dropdown or from code.
        etEditState.setKeyListener(null);
        etEditState.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View view, MotionEvent motionEvent) {
                // A fresh adapter built from the states_list array is set on every touch, and the
                // list then opens at once without the user typing.
                etEditState.setAdapter(new ArrayAdapter<String>(context, R.layout.textview_layout, context.getResources().getStringArray(R.array.states_list)));
                ((AutoCompleteTextView) view).showDropDown();
                // Returning false lets the view's normal touch handling run after the dropdown is
                // shown.
                return false;
            }
        });
        etEditState.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Turns the picked list entry into the state value kept in provinceName, then
                // clears the state error look set by validateMailAddress.
                provinceName = Util.getProvinceName(parent.getItemAtPosition(position).toString(), context);
                tvStateError.setVisibility(View.GONE);
                etEditState.setBackground(ContextCompat.getDrawable(context, R.drawable.login_edit_text_background));
            }
        });
        etEditZipcode = (EditText) mailAddressVIew.findViewById(R.id.et_info_edit_zipcode);
        etEditZipcode.addTextChangedListener(mailAddrTextWatcher);
        tvAddress1Error = (TextView) mailAddressVIew.findViewById(R.id.et_info_edit_address_error);
        tvCityError = (TextView) mailAddressVIew.findViewById(R.id.et_info_edit_city_error);
        tvStateError = (TextView) mailAddressVIew.findViewById(R.id.et_info_edit_state_error);
        tvZipCodeError = (TextView) mailAddressVIew.findViewById(R.id.et_info_edit_zipcode_error);

        btnMailingAddressCancel = (Button) mailAddressVIew.findViewById(R.id.btn_edit_cancel);
        btnMailingAddressCancel.setOnClickListener(clickListener);
        btnMailingAddressSave = (Button) mailAddressVIew.findViewById(R.id.btn_edit_save);
        btnMailingAddressSave.setOnClickListener(clickListener);
        tvAddressWhy = mailAddressVIew.findViewById(R.id.tv_address_why);
        tvAddressWhy.setOnClickListener(clickListener);
        // Street predictions are limited to addresses; the same adapter supplies the session token
        // used later in the place-details request.
        placeAutocompleteAdapter = new PlaceAutocompleteAdapter(TypeFilter.ADDRESS,context);
        etEditAddress.setAdapter(placeAutocompleteAdapter);
    }
    /**
     * One handler serves every tappable view, and it tells them apart by view id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The keyboard is hidden before any action, so the form is not covered when it
            // switches layouts or opens a dialog.
            Util.hideKeyboard(context);
            switch (view.getId()) {
                case R.id.btn_edit_cancel:
                    delayedClickAction(CASE_EDIT_MAILING_ADDRESS_CANCEL);
                    break;
                case R.id.btn_edit_save:
                    // Save is delayed only after validation passes; on failure the error labels
                    // set by validateMailAddress stay on screen and nothing is sent.
                    if (validateMailAddress()) {
                        delayedClickAction(CASE_EDIT_MAILING_ADDRESS_SAVE);
                    }
                    break;
                case R.id.tv_address_why:
                    showAlert(context.getResources().getString(R.string.mailing_address_why));
                case R.id.tv_mailing_addr_alert_close:
                    llMailingAddressUpdateAlert.setVisibility(View.GONE);
                    break;
                case R.id.tv_edit_mailing_address:
                    delayedClickAction(CASE_EDIT_MAILING_ADDRESS);
                    break;
            }
        }
    };

    //runs the selected action after a short delay
    private void delayedClickAction(final int option) {
        // new Handler() binds to the calling thread's Looper, and it is called from a tap handler,
        // so the chosen step runs on the UI thread 500 ms after the tap.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                switch (option) {
                    case CASE_EDIT_MAILING_ADDRESS_CANCEL:
                        editMailAddressCancel();
                        break;
                    case CASE_EDIT_MAILING_ADDRESS_SAVE:
                        saveMailingAddress();
                        break;
                    case CASE_EDIT_MAILING_ADDRESS:
                        editAccountMailingAddress();
                        break;
                }
            }
        }, 500);
    }
    /**
     * Puts the screen in display mode and fills the address text from the first member of the
     * lookup model. The first member is also stored for a later edit.
     */
    public void setMailAddressData(final ProfileLookUpModel mailAddressData){
                llMailingAddressTextLayout.setVisibility(View.VISIBLE);
                tvEditMailingAddress.setVisibility(View.VISIBLE);
                llMailingAddressEditLayout.setVisibility(View.GONE);
                tvMailingAddrNotAvailable.setVisibility(View.GONE);
                tvUserName.setVisibility(View.VISIBLE);
                StringBuilder addressMailTxt = new StringBuilder();
                // When the member list is null or empty or its first entry is null, the text
                // layout is still shown but its text is left unchanged.
                if(mailAddressData.getMembers()!=null && !mailAddressData.getMembers().isEmpty() && mailAddressData.getMembers().get(0)!=null){
                    setCurrentMemberData(mailAddressData.getMembers().get(0));
                    Member member = mailAddressData.getMembers().get(0);
                    // A member with an empty street, city and state counts as having no address:
                    // the "please enter" prompt replaces the name and the method returns before
                    // any text is built.
                    if(member.getAddress1().isEmpty() && member.getCity().isEmpty()
                            && member.getState().isEmpty()){
                        tvUserName.setVisibility(View.GONE);
                        tvMailingAddrNotAvailable.setVisibility(View.VISIBLE);
                        return;
                    }
                    addressMailTxt.append(member.getAddress1());
                    addressMailTxt.append(", ");
                    if (!member.getAddress2().isEmpty())
                        addressMailTxt.append(member.getAddress2() + ", ");
                    // Example: street "1 Elm", empty suite, city "Troy", state "MI", zip "48083"
                    // give "1 Elm, " then a new line and "Troy, MI 48083".
                    addressMailTxt.append("\n").append(member.getCity() + ", ").append(member.getState() + " ").append(member.getZipCode());
                    tvMailingAddressText.setVisibility(View.VISIBLE);
                    tvMailingAddressText.setText(addressMailTxt);
                }

    }
    /**
     * The name is set 500 ms later on the UI thread; a null check covers the case where the view
     * has not been bound yet.
     */
    public void setUserName(final String name){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(tvUserName != null)
                    tvUserName.setText(name);
            }
        },500);

    }

    /**
     * Switches to the edit form. When member data is present, the form is first filled with that
     * member's fields, so each edit starts from the saved address rather than from earlier typing.
     */
    private void editAccountMailingAddress() {
        if(currentMemberData != null) {
            etEditAddress.setText(currentMemberData.getAddress1());
            etEditAPpSuiteFLoor.setText(currentMemberData.getAddress2());
            etEditCity.setText(currentMemberData.getCity());
            // The saved state is kept in short form, but the field shows the full name;
            // getMailingAddressObj converts it back when saving.
            etEditState.setText(Util.getFullStateName(currentMemberData.getState(), context));
            etEditZipcode.setText(currentMemberData.getZipCode());
        }
        llMailingAddressUpdateAlert.setVisibility(View.GONE);
        llMailingAddressTextLayout.setVisibility(View.GONE);
        tvEditMailingAddress.setVisibility(View.GONE);
        llMailingAddressEditLayout.setVisibility(View.VISIBLE);
    }
    /**
     * Only layout visibility changes, so the typed values stay in the fields until the next edit
     * refills them from currentMemberData.
     */
    private void editMailAddressCancel(){
        llMailingAddressUpdateAlert.setVisibility(View.GONE);
        llMailingAddressTextLayout.setVisibility(View.VISIBLE);
        tvEditMailingAddress.setVisibility(View.VISIBLE);
        llMailingAddressEditLayout.setVisibility(View.GONE);
    }
    /**
     * Packs the form into an AddList and hands it to the presenter with this class as the
     * listener.
     */
    private void saveMailingAddress() {
        AddList mailingAddress = getMailingAddressObj();
        // When the profile's first email ends with a fixed domain suffix, the address goes
        // straight to updateMailingAddress; otherwise it goes through validateAddress with the
        // flag false. The first email must exist, or get(0) throws.
        if(personalInformationHomeFragment.getPersonalInfoViewBuilder().getProfileModel().getEmails().get(0).getEmail().endsWith("automation.com"))
            profilePresenter.updateMailingAddress(mailingAddress, this);
        else
            profilePresenter.validateAddress(mailingAddress, false, this, null, null, personalInformationHomeFragment);
    }

    /**
     * Builds a fresh AddList from the current field text; showAddressAlert's Continue also uses
     * it, so it always reflects what is on screen at that moment.
     */
    private AddList getMailingAddressObj() {
        AddList mailingAddress = new AddList();
        mailingAddress.setAddress1(etEditAddress.getText().toString());
        mailingAddress.setAddress2(etEditAPpSuiteFLoor.getText().toString());
        mailingAddress.setCity(etEditCity.getText().toString());
        // The state field shows a full name, so it is mapped back to its short form before being
        // sent.
        mailingAddress.setStateProv(Util.getProvinceName(etEditState.getText().toString(),context));
        mailingAddress.setPostalCode(etEditZipcode.getText().toString());
        return mailingAddress;
    }

    /**
     * Checks fields in a fixed order (street, city, state, ZIP) and flags only the first failure.
     * The result is false as soon as one check fails.
     */
    private boolean validateMailAddress() {
        boolean isValid = true;

        // Each failing field shows its error label, gets the error background and takes focus; the
        // shared text watcher removes these once the user types in that field.
        if (TextUtils.isEmpty(etEditAddress.getText().toString())) {
            tvAddress1Error.setText(context.getString(R.string.invalid_card_type));
            tvAddress1Error.setVisibility(View.VISIBLE);
            etEditAddress.setBackground(ContextCompat.getDrawable(context, R.drawable.signin_edittext_error_background));
            etEditAddress.setFocusableInTouchMode(true);
            etEditAddress.requestFocus();
            isValid = false;
        } else if (TextUtils.isEmpty(etEditCity.getText().toString())) {
            tvCityError.setText(context.getString(R.string.invalid_card_type));
            tvCityError.setVisibility(View.VISIBLE);
            etEditCity.setBackground(ContextCompat.getDrawable(context, R.drawable.signin_edittext_error_background));
            etEditCity.setFocusableInTouchMode(true);
            etEditCity.requestFocus();
            isValid = false;
        } else if (TextUtils.isEmpty(etEditState.getText().toString())) {
            tvStateError.setText(context.getString(R.string.invalid_card_type));
            tvStateError.setVisibility(View.VISIBLE);
            etEditState.setBackground(ContextCompat.getDrawable(context, R.drawable.signin_edittext_error_background));
            etEditState.setFocusableInTouchMode(true);
            etEditState.requestFocus();
            isValid = false;
        }
        else if (!TextUtils.isEmpty(etEditZipcode.getText()) && etEditZipcode.getText().toString().length() < 5) {
            tvZipCodeError.setText("ZIP code must be 5 digits long ");
            tvZipCodeError.setVisibility(View.VISIBLE);
            etEditZipcode.setBackground(ContextCompat.getDrawable(context, R.drawable.signin_edittext_error_background));
            etEditZipcode .requestFocus();
            isValid = false;
        } else if (TextUtils.isEmpty(etEditZipcode.getText())) {
            tvZipCodeError.setText(context.getString(R.string.field_empty_str));
            tvZipCodeError.setVisibility(View.VISIBLE);
            etEditZipcode.setBackground(ContextCompat.getDrawable(context, R.drawable.signin_edittext_error_background));
            etEditZipcode .requestFocus();
            isValid = false;
        }
        return isValid;
    }

    /**
     * Shows the address the user entered next to the presenter's suggested address and lets the
     * user choose one. Each full-address string is street and suite, then on a new line city, a
     * comma, state and postal code with no spaces between them, e.g. "Troy,MI48083".
     */
    @Override
    public void showAddressSuggestionAlert(final AddList enteredObj,final AddList suggestedObj) {
        String addrs1 = enteredObj.getAddress1(), addrs2 = enteredObj.getAddress2(), enteredFullAddrs = "";
        String addrsS1 = suggestedObj.getAddress1(), addrsS2 = suggestedObj.getAddress2(), suggestedFullAddrs = "";
        enteredFullAddrs = addrs1 +" "+addrs2+"\n" + enteredObj.getCity()+"," + enteredObj.getStateProv()+ enteredObj.getPostalCode() ;
        suggestedFullAddrs = addrsS1 +" "+addrsS2+"\n" + suggestedObj.getCity()+"," + suggestedObj.getStateProv()+ suggestedObj.getPostalCode() ;

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View promptView = layoutInflater.inflate(R.layout.address_suggestion_alert, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptView);
        final RadioGroup radio_group= (RadioGroup) promptView.findViewById(R.id.radioGroup);

        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
            }
        });

        final RadioButton suggestedaddress= (RadioButton) promptView.findViewById(R.id.radioButton1);
        final RadioButton enteredaddress= (RadioButton) promptView.findViewById(R.id.radioButton2);

        suggestedaddress.setText(suggestedFullAddrs);

        // Html.FROM_HTML_MODE_LEGACY exists only from API 24, so older devices use the
        // single-argument fromHtml. Both render the entered address in bold after the prompt text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            enteredaddress.setText(Html.fromHtml(context.getString(R.string.str_keep_address_as_you_entered)+ "<b>"+ enteredFullAddrs+"</b>",Html.FROM_HTML_MODE_LEGACY));
        } else {
            enteredaddress.setText(Html.fromHtml(context.getString(R.string.str_keep_address_as_you_entered) + "<b>"+ enteredFullAddrs +"</b>"));
        }
        // setup a dialog window
        alertDialogBuilder.setPositiveButton(context.getString(R.string.button_continue), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        // If no radio button is checked, neither branch matches and Continue only
                        // closes the dialog.
                        int selectedId = radio_group.getCheckedRadioButtonId();

                        if(selectedId == suggestedaddress.getId()) {
                            populateAddressDataForObject(suggestedObj);
                            // The chosen address is validated again with the flag set to true,
                            // with this class again as the listener for the result.
                            profilePresenter.validateAddress(suggestedObj, true, MailAddressViewBuilder.this, null, null,personalInformationHomeFragment);
                        }else if(selectedId == enteredaddress.getId()) {
                            profilePresenter.validateAddress(enteredObj, true, MailAddressViewBuilder.this, null, null,personalInformationHomeFragment);
                        }
                    }
                });
        alertDialogBuilder.setNegativeButton(context.getString(R.string.str_edit_address), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        etEditAddress.requestFocus();
                    }
                });
        AlertDialog alertD = alertDialogBuilder.create();
        // With cancelling turned off, the dialog can be closed only by Continue or Edit Address.
        alertD.setCancelable(false);
        alertD.show();
    }
    /**
     * Builds a trimmed copy of the address, taking street, suite, city and ZIP from the given
     * object or, when it is null, from the form fields.
     */
    private void populateAddressDataForObject(AddList suggestedObj) {
        AddList obj = new AddList();
        if(suggestedObj!= null) {
            obj.setAddress1(suggestedObj.getAddress1().trim());
            obj.setAddress2(suggestedObj.getAddress2().trim());
            obj.setCity(suggestedObj.getCity().trim());
        }else {
            obj.setAddress1((etEditAddress.getText().toString()).trim());
            obj.setAddress2((etEditAPpSuiteFLoor.getText().toString()).trim());
            obj.setCity((etEditCity.getText().toString()).trim());
        }
        // When provinceName is set, the state is taken from the given object if present, otherwise
        // from provinceName; when provinceName is empty, the state is always read from the given
        // object.
        if(provinceName!= null && !provinceName.isEmpty()) {
            if (suggestedObj != null)
                obj.setStateProv(suggestedObj.getStateProv());
            else
                obj.setStateProv(provinceName);
        }else{
            obj.setStateProv(suggestedObj.getStateProv());
        }
        if(suggestedObj != null)
        obj.setPostalCode(suggestedObj.getPostalCode());
        else
        obj.setPostalCode(etEditZipcode.getText().toString());
    }
    /**
     * Asks the user whether to keep an address the presenter could not match; Continue saves the
     * current form, and Edit Address returns focus to the street field.
     */
    @Override
    public void showAddressAlert() {
        Activity current = (Activity)context;
        // No dialog is built once the activity is finishing, since a dialog cannot be shown on an
        // activity that is going away.
        if(current != null && !current.isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(context.getResources().getString(R.string.wrong_address_alert));
            builder.setCancelable(false);
            builder.setPositiveButton(context.getString(R.string.button_continue),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // The address is rebuilt from the fields at click time and sent
                            // straight to updateMailingAddress, with no further validation.
                            profilePresenter.updateMailingAddress(getMailingAddressObj(), MailAddressViewBuilder.this);
                        }

                    });
            builder.setNegativeButton(context.getString(R.string.str_edit_address), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    etEditAddress.requestFocus();
                }
            });
            builder.create().show();
        }
    }
    /**
     * A one-button message dialog; OK only closes it. The "why" link uses this for its explanation
     * text.
     */
    @Override
    public void showAlert(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(msg);
        builder.setCancelable(false);
        builder.setPositiveButton(
                "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        builder.create().show();
    }
    /**
     * After a successful save, the update banner is shown and the view returns to display mode;
     * the address text itself is left as it was.
     */
    @Override
    public void onSuccess() {
        llMailingAddressUpdateAlert.setVisibility(View.VISIBLE);
        llMailingAddressTextLayout.setVisibility(View.VISIBLE);
        tvEditMailingAddress.setVisibility(View.VISIBLE);
        llMailingAddressEditLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the "please enter" prompt in place of the user name, for a profile with no address
     * data.
     */
    public void setEmptyView() {
        tvMailingAddrNotAvailable.setVisibility(View.VISIBLE);
        tvUserName.setVisibility(View.GONE);
    }

    //autocomplete
    private AdapterView.OnItemClickListener mAutocompleteClickListener = new AdapterView.OnItemClickListener(){
        // When a prediction is picked, its place id is used to fetch full place details; the
        // result goes to onComplete, which fills the form.
        @Override
        public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {

            final AutocompletePrediction item = placeAutocompleteAdapter.getItem(position);
            final String placeId = item.getPlaceId();
            final CharSequence primaryText = item.getPrimaryText(null);

            Log.i(TAG, "Autocomplete item selected: " + primaryText);

            /*
             Issue a request to the Places client to retrieve a Place object with
             additional details about the place.
              */
            final List<Place.Field> placeFields = Arrays.asList(Place.Field.ID,
                    Place.Field.NAME, Place.Field.ADDRESS,Place.Field.ADDRESS_COMPONENTS);

            // Using the adapter's session token groups this fetch with the autocomplete requests
            // that produced the prediction.
            FetchPlaceRequest request = FetchPlaceRequest.builder(placeId, placeFields)
                    .setSessionToken(placeAutocompleteAdapter.getSessionToken())
                    .build();
            // fetchPlace runs asynchronously, so the form is filled later, when the success
            // callback runs.
            client.fetchPlace(request).addOnSuccessListener(new OnSuccessListener<FetchPlaceResponse>() {
                @Override
                public void onSuccess(FetchPlaceResponse response) {
                    onComplete(response);
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception exception) {
                }
            });

            // This line runs right after the request is sent, before any response arrives.
            Log.i(TAG, "Called getPlaceById to get Place details for " + placeId);
        }
    };
    /**
     * Pulls the street, city, state and ZIP from the place's address components and passes them to
     * setAddress. Any part that is missing stays null.
     */
    public void onComplete(FetchPlaceResponse response) {
        if (response != null) {
            try {
                Place place = response.getPlace();
                if(place!=null && place.getAddressComponents()!=null) {
                    AddressComponents addressComponents = place.getAddressComponents();
                    if (addressComponents.asList() != null) {
                        String finalAddress = place.getAddress(),addressZip=null,city=null,state=null;
                        String route = null, streetNo = null;
                        // Each component is checked type by type. For state, city and ZIP, the
                        // first matching type ends the scan of that component's types, so its
                        // remaining types are not examined.
                        for (AddressComponent component : addressComponents.asList()) {
                            for (String type : component.getTypes()) {
                                if ("administrative_area_level_1".equalsIgnoreCase(type)) {
                                    state = component.getName();
                                    break;
                                } else if ("locality".equalsIgnoreCase(type)) {
                                    city = component.getName();
                                    break;
                                } else if ("postal_code".equalsIgnoreCase(type)) {
                                    addressZip = component.getName();
                                    break;
                                }else if ("route".equalsIgnoreCase(type)) {
                                    // Route and street-number matches do not break the loop, so
                                    // the component's remaining types are still checked.
                                    route = component.getName();
                                }else if ("street_number".equalsIgnoreCase(type)) {
                                    streetNo= component.getName();
                                }
                            }
                        }
                        // With both parts present, the street line is the number followed by the
                        // route, e.g. number "12" and route "Main St" give "12 Main St".
                        if (!TextUtils.isEmpty(route) && !TextUtils.isEmpty(streetNo)){
                            finalAddress = streetNo+" "+route;
                        } else {
                            // Without both street parts, the first comma-separated piece of the
                            // formatted address is used, e.g. "12 Main St, Springfield, IL" gives
                            // "12 Main St".
                            String[] splitAddress = finalAddress.split(",");
                            if (splitAddress!=null && splitAddress.length>0) {
                                finalAddress = splitAddress[0];
                            }
                        }
                        // Reached only when the place has address components, so a response
                        // without them leaves the form untouched.
                        setAddress(finalAddress, city, state, addressZip);
                    }
                }

                Log.i(TAG, "Place details received: " + place.getName());
            } catch (RuntimeRemoteException e) {
                // Request did not complete successfully
                Log.e(TAG, "Place query did not complete.", e);
            }
        }
    }
    /**
     * Fills the form from place details. The state is stored both as shown text and, via the
     * presenter, as provinceName for saving.
     */
    private void setAddress(String address1, String city, String state, String zipcode) {

        // The presenter maps the state name from the place details to the value kept in
        // provinceName; the field itself shows the name as received.
        provinceName = profilePresenter.getProvinceName(state);
        etEditState.setText(state);
        etEditAddress.setText(address1);
        etEditAddress.clearFocus();
        // Focus moves to the suite field after the street is filled, since place details have no
        // suite value to fill.
        etEditAPpSuiteFLoor.requestFocus();
        etEditCity.setText(city);
        etEditZipcode.setText(zipcode);
    }
    /**
     * Shared by the street, city and ZIP fields; it only clears a field's error look once that
     * field's text changes.
     */
    private TextWatcher mailAddrTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // A TextWatcher is not told which view it belongs to, so the changed text's hash is
            // compared with each field's current text to find the source; a state change never
            // matches, because the state field has no watcher.
            if (etEditAddress != null && (etEditAddress.getText().hashCode() == charSequence.hashCode())) {
                tvAddress1Error.setVisibility(View.GONE);
                etEditAddress.setBackground(ContextCompat.getDrawable(context, R.drawable.login_edit_text_background));
            } else if (etEditCity != null && (etEditCity.getText().hashCode() == charSequence.hashCode())) {
                tvCityError.setVisibility(View.GONE);
                etEditCity.setBackground(ContextCompat.getDrawable(context, R.drawable.login_edit_text_background));

            } else if (etEditZipcode != null && (etEditZipcode.getText().hashCode() == charSequence.hashCode())) {
                tvZipCodeError.setVisibility(View.GONE);
                etEditZipcode.setBackground(ContextCompat.getDrawable(context, R.drawable.login_edit_text_background));
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
}
