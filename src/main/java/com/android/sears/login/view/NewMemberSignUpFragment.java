package com.android.sears.login.view;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.transition.TransitionManager;

import com.android.sears.activity.AddressValidationViewModel;
import com.android.sears.activity.EmailValidationViewModel;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.customviews.CustomTypefaceSpan;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.modals.login.CheckAuthModel;
import com.android.sears.corenative.modals.login.ValidationResponseModel;
import com.android.sears.corenative.tasks.sal.login.SignUpTask;
import com.android.sears.corenative.tasks.sal.login.UserStateTask;
import com.android.sears.corenative.utils.Util;
import com.android.sears.home.models.AddressValidationModel;
import com.android.sears.home.models.EmailValidationModel;
import com.android.sears.login.adapters.PlaceAutocompleteAdapter;
import com.android.sears.login.model.CCILLoginNetworkService;
import com.android.sears.login.model.EmailValidationTask;
import com.android.sears.login.model.PhoneNumberValidation;
import com.android.sears.login.presenter.CcilRegistrationPresenter;
import com.android.sears.services.ResponseStatus;
import com.android.sears.services.Status;
import com.android.sears.utility.OmnitureUtils;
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
import com.google.android.material.textfield.TextInputLayout;
import com.brivatia.android.R;
import com.squareup.picasso.Picasso;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment with the new member sign-up form
 */

public class NewMemberSignUpFragment extends RegistrationBaseFragment implements View.OnClickListener, View.OnFocusChangeListener {
    /**
     * Floating-label wrappers for the inputs. Their hint appearance switches between
     * errorHintAppearance and CustomHintAppearance, together with the field background, to mark or
     * clear an error.
     */
    private TextInputLayout registerEmailTIP, regConfEmailTIP, regPwdTIP, firstnameTIP, lastnameTIP, mobileTIP, zipCodeTip, addressTIP, aptTIP, cityTIP, stateTIP;
    /**
     * Inputs read on submit. Every one except address2 feeds either generalTextWatcher or its own
     * watcher, so typing clears that field's error state.
     */
    private EditText registerEmail, registerPassword, registerConfirmEmail, firstName, lastName, zipCode, address2, city, mobileNum;
    /**
     * Mostly the error labels under each field, shown by onFocusChange or isValidRegister and
     * hidden again by the watchers or resetErrors, plus the message and link of the already-exists
     * panel.
     */
    private TextView createNewAccTxt, invalidEmail, invalidConfEmail, invalidPassword, replaceEmailText, invalidFirst, invalidLast, invalidAddress1, invalidZip;
    private AutoCompleteTextView stateText, address1;
    private TextView regHideShowPassword;
    /**
     * Email saved by showEmailLinkedAlert or the user-state lookup before removeContents empties
     * the form. yes_sign_in passes it to goToPage, and create_new_account_text resets it to an
     * empty string.
     */
    private String email;
    private Button registerButton;
    CcilRegistrationPresenter registrationPresenter;
    private LinearLayout passwordValidationView, userExistsLayout;
    private LinearLayout transitionLayout;
    private CheckBox termsAndConCheckBox;
    private MenuIconTextView noSplCharmg, minSixCharImg, numAndLetterImg;
    private MenuIconTextView repeatedcharImg;
    private TextView registerTerms;
    private TextView termsAndCond;
    private TextView phoneWhy;
    private TextView addressWhy;
    private LinearLayout captchaContainer;
    RelativeLayout mainRegLayout;
    private Animation animHide;
    private Animation animShow;
    private EmailValidationViewModel emailValidationViewModel;
    private AddressValidationViewModel addressValidationViewModel;
    /**
     * Sent as the override flag in getAddressObj. Only the Proceed button of showAddressAlert sets
     * it, and nothing in this class sets it back to false.
     */
    private boolean overrideAddress;
    private Button yesSignInBtn;
    private ProgressDialog pd;
    private MenuIconTextView tvStateChevronIcon;
    /**
     * Result of Util.getProvinceName for the chosen state. The dropdown item click sets it, and
     * each submit recomputes it from the state text, so a state filled in by setAddress is still
     * converted before address validation.
     */
    private String selectedState;
    RelativeLayout passwordOuterLayout;
    private EditText mLogincaptcha;
    private TextView loginCaptchaLabel;
    private TextView invalidMobileNum, invalidCaptcha, invalidState, invalidCity;
    private final String TAG = "NewMemberSignUpFragment";
    /**
     * Places client created in onCreate, before any view exists. Only the autocomplete click
     * listener uses it, to fetch place details.
     */
    private PlacesClient client;

