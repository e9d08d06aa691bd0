/*
 * Builds the personal-information screen and handles its user actions. It has three sections: name
 * and birthday, account email, and contact phone. Each section switches between a read-only
 * display and an edit form. The constructor inflates one view tree and attaches shared click and
 * text listeners to it. setData must supply the profile before the phone form is opened, since
 * editAccountPhone reads profileModel without a null check. A click hides the keyboard, runs the
 * section's validator on save, and posts the action through delayedClickAction. Saves go to the
 * ProfilePresenter, and results come back through the three success methods.
 */
package com.android.sears.corenative.personal_information;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.Profile.ProfilePresenter;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.modals.profile.getprofile.Email;
import com.android.sears.corenative.modals.profile.getprofile.UserProfileModel;
import com.android.sears.corenative.utils.CertonaUtil;
import com.android.sears.corenative.utils.Util;
import com.android.sears.utility.FetchRoute;
import com.android.sears.utility.OmnitureUtils;
import com.brivatia.android.R;

import java.util.Calendar;

public class PersonalInfoViewBuilder {


    /**
     * Both display texts and edit fields. The name and date edit fields are typed as TextView, so
     * only TextView calls are made on them.
     */
    private TextView perInfoEdit, name, birthday, usrEmail, usrPhone, txt_emailEdit, txt_editphone,
            editFirstName, editLastName, tvPhoneWhy, editBirthday, error_FirstName,
            error_LastName, error_primaryPhone, tvEmailAlertClose, tvPleaseEnterPhoneNumber, tvPhoneAlertMsg, editAnniversary;
    private MenuIconTextView tvPersonalInfoAlertClose, tvPhoneAlertClose;

    /**
     * Receives every save request. This class never reads a result from it directly.
     */
    private ProfilePresenter profilePresenter;

    // Personal Details views
    private LinearLayout personalInfoLayout, personalInfoEditLayout;
    private Button btn_infoEditCancel, btn_infoEditSave;

    //Personal & Email Details views
    private LinearLayout personalInfoAccEmail, personalInfoContPhone, emailEditLayout, editPhoneLayout,
            llPersonalInfoUpdateStatus, llEmailUpdateStatus, llPhoneUpdateStatus;
    private EditText edit_email, edit_phone, edit_altNum;
    private Button btn_emailEditCancel, btn_emailEditSave, btn_phoneEditCancel, btn_phoneEditSave;
    /**
     * Root of the inflated layout. Every findViewById in the init methods searches this tree or
     * one of its section layouts.
     */
    private View personalInfoVIew;
    private DatePickerDialog birthdayDatePickerDialog, anniversaryDatePickerDialog;
    /**
     * Both calendars start at the moment they are created and are updated by the date listeners.
     * They seed the pickers' starting date, so reopening a picker shows the last chosen day.
     */
    private Calendar birthdayCal, anniversaryCal;

    private Context context;
    /**
     * Set by showAlert and read later inside that dialog's button handler. Being a field, it holds
     * whatever the most recent showAlert call stored.
     */
    String btnTxt;

    /**
     * Address shown when the email form was opened, or "" if none was shown. editAccountEmail_save
     * compares the new entry against it and sends it as the old address.
     */
    private String prevEmail;
    private String str_firstName;
    private String str_lastName;
    /**
     * Set only by setData when the profile has a non-empty birth date. A later profile without one
     * leaves the earlier value in place.
     */
    private String str_dob;
    private String str_userEmail;
    private String str_phone;
    private String str_zipcode;
    private UserProfileModel profileModel;

    // CASES FOR PERSONAL INFO Layout
    final int CASE_PERSONAL_INFO = 100;
    /**
     * Codes passed to delayedClickAction. The hundreds digit picks the section (1 personal, 2
     * email, 3 phone), and the last digit picks the action (0 open form, 1 cancel, 2 save).
     */
    final int CASE_PERSONAL_INFO_CANCEL = 101;
    final int CASE_PERSONAL_INFO_SAVE = 102;

    // CASES FOR EMAIL Layout
    final int CASE_EMAIL_INFO = 200;
    final int CASE_EMAIL_INFO_CANCEL = 201;
    final int CASE_EMAIL_INFO_SAVE = 202;

