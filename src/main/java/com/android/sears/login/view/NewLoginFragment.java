/*
 * Drives a sign-in screen that can switch in place between four panels: sign-in, forgot password,
 * set a new password, and an expired-token notice. Views are bound once in initViews and shared by
 * the click, focus and text listeners, which show and hide the layouts and set or clear the red
 * error styling. Login and reset requests either go through the presenter directly or first ask
 * for a captcha, which arrives later through receivedCaptchaResp. The route, isDTSuser, isFromDts,
 * auth_token and logonId fields decide which endpoint a reset request reaches. Two background
 * tasks check a user's state and validate a reset token.
 */
package com.android.sears.login.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.customviews.CustomTypefaceSpan;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.modals.login.CheckAuthModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.tasks.sal.login.ResetPasswordTask;
import com.android.sears.corenative.tasks.sal.login.UserStateTask;
import com.android.sears.corenative.tasks.sal.login.ValidateAuthTokenTask;
import com.android.sears.corenative.utils.Util;
import com.android.sears.login.LoginContract;
import com.android.sears.login.model.CCILLoginNetworkService;
import com.android.sears.login.presenter.CcilSignInPresenter;
import com.android.sears.login.presenter.SignInPresenter;
import com.android.sears.utility.OmnitureUtils;
import com.brivatia.android.R;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as click listener for every button and toggle, and as focus listener for the login email
 * and both captcha fields; onFocusChange only reacts to the login email.
 */
public class NewLoginFragment extends LoginBaseFragment implements View.OnClickListener,  View.OnFocusChangeListener{
	
	private static final String TAG = NewLoginFragment.class.getSimpleName();
    
    /**
     * The login captcha and the forgot-password captcha live in separate containers that use the
     * same child ids, so each lookup is made inside its own container rather than on the root
     * view.
     */
    private EditText mLogincaptcha;
    private LinearLayout captchaContainer,forgotpasswordCaptchaContainer;
    private TextView loginCaptchaLabel,forgotCaptchaLabel;
    private TextView invalidCaptcha,forgotInvalidCaptcha;
    
    private EditText mLoginEmail;
    private EditText mLoginPassword;
    private TextView hideShowPassword;
    private TextView loginEmaillabel, forgotPasswordLabel, loginPasswordlabel;
    private TextView invalidEmail,invalidPassword;
    LinearLayout passwordValidationView;
    private Button loginButton;
    private LinearLayout resetPasswordLinkLayout;
    private TextView loginterms;
    Activity activity;
    private TextView resetEmaillabel,forgotEmailText;
    private TextView invalidResetEmail;
    /**
     * When checked at a successful validation, the typed email is saved under the "Remember Email"
     * preference; when unchecked, that preference is cleared.
     */
    private CheckBox mRememberEmail;
    /**
     * Host-supplied callback used to relabel the tab headers; it stays null if the host activity
     * does not implement the interface.
     */
    private LoginContract.slidingTabInterface slidingTabInterface;

    /**
     * Each title array holds the first tab's label at index 0 and the join tab's label at index 1;
     * all three stay null until onStart fills them.
     */
    String[] newtitle = new String[2];
    String[] defaultTitle = new String[2];
    String[] dtstitle = new String[2];
    /**
     * Progress dialog shared by the reset-password task; it is created in initViews, so
     * resetPassword must not run before the view exists.
     */
    public ProgressDialog pd;

    private Button resetPasswordBtn;
    private Button resetPasswordCancelBtn;
    private LinearLayout loginPasswordLayout, loginLayout;
    private LinearLayout forgotPasswordLayout;
    private TextView resetHeaderMsg;
    private EditText mForgotEmail,mForgotPasswordcaptcha;
    /**
     * Last route passed to forgotPassword; sendCaptchaToResetPassword compares it with the reset
     * route to choose between a normal reset and the DTS email call.
     */
    private String route;
    /**
     * Read only in initViews, so it must be set before the view is created for the
     * token-validation step to run; dismissLoginPage sets it back to false.
     */
    public boolean showSetPasswordScreen = false;
    LinearLayout newPwdLayout,newConfrmPwdLayout;
    EditText newPassword, confrmNewPassword;
    TextView newPasswdLabel, confrmNewPasswdLabel;
    TextView showHideNewPasswd, showHideNewConfrmPasswd;
    TextView invalidNewPasswd, invalidNewConfrmPasswd;
    Button resetPwdCancel, resetPwdSubmit;
    LinearLayout setNewPasswordLayout, tokenInvalidLayout;
    /**
     * Supplied by setAuthTokenANdLogonId and used by token validation, the resend link and the
     * new-password submit.
     */
    String auth_token,logonId;
    Button resendPwdReset;
    LinearLayout passwordResetToast;
    boolean calledSecondTime = false;
    /**
     * Once set, by forgotPassword's non-reset branch or by checkDTSaccount, the reset button opens
     * the captcha web page instead of validating the reset email field; nothing in this class sets
     * it back to false.
     */
    boolean isDTSuser = false;

    // Password Validation icons
    MenuIconTextView noSplCharmg, minSixCharImg, numAndLetterImg, repeatedcharImg ;
    /**
     * Obtained through getPresenter in onCreateView; most actions and validations delegate to it.
     */
    SignInPresenter signInPresenter;
    
    public boolean isShowSetPasswordScreen() {
		return showSetPasswordScreen;
	}

	public void setShowSetPasswordScreen(boolean showSetPasswordScreen) {
		this.showSetPasswordScreen = showSetPasswordScreen;
	}

 	/**
 	 * Chooses the DTS variants of the resend and set-password calls; set together with the token
 	 * and logon id.
 	 */
 	boolean isFromDts = false;

	/**
	 * Reports why a captcha is being requested before login: "Reset Password" while the
	 * forgot-password panel is visible, otherwise "Pre Login"; it also falls back to "Pre Login"
	 * before the view exists.
	 */
	@Override
	protected String getPreLoginCaptchaReason() {
		if(forgotPasswordLayout!=null && forgotPasswordLayout.getVisibility()== View.VISIBLE){
			return "Reset Password";
		} else{
			return "Pre Login";
		}
	}
	