    /**
     * Builds the fragment with the two captcha flags stored in its arguments under the keys
     * isCaptchaNeeded and isShcCaptcha; nothing else is passed in.
     */
    public static NewMemberSignUpFragment newInstance(boolean iscaptchaNeeded, boolean isSHCCaptcha) {
        NewMemberSignUpFragment fragment = new NewMemberSignUpFragment();
        Bundle args = new Bundle();
        args.putBoolean("isCaptchaNeeded", iscaptchaNeeded);
        args.putBoolean("isShcCaptcha", isSHCCaptcha);
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        client = Places.createClient(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_member_signup, container, false);
        // registrationPresenter is assigned here so that register and receivedCaptchaResp can call
        // it directly. Both view models are scoped to this fragment, so their LiveData lasts as
        // long as the fragment and survives configuration changes.
        registrationPresenter = getPresenter();
        emailValidationViewModel = ViewModelProviders.of(NewMemberSignUpFragment.this).get(EmailValidationViewModel.class);
        addressValidationViewModel = ViewModelProviders.of(NewMemberSignUpFragment.this).get(AddressValidationViewModel.class);
        // Views are wired before the animations load. The password focus listener reads animShow
        // and animHide only when focus changes, which cannot happen before this method returns.
        initViews(view);
        initAnimation();
        return view;

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initAnimation() {
        animShow = AnimationUtils.loadAnimation(getActivity(), R.anim.expand_collapse);
        animHide = AnimationUtils.loadAnimation(getActivity(), R.anim.expand_collapse_up);
    }

    /**
     * Looks up and configures every view, attaches the shared listeners and adapters, and builds
     * hints through the login presenter's getCustomHintText with true for each field; the
     * apartment line gets a plain string hint instead. It must run before any listener fires,
     * because the listeners read the fields it assigns.
     */
    private void initViews(View view) {
        captchaContainer = (LinearLayout) view.findViewById(R.id.registrationCaptchaContainer);
        // The captcha block is shown only when the login presenter's isSHCCaptcha is true;
        // otherwise it is removed from the layout.
        if (getLoginPresenter().isSHCCaptcha()) {
            showCaptcha(false);
        } else {
            captchaContainer.setVisibility(View.GONE);
        }
        mLogincaptcha = (EditText) captchaContainer.findViewById(R.id.captchaText);
        mLogincaptcha.addTextChangedListener(generalTextWatcher);
        mLogincaptcha.setOnFocusChangeListener(this);
        loginCaptchaLabel = (TextView) captchaContainer.findViewById(R.id.captcha_label);
        invalidCaptcha = (TextView) captchaContainer.findViewById(R.id.invalid_capcha_text);
        loginCaptchaLabel.setText(Html.fromHtml(getString(R.string.captcha_label), null, null));
        String captchaLabel = getString(R.string.captcha_label);
        String requiredLabel = " ".concat(getString(R.string.required));
        // The label is the captcha text followed by a space and the required word. The first span
        // covers the captcha text, the other two cover the suffix. For example, a 12-character
        // label and a 9-character suffix give spans 0 to 12 and 12 to 21, with the suffix drawn in
        // italic at 85 percent size.
        Spannable spannable = new SpannableString(captchaLabel.concat(requiredLabel));
        Typeface openSansRegular, openSansItalic;
        // The font pair depends on AndroidConstants.STORE_NAME: a match on the compared name
        // selects the OpenSans regular and italic files, and any other value selects the Helvetica
        // pair.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
            openSansRegular = Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-Regular.ttf"); //use this.getAssets if you are calling from an Activity
            openSansItalic = Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-Italic.ttf"); //use this.getAssets if you are calling from an Activity
        } else {
            openSansRegular = Typeface.createFromAsset(getContext().getAssets(), "fonts/helvetica-normal.ttf"); //use this.getAssets if you are calling from an Activity
            openSansItalic = Typeface.createFromAsset(getContext().getAssets(), "fonts/helvetica-oblique.ttf"); //use this.getAssets if you are calling from an Activity
        }
        spannable.setSpan(new CustomTypefaceSpan("", openSansRegular), 0, captchaLabel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new RelativeSizeSpan(.85f), captchaLabel.length(), captchaLabel.length() + requiredLabel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new CustomTypefaceSpan("", openSansItalic), captchaLabel.length(), captchaLabel.length() + requiredLabel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        loginCaptchaLabel.setText(spannable);

        transitionLayout = (LinearLayout) view.findViewById(R.id.transition_layout);
        mainRegLayout = (RelativeLayout) view.findViewById(R.id.main_registration_layout);
        registerEmailTIP = (TextInputLayout) view.findViewById(R.id.input_layout_register_email);
        registerEmailTIP.setHint(getLoginPresenter().getCustomHintText(getString(R.string.email_hint_txt), true));
        registerEmail = (EditText) view.findViewById(R.id.register_email);
        registerEmail.setOnFocusChangeListener(this);
        registerEmail.addTextChangedListener(generalTextWatcher);
        regConfEmailTIP = (TextInputLayout) view.findViewById(R.id.input_layout_register_conf_email);
        regConfEmailTIP.setHint(getLoginPresenter().getCustomHintText(getString(R.string.confirm_email_hint_txt), true));
        registerConfirmEmail = (EditText) view.findViewById(R.id.register_email_cnf);
        registerConfirmEmail.setOnFocusChangeListener(this);
        registerConfirmEmail.addTextChangedListener(generalTextWatcher);
        regPwdTIP = (TextInputLayout) view.findViewById(R.id.input_layout_password);
        regPwdTIP.setHint(getLoginPresenter().getCustomHintText(getString(R.string.password_hint_txt), true));
        regHideShowPassword = (TextView) view.findViewById(R.id.register_hide_show_password_label);
        regHideShowPassword.setOnClickListener(this);
        registerPassword = (EditText) view.findViewById(R.id.register_password);
        registerPassword.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.floating_label_edittext_bg));
        registerPassword.addTextChangedListener(generalTextWatcher);
        passwordOuterLayout = (RelativeLayout) view.findViewById(R.id.password_outer_layout);
        // The password field gets its own focus listener instead of this fragment's. Gaining focus
        // tints the block, refreshes the four rule icons and slides the rule panel open. Losing
        // focus hides the panel and, if the text is non-empty and fails Util.isValidPassword,
        // shows the error state.
        registerPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (v.hasFocus()) {
                    passwordOuterLayout.setBackgroundColor(Color.parseColor("#EAF6FD"));
                    registerPassword.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.password_floating_lbl_bg));
                    passwordValidation(registerPassword.getText().toString());
                    passwordValidationView.setVisibility(View.VISIBLE);
                    passwordValidationView.startAnimation(animShow);

                } else if (!v.hasFocus()) {
                    passwordOuterLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                    registerPassword.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.floating_label_edittext_bg));
                    passwordValidationView.setVisibility(View.GONE);
                    passwordValidationView.startAnimation(animHide);
                    // An empty password gets no error here; only isValidRegister reports the blank
                    // case.
                    if (!registerPassword.getText().toString().isEmpty() && !Util.isValidPassword(registerPassword.getText().toString())) {
                        invalidPassword.setText("invalid password ");
                        invalidPassword.setVisibility(View.VISIBLE);
                        registerPassword.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.floating_lbl_error_bg));
                        regPwdTIP.setHintTextAppearance(R.style.errorHintAppearance);
                    }

                }
            }
        });
        firstnameTIP = (TextInputLayout) view.findViewById(R.id.input_layout_first_name);
        firstnameTIP.setHint(getLoginPresenter().getCustomHintText(getString(R.string.first_name_hint_txt), true));
        firstName = (EditText) view.findViewById(R.id.register_first_name);
        firstName.setOnFocusChangeListener(this);
        firstName.addTextChangedListener(generalTextWatcher);
        lastnameTIP = (TextInputLayout) view.findViewById(R.id.input_layout_last_name);
        lastnameTIP.setHint(getLoginPresenter().getCustomHintText(getString(R.string.last_name_hint_txt), true));
        lastName = (EditText) view.findViewById(R.id.register_last_name);
        lastName.setOnFocusChangeListener(this);
        lastName.addTextChangedListener(generalTextWatcher);

        addressTIP = (TextInputLayout) view.findViewById(R.id.input_layout_register_address1);
        addressTIP.setHint(getLoginPresenter().getCustomHintText(getString(R.string.address_hint_txt), true));
        address1 = (AutoCompleteTextView) view.findViewById(R.id.register_address1);
        address1.setOnFocusChangeListener(this);
        address1.addTextChangedListener(generalTextWatcher);
        // Picking a suggestion runs mAutocompleteClickListener, which fetches the place and fills
        // in the other address fields.
        address1.setOnItemClickListener(mAutocompleteClickListener);
        // The adapter offers address predictions only. It also supplies the session token that the
        // place fetch reuses later.
        placeAutocompleteAdapter = new PlaceAutocompleteAdapter(TypeFilter.ADDRESS, getActivity());
        address1.setAdapter(placeAutocompleteAdapter);
        addressWhy = (TextView) view.findViewById(R.id.address_why);
        addressWhy.setOnClickListener(this);
        aptTIP = (TextInputLayout) view.findViewById(R.id.register_address2_layout);
        address2 = (EditText) view.findViewById(R.id.register_address2);
        aptTIP.setHint(getString(R.string.apt_suite_hint_txt));

        cityTIP = (TextInputLayout) view.findViewById(R.id.input_layout_register_city);
        cityTIP.setHint(getLoginPresenter().getCustomHintText(getString(R.string.city_hint_txt), true));
        city = (EditText) view.findViewById(R.id.register_city);
        city.addTextChangedListener(generalTextWatcher);

        stateTIP = (TextInputLayout) view.findViewById(R.id.input_layout_register_states);
        stateTIP.setHint(getLoginPresenter().getCustomHintText(getString(R.string.state_hint_txt), true));
        ArrayAdapter<String> adapter = null;
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item,
                getResources().getStringArray(R.array.states_list_new));
        stateText = (AutoCompleteTextView) view.findViewById(R.id.input_states);
        stateText.setAdapter(adapter);
        // With no key listener the state field cannot be typed into, so its text comes only from
        // the dropdown, setAddress or removeContents.
        stateText.setKeyListener(null);
        // Any touch opens the list and sets the chevron text to k. Returning false passes the
        // touch on to normal view handling.
        stateText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                tvStateChevronIcon.setText("k");
                AutoCompleteTextView editText = (AutoCompleteTextView) view;
                editText.showDropDown();
                return false;
            }
        });
        // The dismiss listener needs API 17. On older devices the chevron keeps k after the list
        // closes, until an item is chosen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            stateText.setOnDismissListener(new AutoCompleteTextView.OnDismissListener() {
                @Override
                public void onDismiss() {
                    tvStateChevronIcon.setText("h");
                }
            });
        }
        stateText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            /**
             * Callback method to be invoked when an item in this view has been
             * clicked.
             * <p>
             * Implementers can call getItemAtPosition(position) if they need
             * to access the data associated with the selected item.
             *
             * @param parent   The AdapterView where the click happened.
             * @param view     The view within the AdapterView that was clicked (this
             *                 will be a view provided by the adapter)
             * @param position The position of the view in the adapter.
             * @param id       The row id of the item that was clicked.
             */
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The picked entry is converted with Util.getProvinceName, and any state error is
                // cleared here because stateText has no text watcher to do it.
                String state = parent.getItemAtPosition(position).toString();
                selectedState = Util.getProvinceName(state, mContext);
                invalidState.setVisibility(View.GONE);
                stateText.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.floating_label_edittext_bg));
                stateTIP.setHintTextAppearance(R.style.CustomHintAppearance);
                tvStateChevronIcon.setText("h");
            }
        });
        // The chevron is assigned after the listeners above that use it. Those listeners run only
        // on user input, by which time the chevron is set.
        tvStateChevronIcon = (MenuIconTextView) view.findViewById(R.id.tv_state_chevron);
        tvStateChevronIcon.setOnClickListener(this);
        mobileTIP = (TextInputLayout) view.findViewById(R.id.input_layout_register_mobile);
        mobileTIP.setHint(getLoginPresenter().getCustomHintText(getString(R.string.mobile_hint_txt), true));
        mobileNum = (EditText) view.findViewById(R.id.register_mobile_num);
        mobileNum.setOnFocusChangeListener(this);
        // From API 21 the formatter is fixed to US numbering; older devices use the default-locale
        // constructor. Both versions also clear the mobile error state on every change, which is
        // why mobileNum is left out of generalTextWatcher.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mobileNum.addTextChangedListener(new PhoneNumberFormattingTextWatcher("US") {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    super.onTextChanged(s, start, before, count);
                    invalidMobileNum.setVisibility(View.GONE);
                    mobileNum.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.floating_label_edittext_bg));
                    mobileTIP.setHintTextAppearance(R.style.CustomHintAppearance);
                }
            });
        } else {
            mobileNum.addTextChangedListener(new PhoneNumberFormattingTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    super.onTextChanged(s, start, before, count);
                    invalidMobileNum.setVisibility(View.GONE);
                    mobileNum.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.floating_label_edittext_bg));
                    mobileTIP.setHintTextAppearance(R.style.CustomHintAppearance);
                }
            });
        }
        phoneWhy = (TextView) view.findViewById(R.id.mobile_why);
        phoneWhy.setOnClickListener(this);

        zipCodeTip = (TextInputLayout) view.findViewById(R.id.input_layout_register_zipcode);
        zipCodeTip.setHint(getLoginPresenter().getCustomHintText(getString(R.string.zip_code_hint_txt), true));
        zipCode = (EditText) view.findViewById(R.id.register_zipcode);
        zipCode.setOnFocusChangeListener(this);
        zipCode.addTextChangedListener(generalTextWatcher);


        // The terms box starts checked, and its state is sent as cond with every registration
        // request.
        termsAndConCheckBox = (CheckBox) view.findViewById(R.id.registration_terms_cond);
        termsAndConCheckBox.setChecked(true);

        registerButton = (Button) view.findViewById(R.id.btn_register);
        // The same store-name check picks the register button font: the OpenSans semibold file on
        // a match, the PT Sans bold file otherwise.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) {
            registerButton.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/OpenSans-Semibold.ttf"));
        } else {
            registerButton.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/pt-sans-bold.ttf"));
        }
        invalidEmail = (TextView) view.findViewById(R.id.register_invalid_email_text);
        invalidConfEmail = (TextView) view.findViewById(R.id.register_email_not_matching);
        invalidPassword = (TextView) view.findViewById(R.id.register_invalid_password);
        invalidFirst = (TextView) view.findViewById(R.id.register_invalid_firstname);
        invalidLast = (TextView) view.findViewById(R.id.register_invalid_lastname);
        invalidAddress1 = (TextView) view.findViewById(R.id.register_invalid_address1);
        invalidCity = (TextView) view.findViewById(R.id.register_invalid_city);
        invalidState = (TextView) view.findViewById(R.id.register_invalid_state);
        invalidMobileNum = (TextView) view.findViewById(R.id.register_invalid_mobile_num);
        invalidZip = (TextView) view.findViewById(R.id.register_invalid_zipcode);

        noSplCharmg = (MenuIconTextView) view.findViewById(R.id.no_space_or_special_char_img);
        minSixCharImg = (MenuIconTextView) view.findViewById(R.id.min_6_char_img);
        numAndLetterImg = (MenuIconTextView) view.findViewById(R.id.numbers_and_letters_char_img);
        repeatedcharImg = (MenuIconTextView) view.findViewById(R.id.no_more_3_repeated_char_img);
        registerButton = (Button) view.findViewById(R.id.btn_register);
        registerButton.setOnClickListener(this);

        registerTerms = (TextView) view.findViewById(R.id.register_term);
        SpannableStringBuilder ssb = getLoginPresenter().makeRegistrationTerms();
        registerTerms.setText(ssb);
        // LinkMovementMethod makes the clickable spans in the presenter-built terms text respond
        // to taps.
        registerTerms.setMovementMethod(LinkMovementMethod.getInstance());

        termsAndCond = (TextView) view.findViewById(R.id.terms_and_cond);
        SpannableStringBuilder termsText = getLoginPresenter().makeSpannable("register");
        termsAndCond.setText(termsText);
        termsAndCond.setMovementMethod(LinkMovementMethod.getInstance());

        // Password rule panel holding the four icons; the password focus listener shows and hides
        // it.
        passwordValidationView = (LinearLayout) view.findViewById(R.id.password_validation_view);
        pd = new ProgressDialog(getActivity());

        // Already-exists panel. showEmailLinkedAlert or the user-state lookup swaps it in, and
        // showdefaultRegisterPage swaps it out.
        userExistsLayout = (LinearLayout) view.findViewById(R.id.user_already_exists_layout);
        replaceEmailText = (TextView) view.findViewById(R.id.replace_email_text);
        createNewAccTxt = (TextView) view.findViewById(R.id.create_new_account_text);
        createNewAccTxt.setOnClickListener(this);
        yesSignInBtn = (Button) view.findViewById(R.id.yes_sign_in);
        yesSignInBtn.setOnClickListener(this);
    }

    /**
     * Emptying the field also fires generalTextWatcher, which clears the captcha error styling.
     */
    @Override
    public void clearCaptchaField() {
        mLogincaptcha.setText("");
    }

    /**
     * Handles every clickable in the form. The register branch starts the asynchronous submit
     * chain; the other branches toggle password visibility, switch between the form and the
     * already-exists panel, open the state list, or show the explanation alerts.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_hide_show_password_label:
                // The error label's visibility is saved so the toggle keeps it as it was. The
                // background then uses the error drawable while an error shows, and the
                // focused-password drawable otherwise.
                int visibility = invalidPassword.getVisibility();
                if (regHideShowPassword.getText().toString().equalsIgnoreCase("show")) {
                    regHideShowPassword.setText("hide");
                    registerPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    regHideShowPassword.setText("show");
                    registerPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                invalidPassword.setVisibility(visibility);
                if (visibility == View.VISIBLE) {
                    registerPassword.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.floating_lbl_error_bg));
                } else {
                    registerPassword.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.password_floating_lbl_bg));
                }
                // After the transformation change, the cursor is placed at the end of the text.
                registerPassword.setSelection(registerPassword.getText().length());
                break;
            case R.id.btn_register:
                // The progress dialog opens before validation. A failed check hides it at once; on
                // the valid path the address observer or addressSuccessResponse hides it when the
                // result arrives.
                showProgressDialog("Signing up");
                hideKeyboard();
                OmnitureUtils.trackLoginAction("Register Page", "Register Page submitted");
                if (isValidRegister()) {
                    String address1Text = address1.getText().toString();
                    String address2Text = address2.getText().toString();
                    String cityText = city.getText().toString();
                    String stateInput = stateText.getText().toString();
                    String zipCodeText = zipCode.getText().toString();
                    selectedState = Util.getProvinceName(stateInput, mContext);
                    // Address validation is asynchronous. The observer is bound to the host
                    // activity's lifecycle and either continues in addressSuccessResponse or shows
                    // the address alert.
                    addressValidationViewModel.getAddressValidationData(address1Text, address2Text, cityText, selectedState, zipCodeText);
                    addressValidationViewModel.addressValidationModel.observe(getActivity(), addressValidationObserver);
                } else {
                    hideProgressDialog();
                }
                break;
            // Leaves the already-exists panel for an empty form and clears the saved email.
            case R.id.create_new_account_text:
                email = "";
                showdefaultRegisterPage();
                break;
            case R.id.yes_sign_in:
                // goToPage receives index 0 and the saved email, and then the form is restored
                // behind it.
                goToPage(0, email);
                showdefaultRegisterPage();
                break;

            case R.id.tv_state_chevron:
                // The chevron opens the list only while its text is h; while it shows k, a tap
                // does nothing here.
                if (tvStateChevronIcon.getText().toString().equalsIgnoreCase("h")) {
                    stateText.showDropDown();
                    tvStateChevronIcon.setText("k");
                }
                break;
            case R.id.mobile_why:
                showAlert(getString(R.string.mobile_why));
                break;
            case R.id.address_why:
                showAlert(getString(R.string.address_why));
                break;
        }
    }

    /**
     * beginDelayedTransition animates the visibility swap that follows inside transitionLayout.
     */
    private void showdefaultRegisterPage() {
        TransitionManager.beginDelayedTransition(transitionLayout);
        mainRegLayout.setVisibility(View.VISIBLE);
        userExistsLayout.setVisibility(View.GONE);
    }


    /**
     * One watcher shared by most inputs. Only onTextChanged does any work: it finds which field
     * changed and clears that field's error label, background and hint style.
     */
    private TextWatcher generalTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The changed field is found by comparing the hash code of each field's Editable with
            // that of s, in the order below; the first match wins. The null checks cover calls
            // made before a field is assigned.
            if (registerEmail != null && registerEmail.getText().hashCode() == s.hashCode()) {
                invalidEmail.setVisibility(View.GONE);
                registerEmailTIP.setHintTextAppearance(R.style.CustomHintAppearance);
                registerEmail.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_label_edittext_bg));
            } else if (registerConfirmEmail != null && registerConfirmEmail.getText().hashCode() == s.hashCode()) {
                invalidConfEmail.setVisibility(View.GONE);
                regConfEmailTIP.setHintTextAppearance(R.style.CustomHintAppearance);
                registerConfirmEmail.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_label_edittext_bg));
            } else if (registerPassword != null && registerPassword.getText().hashCode() == s.hashCode()) {
                // Password edits also rerun the rule icons. The focused-password background is
                // used because typing means the field has focus.
                passwordValidation(registerPassword.getText().toString());
                invalidPassword.setVisibility(View.GONE);
                registerPassword.setBackground(ContextCompat.getDrawable(mContext, R.drawable.password_floating_lbl_bg));
                regPwdTIP.setHintTextAppearance(R.style.CustomHintAppearance);
            } else if (firstName != null && firstName.getText().hashCode() == s.hashCode()) {
                invalidFirst.setVisibility(View.GONE);
                firstName.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_label_edittext_bg));
                firstnameTIP.setHintTextAppearance(R.style.CustomHintAppearance);
            } else if (lastName != null && lastName.getText().hashCode() == s.hashCode()) {
                invalidLast.setVisibility(View.GONE);
                lastName.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_label_edittext_bg));
                lastnameTIP.setHintTextAppearance(R.style.CustomHintAppearance);
            } else if (zipCode != null && zipCode.getText().hashCode() == s.hashCode()) {
                invalidZip.setVisibility(View.GONE);
                zipCode.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_label_edittext_bg));
                zipCodeTip.setHintTextAppearance(R.style.CustomHintAppearance);
            } else if (address1 != null && address1.getText().hashCode() == s.hashCode()) {
                invalidAddress1.setVisibility(View.GONE);
                address1.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_label_edittext_bg));
                addressTIP.setHintTextAppearance(R.style.CustomHintAppearance);
            } else if (city != null && city.getText().hashCode() == s.hashCode()) {
                invalidCity.setVisibility(View.GONE);
                city.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_label_edittext_bg));
                cityTIP.setHintTextAppearance(R.style.CustomHintAppearance);
            } else if (mLogincaptcha != null && mLogincaptcha.getText().hashCode() == s.hashCode()) {
                // The captcha field restores the login colour and login background, reversing the
                // red label and error background that isValidRegister sets.
                loginCaptchaLabel.setTextColor(ContextCompat.getColor(mContext, R.color.signin_oxfordblue));
                mLogincaptcha.setBackground(ContextCompat.getDrawable(mContext, R.drawable.login_edit_text_background));
                invalidCaptcha.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Runs only when a field loses focus, and checks just that field. Empty fields are left alone,
     * so blank-field errors come only from isValidRegister. Format checks use Util for the emails
     * and the login presenter for the other fields.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            switch (v.getId()) {
                case R.id.register_email:
                    if (!registerEmail.getText().toString().isEmpty() && !Util.isEmailValid(registerEmail.getText().toString())) {
                        invalidEmail.setText(getString(R.string.invalid_entry));
                        invalidEmail.setVisibility(View.VISIBLE);
                        registerEmail.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_lbl_error_bg));
                        registerEmailTIP.setHintTextAppearance(R.style.errorHintAppearance);
                    } else if (!registerEmail.getText().toString().isEmpty()) {
                        // A well-formed email starts the remote user-state check, which can
                        // replace the form with the already-exists panel.
                        checkIfEmailIsLinkedToSYWR();
                    }
                    break;
                case R.id.register_email_cnf:
                    if (!registerConfirmEmail.getText().toString().isEmpty() && !Util.isEmailValid(registerConfirmEmail.getText().toString())) {
                        invalidConfEmail.setText(getResources().getString(R.string.invalid_entry));
                        invalidConfEmail.setVisibility(View.VISIBLE);
                        registerConfirmEmail.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_lbl_error_bg));
                        regConfEmailTIP.setHintTextAppearance(R.style.errorHintAppearance);
                    } else if (!registerEmail.getText().toString().isEmpty() && !registerConfirmEmail.getText().toString().isEmpty() && !registerConfirmEmail.getText().toString().equalsIgnoreCase(registerEmail.getText().toString())) {
                        // The match check ignores letter case, so emails that differ only in
                        // capitals count as equal.
                        invalidConfEmail.setText(getResources().getString(R.string.email_not_match));
                        invalidConfEmail.setVisibility(View.VISIBLE);
                        registerConfirmEmail.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_lbl_error_bg));
                        regConfEmailTIP.setHintTextAppearance(R.style.errorHintAppearance);
                    }
                    break;
                case R.id.register_first_name:
                    // The presenter's notNull decides what counts as a valid name; only non-empty
                    // text is checked here.
                    if (!firstName.getText().toString().isEmpty() && !getLoginPresenter().notNull(firstName.getText().toString())) {
                        invalidFirst.setVisibility(View.VISIBLE);
                        firstName.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_lbl_error_bg));
                        firstnameTIP.setHintTextAppearance(R.style.errorHintAppearance);
                    }
                    break;
                case R.id.register_last_name:
                    if (!lastName.getText().toString().isEmpty() && !getLoginPresenter().notNull(lastName.getText().toString())) {
                        invalidLast.setVisibility(View.VISIBLE);
                        lastName.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_lbl_error_bg));
                        lastnameTIP.setHintTextAppearance(R.style.errorHintAppearance);
                    }
                    break;
                case R.id.register_mobile_num:
                    // The presenter's isvalidMobileNum is applied to the formatted text as typed,
                    // and a failure shows the fixed 10-digit message.
                    if (!mobileNum.getText().toString().isEmpty() && !getLoginPresenter().isvalidMobileNum(mobileNum.getText().toString())) {
                        invalidMobileNum.setText("Mobile number must be 10 digits long ");
                        invalidMobileNum.setVisibility(View.VISIBLE);
                        mobileNum.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_lbl_error_bg));
                        mobileTIP.setHintTextAppearance(R.style.errorHintAppearance);
                    }
                    break;
                case R.id.register_zipcode:
                    // The presenter's isValidZipCode decides validity, and a failure shows the
                    // fixed 5-digit message.
                    if (!zipCode.getText().toString().isEmpty() && !getLoginPresenter().isValidZipCode(zipCode.getText().toString())) {
                        invalidZip.setText("ZIP code must be 5 digits long ");
                        invalidZip.setVisibility(View.VISIBLE);
                        zipCode.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_lbl_error_bg));
                        zipCodeTip.setHintTextAppearance(R.style.errorHintAppearance);
                    }
                    break;
                case R.id.register_address1:
                    if (!address1.getText().toString().isEmpty()) {
                    } else {
                    }

                    break;
            }
        }
    }

    /**
     * Checks fields in a fixed order and stops at the first failure: email, confirm email, email
     * match, password, first name, last name, address, city, state, ZIP, captcha (only when
     * isSHCCaptcha is true), then mobile. Every failing branch shows that field's error, and all
     * but the captcha branch also focus the field and call resetErrors, so only that error stays
     * visible. Returns true only when all checks pass; the apartment line is not checked.
     */
    private boolean isValidRegister() {
        String errorMessage = getString(R.string.blank_field);
        // Format is tested before blankness, so a non-empty bad value gets invalid_entry and an
        // empty one gets blank_field; the same pairing repeats for confirm email, password and
        // ZIP.
        if (!registerEmail.getText().toString().isEmpty() && !getLoginPresenter().isValidEmail(registerEmail.getText().toString())) {
            invalidEmail.setVisibility(View.VISIBLE);
            invalidEmail.setText(getResources().getString(R.string.invalid_entry));
            registerEmailTIP.setHintTextAppearance(R.style.errorHintAppearance);
            registerEmail.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_lbl_error_bg));
            registerEmail.requestFocus();
            resetErrors(registerEmail);
            return false;
        } else if (registerEmail.getText().toString().isEmpty()) {
            invalidEmail.setText(errorMessage);
            invalidEmail.setVisibility(View.VISIBLE);
            registerEmailTIP.setHintTextAppearance(R.style.errorHintAppearance);
            registerEmail.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_lbl_error_bg));
            registerEmail.requestFocus();
            resetErrors(registerEmail);
            return false;
        } else if (!registerConfirmEmail.getText().toString().isEmpty() && !getLoginPresenter().isValidEmail(registerConfirmEmail.getText().toString())) {
            invalidConfEmail.setText(getResources().getString(R.string.invalid_entry));
            invalidConfEmail.setVisibility(View.VISIBLE);
            registerConfirmEmail.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_lbl_error_bg));
            regConfEmailTIP.setHintTextAppearance(R.style.errorHintAppearance);
            registerConfirmEmail.requestFocus();
            resetErrors(registerConfirmEmail);
            return false;
        } else if (registerConfirmEmail.getText().toString().isEmpty()) {
            invalidConfEmail.setText(errorMessage);
            invalidConfEmail.setVisibility(View.VISIBLE);
            registerConfirmEmail.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_lbl_error_bg));
            regConfEmailTIP.setHintTextAppearance(R.style.errorHintAppearance);
            registerConfirmEmail.requestFocus();
            resetErrors(registerConfirmEmail);
            return false;
        } else if (!registerConfirmEmail.getText().toString().equalsIgnoreCase(registerEmail.getText().toString())) {
            // Reached only when both emails are non-empty and well-formed; the comparison ignores
            // letter case.
            invalidConfEmail.setText(getResources().getString(R.string.email_not_match));
            invalidConfEmail.setVisibility(View.VISIBLE);
            registerConfirmEmail.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_lbl_error_bg));
            regConfEmailTIP.setHintTextAppearance(R.style.errorHintAppearance);
            registerConfirmEmail.requestFocus();
            resetErrors(registerConfirmEmail);
            return false;
        } else if (!registerPassword.getText().toString().isEmpty() && !getLoginPresenter().isValidRegisterPassword(registerPassword.getText().toString())) {
            // Here the presenter's isValidRegisterPassword decides the password rule and sets the
            // password_invalid text.
            invalidPassword.setVisibility(View.VISIBLE);
            registerPassword.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_lbl_error_bg));
            invalidPassword.setText(getString(R.string.password_invalid));
            regPwdTIP.setHintTextAppearance(R.style.errorHintAppearance);
            registerPassword.requestFocus();
            resetErrors(registerPassword);
            return false;
        } else if (registerPassword.getText().toString().isEmpty()) {
            invalidPassword.setText(getString(R.string.blank_field));
            invalidPassword.setVisibility(View.VISIBLE);
            registerPassword.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_lbl_error_bg));
            regPwdTIP.setHintTextAppearance(R.style.errorHintAppearance);
            registerPassword.requestFocus();
            resetErrors(registerPassword);
            return false;
        } else if (!getLoginPresenter().notNull(firstName.getText().toString())) {
            // Names, address, city and state have only the presenter's notNull check, so the same
            // blank_field text covers each of them.
            invalidFirst.setText(errorMessage);
            invalidFirst.setVisibility(View.VISIBLE);
            firstName.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_lbl_error_bg));
            firstnameTIP.setHintTextAppearance(R.style.errorHintAppearance);
            firstName.requestFocus();
            resetErrors(firstName);
            return false;
        } else if (!getLoginPresenter().notNull(lastName.getText().toString())) {
            invalidLast.setText(errorMessage);
            invalidLast.setVisibility(View.VISIBLE);
            lastName.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_lbl_error_bg));
            lastnameTIP.setHintTextAppearance(R.style.errorHintAppearance);
            lastName.requestFocus();
            resetErrors(lastName);
            return false;
        } else if (!getLoginPresenter().notNull(address1.getText().toString())) {
            invalidAddress1.setText(errorMessage);
            invalidAddress1.setVisibility(View.VISIBLE);
            address1.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_lbl_error_bg));
            addressTIP.setHintTextAppearance(R.style.errorHintAppearance);
            address1.requestFocus();
            resetErrors(address1);
            return false;
        } else if (!getLoginPresenter().notNull(city.getText().toString())) {
            invalidCity.setText(errorMessage);
            invalidCity.setVisibility(View.VISIBLE);
            city.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_lbl_error_bg));
            cityTIP.setHintTextAppearance(R.style.errorHintAppearance);
            city.requestFocus();
            resetErrors(city);
            return false;

        } else if (!getLoginPresenter().notNull(stateText.getText().toString())) {
            invalidState.setText(errorMessage);
            invalidState.setVisibility(View.VISIBLE);
            stateText.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_lbl_error_bg));
            stateTIP.setHintTextAppearance(R.style.errorHintAppearance);
            stateText.requestFocus();
            resetErrors(stateText);
            return false;

        } else if (!zipCode.getText().toString().isEmpty() && !getLoginPresenter().isValidZipCode(zipCode.getText().toString())) {
            invalidZip.setText("ZIP code must be 5 digits long ");
            invalidZip.setVisibility(View.VISIBLE);
            zipCode.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_lbl_error_bg));
            zipCodeTip.setHintTextAppearance(R.style.errorHintAppearance);
            zipCode.requestFocus();
            resetErrors(zipCode);
            return false;
        } else if (zipCode.getText().toString().isEmpty()) {
            invalidZip.setText(errorMessage);
            invalidZip.setVisibility(View.VISIBLE);
            zipCode.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_lbl_error_bg));
            zipCodeTip.setHintTextAppearance(R.style.errorHintAppearance);
            zipCode.requestFocus();
            resetErrors(zipCode);
            return false;
        } else if (getLoginPresenter().isSHCCaptcha() && mLogincaptcha.getText().toString().isEmpty()) {
            // Unlike the other branches, the captcha branch neither moves focus nor calls
            // resetErrors; it sets the label and field to their error colours.
            invalidCaptcha.setText(getString(R.string.blank_captcha_field));
            invalidCaptcha.setVisibility(View.VISIBLE);
            loginCaptchaLabel.setTextColor(ContextCompat.getColor(mContext, R.color.signin_fire_engine_red));
            mLogincaptcha.setBackground(ContextCompat.getDrawable(mContext, R.drawable.signin_edittext_error_background));
            return false;
        } else if (!mobileNum.getText().toString().isEmpty() && !getLoginPresenter().isvalidMobileNum(mobileNum.getText().toString())) {
            invalidMobileNum.setText("Mobile number must be 10 digits long ");
            invalidMobileNum.setVisibility(View.VISIBLE);
            mobileNum.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_lbl_error_bg));
            mobileTIP.setHintTextAppearance(R.style.errorHintAppearance);
            mobileNum.requestFocus();
            resetErrors(mobileNum);
            return false;
        } else if (mobileNum.getText().toString().isEmpty()) {
            // Mobile is required: an empty field fails here, even though the focus check ignores
            // empty text.
            invalidMobileNum.setText(errorMessage);
            invalidMobileNum.setVisibility(View.VISIBLE);
            mobileNum.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_lbl_error_bg));
            mobileTIP.setHintTextAppearance(R.style.errorHintAppearance);
            mobileNum.requestFocus();
            resetErrors(mobileNum);
            return false;
        }
        return true;
    }


    /**
     * Sends the final registration through registrationPresenter. It first marks the presenter as
     * registering and needing captcha, which is what receivedCaptchaResp checks before submitting
     * again, and records Register in currentPage.
     */
    private void register() {
        getLoginPresenter().setIsRegister(true);
        getLoginPresenter().setCaptchaNeeded(true);
        currentPage = "Register";
        String firstNameVal = firstName.getText().toString();
        String lastNameVal = lastName.getText().toString();
        String pwd = registerPassword.getText().toString();
        String zip = zipCode.getText().toString();
        String email = registerEmail.getText().toString();
        // normalizeNumber strips the formatting added by the watcher, so (555) 123-4567 is sent as
        // 5551234567.
        String mobNo = PhoneNumberUtils.normalizeNumber(mobileNum.getText().toString());
        boolean cond = termsAndConCheckBox.isChecked();

        // The stored check-auth captcha key and the typed captcha text go to the presenter only
        // when isSHCCaptcha is true, the field is non-empty, and a check-auth response with a body
        // exists.
        if (isSHCCaptcha() && !mLogincaptcha.getText().toString().equalsIgnoreCase("") && getCheckAuthModelResp() != null && getCheckAuthModelResp().getResponse() != null) {
            getLoginPresenter().setCaptchaText(getCheckAuthModelResp().getResponse().getShcCaptchaData().getKey());
            getLoginPresenter().setShcCaptchaText(mLogincaptcha.getText().toString());
        }
        // The address object carries overrideAddress, so a user who chose Proceed on the address
        // alert registers with that flag set.
        JSONObject jsonObject = getAddressObj();
        registrationPresenter.registerUser(firstNameVal, lastNameVal, pwd, zip, email, mobNo, jsonObject, cond);

    }

    /**
     * Both progress methods hand off to the host, which requires mContext to be a LoginActivity.
     */
    @Override
    public void showProgressDialog(String text) {
        ((LoginActivity) mContext).showProgressDialog(text);
    }

    @Override
    public void hideProgressDialog() {
        ((LoginActivity) mContext).hideProgressDialog();
    }

    /**
     * Called with a captcha token. When the presenter is in register mode, set by register(), it
     * reads every field again and submits through registerUserNotHavingCart with the token, the
     * GOOGLE_CAPTCHA type and the stored cart id.
     */
    @Override
    public void receivedCaptchaResp(String recaptchaToken) {
        // Resets the captcha flag and the page name that register() set, before the new request is
        // built.
        setCaptchaNeeded(false);
        currentPage = "";
        if (getLoginPresenter().isRegister()) {
            showProgressDialog("Signing up");
            // The cart id comes from default shared preferences under cartid, and is an empty
            // string when none is stored.
            String cartId = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("cartid", "");
            String firstNameVal = firstName.getText().toString();
            String lastNameVal = lastName.getText().toString();
            String pwd = registerPassword.getText().toString();
            String zip = zipCode.getText().toString();
            String email = registerEmail.getText().toString();
            String mobNo = PhoneNumberUtils.normalizeNumber(mobileNum.getText().toString());
            JSONObject jsonObject = getAddressObj();
            boolean cond = termsAndConCheckBox.isChecked();

            registrationPresenter.registerUserNotHavingCart(SignUpTask.GOOGLE_CAPTCHA, cartId, recaptchaToken, "", firstNameVal, lastNameVal, pwd, zip, email, mobNo, jsonObject, cond);
        }
    }

    /**
     * Empties every form field except the captcha, leaving the terms box as it is. Each setText
     * fires that field's watcher where it has one, which clears its error state. The null checks
     * let it run before initViews has assigned the views.
     */
    @Override
    public void removeContents() {
        if (registerEmail != null) {
            registerEmail.setText("");
        }
        if (registerConfirmEmail != null) {
            registerConfirmEmail.setText("");
        }
        if (registerPassword != null) {
            registerPassword.setText("");
        }
        if (firstName != null) {
            firstName.setText("");
        }
        if (lastName != null) {
            lastName.setText("");
        }
        if (zipCode != null) {
            zipCode.setText("");
        }
        if (address1 != null) {
            address1.setText("");
        }
        if (address2 != null) {
            address2.setText("");
        }
        if (city != null) {
            city.setText("");
        }
        if (stateText != null) {
            stateText.setText("");
        }
        if (mobileNum != null) {
            mobileNum.setText("");
        }
    }

    /**
     * Updates the four rule icons from the current text. Worked examples: aaaa1bcd fails the
     * repeat rule (four a's in a row); abc1234 fails the length rule with 7 characters after
     * trimming, while abc12345 passes; abcdefgh fails the digit-and-letter rule; abc@1234 fails
     * the character rule.
     */
    private void passwordValidation(String password) {
        String trimmedPassword = password.trim();
        String switchSpaceOrSpecialReg = "^.*(?=.*\\d)(?=.*[a-zA-Z]).*$";
        // Matches any character followed by three or more copies of itself, ignoring case. So aaa
        // passes the rule, but aAaA fails it.
        Pattern r = Pattern.compile("(.)\\1{3,}", Pattern.CASE_INSENSITIVE);
        Matcher m = r.matcher(trimmedPassword);
        if (!m.find()) {
            setImageIconWithColor(repeatedcharImg, true);
        } else {
            setImageIconWithColor(repeatedcharImg, false);
        }

        if (password != null && password.length() == 0) {
            setImageIconWithColor(repeatedcharImg, true);
        }
        // Length counts the trimmed text, so leading or trailing spaces do not help reach 8.
        if (trimmedPassword.length() < 8) {
            setImageIconWithColor(minSixCharImg, false);
        } else {
            setImageIconWithColor(minSixCharImg, true);
        }
        // The lookaheads need at least one digit and one letter somewhere in the text; other
        // characters are allowed.
        Pattern switchNumReg = Pattern.compile(switchSpaceOrSpecialReg, Pattern.CASE_INSENSITIVE);
        Matcher matcher = switchNumReg.matcher(trimmedPassword);
        if (matcher.matches()) {
            setImageIconWithColor(numAndLetterImg, true);
        } else {
            setImageIconWithColor(numAndLetterImg, false);
        }

        if (password != null) {
            // This rule reads the untrimmed text, so a trailing space fails it even though the
            // other rules trim. Only @, !, ? and the space are checked.
            if (password != null && (!password.contains("@") && !password.contains("!") && !password.contains("?") && !password.contains(" "))) {
                setImageIconWithColor(noSplCharmg, true);
            } else {
                setImageIconWithColor(noSplCharmg, false);
            }
        } else {
            setImageIconWithColor(noSplCharmg, true);
        }

    }

    /**
     * Shows one rule icon as met (text I, 16sp, no padding) or unmet (text u, 12sp, padded), each
     * with its own colour. The padding is 2dp converted to pixels and truncated: density 2.0 gives
     * 4.5, which becomes 4, and density 3.0 gives 6.
     */
    private void setImageIconWithColor(MenuIconTextView imageView, boolean valid) {
        final float scale = getResources().getDisplayMetrics().density;
        int pixel = (int) (2 * scale + 0.5f);
        if (valid) {
            imageView.setText("I");
            imageView.setTextColor(Color.parseColor("#347814"));
            imageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            imageView.setPadding(0, 0, 0, 0);
        } else {

            imageView.setText("u");
            imageView.setTextColor(Color.parseColor("#666666"));
            imageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            imageView.setPadding(pixel, pixel, pixel, pixel);
        }
    }


    /**
     * Restores the normal look of every field except targetTx, matched by view id. isValidRegister
     * calls it so that only the failing field shows an error. The captcha field is not included.
     */
    private void resetErrors(TextView targetTx) {
        if (registerEmail != null && targetTx.getId() != registerEmail.getId()) {
            invalidEmail.setVisibility(View.GONE);
            registerEmail.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_label_edittext_bg));
            registerEmailTIP.setHintTextAppearance(R.style.CustomHintAppearance);
        }

        if (registerConfirmEmail != null && targetTx.getId() != registerConfirmEmail.getId()) {
            invalidConfEmail.setVisibility(View.GONE);
            registerConfirmEmail.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_label_edittext_bg));
            regConfEmailTIP.setHintTextAppearance(R.style.CustomHintAppearance);
        }

        if (registerPassword != null && targetTx.getId() != registerPassword.getId()) {
            // Resetting the password also refreshes its rule icons and uses the unfocused
            // background, because focus is moving to targetTx.
            passwordValidation(registerPassword.getText().toString());
            invalidPassword.setVisibility(View.GONE);
            registerPassword.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_label_edittext_bg));
            regPwdTIP.setHintTextAppearance(R.style.CustomHintAppearance);
        }

        if (firstName != null && targetTx.getId() != firstName.getId()) {
            invalidFirst.setVisibility(View.GONE);
            firstName.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_label_edittext_bg));
            firstnameTIP.setHintTextAppearance(R.style.CustomHintAppearance);
        }

        if (lastName != null && targetTx.getId() != lastName.getId()) {
            invalidLast.setVisibility(View.GONE);
            lastName.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_label_edittext_bg));
            lastnameTIP.setHintTextAppearance(R.style.CustomHintAppearance);
        }

        if (address1 != null && targetTx.getId() != address1.getId()) {
            invalidAddress1.setVisibility(View.GONE);
            address1.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_label_edittext_bg));
            addressTIP.setHintTextAppearance(R.style.CustomHintAppearance);
        }

        if (zipCode != null && targetTx.getId() != zipCode.getId()) {
            invalidZip.setVisibility(View.GONE);
            zipCode.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_label_edittext_bg));
            zipCodeTip.setHintTextAppearance(R.style.CustomHintAppearance);
        }

        if (mobileNum != null && targetTx.getId() != mobileNum.getId()) {
            invalidMobileNum.setVisibility(View.GONE);
            mobileNum.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_label_edittext_bg));
            mobileTIP.setHintTextAppearance(R.style.CustomHintAppearance);
        }
        if (city != null && targetTx.getId() != city.getId()) {
            invalidCity.setVisibility(View.GONE);
            city.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_label_edittext_bg));
            cityTIP.setHintTextAppearance(R.style.CustomHintAppearance);
        }
        if (stateText != null && targetTx.getId() != stateText.getId()) {
            invalidState.setVisibility(View.GONE);
            stateText.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_label_edittext_bg));
            stateTIP.setHintTextAppearance(R.style.CustomHintAppearance);
        }

    }

    /**
     * Swaps the form for the already-exists panel and puts the email in its message. The email
     * must be read before removeContents empties the field. Nothing happens once the fragment is
     * detached from its activity.
     */
    private void showEmailLinkedAlert() {
        if (getActivity() != null) {
            TransitionManager.beginDelayedTransition(transitionLayout);
            mainRegLayout.setVisibility(View.GONE);
            userExistsLayout.setVisibility(View.VISIBLE);
            email = registerEmail.getText().toString();
            replaceEmailText.setText(String.format(getResources().getString(R.string.email_already_exist), email));
            removeContents();
            hideKeyboard();
        }
    }

    /**
     * Non-cancelable alert with one OK button; the dialog closes on OK and nothing else runs.
     */
    private void showAlert(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(
                "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Only a SUCCESS result is handled. Any other status is ignored, so a failed email check shows
     * no message.
     */
    Observer<ResponseStatus<EmailValidationModel>> emailValidationObserver = new Observer<ResponseStatus<EmailValidationModel>>() {
        @Override
        public void onChanged(ResponseStatus<EmailValidationModel> emailValidationModelResponseStatus) {
            if (emailValidationModelResponseStatus.status == Status.SUCCESS)
                emailSuccessResponse(emailValidationModelResponseStatus.data);
        }
    };

    /**
     * Runs after a well-formed email loses focus. The user-state task returns a map whose state
     * value picks the path: L shows the already-exists panel, S opens the DTS page when
     * isDTSEnabled is true, and any other non-null state starts email validation through the view
     * model. A null map or null state does nothing beyond hiding the progress dialog.
     */
    private void checkIfEmailIsLinkedToSYWR() {
        new UserStateTask() {
            /*
             * Override method invoked before {@link UserStateTask} task
             * started
             */
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showProgressDialog("loading...");
            }

            @Override
            protected void onPostExecute(HashMap<String, String> hashmap) {
                super.onPostExecute(hashmap);
                hideProgressDialog();
                // This branch does the same work as showEmailLinkedAlert, written inline.
                if (hashmap != null && hashmap.get("state") != null && hashmap.get("state").equalsIgnoreCase("L")) {
                    if (getActivity() != null) {
                        TransitionManager.beginDelayedTransition(transitionLayout);
                        mainRegLayout.setVisibility(View.GONE);
                        userExistsLayout.setVisibility(View.VISIBLE);
                        email = registerEmail.getText().toString();
                        replaceEmailText.setText(String.format(getResources().getString(R.string.email_already_exist), email));
                        removeContents();
                        hideKeyboard();
                    }
                } else if (hashmap != null && hashmap.get("state") != null && hashmap.get("state").equalsIgnoreCase("S")) {
                    // The S state hands the email to gotoDtsPage and clears the form, but only
                    // when isDTSEnabled is true; otherwise nothing happens.
                    if (isDTSEnabled()) {
                        gotoDtsPage(registerEmail.getText().toString());
                        removeContents();
                    }
                } else if (hashmap != null && hashmap.get("state") != null) {
                    // Emails ending in the suffix that ifExcludeMobileValidation tests skip the
                    // validation service. The getActivity check matters because the observer is
                    // bound to the activity's lifecycle.
                    if (!registerEmail.getText().toString().endsWith("automation.com") && getActivity() != null) {
                        emailValidationViewModel.getEmailValidationData(registerEmail.getText().toString());
                        emailValidationViewModel.emailValidationModel.observe(getActivity(), emailValidationObserver);
                    }

                }
            }
        }.execute(registerEmail.getText().toString());
    }

    /**
     * Checks an email through EmailValidationTask and reacts to the same status codes that
     * emailSuccessResponse handles; a null or non-200 response shows a toast.
     */
    private void validateEmail(String email) {
        new EmailValidationTask() {
            /*
             * Override method invoked before {@link EmailValidationTask} task
             * started
             */
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showProgressDialog("validating email...");
            }

            @Override
            protected void onPostExecute(SALResponseModel salResponseModel) {
                super.onPostExecute(salResponseModel);
                hideProgressDialog();
                // Only a 200 response is cast to the login-module EmailValidationModel, and its
                // status string chooses the reaction.
                if (salResponseModel != null && salResponseModel.getResponseCode() == 200) {
                    final com.android.sears.corenative.modals.login.EmailValidationModel emailValidationModel = (com.android.sears.corenative.modals.login.EmailValidationModel) salResponseModel;
                    if (emailValidationModel != null && emailValidationModel.getStatus() != null) {
                        switch (emailValidationModel.getStatus()) {
                            case "00":
                                break;
                            case "71":
                                showEmailLinkedAlert();
                                OmnitureUtils.trackErrorAction(emailValidationModel.getStatus(), emailValidationModel.getMessage());
                                break;
                            case "72":
                                // The email checked here is the method parameter, not the field.
                                if (email != null && !email.endsWith("automation.com")) {
                                    showAlert(getString(R.string.invalid_entry));
                                    removeContents();
                                    registerEmail.requestFocus();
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
                } else {
                    Toast.makeText(mContext, "Sorry! something went wrong in email validation.", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute(email);
    }

    /**
     * Normalizes the number, then either registers at once when the skip flag is true, or asks
     * PhoneNumberValidation first. Status 00 continues to register(); 90 to 93 show an alert and
     * are tracked; any other status shows the server message; a null or non-200 response shows a
     * toast.
     */
    private void validateMobileNum(String phoneNum, final boolean ifSkipMobileValidation) {
        // Normalizing here affects only the value sent to the task; register() reads the field and
        // normalizes it again.
        phoneNum = PhoneNumberUtils.normalizeNumber(phoneNum);

        if (ifSkipMobileValidation) {
            register();
        } else {
            new PhoneNumberValidation() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    showProgressDialog("validating mobile number...");
                }

                @Override
                protected void onPostExecute(SALResponseModel salResponseModel) {
                    super.onPostExecute(salResponseModel);
                    hideProgressDialog();
                    if (salResponseModel != null && salResponseModel.getResponseCode() == 200) {
                        ValidationResponseModel validationResponseModel = (ValidationResponseModel) salResponseModel;
                        if (validationResponseModel != null && validationResponseModel.getStatus() != null) {
                            switch (validationResponseModel.getStatus()) {
                                case "90":
                                    showAlert("Mobile number exists on an Active member");
                                    OmnitureUtils.trackErrorAction(validationResponseModel.getStatus(), validationResponseModel.getMessage());
                                    break;
                                case "91":
                                    showAlert(getString(R.string.number_linked_to_4_accounts));
                                    OmnitureUtils.trackErrorAction(validationResponseModel.getStatus(), validationResponseModel.getMessage());
                                    break;
                                case "92":
                                    showAlert(getString(R.string.invalid_number));
                                    OmnitureUtils.trackErrorAction(validationResponseModel.getStatus(), validationResponseModel.getMessage());
                                    break;
                                case "93":
                                    showAlert(validationResponseModel.getMessage());
                                    OmnitureUtils.trackErrorAction(validationResponseModel.getStatus(), validationResponseModel.getMessage());
                                    break;
                                case "00":
                                    register();
                                    break;
                                default:
                                    showAlert(validationResponseModel.getMessage());
                                    break;

                            }
                        }
                    } else {
                        Toast.makeText(mContext, "Sorry! something went wrong phone number validation.", Toast.LENGTH_SHORT).show();
                    }
                }
            }.execute(phoneNum);
        }

    }


    /**
     * Collects the address fields into the JSON object sent with registration, converting the
     * state with Util.getProvinceName and adding overrideAddress as the override flag. A
     * JSONException is only printed, and the object is returned with whatever keys were added
     * before it.
     */
    public JSONObject getAddressObj() {
        String zip = zipCode.getText().toString();
        String addrs = address1.getText().toString();
        String addrsTwo = address2.getText().toString();
        String cityName = city.getText().toString();
        String stateInput = stateText.getText().toString();
        String state = Util.getProvinceName(stateInput, getActivity());
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(AndroidConstants.Str_address1, addrs);
            jsonObject.put(AndroidConstants.Str_address2, addrsTwo);
            jsonObject.put(AndroidConstants.Str_city, cityName);
            jsonObject.put(AndroidConstants.Str_state, state);
            jsonObject.put(AndroidConstants.Str_zip, zip);
            jsonObject.put(AndroidConstants.Str_override_addr, overrideAddress);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Receives the address check started by the register button. SUCCESS goes to
     * addressSuccessResponse, with the mobile-skip flag worked out from the email at that moment.
     * Any other status hides the progress dialog and offers the Proceed or Edit Address choice.
     */
    Observer<ResponseStatus<AddressValidationModel>> addressValidationObserver = new Observer<ResponseStatus<AddressValidationModel>>() {
        @Override
        public void onChanged(ResponseStatus<AddressValidationModel> addressValidationModelResponseStatus) {
            if (addressValidationModelResponseStatus.status == Status.SUCCESS)
                addressSuccessResponse(addressValidationModelResponseStatus.data, ifExcludeMobileValidation());
            else {
                hideProgressDialog();
                showAddressAlert();
            }
        }
    };

    /**
     * Non-cancelable, so the user must choose. Proceed sets overrideAddress and continues to
     * mobile validation; Edit Address only moves focus to the first address line. The alert
     * appears for a failed request, a null model or status 92.
     */
    public void showAddressAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(getString(R.string.wrong_address_alert));
        builder.setCancelable(false);
        builder.setPositiveButton(
                "Proceed",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        overrideAddress = true;
                        validateMobileNum(mobileNum.getText().toString(), ifExcludeMobileValidation());
                    }
                });
        builder.setNegativeButton("Edit Address", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                address1.requestFocus();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * True when the entered email ends in the tested suffix. Such emails skip mobile validation,
     * the email validation service call and the status 72 rejection.
     */
    private boolean ifExcludeMobileValidation() {
        String emailValue = registerEmail.getText().toString();
        return emailValue.endsWith("automation.com");
    }

    /**
     * Shows the captcha block and loads its image with Picasso from the source in the stored
     * check-auth response. If that response or its captcha data is absent, the block is shown
     * without an image.
     */
    @Override
    public void showCaptcha(boolean mIscaptchaNeeded) {
        captchaContainer.setVisibility(View.VISIBLE);
        ImageView captchaImgView = (ImageView) captchaContainer.findViewById(R.id.captcha_image);
        CheckAuthModel checkAuthModel = getCheckAuthModelResp();
        if (checkAuthModel != null && checkAuthModel.getResponse() != null && checkAuthModel.getResponse().getShcCaptchaData() != null) {
            String src = checkAuthModel.getResponse().getShcCaptchaData().getSrc();
            Picasso.get().load(src).into(captchaImgView);
        }
    }

    //Place auto complete
    private PlaceAutocompleteAdapter placeAutocompleteAdapter;

    /**
     * Runs when an address suggestion is picked. It asks the Places client for the ID, name,
     * address and address components of that prediction, reusing the adapter's session token, and
     * hands a successful response to onComplete. Failures are only logged.
     */
    private AdapterView.OnItemClickListener mAutocompleteClickListener
            = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            final AutocompletePrediction item = placeAutocompleteAdapter.getItem(position);
            final String placeId = item.getPlaceId();
            Log.i(TAG, "Autocomplete item selected: " + item.getPrimaryText(null));

            List<Place.Field> placeFields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.ADDRESS_COMPONENTS);

// Construct a request object, passing the place ID and fields array.
            final FetchPlaceRequest request = FetchPlaceRequest.builder(placeId, placeFields)
                    .setSessionToken(placeAutocompleteAdapter.getSessionToken())
                    .build();

            // fetchPlace is asynchronous, so the log line after it runs before the result arrives.
            client.fetchPlace(request)
                    .addOnSuccessListener(new OnSuccessListener<FetchPlaceResponse>() {
                        @Override
                        public void onSuccess(FetchPlaceResponse fetchPlaceResponse) {
                            onComplete(fetchPlaceResponse);
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            Log.e(TAG, e.getMessage());
                        }
                    });
            Log.i(TAG, "Called getPlaceById to get Place details for " + placeId);
        }
    };

    /**
     * Turns the fetched place into field values. Each component's types are scanned: state, city
     * and ZIP take the component's name and end the scan of that component, while route and street
     * number are simply recorded. A later component of the same type overwrites an earlier one.
     * The resulting street line and values then go to setAddress.
     */
    public void onComplete(FetchPlaceResponse response) {
        try {

            if (response != null) {
                Place place = response.getPlace();
                if (place != null && place.getAddressComponents() != null) {
                    AddressComponents components = place.getAddressComponents();
                    if (components.asList() != null) {
                        String address = place.getAddress();
                        // The local zipCode shadows the field, so the ZIP field itself changes
                        // only inside setAddress.
                        String streetNumber = null, routeName = null, cityName = null, stateName = null, zipCode = null;
                        for (AddressComponent component : components.asList()) {
                            for (String type : component.getTypes()) {
                                if ("administrative_area_level_1".equalsIgnoreCase(type)) {
                                    stateName = component.getName();
                                    break;
                                }
                                if ("locality".equalsIgnoreCase(type)) {
                                    cityName = component.getName();
                                    break;
                                }
                                if ("postal_code".equalsIgnoreCase(type)) {
                                    zipCode = component.getName();
                                    break;
                                }
                                if ("route".equalsIgnoreCase(type)) {
                                    routeName = component.getName();
                                }
                                if ("street_number".equalsIgnoreCase(type)) {
                                    streetNumber = component.getName();
                                }
                            }

                        }

                        // With both parts present, the line is built as number then route. For
                        // example, "Main St" and "12" give "12 Main St". Otherwise the first
                        // comma-separated piece of the formatted address is used. For example, "12
                        // Main St, Springfield, IL" gives "12 Main St".
                        if (!TextUtils.isEmpty(routeName) && !TextUtils.isEmpty(streetNumber)) {
                            address = streetNumber + " " + routeName;
                        } else {
                            String[] addressList = address.split(",");
                            if (addressList != null && addressList.length > 0) {
                                address = addressList[0];
                            }
                        }
                        setAddress(address, cityName, stateName, zipCode);
                    }
                }
            }
        } catch (RuntimeRemoteException e) {
            // Only RuntimeRemoteException is caught here, and in that case the form fields stay
            // unchanged.
            Log.e(TAG, "Place query did not complete.", e);
        }
    }


    /**
     * Fills the form from a chosen place; any value the place lacked arrives as null.
     */
    private void setAddress(String address, String city, String state, String pincode) {
        stateText.setText(state);
        address1.setText(address);
        // Focus moves to the apartment field so the user can add a unit next.
        address1.clearFocus();
        address2.requestFocus();
        // this.city is needed because the parameter city shadows the field. The state text is set
        // directly, without the dropdown click, so selectedState is updated only at submit.
        this.city.setText(city);
        zipCode.setText(pincode);
    }

    /**
     * Creates the presenter on first use, passing this fragment as three of its arguments; the
     * synchronized double check keeps it to a single instance.
     */
    protected CcilRegistrationPresenter getPresenter() {
        if (registrationPresenter == null) {
            synchronized (this) {
                if (registrationPresenter == null) {
                    registrationPresenter = new CcilRegistrationPresenter(mContext, this, new CCILLoginNetworkService(), this, this);
                }
            }
        }
        return registrationPresenter;
    }

    /**
     * Handles an email validation result by status: 00 does nothing, 71 shows the already-exists
     * panel, 72 rejects the email unless it has the excluded suffix, and 73 or any other status
     * shows the server message. 71, 72 and 73 are tracked through OmnitureUtils, and a null model
     * shows a toast.
     */
    public void emailSuccessResponse(EmailValidationModel emailValidationModelResponse) {
        if (emailValidationModelResponse != null) {
            EmailValidationModel emailValidationModel = emailValidationModelResponse;
            if (emailValidationModelResponse != null && emailValidationModelResponse.getStatus() != null) {
                switch (emailValidationModel.getStatus()) {
                    case "00":

                        break;
                    case "71":
                        showEmailLinkedAlert();
                        OmnitureUtils.trackErrorAction(emailValidationModel.getStatus(), emailValidationModel.getMessage());
                        break;
                    case "72":
                        Log.e("72www", "before");
                        // For 72 the alert is shown, the whole form is cleared, and focus returns
                        // to the now-empty email field.
                        if (registerEmail.getText().toString() != null && !registerEmail.getText().toString().endsWith("automation.com")) {
                            Log.e("72www", "After");
                            showAlert(getString(R.string.invalid_entry));
                            removeContents();
                            registerEmail.requestFocus();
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
        } else {
            Toast.makeText(mContext, "Sorry! something went wrong in email validation.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles the address result after hiding the progress dialog. 00 moves on to
     * validateMobileNum with ifExcludedApi as the skip flag, 92 offers the Proceed or Edit Address
     * choice and is tracked, 93 and other codes show the server message, and a null model also
     * offers the choice.
     */
    public void addressSuccessResponse(AddressValidationModel addressValidationModel, boolean ifExcludedApi) {
        hideProgressDialog();
        if (addressValidationModel != null) {
            String code = addressValidationModel.getStatus();
            switch (code) {
                case "00":
                    validateMobileNum(mobileNum.getText().toString(), ifExcludedApi);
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

            }

        } else {
            showAddressAlert();
        }
    }

    /**
     * Always returns true to the caller.
     */
    @Override
    public boolean showToast() {
        return true;
    }
}