    // CASES FOR PHONE Layout
    final int CASE_PHONE_INFO = 300;
    final int CASE_PHONE_INFO_CANCEL = 301;
    final int CASE_PHONE_INFO_SAVE = 302;


    /**
     * Used only to reach the saved-addresses builder's phoneNumberHashMap when numbers are loaded.
     */
    private PersonalInformationHomeFragment personalInformationHomeFragment;

    /**
     * Inflates with a null parent, so the caller must attach the returned view itself. The context
     * is later cast to MenuDrawerActivity on the email-logout path of showAlert, so that path
     * needs this activity.
     */
    public PersonalInfoViewBuilder(final Context context, ProfilePresenter profilePresenter, PersonalInformationHomeFragment personalInformationHomeFragment) {
        this.context = context;
        this.profilePresenter = profilePresenter;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        personalInfoVIew = inflater.inflate(R.layout.personal_info_layout, null);
        this.personalInformationHomeFragment = personalInformationHomeFragment;
        // Must follow inflation, since every lookup in initView searches personalInfoVIew.
        initView();
    }

    /**
     * Returns null until setData has been called, and also after it is called with null.
     */
    public UserProfileModel getProfileModel() {
        return profileModel;
    }

    public View getPersonalInfoVIew() {
        return personalInfoVIew;
    }

    private void initView() {
        initPersonalInfoUI();
        initEmailUI();
        initPhoneUI();
    }

    private void initPersonalInfoUI() {
        personalInfoLayout = (LinearLayout) personalInfoVIew.findViewById(R.id.personal_info_view_container);

        perInfoEdit = (TextView) personalInfoVIew.findViewById(R.id.personal_info_edit);
        // clickListener is a field initializer, and field initializers run before the constructor
        // body. So it is already non-null when initView attaches it here.
        perInfoEdit.setOnClickListener(clickListener);

        llPersonalInfoUpdateStatus = (LinearLayout) personalInfoVIew.findViewById(R.id.ll_personal_info_alert);
        name = (TextView) personalInfoVIew.findViewById(R.id.personal_info_name_text);
        birthday = (TextView) personalInfoVIew.findViewById(R.id.personal_info_birthday_text);

        personalInfoEditLayout = (LinearLayout) personalInfoVIew.findViewById(R.id.personal_info_edit_screen);
        tvPersonalInfoAlertClose = (MenuIconTextView) personalInfoVIew.findViewById(R.id.tv_personal_info_alert_close);
        tvPersonalInfoAlertClose.setOnClickListener(clickListener);
        // Both name fields share generalTextWatcher, which tells them apart by the text object it
        // receives and hides the matching error label.
        editFirstName = (TextView) personalInfoEditLayout.findViewById(R.id.info_edit_first_name);
        editLastName = (TextView) personalInfoEditLayout.findViewById(R.id.info_edit_last_name);
        editFirstName.addTextChangedListener(generalTextWatcher);
        editLastName.addTextChangedListener(generalTextWatcher);
        editBirthday = (TextView) personalInfoEditLayout.findViewById(R.id.info_edit_birthday);
        editBirthday.setOnClickListener(clickListener);
        birthdayCal = Calendar.getInstance();

        editAnniversary = (TextView) personalInfoEditLayout.findViewById(R.id.info_edit_anniversary);
        editAnniversary.setOnClickListener(clickListener);
        anniversaryCal = Calendar.getInstance();

        error_FirstName = (TextView) personalInfoEditLayout.findViewById(R.id.info_edit_first_name_error);
        error_LastName = (TextView) personalInfoEditLayout.findViewById(R.id.info_edit_last_name_error);
        btn_infoEditCancel = (Button) personalInfoEditLayout.findViewById(R.id.info_edit_cancel_btn);
        btn_infoEditCancel.setOnClickListener(clickListener);
        btn_infoEditSave = (Button) personalInfoEditLayout.findViewById(R.id.info_edit_save_btn);
        btn_infoEditSave.setOnClickListener(clickListener);
    }