	/**
	 * Stores the two captcha flags in the argument bundle under the keys "isCaptchaNeeded" and
	 * "isShcCaptcha", so a recreated fragment keeps them.
	 */
	public static NewLoginFragment newInstance(boolean isCaptchaNeeded, boolean isSHCcaptcha) {
		NewLoginFragment fragment = new NewLoginFragment();
        Bundle args = new Bundle();
        args.putBoolean("isCaptchaNeeded", isCaptchaNeeded);
        args.putBoolean("isShcCaptcha", isSHCcaptcha);
        fragment.setArguments(args);
        return fragment;
    }

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, Bundle savedInstanceState) {
		// The presenter is fetched before initViews because initViews calls
		// signInPresenter.makeSpannable for the terms text.
		View view = inflater.inflate(R.layout.fragment_new_login, container,
				false);
		signInPresenter = getPresenter();
		initViews(view);
		return view;
	}
    
    /*
     * Tab header titles for the sign in, reset password and set password views
     */
	@Override
	public void onStart() {
		super.onStart();
		// Reset password tab labels shown while the forgot-password panel is open; defaultTitle
		// restores the sign-in labels and dtstitle is used for the DTS set-password flow.
		newtitle[0] = getString(R.string.reset_password_text);
		newtitle[1] = getString(R.string.join_for_free_button_text);

		defaultTitle[0] = getString(R.string.sign_in_button_text);
		defaultTitle[1] = getString(R.string.join_for_free_button_text);

		dtstitle[0] = getString(R.string.set_password_text);
		dtstitle[1] = getString(R.string.join_for_free_button_text);
	}
    
    // Called when the fragment is attached to its activity
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Keeps the Activity for the validators and dialogs, which use this field rather than
		// getActivity().
		if (context instanceof Activity) {
			this.activity = (Activity) context;
		}
		// A host that does not implement the tab interface only gets a printed stack trace here,
		// leaving slidingTabInterface null for every later changeTabHeader call.
		try {
			slidingTabInterface = (LoginContract.slidingTabInterface) context;
		} catch (ClassCastException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Binds every view in the layout and sets the starting state: sign-in visible, remembered
	 * email restored, captchas shown or hidden, and token validation started when the set-password
	 * flag is on; listeners are wired as each view is found.
	 */
	private void initViews(View view) {

        captchaContainer = view.findViewById(R.id.captchaContainer);
        mLogincaptcha = captchaContainer.findViewById(R.id.captchaText);
        mLogincaptcha.addTextChangedListener(textWatcher);
        mLogincaptcha.setOnFocusChangeListener(this);
        loginCaptchaLabel = captchaContainer.findViewById(R.id.captcha_label);
        invalidCaptcha = captchaContainer.findViewById(R.id.invalid_capcha_text);

        //Format Captcha label
        loginCaptchaLabel.setText(Html.fromHtml(getString(R.string.captcha_label), null, null));
        String labelText = getString(R.string.captcha_label);
        String requiredText = " " + getString(R.string.required);
        // Builds one string made of the label and a " required" suffix so that the two parts can
        // be styled separately.
        Spannable captchaLabelSpannable = new SpannableString(labelText + requiredText);

        Typeface mTfRegular, mTfItalic;

        if(AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")){
            mTfRegular = Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-Regular.ttf");
            mTfItalic = Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-Italic.ttf");
        }else{
            mTfRegular = Typeface.createFromAsset(getContext().getAssets(), "fonts/helvetica-normal.ttf");
            mTfItalic = Typeface.createFromAsset(getContext().getAssets(), "fonts/helvetica-oblique.ttf");
        }

        // The label range gets the regular face and the suffix gets 0.85x size and the italic
        // face; with a 7-character label and a 9-character suffix the spans cover 0..7 and 7..16.
        captchaLabelSpannable.setSpan(new CustomTypefaceSpan("", mTfRegular), 0, labelText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        captchaLabelSpannable.setSpan(new RelativeSizeSpan(0.85f), labelText.length(), labelText.length() + requiredText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        captchaLabelSpannable.setSpan(new CustomTypefaceSpan("", mTfItalic), labelText.length(), labelText.length() + requiredText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        loginCaptchaLabel.setText(captchaLabelSpannable);

        mLoginEmail = view.findViewById(R.id.login_email);
        mLoginEmail.addTextChangedListener(textWatcher);
        mLoginEmail.setOnFocusChangeListener(this);
        loginEmaillabel = view.findViewById(R.id.email_label);
        invalidEmail = view.findViewById(R.id.invalid_email_text);
        invalidPassword = view.findViewById(R.id.invalid_password_text);
        loginPasswordLayout = (LinearLayout) view
                .findViewById(R.id.login_password_layout);
        mLoginPassword = view.findViewById(R.id.login_password);
        mLoginPassword.addTextChangedListener(textWatcher);
        loginPasswordlabel = view.findViewById(R.id.password_label);
        hideShowPassword = view.findViewById(R.id.login_hide_show_password);
        hideShowPassword.setOnClickListener(this);
        forgotPasswordLabel = view.findViewById(R.id.forgot_password);
        forgotPasswordLabel.setOnClickListener(this);

        mRememberEmail = view.findViewById(R.id.remember_email);

        // This checkbox uses the same font whatever the store name, unlike the buttons below.
        mRememberEmail.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-Regular.ttf"));

        mRememberEmail.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    OmnitureUtils.trackLoginAction("Login Page", "Remember My Email CheckboxSelected");
                else
                    OmnitureUtils.trackLoginAction("Login Page", "Remember My Email CheckboxUnselected");
            }
        });

        loginButton = view.findViewById(R.id.btn_login);
        loginButton.setOnClickListener(this);
        if(AndroidConstants.STORE_NAME.equalsIgnoreCase("sears"))
            loginButton.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-Semibold.ttf"));
        else
            loginButton.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/pt-sans-narrow-bold.ttf"));

		loginterms = (TextView) view.findViewById(R.id.login_terms);
		// The presenter builds the terms text with its spans; LinkMovementMethod makes the link
		// spans inside it respond to taps.
		SpannableStringBuilder ssb = signInPresenter.makeSpannable("login");
		loginterms.setText(ssb);
		loginterms.setMovementMethod(LinkMovementMethod.getInstance());

		// Created against getActivity() here, so it exists only after onCreateView has run.
		pd = new ProgressDialog(getActivity());

		loginLayout =  view.findViewById(R.id.sign_in_layout);
		loginLayout.setVisibility(View.VISIBLE);

        forgotPasswordLayout = view.findViewById(R.id.forgot_password_layout);
        resetPasswordLinkLayout = (LinearLayout) forgotPasswordLayout.findViewById(R.id.send_reset_password_link_layout);
        resetHeaderMsg = (TextView) forgotPasswordLayout.findViewById(R.id.reset_msg);
        if(AndroidConstants.STORE_NAME.equalsIgnoreCase("sears"))
        resetHeaderMsg.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-Regular.ttf"));
        else
            resetHeaderMsg.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/helvetica-normal.ttf"));

        mForgotEmail = forgotPasswordLayout.findViewById(R.id.forgot_email);
        mForgotEmail.addTextChangedListener(textWatcher);
        invalidResetEmail = (TextView) forgotPasswordLayout.findViewById(R.id.invalid_reset_email_text);

        resetEmaillabel = forgotPasswordLayout.findViewById(R.id.reset_email);
        forgotEmailText = (TextView) forgotPasswordLayout.findViewById(R.id.forgot_mail_textView);

        resetPasswordCancelBtn = (Button) forgotPasswordLayout.findViewById(R.id.btn_forgot_cancel);
        resetPasswordCancelBtn.setOnClickListener(this);
        if(AndroidConstants.STORE_NAME.equalsIgnoreCase("sears"))
        resetPasswordCancelBtn.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-Semibold.ttf"));
        else
            resetPasswordCancelBtn.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/pt-sans-narrow-bold.ttf"));

        resetPasswordBtn = (Button) forgotPasswordLayout.findViewById(R.id.btn_reset);
        resetPasswordBtn.setOnClickListener(this);
        if(AndroidConstants.STORE_NAME.equalsIgnoreCase("sears"))
            resetPasswordBtn.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-Semibold.ttf"));
        else
            resetPasswordBtn.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/pt-sans-narrow-bold.ttf"));

        // Restores a saved email and ticks the checkbox; an empty saved value leaves the box
        // unticked, so a blank preference and a missing one are handled the same way.
        if (Util.getStringSharedPreference(getActivity(), "Remember Email").length() > 0) { // Getting saved value of shared
        	// preference

        	mLoginEmail.setText(Util.getStringSharedPreference(getActivity(), "Remember Email"));
        	mRememberEmail.setChecked(true);
        } else {
        	mLoginEmail.setText("");
        	mRememberEmail.setChecked(false);
        }

        // Set new password & confirm layout start
        setNewPasswordLayout = (LinearLayout) view.findViewById(R.id.new_password_layout);
		// New flow validation view
		passwordValidationView = (LinearLayout) view.findViewById(R.id.password_validation_view_reset_flow);
		
		// Both new-password fields share resetPwdTextWatcher, which clears their errors as the
		// user types and refreshes the rule icons for the first field.
		newPassword = (EditText) setNewPasswordLayout.findViewById(R.id.new_passwd_reset_flow);
        newPassword.addTextChangedListener(resetPwdTextWatcher);
        newPwdLayout =view.findViewById(R.id.set_new_password_layout);
        newConfrmPwdLayout = (LinearLayout)view.findViewById(R.id.set_new_password_confirm_layout);
        confrmNewPassword = (EditText) setNewPasswordLayout.findViewById(R.id.new_confirm_passwd_reset_text);
        confrmNewPassword.addTextChangedListener(resetPwdTextWatcher);

        newPasswdLabel = (TextView) setNewPasswordLayout.findViewById(R.id.set_new_password_label);
        confrmNewPasswdLabel = (TextView) setNewPasswordLayout.findViewById(R.id.set_new_confrm_password_label);

        invalidNewPasswd = (TextView) setNewPasswordLayout.findViewById(R.id.set_new_passwd_error);
        invalidNewConfrmPasswd = (TextView) setNewPasswordLayout.findViewById(R.id.set_new_confrm_passwd_error);

        showHideNewPasswd = (TextView) setNewPasswordLayout.findViewById(R.id.new_passwd_show_hide);
        showHideNewPasswd.setOnClickListener(this);
        showHideNewConfrmPasswd = (TextView) setNewPasswordLayout.findViewById(R.id.new_confrm_passwd_show_hide);
        showHideNewConfrmPasswd.setOnClickListener(this);

        resetPwdCancel = (Button) setNewPasswordLayout.findViewById(R.id.reset_pwd_cancel);
        resetPwdCancel.setOnClickListener(this);

        resetPwdSubmit = (Button) setNewPasswordLayout.findViewById(R.id.reset_pwd_submit);
        resetPwdSubmit.setOnClickListener(this);

        // While the new-password field has focus the rule checklist is shown and refreshed; when
        // focus leaves, the checklist hides and a non-empty value that fails Util.isValidPassword
        // is marked with an error.
        newPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if (view.hasFocus()) {
					passwordValidation(newPassword.getText().toString());
					passwordValidationView.setVisibility(View.VISIBLE);
				}else if (!view.hasFocus()) {
					passwordValidationView.setVisibility(View.GONE);
					if (!newPassword.getText().toString().isEmpty() && !Util.isValidPassword(newPassword.getText().toString())) {
						newPasswdLabel.setTextColor(ContextCompat.getColor(getActivity(),
								R.color.signin_fire_engine_red));
						invalidNewPasswd.setText("invalid password ");
						invalidNewPasswd.setVisibility(View.VISIBLE);
						newPwdLayout.setBackground(ContextCompat.getDrawable(getActivity(),
								R.drawable.signin_edittext_error_background));
					}
				}
			}
		});
		// New Flow - Validation icons
		noSplCharmg = (MenuIconTextView)view.findViewById(R.id.no_space_or_special_char_img);
		minSixCharImg = (MenuIconTextView)view.findViewById(R.id.min_6_char_img);
		numAndLetterImg = (MenuIconTextView)view.findViewById(R.id.numbers_and_letters_char_img);
		repeatedcharImg = (MenuIconTextView)view.findViewById(R.id.no_more_3_repeated_char_img);

        // Set new password & confirm layout end

        tokenInvalidLayout = (LinearLayout) view.findViewById(R.id.token_expired_layout);
        resendPwdReset = (Button) view.findViewById(R.id.resend_pwd_reset_link);
        resendPwdReset.setOnClickListener(this);

        passwordResetToast = (LinearLayout) view.findViewById(R.id.password_reset_message_layout);
        MenuIconTextView closeMsg = (MenuIconTextView) view.findViewById(R.id.passwd_reset_toast_close);

        closeMsg.setOnClickListener(this);

        // Only reaches the token check when setShowSetPasswordScreen(true) and
        // setAuthTokenANdLogonId were called before the view was created.
        if (showSetPasswordScreen) {
            // from set password screen navigation
            setNewPassword();
        }

        // The forgot captcha container has to be found before setForgotPasswordCaptcha, which
        // reads its children.
        forgotpasswordCaptchaContainer = forgotPasswordLayout.findViewById(R.id.forgotpasswordcaptchaContainer);
        setForgotPasswordCaptcha();

        // With the SHC captcha both captcha panels are shown with their images; without it both
        // are hidden, and captcha entry goes through the web page instead.
        if(isSHCCaptcha()){
            showCaptcha(false);
            showForgotPasswordCaptcha(false);
        }else{
            captchaContainer.setVisibility(View.GONE);
            forgotpasswordCaptchaContainer.setVisibility(View.GONE);
        }
	}

	/**
	 * Binds the forgot-password captcha field and formats its label with the same spans as the
	 * login captcha; the container starts hidden until showForgotPasswordCaptcha is called.
	 */
	private void setForgotPasswordCaptcha() {
		mForgotPasswordcaptcha = (EditText) forgotpasswordCaptchaContainer.findViewById(R.id.captchaText);
		forgotpasswordCaptchaContainer.setVisibility(View.GONE);
        mForgotPasswordcaptcha.addTextChangedListener(forgotPasswordTextWatcher);
        mForgotPasswordcaptcha.setOnFocusChangeListener(this);
        forgotCaptchaLabel = forgotpasswordCaptchaContainer.findViewById(R.id.captcha_label);
        forgotInvalidCaptcha = forgotpasswordCaptchaContainer.findViewById(R.id.invalid_capcha_text);

        //Format Captcha label
        forgotCaptchaLabel.setText(Html.fromHtml(getString(R.string.captcha_label), null, null));
        String labelText = getString(R.string.captcha_label);
        String requiredText = " " + getString(R.string.required);
        Spannable captchaLabelSpannable = new SpannableString(labelText + requiredText);

        Typeface mTfRegular, mTfItalic;

        if(AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")){
            mTfRegular = Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-Regular.ttf");
            mTfItalic = Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-Italic.ttf");
        }else{
            mTfRegular = Typeface.createFromAsset(getContext().getAssets(), "fonts/helvetica-normal.ttf");
            mTfItalic = Typeface.createFromAsset(getContext().getAssets(), "fonts/helvetica-oblique.ttf");
        }

        captchaLabelSpannable.setSpan(new CustomTypefaceSpan("", mTfRegular), 0, labelText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        captchaLabelSpannable.setSpan(new RelativeSizeSpan(0.85f), labelText.length(), labelText.length() + requiredText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        captchaLabelSpannable.setSpan(new CustomTypefaceSpan("", mTfItalic), labelText.length(), labelText.length() + requiredText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        forgotCaptchaLabel.setText(captchaLabelSpannable);
    }

    /**
     * Shared by the login email, login password, login captcha and forgot email fields; it clears
     * the error styling of whichever field changed as soon as the user edits it.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            //NA
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                    // Finds the field that fired by comparing the hash code of its text with that
                    // of the changed text; the first match wins, and the branches are tried in a
                    // fixed order.
                    if (mLoginEmail != null && mLoginEmail.getText().hashCode() == s.hashCode()) {
                        loginEmaillabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
                        invalidEmail.setVisibility(View.GONE);
                        // setBackground exists only from API 16, so older devices use the
                        // deprecated setBackgroundDrawable with the same drawable.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                            mLoginEmail.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));//setting white background when there is no error so it gets updated every time.
                        } else {
                            mLoginEmail.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
                        }
                    } else if (mLoginPassword != null && mLoginPassword.getText().hashCode() == s.hashCode()) {
                        loginPasswordlabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                            loginPasswordLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
                        } else {
                            loginPasswordLayout.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
                        }
                        invalidPassword.setVisibility(View.GONE);
                    } else if (mForgotEmail != null && mForgotEmail.getText().hashCode() == s.hashCode()) {
                        resetEmaillabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                            mForgotEmail.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
                        } else {
                            mForgotEmail.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
                        }
                        invalidResetEmail.setVisibility(View.GONE);
                    } else if (mLogincaptcha != null && mLogincaptcha.getText().hashCode() == s.hashCode()) {
                        loginCaptchaLabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                            mLogincaptcha.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
                        } else {
                            mLogincaptcha.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
                        }
                        invalidCaptcha.setVisibility(View.GONE);
                    }
            }
        }
        @Override
        public void afterTextChanged(Editable s) {
            //NA
        }
    };

    /**
     * Attached only to the forgot captcha field; it clears that field's error, and a forgot-email
     * branch is kept as well.
     */
    private TextWatcher forgotPasswordTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            //NA
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                if (mForgotEmail != null && mForgotEmail.getText().hashCode() == s.hashCode()) {
                    resetEmaillabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        mForgotEmail.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
                    } else {
                        mForgotEmail.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
                    }
                    invalidResetEmail.setVisibility(View.GONE);
                } else if (mForgotPasswordcaptcha != null && mForgotPasswordcaptcha.getText().hashCode() == s.hashCode()) {
                    forgotCaptchaLabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        mForgotPasswordcaptcha.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
                    } else {
                        mForgotPasswordcaptcha.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
                    }
                    forgotInvalidCaptcha.setVisibility(View.GONE);
                }
            }
        }
        @Override
        public void afterTextChanged(Editable s) {
            //NA
        }
    };

    /**
     * Besides clearing errors, each keystroke in the new-password field re-runs passwordValidation
     * so the rule icons track the current text.
     */
    private TextWatcher resetPwdTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            //NA
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                // passwordValidation runs before the error is hidden, so the icons refresh even
                // while an error message was showing.
                if (newPassword != null && newPassword.getText().hashCode() == s.hashCode()) {
                    newPasswdLabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
                    passwordValidation(newPassword.getText().toString());
                    invalidNewPasswd.setVisibility(View.GONE);
                    newPwdLayout.setBackground(ContextCompat.getDrawable(getActivity(),
                            R.drawable.login_edit_text_background));
                } else if (confrmNewPassword != null && confrmNewPassword.getText().hashCode() == s.hashCode()) {
                    confrmNewPasswdLabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
                    invalidNewConfrmPasswd.setVisibility(View.GONE);
                    newConfrmPwdLayout.setBackground(ContextCompat.getDrawable(getActivity(),
                            R.drawable.login_edit_text_background));
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
           //NA
        }
    };


	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id; ids not listed fall through to the empty default.
		switch (v.getId()) {
        case R.id.forgot_password:
        	// The header is changed before the layout switch; forgotPassword with the reset route
        	// shows the email entry panel.
        	slidingTabInterface.changeTabHeader(newtitle);
        	forgotPassword(AndroidConstants.Str_reset_route, null);
            break;        
        case R.id.btn_login:
        	startLogin();
            break;
        case R.id.login_hide_show_password:
        	// The toggle's own text, compared without case, holds the visible state: "show" means
        	// the password is masked and the next tap reveals it.
        	if (hideShowPassword.getText().toString().equalsIgnoreCase("show")) {
        		hideShowPassword.setText("hide");
        		mLoginPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        		OmnitureUtils.trackLoginAction("Login Page", "Login Page show password");
        	} else {
        		hideShowPassword.setText("show");
        		mLoginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        		OmnitureUtils.trackLoginAction("Login Page", "Login Page hide password");
        	}
        	// Moves the cursor back to the end of the text after the transformation method is
        	// changed.
        	mLoginPassword.setSelection(mLoginPassword.getText().length());
            break;
		// Cancelling returns to sign-in but leaves any typed reset email and captcha in place.
		case R.id.btn_forgot_cancel:
			OmnitureUtils.trackLoginAction("Forgot password Page", "Forgot password Page cancel clicked");
			OmnitureUtils.trackDTSAction("Send Password Email","Cancel");
			slidingTabInterface.changeTabHeader(defaultTitle);
            if(loginLayout != null)
                loginLayout.setVisibility(View.VISIBLE);
            if(forgotPasswordLayout != null)
                forgotPasswordLayout.setVisibility(View.GONE);
			
			break;

		case R.id.btn_reset:
			// DTS users skip email validation and go straight to the captcha web page; their email
			// comes from forgotEmailText.
			if(isDTSuser){
				((LoginActivity) getActivity()).loadWebViewInLogin(RoutingConstants.INDEX + "captcha");
				OmnitureUtils.trackDTSAction("Send Password Email","Continue");
			}else if(isValidReset()){
				// SHC path: the request is sent only when a captcha was typed and a check-auth
				// response exists; otherwise the tap does nothing, without an error message.
				if(isSHCCaptcha()){
					// The captcha key from the check-auth response is stored as the captcha text
					// and the typed answer as the SHC text; resetPassword passes the first to
					// ResetPasswordTask.
					if( !mForgotPasswordcaptcha.getText().toString().equalsIgnoreCase("") && getCheckAuthModelResp() != null && getLoginPresenter().getCheckAuthModel().getResponse() != null) {
                        signInPresenter.setCaptchaText(getCheckAuthModelResp().getResponse().getShcCaptchaData().getKey());
                        signInPresenter.setShcCaptchaText(mForgotPasswordcaptcha.getText().toString());
						sendCaptchaToResetPassword(mForgotPasswordcaptcha.getText().toString());
					}
				}else {
					signInPresenter.setShcCaptchaText("");//the typed captcha text is not used with the web captcha
					((LoginActivity) getActivity()).loadWebViewInLogin(RoutingConstants.INDEX + "captcha");
				}
				// Logged for both the SHC and the web-captcha paths, but only after isValidReset
				// passed.
				OmnitureUtils.trackDTSAction("Send Password Email","Continue");
			}	
			break;
		case R.id.passwd_reset_toast_close:
			passwordResetToast.setVisibility(View.GONE);
			break;
		case R.id.new_passwd_show_hide:
			if (showHideNewPasswd.getText().toString().equalsIgnoreCase("show")) {
				showHideNewPasswd.setText("hide");
				newPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			} else {
				showHideNewPasswd.setText("show");
				newPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
			}
			newPassword.setSelection(newPassword.getText().length());
			break;
		case R.id.new_confrm_passwd_show_hide:
			if (showHideNewConfrmPasswd.getText().toString().equalsIgnoreCase("show")) {
				showHideNewConfrmPasswd.setText("hide");
				confrmNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			} else {
				showHideNewConfrmPasswd.setText("show");
				confrmNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
			}
			confrmNewPassword.setSelection(confrmNewPassword.getText().length());
			break;
		case R.id.resend_pwd_reset_link:
			// The DTS branch passes the auth token where the captcha is passed in
			// sendCaptchaToResetPassword; the normal branch resends to logonId with no SHC
			// captcha.
			if (isFromDts) {
				signInPresenter.sendEmailForDTSuser(logonId, auth_token);
			} else
				resetPassword(false, logonId, null);
			break;

		case R.id.reset_pwd_submit:
			// Submits only after both new-password fields pass validateResetPassword; the first
			// field's text is sent as the new password.
			if (validateResetPassword()) {
				if (isFromDts) {
					signInPresenter.setPasswordForDtsUser(auth_token, newPassword.getText().toString());
				} else
				signInPresenter.setNewPassword(auth_token, newPassword.getText().toString());
				OmnitureUtils.trackDTSAction("Set Password","Submit");
			}
			break;

        default:
            break;
		}
	}
    /**
     * Runs local validation first and then either logs in directly or routes through a captcha;
     * the button is disabled for 4000 ms on every tap, whatever the outcome, to block repeated
     * submits.
     */
    public void startLogin(){
        loginButton.setClickable(false);
        loginButton.setEnabled(false);

        // Re-enables the button after the delay even when validation failed or a request is still
        // running.
        loginButton.postDelayed(new Runnable(){
            @Override
            public void run() {
                loginButton.setClickable(true);
                loginButton.setEnabled(true);

            }}, 4000);
        hideKeyboard();
        OmnitureUtils.trackLoginAction("Login Page", "Login Page submitted");
        // isValidLogin also writes the remember-email preference, so the preference changes only
        // on submits that pass.
        if(isValidLogin()){ //Validate Username & Password
            currentPage = "login";
            // If a captcha is needed, login waits for one: the SHC captcha is sent along with the
            // request, and the web captcha answer arrives later through receivedCaptchaResp.
            if (isCaptchaNeeded()) {
                if(isSHCCaptcha()){
                    // Without typed captcha text or a check-auth response nothing is sent; the
                    // button simply becomes active again after the delay.
                    if( !mLogincaptcha.getText().toString().equalsIgnoreCase("") && getCheckAuthModelResp() != null && getCheckAuthModelResp().getResponse() != null) {
                        signInPresenter.setCaptchaText(getCheckAuthModelResp().getResponse().getShcCaptchaData().getKey());
                        signInPresenter.setShcCaptchaText(mLogincaptcha.getText().toString());
                        doLogin();
                    }
                }else{
                    // The SHC text is cleared so that a stale typed value is not sent with the web
                    // captcha result.
                    signInPresenter.setShcCaptchaText("");
                    ((LoginActivity) getActivity()).loadWebViewInLogin(RoutingConstants.INDEX + "captcha");
                }
            }
            else {
                doLogin();
            }
        }
    }

	/**
	 * Must be called before the view is created for the token check in initViews to use these
	 * values.
	 */
	public void setAuthTokenANdLogonId(String auth_token, String logonId, boolean isFromDts) {
		this.auth_token = auth_token;
		this.logonId = logonId;
		this.isFromDts = isFromDts;
	}
    /**
     * A null email leaves the field untouched; otherwise the text is replaced and the cursor is
     * put at its end.
     */
    public void setLoginEmail(String email){
        if(email!=null){
            this.mLoginEmail.setText(email);
            this.mLoginEmail.setSelection(this.mLoginEmail.getText().length());
        }
    }
    /**
     * Opens the forgot-password panel in one of two modes: the reset route lets the user type an
     * email, while any other route (including null) shows a read-only email for a DTS user and
     * marks the fragment as DTS.
     */
    public void forgotPassword(String route, String email){
    	this.route = route;
        // Compared without case, so "RESET" and "reset" forms of the route constant both pick this
        // branch.
        if (route != null && AndroidConstants.Str_reset_route.equalsIgnoreCase(route)) {
        	currentVisiblePage = "Forgot password Page";
        	OmnitureUtils.trackBasicPageView("Login Page", "Forgot password Page");
        	OmnitureUtils.trackLoginAction("Login Page","Reset Password Button clicked");
			 loginLayout.setVisibility(View.GONE);
			 forgotPasswordLayout.setVisibility(View.VISIBLE);
             forgotEmailText.setVisibility(View.GONE);
             mForgotEmail.setVisibility(View.VISIBLE);
             resetPasswordBtn.setText(getString(R.string.reset_password_submit));
        } else {
        	// This branch sets isDTSuser, which changes the reset button's behaviour for the rest
        	// of the fragment's life.
        	isDTSuser = true;
			slidingTabInterface.changeTabHeader(dtstitle);
            loginLayout.setVisibility(View.GONE);
            resetHeaderMsg.setText(getString(R.string.set_pwd_dts_message));
            forgotPasswordLayout.setVisibility(View.VISIBLE);
            if(mLoginEmail!= null && mLoginEmail.getText().toString()!= null){
               forgotEmailText.setText(mLoginEmail.getText());
            }
            if(email!=null && !email.isEmpty()){
                forgotEmailText.setText(email);
            }
            forgotEmailText.setVisibility(View.VISIBLE);
            mForgotEmail.setVisibility(View.GONE);
            resetPasswordBtn.setText(getString(R.string.reset_password_continue));
        }
        // Refreshes the forgot captcha image whenever the panel opens in SHC mode.
        if(isSHCCaptcha()){
	        showForgotPasswordCaptcha(false);
        }
    }

	/**
	 * Validates auth_token and logonId in the background and then shows either the new-password
	 * form or the expired-token notice; both outcomes hide sign-in and the email-entry panel.
	 */
	public void setNewPassword() {
		final ProgressDialog progressDialog = new ProgressDialog(getActivity());
		// The dialog is local to this call and is dismissed in onPostExecute whatever the result.
		new ValidateAuthTokenTask() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				progressDialog.setMessage("validating token..");
				progressDialog.show();
			}

			@Override
			protected void onPostExecute(SALResponseModel responseModel) {
				super.onPostExecute(responseModel);
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				// Only HTTP 200 counts as a valid token; a null response or any other code shows
				// the resend option.
				if (responseModel != null && responseModel.getResponseCode() == 200) {
					loginLayout.setVisibility(View.GONE);
					forgotPasswordLayout.setVisibility(View.VISIBLE);
					resetPasswordLinkLayout.setVisibility(View.GONE);
					setNewPasswordLayout.setVisibility(View.VISIBLE);
					tokenInvalidLayout.setVisibility(View.GONE);
				} else {
					// Same panel switch as above except for which of the two inner layouts is
					// visible.
					loginLayout.setVisibility(View.GONE);
					forgotPasswordLayout.setVisibility(View.VISIBLE);
					resetPasswordLinkLayout.setVisibility(View.GONE);
					setNewPasswordLayout.setVisibility(View.GONE);
					tokenInvalidLayout.setVisibility(View.VISIBLE);
				}
			}
		}.execute(auth_token, logonId);

	}

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Checks only when the login email loses focus: an invalid non-empty value shows an error,
        // a valid one triggers the DTS account lookup, and an empty one does nothing.
        if (!hasFocus) {
            if (view.getId() == R.id.login_email) {
                if (!mLoginEmail.getText().toString().isEmpty() && !Util.isEmailValid(mLoginEmail.getText().toString())) {  // Validating email id on basis of string entered
                    invalidEmail.setText(getString(R.string.invalid_entry));
                    invalidEmail.setVisibility(View.VISIBLE);
                    mLoginEmail.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
                    loginEmaillabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
                }else if(!mLoginEmail.getText().toString().isEmpty() && Util.isEmailValid(mLoginEmail.getText().toString())){
                    // Runs a network lookup each time the field loses focus with a valid email.
                    checkDTSaccount();
                }
            }
        }
    }

	/**
	 * Checks run in a fixed order and stop at the first failure, so only one error shows at a
	 * time: malformed email, empty email, empty password, then an empty SHC captcha.
	 */
	private boolean isValidLogin() {
        // The format check runs before the empty check, so an empty field reaches the blank-field
        // message below instead.
        if (!mLoginEmail.getText().toString().isEmpty() && !signInPresenter.isValidEmail(mLoginEmail.getText().toString())) {  // Validating email id on basis of string entered
            invalidEmail.setText(getString(R.string.invalid_entry));
            mLoginEmail.setBackground(ContextCompat.getDrawable(activity, R.drawable.signin_edittext_error_background));
            invalidEmail.setVisibility(View.VISIBLE);
            loginEmaillabel.setTextColor(ContextCompat.getColor(activity, R.color.signin_fire_engine_red));
            return false;
        }
        // For example, an empty email with an empty password shows only the email error; the
        // password error appears on the next submit.
        if (mLoginEmail.getText().toString().isEmpty()) {
            invalidEmail.setText(getString(R.string.blank_field));
            mLoginEmail.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.signin_edittext_error_background));
            invalidEmail.setVisibility(View.VISIBLE);
            loginEmaillabel.setTextColor(ContextCompat.getColor(activity, R.color.signin_fire_engine_red));
            return false;
        }
        if (mLoginPassword.getText().toString().isEmpty()) {
            invalidPassword.setText(getString(R.string.blank_field));
            loginPasswordlabel.setTextColor(ContextCompat.getColor(activity, R.color.signin_fire_engine_red));
            invalidPassword.setVisibility(View.VISIBLE);
            loginPasswordLayout.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.signin_edittext_error_background));
            return false;
        }
        // The captcha is required only in SHC mode, whether or not isCaptchaNeeded is true.
        if(isSHCCaptcha()){
            if (mLogincaptcha.getText().toString().isEmpty()) {
                invalidCaptcha.setText(getString(R.string.blank_captcha_field));
                invalidCaptcha.setVisibility(View.VISIBLE);
                loginCaptchaLabel.setTextColor(ContextCompat.getColor(activity, R.color.signin_fire_engine_red));
                mLogincaptcha.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.signin_edittext_error_background));
                return false;
            }
        }
        // Side effect of passing validation: the remember preference is saved or cleared here,
        // before any network call is made.
        if (mRememberEmail.isChecked()) {
        	Util.setStringSharedPreference(activity, "Remember Email", mLoginEmail.getText().toString());
        } else {
        	Util.setStringSharedPreference(activity, "Remember Email", "");
        }

        return true;
	}

    /*
    * Method to validate Reset Password
    * * */
    private boolean isValidReset() {
        if (!mForgotEmail.getText().toString().isEmpty() && !signInPresenter.isValidEmail(mForgotEmail.getText().toString())) {  // Validating email id on basis of string entered
            resetEmaillabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
            invalidResetEmail.setText(getString(R.string.invalid_entry));
            mForgotEmail.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
            invalidResetEmail.setVisibility(View.VISIBLE);
            return false;
        }
        if (mForgotEmail.getText().toString().isEmpty()) {
            resetEmaillabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
            invalidResetEmail.setText(getString(R.string.blank_field));
            mForgotEmail.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
            invalidResetEmail.setVisibility(View.VISIBLE);
            return false;
        }
        if(isSHCCaptcha()){
            if (mForgotPasswordcaptcha.getText().toString().isEmpty()) {
                forgotInvalidCaptcha.setText(getString(R.string.blank_captcha_field));
                forgotInvalidCaptcha.setVisibility(View.VISIBLE);
                forgotCaptchaLabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
                mForgotPasswordcaptcha.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
                return false;
            }
        }
        return true;
    }

    
    /**
     * Does nothing when detached; otherwise it may first load the web init page and then sends the
     * trimmed email with the password exactly as typed.
     */
    private void doLogin() {
    	if(getActivity()!=null) {
    		currentPage = "login";
    		// The web init page is loaded only when a source is set and it contains none of
    		// "layaway", "checkout" or "cart"; a null source skips it.
    		if (LoginActivity.from != null && (!LoginActivity.from.contains("layaway") && !LoginActivity.from.contains("checkout") && !LoginActivity.from.contains("cart"))) {
    	        getActivity().runOnUiThread(new Runnable() {
    	            @Override
    	            public void run() {
    	                // load the mweb init page in the web view
	                    String url = RoutingConstants.INDEX + RoutingConstants.MWEB_INIT;
	                    ((LoginActivity) mContext).webView.loadUrl(url);
    	            }
    	        });

    	    }
    		// Only the email is trimmed; leading or trailing spaces in the password are sent as
    		// typed.
    		signInPresenter.authenticate(mLoginEmail.getText().toString().trim(), mLoginPassword.getText().toString());
    	}
    }

    /**
     * Entry point for a web-captcha answer; it clears the captcha-needed flag and the current
     * page, then resumes whichever action was pending, chosen by which panel is visible.
     */
    public void receivedCaptchaResp(String captcha) {
		setCaptchaNeeded(false);
		currentPage = "";
		// A null presenter means the view was never created or is gone, so the answer is dropped.
		if(signInPresenter==null) {
			Log.e(TAG, "Login fragment is already destroyed");
			return;
		}
		signInPresenter.setCaptchaText(captcha);
		// An open forgot-password panel means the captcha was requested for a reset, otherwise for
		// login.
		if(forgotPasswordLayout!=null && forgotPasswordLayout.getVisibility()== View.VISIBLE) {
			sendCaptchaToResetPassword(captcha);
		} else {
			doLogin();
		}
    }

	/**
	 * Sends a reset with the captcha answer; the remembered route and isFromDts choose between the
	 * normal reset, the DTS email by logon id and the DTS email by the shown email.
	 */
	private void sendCaptchaToResetPassword(String captcha) {
		// With the reset route and no DTS flag, resetPassword runs with logonId, which is null
		// unless set earlier, so the typed forgot email is used.
		if (route != null && AndroidConstants.Str_reset_route.equalsIgnoreCase(route)) {
			if (isFromDts) {
				signInPresenter.sendEmailForDTSuser(logonId, captcha);
			} else
				resetPassword(isSHCCaptcha(), logonId, captcha);
		} else {
			// The non-reset route is the DTS panel, so the read-only email shown there is the
			// address that gets the link.
			signInPresenter.sendEmailForDTSuser(forgotEmailText.getText().toString(), captcha);
		}
	}
    
    /**
     * Sends a reset email for logonId, or for the typed forgot email when logonId is null, and
     * reports the result in a dialog; an address that fails Util.isEmailValid sends nothing and
     * marks the field instead.
     */
    private void resetPassword(boolean isShcCaptchaReq, String logonId, String captcha){
    	String email;
    	// The resend link passes logonId, while the normal reset flow passes null so the typed
    	// email is used.
    	if(logonId==null) {
    		email = mForgotEmail.getText().toString();
    	} else {
    		email = logonId;
    	}
    	
        if (Util.isEmailValid(email)) {
            // Both the captcha answer and the presenter's stored captcha text are passed; in SHC
            // mode the latter is the key from the check-auth response.
            ResetPasswordTask resetPasswordTask = new ResetPasswordTask(getActivity(), isShcCaptchaReq, email, captcha, signInPresenter.getCaptchaText()) {
                @Override
                protected void onPreExecute()
                {
                    super.onPreExecute();
                    // Shows the shared dialog only if it isn't already showing, so that
                    // overlapping requests don't call show twice.
                    if (pd != null && !pd.isShowing()) {
                        pd.setMessage("Please wait...");
                        pd.show();
                    }
                }
                @Override
                protected void onPostExecute(SALResponseModel responseModel) {
                	super.onPostExecute(responseModel);
                	if (pd!=null && pd.isShowing()) {
	                    pd.dismiss();
	                }
                	AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                	String message;
                	String title = "Password Reset";
	                if (responseModel != null) {
	                    // A 404 is treated like 200 and shows the same "Check Your Email" success
	                    // dialog.
	                    if (responseModel.getResponseCode() == 200 || responseModel.getResponseCode() == 404) {
	                    	message = getResources().getString(R.string.password_reset);
	                    	title = "Check Your Email";
	                    	builder.setMessage(message).setTitle(title);
	                    	builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// OK on success closes the whole activity, not just this
									// panel.
									if(getActivity()!=null) {
										getActivity().finish();
									}
								}
							});
	                    	AlertDialog dialog = builder.create();
	    					dialog.show();
	                    } else {
		                   	message = responseModel.getErrorMessage();
		                   	// A 401 is reported as a captcha problem: the blank-captcha string in
		                   	// SHC mode, otherwise "Invalid captcha".
		                   	if(responseModel.getResponseCode()==401) {
		                    	message = isShcCaptchaReq
		                    			? NewLoginFragment.this.getContext().getString(R.string.blank_captcha_field)
		                    			: "Invalid captcha";
		                    	title = "Incorrect Entry";
		                    }
		                   	builder.setMessage(message).setTitle(title);
		                   	// Try again does not resend; it asks for a new captcha through the
		                   	// check-auth call, and the user then submits again.
		                   	builder.setPositiveButton(getString(R.string.str_try_again), new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {
									callCheckAuthToGetNewCaptcha();
								}
							});
		                   	AlertDialog dialog = builder.create();
		                   	dialog.show();
		                   	OmnitureUtils.trackDTSErrorAction("Send Password Email","",responseModel.getErrorMessage());
	                    }
	                } else {
	                	// A null response means the service could not be reached or parsed, and
	                	// gets the generic failure message.
	                	builder.setMessage(R.string.login_service_failure).setTitle("Password Reset");
	                	builder.setPositiveButton(getString(R.string.str_try_again), new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								callCheckAuthToGetNewCaptcha();
							}
						});
	                	AlertDialog dialog = builder.create();
	                	dialog.show();
	                	OmnitureUtils.trackDTSErrorAction("Send Password Email","",getResources().getString(R.string.login_service_failure));
	                }
                }
            };
            // Offline devices only see a toast; the task is built but never run.
            if (RestClient.isOnline(getActivity())) {
                // execute the service only if the internet connection exist
                resetPasswordTask.execute();
            } else {
                Toast.makeText(getActivity(), "No Network Connection", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Puts the error on the forgot email field even when the address came from logonId.
            mForgotEmail.setError(getString(R.string.invalid_email));
        }
    }
    
    
    /**
     * Asks for a fresh check-auth response, which carries a new captcha, and clears the typed
     * login captcha; the stored cart id, or "" when none is saved, is passed with the request.
     */
    private void callCheckAuthToGetNewCaptcha() {
		if(signInPresenter!=null) {
			// clear captcha data to get new captcha from CheckAuth call
			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
			// The cart id is read from the default shared preferences under "cartid".
			String cartID = settings.getString("cartid", "");
			initAuthChkInterface.callInitAuthChk(cartID);
			clearCaptchaField();
		}
	}

	 /**
	  * Clears the login email, password and captcha unless the presenter says the content should
	  * be kept; with no presenter the fields are cleared.
	  */
	 @Override
	 public void removeContents() {
		 if (signInPresenter != null ) {
			 if (!signInPresenter.isContentToBeRemove()) {
				 return;
			 }
		 }
		 if (mLoginEmail != null) {
			 mLoginEmail.setText("");
		 }

		 if (mLoginPassword != null) {
			 mLoginPassword.setText("");
		 }
		 if (mLogincaptcha != null) {
			 mLogincaptcha.setText("");
		 }
	 }
	 
	 /**
	  * Assumes the view exists; unlike removeContents it has no null check.
	  */
	 @Override
	public void clearPasswordField() {
		 mLoginPassword.setText("");
	}

	/**
	 * Only the login captcha is cleared; the forgot captcha keeps its text.
	 */
	@Override
	public void clearCaptchaField() {
		mLogincaptcha.setText("");	 
	}
	
	 /**
	  * Both progress calls go to the host activity's dialog, so mContext must be the login
	  * activity.
	  */
	 @Override
	    public void showProgressDialog(String message) {
		 ((LoginActivity) mContext).showProgressDialog(message);
	    }

	    @Override
	    public void hideProgressDialog() {
	    	((LoginActivity) mContext).hideProgressDialog();
	    }
	    /**
	     * Recomputes the four rule icons for the given text; the repeat, length and letter-digit
	     * rules use the trimmed text, while the special-character rule uses the raw text.
	     */
	    private void passwordValidation(String encodedPwd) {
			String decodedPwd = encodedPwd.trim();
			// Check for a character repeated more than 3 times in a row
			Pattern repeatedPattern = Pattern.compile("(.)\\1{3,}", Pattern.CASE_INSENSITIVE);
			// For example, "aaaa1b" contains four a's in a row and fails, while "aaa1bb" passes.
			Matcher repeatedpatternMatcher = repeatedPattern.matcher(decodedPwd);
			if (!repeatedpatternMatcher.find()) {
				setImageIconWithColor(repeatedcharImg,true);
			}else {
				setImageIconWithColor(repeatedcharImg,false);
			}
			// An empty password marks the repeat rule as met, which the regex already does for
			// empty text.
			if (encodedPwd != null && encodedPwd.length() == 0) {
				setImageIconWithColor(repeatedcharImg,true);
			}
			// Check for min 6 characters
			if (decodedPwd.length() < 6) {
				setImageIconWithColor(minSixCharImg,false);
			}else {
				setImageIconWithColor(minSixCharImg,true);
			}
			// Check for combination of Numbers and Letters
			Pattern numAndLetterPattern = Pattern.compile("^.*(?=.*\\d)(?=.*[a-zA-Z]).*$",Pattern.CASE_INSENSITIVE);
			// The lookaheads need at least one digit and one letter anywhere: "abc123" passes,
			// "abcdef" and "123456" fail.
			Matcher numAndLetterMatcher = numAndLetterPattern.matcher(decodedPwd);
			if(numAndLetterMatcher.matches()) {
				setImageIconWithColor(numAndLetterImg,true);
			}else {
				setImageIconWithColor(numAndLetterImg,false);
			}
			
			// Check for no spl. characters
			if (encodedPwd != null) {
				// Only "@", "!", "?" and a space count as special here, checked on the untrimmed
				// text, so a trailing space fails this rule even though the length rule trims it.
				if (encodedPwd != null && (encodedPwd.contains("@") || encodedPwd.contains("!") || encodedPwd.contains("?") || encodedPwd.contains(" "))) {
					setImageIconWithColor(noSplCharmg,false);
				}else {
					setImageIconWithColor(noSplCharmg,true);
				}
			}else {
				setImageIconWithColor(noSplCharmg,true);
			}
		}
	    
	    /**
	     * Shows a rule as met or unmet by changing the icon's glyph, color and size; unmet icons
	     * are smaller and get padding to take up roughly the same space.
	     */
	    private void setImageIconWithColor(MenuIconTextView view, boolean isValid) {
	        final float scale = getResources().getDisplayMetrics().density;
	        // Converts 2dp to pixels, rounding to nearest: at density 3.0 this gives (int)(6.0 +
	        // 0.5) = 6 px.
	        int paddingInPixels = (int) (2* scale + 0.5f);

	        // The met state removes all padding, undoing the padding set by the unmet branch.
	        if (isValid) {
	            view.setText("I");
	            view.setTextColor(Color.parseColor("#347814"));
	            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
	            view.setPadding(0, 0, 0, 0);
	        }
	        else {
	            view.setText("u");
	            view.setTextColor(Color.parseColor("#666666"));
	            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
	            view.setPadding(paddingInPixels, paddingInPixels, paddingInPixels, paddingInPixels);
	        }
	    }
	    
	 /**
	  * Checks the new password, then its confirmation, and stops at the first failure; each
	  * failure focuses the bad field and clears the other field's error so that only one message
	  * shows.
	  */
	 private boolean validateResetPassword() {

			// Uses the presenter's register-password rule, which may differ from
			// Util.isValidPassword used by the focus check.
			if (!newPassword.getText().toString().isEmpty() && !signInPresenter.isValidRegisterPassword(newPassword.getText().toString()) ) {
				newPasswdLabel.setTextColor(ContextCompat.getColor(getActivity(),
								R.color.signin_fire_engine_red));
	            invalidNewPasswd.setVisibility(View.VISIBLE);
	            newPwdLayout.setBackground(ContextCompat.getDrawable(getActivity(),
						R.drawable.signin_edittext_error_background));
	            invalidNewPasswd.setText(getString(R.string.password_invalid));
				newPassword.requestFocus();
				resetNewPasswordErrors(newPassword);
				return false;

	        }
	        // The format check runs first, so an empty field gets the blank-field message here.
	        if (newPassword.getText().toString().isEmpty()) {
				newPasswdLabel.setTextColor(ContextCompat.getColor(getActivity(),
	                    R.color.signin_fire_engine_red));
	            invalidNewPasswd.setText(getString(R.string.blank_field));
	            invalidNewPasswd.setVisibility(View.VISIBLE);
	            newPwdLayout.setBackground(ContextCompat.getDrawable(getActivity(),
	                    R.drawable.signin_edittext_error_background));
				newPassword.requestFocus();
				resetNewPasswordErrors(newPassword);
				return false;

	        }

	        // The confirmation is checked for emptiness before the match check, so an empty
	        // confirmation never shows "passwords do not match".
	        if (confrmNewPassword.getText().toString().isEmpty()) {
	        	confrmNewPasswdLabel.setTextColor(ContextCompat.getColor(getActivity(),
	                    R.color.signin_fire_engine_red));
	        	invalidNewConfrmPasswd.setText(getString(R.string.blank_field));
	        	invalidNewConfrmPasswd.setVisibility(View.VISIBLE);
	        	newConfrmPwdLayout.setBackground(ContextCompat.getDrawable(getActivity(),
	                    R.drawable.signin_edittext_error_background));
				confrmNewPassword.requestFocus();
				resetNewPasswordErrors(confrmNewPassword);
				return false;

	        }

	        // The match is case-sensitive, so "Abc123" and "abc123" do not match.
	        if (!confrmNewPassword.getText().toString()
					.equals(newPassword.getText().toString())) {
	        	confrmNewPasswdLabel.setTextColor(ContextCompat.getColor(getActivity(),
	                    R.color.signin_fire_engine_red));
	        	invalidNewConfrmPasswd.setText("passwords do not match");
	        	invalidNewConfrmPasswd.setVisibility(View.VISIBLE);
	        	newConfrmPwdLayout.setBackground(ContextCompat.getDrawable(getActivity(),
	                    R.drawable.signin_edittext_error_background));
				confrmNewPassword.requestFocus();
				resetNewPasswordErrors(confrmNewPassword);
				return false;
	        }
			return true;
		}
	 
	 /**
	  * Resets the styling of whichever new-password field is not the one passed in, matched by
	  * view id.
	  */
	 private void resetNewPasswordErrors(TextView view) {
		 if (confrmNewPassword != null && view.getId() != confrmNewPassword.getId()) {
			 confrmNewPasswdLabel.setTextColor(ContextCompat.getColor(getActivity(),
                     R.color.signin_oxfordblue));
			 invalidNewConfrmPasswd.setVisibility(View.GONE);
			 newConfrmPwdLayout.setBackground(ContextCompat.getDrawable(getActivity(),
                     R.drawable.login_edit_text_background));
		 }
		 
		 if (newPassword != null && view.getId() != newPassword.getId()) {
			 newPasswdLabel.setTextColor(ContextCompat.getColor(getActivity(),
                     R.color.signin_oxfordblue));
			 invalidNewPasswd.setVisibility(View.GONE);
			 newPwdLayout.setBackground(ContextCompat.getDrawable(getActivity(),
                     R.drawable.login_edit_text_background));
		 }
	 }
	 
	 /**
	  * Returns to the sign-in panel with default headers; the password-reset message appears only
	  * when the flag is true, and the set-password flag is cleared so a later view creation won't
	  * validate a token again.
	  */
	 @Override
	public void dismissLoginPage(boolean isSignInViaLogin) {
		 slidingTabInterface.changeTabHeader(defaultTitle);
	        loginLayout.setVisibility(View.VISIBLE);
	        forgotPasswordLayout.setVisibility(View.GONE);
	        if(isSignInViaLogin) {
	            passwordResetToast.setVisibility(View.VISIBLE);
	        }
	        showSetPasswordScreen = false;
	}

	/**
	 * Shows a fixed "Set Password" confirmation whose OK button closes the activity, falling back
	 * to the attached activity field when getActivity() is null.
	 */
	@Override
	public void dismissLoginAfterDtsAlert() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    	String message;
    	String title = "Set Password";
        
        message = getResources().getString(R.string.password_set) + " " + getResources().getString(R.string.password_set2);
        title = "Set Password";
        builder.setMessage(message).setTitle(title);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (getActivity() != null) {
					getActivity().finish();
				} else if (activity != null) {
					activity.finish();
				}
			}
		});
        AlertDialog dialog = builder.create();
		dialog.show();
	}
	
	/**
	 * Same choice as getPreLoginCaptchaReason, but forgotPasswordLayout must already be bound.
	 */
	@Override
	protected String getPostLoginReason() {
		if (forgotPasswordLayout.getVisibility() == View.VISIBLE) {
			return "Reset Password";
		} else {
			return "Post Login";
		}
	}

	/**
	 * Looks up the account state of the typed login email; a state of "S" with DTS enabled
	 * switches the screen into the DTS set-password panel.
	 */
	private void checkDTSaccount() {
		new UserStateTask() {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				showProgressDialog("loading...");
			}

			@Override
			protected void onPostExecute(HashMap<String, String> response) {
				super.onPostExecute(response);
				hideProgressDialog();
				// A null response or a missing "state" key leaves the screen unchanged; the
				// progress dialog has already been hidden.
				if (response != null && response.get("state") != null) {
					if (response.get("state").equalsIgnoreCase("S")) {
						if (getActivity() != null) {
							// The DTS switch needs the fragment to still be attached and the DTS
							// feature to be enabled.
							if (isDTSEnabled()) {
								isDTSuser = true;
								forgotPassword(AndroidConstants.Str_DTS_route, null);
								hideKeyboard();
							}
						}
					}
				}
			}
		}.execute(mLoginEmail.getText().toString());

	}
	
	/**
	 * Makes the login captcha panel visible and loads its image from the check-auth response's
	 * source URL; with no captcha data the panel shows without a new image.
	 */
	@Override
	public void showCaptcha(boolean calledSecondTime) {

        captchaContainer.setVisibility(View.VISIBLE);
        ImageView img = (ImageView) captchaContainer.findViewById(R.id.captcha_image);
        
        CheckAuthModel checkAuthModel = getCheckAuthModelResp();

        // Picasso loads the image into the view in the background.
        if (checkAuthModel != null && checkAuthModel.getResponse() != null && checkAuthModel.getResponse().getShcCaptchaData() != null) {
            String captchaUrl = null;
                captchaUrl = checkAuthModel.getResponse().getShcCaptchaData().getSrc();
                Picasso.get().load(captchaUrl).into(img);
            }
        // Keeps the forgot captcha in step when a new captcha arrives while the reset panel is
        // open.
        if(forgotPasswordLayout!=null && forgotPasswordLayout.getVisibility()==View.VISIBLE){
        	showForgotPasswordCaptcha(calledSecondTime);
        }
	}
	/**
	 * Same as the login captcha but for the forgot-password container; it is also called from
	 * initViews and forgotPassword.
	 */
	public void showForgotPasswordCaptcha(boolean calledSecondTime){

        forgotpasswordCaptchaContainer.setVisibility(View.VISIBLE);
        ImageView img = (ImageView) forgotpasswordCaptchaContainer.findViewById(R.id.captcha_image);
        CheckAuthModel checkAuthModel = getCheckAuthModelResp();

        if (checkAuthModel != null && checkAuthModel.getResponse() != null && checkAuthModel.getResponse().getShcCaptchaData() != null) {
            String captchaUrl;
            captchaUrl = checkAuthModel.getResponse().getShcCaptchaData().getSrc();
            Picasso.get().load(captchaUrl).into(img);
        }
	}
	
	/**
	 * Creates the presenter once, passing this fragment three times as the callback arguments;
	 * later calls return the same instance.
	 */
	protected SignInPresenter getPresenter() {
		if (signInPresenter == null) {
			synchronized (this) {
				if (signInPresenter == null) {
					// mContext must already be set at this point, as the presenter is built with
					// it.
					signInPresenter = new CcilSignInPresenter(mContext, this, new CCILLoginNetworkService(), this, this);
				}
			}
		}
		return signInPresenter;
	}
}