    private void initEmailUI() {
        personalInfoAccEmail = (LinearLayout) personalInfoVIew.findViewById(R.id.personal_info_account_email_screen);
        llEmailUpdateStatus = (LinearLayout) personalInfoAccEmail.findViewById(R.id.ll_email_update_alert);
        usrEmail = (TextView) personalInfoAccEmail.findViewById(R.id.per_info_usr_email);
        txt_emailEdit = (TextView) personalInfoAccEmail.findViewById(R.id.email_info_edit);
        txt_emailEdit.setOnClickListener(clickListener);
        tvEmailAlertClose = (TextView) personalInfoAccEmail.findViewById(R.id.tv_email_alert_close);
        tvEmailAlertClose.setOnClickListener(clickListener);
        emailEditLayout = (LinearLayout) personalInfoAccEmail.findViewById(R.id.personal_info_email_edit_layout);
        edit_email = (EditText) personalInfoAccEmail.findViewById(R.id.info_edit_email);
        edit_email.addTextChangedListener(editEmailTextWatcher);
        btn_emailEditCancel = (Button) personalInfoAccEmail.findViewById(R.id.edit_email_cancel);
        btn_emailEditCancel.setOnClickListener(clickListener);
        btn_emailEditSave = (Button) personalInfoAccEmail.findViewById(R.id.edit_email_save);
        btn_emailEditSave.setOnClickListener(clickListener);

    }

    private void initPhoneUI() {
        personalInfoContPhone = (LinearLayout) personalInfoVIew.findViewById(R.id.personal_info_contact_phone_screen);
        llPhoneUpdateStatus = (LinearLayout) personalInfoContPhone.findViewById(R.id.ll_phone_update_alert);
        usrPhone = (TextView) personalInfoContPhone.findViewById(R.id.per_info_cont_phone);
        txt_editphone = (TextView) personalInfoContPhone.findViewById(R.id.phone_info_edit);
        txt_editphone.setOnClickListener(clickListener);
        tvPhoneWhy = (TextView) personalInfoContPhone.findViewById(R.id.tv_phone_why);
        tvPhoneWhy.setOnClickListener(clickListener);
        tvPleaseEnterPhoneNumber = (TextView) personalInfoContPhone.findViewById(R.id.tv_please_enter_phone);
        tvPhoneAlertClose = (MenuIconTextView) personalInfoContPhone.findViewById(R.id.tv_phone_alert_close);
        tvPhoneAlertClose.setOnClickListener(clickListener);
        editPhoneLayout = (LinearLayout) personalInfoContPhone.findViewById(R.id.personal_info_mailing_address_edit_layout);
        edit_phone = (EditText) personalInfoContPhone.findViewById(R.id.info_edit_phone_primary);
        edit_altNum = (EditText) personalInfoContPhone.findViewById(R.id.info_edit_phone_secondary);
        error_primaryPhone = (TextView) personalInfoContPhone.findViewById(R.id.info_primary_phone_error);
        // On API 21 and later the watchers format numbers using US rules. The no-argument
        // constructor used on older versions formats by the device's locale instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            edit_phone.addTextChangedListener(new PhoneNumberFormattingTextWatcher("US") {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Keeps the formatting behaviour; the override only adds hiding the error
                    // label.
                    super.onTextChanged(s, start, before, count);

                    error_primaryPhone.setVisibility(View.GONE);


                }
            });
            edit_altNum.addTextChangedListener(new PhoneNumberFormattingTextWatcher("US") {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    super.onTextChanged(s, start, before, count);

                    // The alternate field also clears error_primaryPhone, because that is the only
                    // phone error label in the form.
                    error_primaryPhone.setVisibility(View.GONE);


                }
            });
        } else {
            edit_phone.addTextChangedListener(new PhoneNumberFormattingTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    super.onTextChanged(s, start, before, count);

                    error_primaryPhone.setVisibility(View.GONE);


                }
            });
            edit_altNum.addTextChangedListener(new PhoneNumberFormattingTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    super.onTextChanged(s, start, before, count);

                    error_primaryPhone.setVisibility(View.GONE);


                }
            });
        }

        btn_phoneEditCancel = (Button) personalInfoContPhone.findViewById(R.id.phone_edit_cancel);
        btn_phoneEditCancel.setOnClickListener(clickListener);
        btn_phoneEditSave = (Button) personalInfoContPhone.findViewById(R.id.phone_edit_save);
        btn_phoneEditSave.setOnClickListener(clickListener);
    }

    /**
     * Every click first hides the keyboard. Opening, cancelling and saving a section are deferred
     * through delayedClickAction. Date pickers, alert-close icons and the phone explanation run at
     * once.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Util.hideKeyboard(context);
            switch (v.getId()) {
                case R.id.personal_info_edit:
                    delayedClickAction(CASE_PERSONAL_INFO);
                    break;
                case R.id.info_edit_cancel_btn:
                    delayedClickAction(CASE_PERSONAL_INFO_CANCEL);
                    break;
                case R.id.info_edit_save_btn:
                    // Validation runs synchronously, so its error shows immediately. Only a
                    // passing form schedules the save 500 ms later.
                    if (editPersonalInfo_validate())
                        delayedClickAction(CASE_PERSONAL_INFO_SAVE);
                    break;
                case R.id.email_info_edit:
                    delayedClickAction(CASE_EMAIL_INFO);
                    break;
                case R.id.edit_email_cancel:
                    delayedClickAction(CASE_EMAIL_INFO_CANCEL);
                    break;
                case R.id.edit_email_save:
                    if (editAccountEmail_validate())
                        delayedClickAction(CASE_EMAIL_INFO_SAVE);
                    break;
                case R.id.phone_info_edit:
                    delayedClickAction(CASE_PHONE_INFO);
                    break;
                case R.id.phone_edit_cancel:
                    delayedClickAction(CASE_PHONE_INFO_CANCEL);
                    break;
                case R.id.phone_edit_save:
                    if (editAccountPhone_validate())
                        delayedClickAction(CASE_PHONE_INFO_SAVE);
                    break;
                case R.id.info_edit_anniversary:
                    // A new dialog is built on each click, seeded from anniversaryCal so it opens
                    // on the last chosen date.
                    anniversaryDatePickerDialog =
                            new DatePickerDialog(context, anniversaryDateListener, anniversaryCal.get(Calendar.YEAR),
                                    anniversaryCal.get(Calendar.MONTH), anniversaryCal.get(Calendar.DAY_OF_MONTH));
                    // The upper bound is the moment the picker opens.
                    anniversaryDatePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
                    anniversaryDatePickerDialog.show();

                    break;
                case R.id.info_edit_birthday:
                    birthdayDatePickerDialog =
                            new DatePickerDialog(context, birthdayDateListener, birthdayCal.get(Calendar.YEAR),
                                    birthdayCal.get(Calendar.MONTH), birthdayCal.get(Calendar.DAY_OF_MONTH));
                    // The upper bound is set when the picker opens, so no future birthday can be
                    // picked.
                    birthdayDatePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
                    // str_dob is stored as MM/dd/yyyy
                    if (!TextUtils.isEmpty(str_dob)) {
                        String[] arrDate = str_dob.split("/");
                        // DatePicker months are zero-based. For example, "04/09/1990" splits into
                        // ["04","09","1990"], and the call becomes updateDate(1990, 3, 9). This
                        // overrides the date taken from birthdayCal.
                        birthdayDatePickerDialog.updateDate(Integer.parseInt(arrDate[2]), Integer.parseInt(arrDate[0]) - 1, Integer.parseInt(arrDate[1]));
                    }
                    birthdayDatePickerDialog.show();

                    break;
                case R.id.tv_personal_info_alert_close:
                    llPersonalInfoUpdateStatus.setVisibility(View.GONE);

                    break;
                case R.id.tv_email_alert_close:
                    llEmailUpdateStatus.setVisibility(View.GONE);
                    break;
                case R.id.tv_phone_alert_close:
                    llPhoneUpdateStatus.setVisibility(View.GONE);
                    break;
                case R.id.tv_phone_why:
                    // Passing null gives the default "OK" button, which matches no logout
                    // condition in showAlert.
                    showAlert(context.getResources().getString(R.string.mobile_why2), null);
                    break;
            }
        }
    };

    /**
     * Writes the chosen date into birthdayCal and the edit field. When str_dob is non-empty, the
     * next opening still starts at str_dob, because the birthday click case overrides the
     * calendar's date.
     */
    DatePickerDialog.OnDateSetListener birthdayDateListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            birthdayCal.set(Calendar.YEAR, year);
            birthdayCal.set(Calendar.MONTH, monthOfYear);
            birthdayCal.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            // The field now holds MM/dd/yyyy text. editPersonalInfo_save later converts its
            // slashes to dashes.
            editBirthday.setText(Util.getDateInMMDDYYformat(birthdayCal.getTime(), "MM/dd/yyyy"));
        }
    };

    /**
     * Mirrors the birthday listener for the anniversary. The anniversary click case has no stored
     * string, so the next opening always starts at anniversaryCal.
     */
    DatePickerDialog.OnDateSetListener anniversaryDateListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            anniversaryCal.set(Calendar.YEAR, year);
            anniversaryCal.set(Calendar.MONTH, monthOfYear);
            anniversaryCal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            editAnniversary.setText(Util.getDateInMMDDYYformat(anniversaryCal.getTime(), "MM/dd/yyyy"));
        }
    };

    /**
     * The cast fails with ClassCastException if another SALResponseModel subtype is passed. A null
     * argument leaves every view and cached string unchanged.
     */
    public void setData(SALResponseModel salResponseModel) {
        profileModel = (UserProfileModel) salResponseModel;
        if (profileModel != null) {
            name.setText(profileModel.getFirstName() + " " + profileModel.getLastName());
            str_firstName = profileModel.getFirstName();
            str_lastName = profileModel.getLastName();
            // With no birth date, only the edit field gets the MM/DD placeholder. The display text
            // and str_dob keep any earlier values.
            if (profileModel.getBirthDate() == null || profileModel.getBirthDate().isEmpty()) {
                editBirthday.setText("MM/DD");
            } else {
                String dob = profileModel.getBirthDate();
                birthday.setText(dob);
                str_dob = dob;
            }
            // An empty list, or a null first entry, shows the "please enter" prompt. Otherwise
            // only entries typed exactly "Mobile" or "Home" are used. Types are compared
            // case-sensitively.
            if (profileModel.getPhoneNumbers() == null || profileModel.getPhoneNumbers().size() == 0 || profileModel.getPhoneNumbers().get(0) == null) {

                tvPleaseEnterPhoneNumber.setVisibility(View.VISIBLE);
                usrPhone.setVisibility(View.GONE);

            } else
                for (int i = 0; i < profileModel.getPhoneNumbers().size(); i++) {
                    // If no entry is typed Mobile, the display and prompt keep their previous
                    // visibility.
                    if (profileModel.getPhoneNumbers().get(i).getType().equals("Mobile")) {
                        String mobileNumber = profileModel.getPhoneNumbers().get(i).getNumber();
                        if (TextUtils.isEmpty(mobileNumber)) {
                            usrPhone.setVisibility(View.GONE);
                            tvPleaseEnterPhoneNumber.setVisibility(View.VISIBLE);
                        } else {
                            usrPhone.setVisibility(View.VISIBLE);
                            tvPleaseEnterPhoneNumber.setVisibility(View.GONE);
                            // formatNumber with the "US" region turns "3125550100" into "(312)
                            // 555-0100". The raw number, not the formatted one, is used as the map
                            // key.
                            usrPhone.setText(PhoneNumberUtils.formatNumber(mobileNumber, "US"));
                            // The map's value is a fixed placeholder, so the map works as a set of
                            // the profile's numbers.
                            personalInformationHomeFragment.getSavedAddressesViewBuilder().phoneNumberHashMap.put(mobileNumber, "value");
                        }
                    } else if (profileModel.getPhoneNumbers().get(i).getType().equals("Home")) {
                        String number = profileModel.getPhoneNumbers().get(i).getNumber();
                        edit_altNum.setText(PhoneNumberUtils.formatNumber(number, "US"));
                        // The home number is not shown in the display section. It only pre-fills
                        // the alternate edit field and is added to the same map.
                        personalInformationHomeFragment.getSavedAddressesViewBuilder().phoneNumberHashMap.put(number, "value");
                    }
                }
            // Only the first email entry is displayed, and a null entry leaves the previous text.
            if (profileModel.getEmails() != null && !profileModel.getEmails().isEmpty()) {
                Email email = profileModel.getEmails().get(0);
                if (email != null) {
                    usrEmail.setText(email.getEmail());
                }

            }
            // Cached from the profile on each non-null setData call.
            str_zipcode = profileModel.getZipCode();

        }
    }

    private TextWatcher editEmailTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (edit_email.hasFocus() && !usrEmail.getText().toString().equals(edit_email.getText().toString()) && Util.isEmailValid(edit_email.getText().toString())) {
                edit_email.setBackground(ContextCompat.getDrawable(context, R.drawable.login_edit_text_background));
            } else if (usrEmail.getText().toString().equals(edit_email.getText().toString())) {
                edit_email.setBackground(ContextCompat.getDrawable(context, R.drawable.login_edit_text_background));
            } else {
                edit_email.setBackground(ContextCompat.getDrawable(context, R.drawable.signin_edittext_error_background));
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    };

    /**
     * The Handler is bound to the calling thread's looper, which is the UI thread when called from
     * a click. Each call posts its own runnable, so two quick taps run the action twice after 500
     * ms.
     */
    private void delayedClickAction(final int option) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                switch (option) {
                    case CASE_PERSONAL_INFO:
                        editPersonalInfo();
                        break;
                    case CASE_PERSONAL_INFO_CANCEL:
                        editPersonalInfo_cancel();
                        break;
                    case CASE_PERSONAL_INFO_SAVE:
                        editPersonalInfo_save();
                        break;

                    case CASE_EMAIL_INFO:
                        editAccountEmail();
                        break;
                    case CASE_EMAIL_INFO_CANCEL:
                        editAccountEmail_cancel();
                        break;
                    case CASE_EMAIL_INFO_SAVE:
                        editAccountEmail_save();
                        break;

                    case CASE_PHONE_INFO:
                        editAccountPhone();
                        break;
                    case CASE_PHONE_INFO_CANCEL:
                        editAccountPhone_cancel();
                        break;
                    case CASE_PHONE_INFO_SAVE:
                        editAccountPhone_save();
                        break;

                }
            }
        }, 500);

    }

    //Personal Details start
    private void editPersonalInfo() {

        // Hides the display and the success banner. It fills only the cached values that are
        // non-empty, so a field with no cached value keeps whatever text it last held.
        personalInfoLayout.setVisibility(View.GONE);
        personalInfoEditLayout.setVisibility(View.VISIBLE);
        perInfoEdit.setVisibility(View.GONE);
        llPersonalInfoUpdateStatus.setVisibility(View.GONE);
        if (str_firstName != null && !str_firstName.isEmpty())
            editFirstName.setText(str_firstName);
        if (str_lastName != null && !str_lastName.isEmpty())
            editLastName.setText(str_lastName);
        if (str_dob != null && !str_dob.isEmpty())
            editBirthday.setText(str_dob);
    }

    /**
     * Resets only the birthday to its placeholder. The name and anniversary fields keep their
     * edits until editPersonalInfo refills them from the cache.
     */
    public void editPersonalInfo_cancel() {

        editBirthday.setText("MM/DD");


        personalInfoLayout.setVisibility(View.VISIBLE);
        personalInfoEditLayout.setVisibility(View.GONE);
        perInfoEdit.setVisibility(View.VISIBLE);


    }

    /**
     * Example: birthday "04/09/1990" is sent as "04-09-1990". The placeholder is sent as "". The
     * form is not closed here; editPersonalInfoSuccess only shows the banner.
     */
    private void editPersonalInfo_save() {

        String strFirstName = editFirstName.getText().toString();
        String strLastName = editLastName.getText().toString();
        String strBirthDate = editBirthday.getText().toString();
        String strAnniversary = editAnniversary.getText().toString();
        // Catches the exact placeholder, whether it came from setData or from
        // editPersonalInfo_cancel.
        if (strBirthDate.contains("MM/DD")) {
            strBirthDate = "";
        }
        strBirthDate = strBirthDate.replaceAll("/", "-");
        strAnniversary = strAnniversary.replaceAll("/", "-");

        profilePresenter.updatePersonalInfo(strFirstName, strLastName, strBirthDate, strAnniversary, "");


    }

    /**
     * The first name is checked first, so when both names are empty only the first-name error
     * appears. isEmpty lets whitespace-only names pass.
     */
    private boolean editPersonalInfo_validate() {
        String strFirstName = editFirstName.getText().toString();
        String strLastName = editLastName.getText().toString();

        if (strFirstName.isEmpty()) {
            error_FirstName.setText(context.getString(R.string.required_first));
            error_FirstName.setVisibility(View.VISIBLE);
            return false;
        } else if (strLastName.isEmpty()) {
            error_LastName.setText(context.getString(R.string.required_last));
            error_LastName.setVisibility(View.VISIBLE);
            return false;
        }

        return true;
    }

    private TextWatcher generalTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Picks the changed field by comparing the hash code of each field's current text with
            // s. When both match, only the first-name error is hidden. The null checks cover calls
            // made before both fields are assigned.
            if (editFirstName != null && editFirstName.getText().hashCode() == s.hashCode()) {
                error_FirstName.setVisibility(View.GONE);
            } else if (editLastName != null && editLastName.getText().hashCode() == s.hashCode()) {
                error_LastName.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    //Personal Details end

    //Account & Email Details start
    private void editAccountEmail() {

        // The email display is hidden while the form is open and is shown again only by
        // editAccountEmail_cancel.
        emailEditLayout.setVisibility(View.VISIBLE);
        txt_emailEdit.setVisibility(View.GONE);
        usrEmail.setVisibility(View.GONE);

        // Cleared first so an address from an earlier edit cannot become the old address when
        // nothing is displayed now.
        prevEmail = "";
        if (usrEmail != null && !usrEmail.getText().toString().isEmpty()) {
            edit_email.setText(usrEmail.getText().toString());
            prevEmail = usrEmail.getText().toString();
        }


    }

    /**
     * Leaves the typed text in edit_email. Reopening the form overwrites it only when an address
     * is displayed.
     */
    public void editAccountEmail_cancel() {
        llEmailUpdateStatus.setVisibility(View.GONE);
        emailEditLayout.setVisibility(View.GONE);
        txt_emailEdit.setVisibility(View.VISIBLE);
        usrEmail.setVisibility(View.VISIBLE);
    }

    private void editAccountEmail_save() {
        String email = edit_email.getText().toString();
        // Nothing is sent when the address differs only in letter case. prevEmail is set by
        // editAccountEmail from the displayed address, and is empty when no address is shown.
        if (!prevEmail.equalsIgnoreCase(email)) {
            // The store name, in lower case, is passed to the presenter as the update type.
            String updateType = AndroidConstants.STORE_NAME.toLowerCase();
            profilePresenter.updateEmail(updateType, prevEmail, email, "", true, true);
        }
    }

    private boolean editAccountEmail_validate() {
        // Fails for empty text and for text Util rejects, and both failures set the error
        // background and focus. Only non-empty valid text passes. Whether the address actually
        // changed is decided later, in editAccountEmail_save.
        if (!edit_email.getText().toString().isEmpty() && !Util.isEmailValid(edit_email.getText().toString())) {
            edit_email.setBackground(ContextCompat.getDrawable(context, R.drawable.signin_edittext_error_background));
            edit_email.requestFocus();
            return false;
        } else if (edit_email.getText().toString().isEmpty()) {
            edit_email.setBackground(ContextCompat.getDrawable(context, R.drawable.signin_edittext_error_background));
            edit_email.requestFocus();
            return false;
        } else {
            return true;
        }
    }

    //Account & Email Details end
    private void editAccountPhone() {

        // profileModel must already be set by setData, because it is dereferenced here before
        // getPhoneNumbers is checked.
        usrPhone.setVisibility(View.GONE);
        txt_editphone.setVisibility(View.GONE);
        editPhoneLayout.setVisibility(View.VISIBLE);
        // The fields are filled only when the phone list is present. Later entries
        // of the same type overwrite earlier ones in the fields.
        if (profileModel.getPhoneNumbers() != null)
        for (int i = 0; i < profileModel.getPhoneNumbers().size(); i++) {
            if (profileModel.getPhoneNumbers().get(i).getType().equals("Mobile")) {
                String number = profileModel.getPhoneNumbers().get(i).getNumber();
                edit_phone.setText(PhoneNumberUtils.formatNumber(number, "US"));
            } else if (profileModel.getPhoneNumbers().get(i).getType().equals("Home")) {
                String number = profileModel.getPhoneNumbers().get(i).getNumber();
                edit_altNum.setText(PhoneNumberUtils.formatNumber(number, "US"));
            }
        }


    }

    /**
     * Package-private and also called by editPhoneSuccess. It clears both number fields, so the
     * next opening refills them from profileModel rather than from earlier typing.
     */
    void editAccountPhone_cancel() {

        llPhoneUpdateStatus.setVisibility(View.GONE);
        usrPhone.setVisibility(View.VISIBLE);
        txt_editphone.setVisibility(View.VISIBLE);
        edit_phone.setText("");
        edit_altNum.setText("");
        editPhoneLayout.setVisibility(View.GONE);

    }

    /**
     * normalizeNumber keeps only the digits and a leading plus sign. For example, "(312) 555-0100"
     * becomes "3125550100", and an empty alternate number stays "".
     */
    private void editAccountPhone_save() {
        String strFirstName = editFirstName.getText().toString();
        String strLastName = editLastName.getText().toString();
        String bDate = editBirthday.getText().toString();
        String mobileNo = edit_phone.getText().toString().trim();
        String altPhoneNo = edit_altNum.getText().toString().trim();

        profilePresenter.updateContactPhone(PhoneNumberUtils.normalizeNumber(mobileNo), PhoneNumberUtils.normalizeNumber(altPhoneNo));


    }

    /**
     * Only the primary number is validated, and an empty alternate number passes. On failure the
     * label text is set, the label is shown, and focus moves to the primary field.
     */
    private boolean editAccountPhone_validate() {
        if (!edit_phone.getText().toString().isEmpty() && !Util.isvalidMobileNum(edit_phone.getText().toString())) {
            error_primaryPhone.setVisibility(View.VISIBLE);
            error_primaryPhone.setText(context.getResources().getString(R.string.invalid_phone_number));
            edit_phone.requestFocus();
            return false;
        } else if (edit_phone.getText().toString().isEmpty()) {
            error_primaryPhone.setText(context.getString(R.string.blank_field));
            error_primaryPhone.setVisibility(View.VISIBLE);
            edit_phone.requestFocus();
            return false;
        } else {
            return true;
        }
    }

    /**
     * The dialog cannot be cancelled, so only its button dismisses it. The logout path runs only
     * when the button text matches the continue string, ignoring case, and the message contains
     * lower-case "email". editPhoneSuccess also passes the continue label, so for it the logout
     * depends on its formatted message text.
     */
    public void showAlert(final String message, final String btn_name) {
        if (btn_name == null)
            btnTxt = "OK";
        else
            btnTxt = btn_name;

        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.setPositiveButton(btnTxt, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // After an email change the user is logged out
                if (btnTxt.equalsIgnoreCase(context.getResources().getString(R.string.button_continue))) {
                    if (message.contains("email")) {
                        OmnitureUtils.trackBasicClick("Menu > Logout");
                        // These static flags are set before loading, so MenuDrawerActivity can see
                        // that this logout came from the profile screen.
                        MenuDrawerActivity.isLogoOutClicked = true;
                        MenuDrawerActivity.ifAutoLogoOutFromProfile = true;
                        CertonaUtil.clearContextData(context);
                        ((MenuDrawerActivity) context).loadWebView(FetchRoute.nativeSkipURL);

                    }
                }
            }
        });

        // Built and shown on the context passed to the constructor, so that context must be able
        // to host a dialog.
        AlertDialog alert = dialog.create();
        alert.show();
    }

    /**
     * Shows the success banner only. The edit form stays visible until the user cancels.
     */
    public void editPersonalInfoSuccess() {
        llPersonalInfoUpdateStatus.setVisibility(View.VISIBLE);
    }

    public void editEmailSuccess() {
        // The message embeds the trimmed address from the edit field. The continue button then
        // leads to the logout path in showAlert when the message mentions email.
        showAlert(String.format(context.getResources().getString(R.string.str_verify_email), edit_email.getText().toString().trim()), context.getResources().getString(R.string.button_continue));

    }

    public void editPhoneSuccess() {
        showAlert(String.format(context.getResources().getString(R.string.str_verify_phone), edit_phone.getText().toString().trim()), context.getResources().getString(R.string.button_continue));
        // String.format reads the phone field before this call clears it, so the alert still shows
        // the number. The dialog stays up while the section returns to its display state behind
        // it.
        editAccountPhone_cancel();
    }
}
