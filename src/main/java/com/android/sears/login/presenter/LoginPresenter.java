/*
 * Runs the sign-in flow behind the login screens and builds the styled terms and hint text they
 * display. A sign-in request goes through networkService, and on success the chain runs
 * setUserCart (left to subclasses), setLayawayPersist, setUserProfile and setProfileLookUp, ending
 * in onLoginSuccess. Any failure ends in onLoginFailed, which routes to a captcha prompt, a single
 * retry without a cart, an account-locked screen or a plain error. Captcha flags, the last email
 * and password, and the retry flag are instance state shared by these callbacks, while the
 * registration flag and guest cart/session ids are static and shared by every instance.
 */
package com.android.sears.login.presenter;

import android.content.Context;
import android.graphics.Typeface;
import android.telephony.PhoneNumberUtils;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.errorhandlers.AuthServicesErrorMapper;
import com.android.sears.corenative.modals.AppSingleton;
import com.android.sears.corenative.modals.CurrentUser;
import com.android.sears.corenative.modals.login.CheckAuthModel;
import com.android.sears.corenative.modals.login.SignInModel;
import com.android.sears.corenative.modals.profile.getprofile.UserProfileModel;
import com.android.sears.corenative.modals.profile.lookup.ProfileLookUpModel;
import com.android.sears.corenative.receivers.NetworkChangeReceiver;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.LoggerTags;
import com.android.sears.corenative.utils.Util;
import com.android.sears.login.LoginContract;
import com.android.sears.login.model.LoginConstants;
import com.android.sears.login.view.LoginActivity;
import com.android.sears.utility.OmnitureUtils;
import com.brivatia.android.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Base presenter: subclasses supply the cart step and a cart-id sign-in. Every outcome is reported
 * back to the view, which must implement LoginContract.ILoginViewExtended to receive the captcha,
 * retry and account-locked callbacks.
 */
public abstract class LoginPresenter {

    private final String TAG = "LoginPresenter";

    protected Context context;

    protected LoginContract.ILoginView view;
    protected LoginContract.NetworkServiceContract networkService;
    protected LoginContract.loginWebViewListener loginWebViewListener;

    protected boolean isContentToBeRemove = true;
    /**
     * Captcha answer sent with the next authenticate call; both authenticate callbacks reset it to
     * "" as soon as a response arrives, so an answer is sent only once.
     */
    protected String captcha;
    /**
     * Static, so a value set through setIsUserRegister on one presenter is read by every other
     * instance.
     */
    public static boolean isUserRegister;
    /**
     * Set when the auth-check or sign-in response code equals LoginConstants.CAPTCHA_NEEDED;
     * isSHCCaptcha is set on top of it only when that response also carries a captcha image
     * source.
     */
    protected boolean isCaptchaNeeded = false;
    protected boolean isSHCCaptcha = false;
    /**
     * The email and password of the last authenticate call are kept so onLoginFailed can resend
     * them on its one automatic retry.
     */
    protected String email;
    protected String password;
    public boolean isRegister = false;
    protected CheckAuthModel checkAuthModel;
    /**
     * Typed text for the image captcha; only the two-argument authenticate sends it, and the
     * auto-login variant sends "" instead.
     */
    protected String shcCaptchaText;
    /**
     * True only between onLoginFailed starting a retry and the next success or failure, each of
     * which clears it; this bounds the session/cart retry to one attempt.
     */
    protected boolean isSessionRetryDone = false;
    /**
     * Static guest values shared across presenters; guestSessionId is set to "" once a layaway
     * persist call returns 200.
     */
    public static String guestCartId,guestSessionId;

    /**
     * Leaves loginWebViewListener null, so the clickable spans from makeSpannable and
     * makeRegistrationTerms can only open pages when the four-argument constructor is used.
     */
    public LoginPresenter(Context context, LoginContract.ILoginView view, LoginContract.NetworkServiceContract networkService) {
        this.view = view;
        this.networkService = networkService;
        this.context = context;
    }

    public LoginPresenter(Context context, LoginContract.ILoginView view, LoginContract.NetworkServiceContract networkService, LoginContract.loginWebViewListener loginWebViewListener) {
        this.view = view;
        this.networkService = networkService;
        this.context = context;
        this.loginWebViewListener = loginWebViewListener;
    }

    public void setShcCaptchaText(String shcCaptchaText) {
        this.shcCaptchaText = shcCaptchaText;
    }

    public CheckAuthModel getCheckAuthModel() {
        return checkAuthModel;
    }

    public void setCheckAuthModel(CheckAuthModel checkAuthModel) {
        this.checkAuthModel = checkAuthModel;
    }

    public boolean isRegister() {
        return isRegister;
    }

    public boolean isUserRegister() {
        return isUserRegister;
    }

    public void setIsRegister(boolean isRegister) {
        this.isRegister = isRegister;
    }

    /**
     * Writes the static field, so the change is seen by every instance, not only this one.
     */
    public void setIsUserRegister(boolean isRegister) {
        isUserRegister = isRegister;
    }

    public boolean isValidEmail(String email) {
        if (!Util.isEmailValid(email))
            return false;
        return true;
    }

    public boolean isValidPassword(String password) {
        // Rejects only null and the empty string; a password of spaces passes, and
        // equalsIgnoreCase("") behaves exactly like equals("").
        return password != null && !password.equalsIgnoreCase("");
    }

    public boolean isValidRegisterPassword(String password) {
        if (!Util.isValidPassword(password))
            return false;
        return true;
    }

    public boolean isValidZipCode(String zipCode) {
        // Accepts any string of exactly five characters without checking for digits; a null
        // argument throws NullPointerException.
        return !zipCode.isEmpty() && zipCode.length() == 5;
    }

    public boolean isvalidMobileNum(String mobileNum) {
        // normalizeNumber drops formatting, so "(555) 123-4567" becomes "5551234567" (10 digits,
        // valid), while "+1 555 123 4567" becomes "+15551234567" (12 characters, rejected).
        String normalizedNum = PhoneNumberUtils.normalizeNumber(mobileNum);
        return !normalizedNum.isEmpty() && (normalizedNum.length() == 10);
    }

    public boolean notNull(String cartId) {
        // Treats null, "", and the literal strings "null" and "undefined" as no cart id; any other
        // value counts as present.
        return cartId != null && !"".equals(cartId) && !"null".equals(cartId) && !"undefined".equals(cartId);
    }

    /**
     * This method checks if captcha is required or not.
     */
    public void initAuthCheck(final String cartId) {
        // Asks the server whether a captcha is required before sign-in. On CAPTCHA_NEEDED it
        // stores the CheckAuthModel, and when that model holds a captcha image source it marks the
        // image captcha and asks an extended view to show it with false. Any other response,
        // including null, clears both captcha flags.
        this.networkService.authCheckApiCall(new LoginContract.NetworkListener() {
            @Override
            public void onStart() { // do nothing
            }

            @Override
            public void onCompletion(SALResponseModel salResponseModel) {
                if (salResponseModel != null && salResponseModel.getResponseCode() == LoginConstants.CAPTCHA_NEEDED) {
                    isCaptchaNeeded = true;
                    if (salResponseModel instanceof CheckAuthModel) {
                        checkAuthModel = (CheckAuthModel) salResponseModel;
                        if (checkAuthModel.getResponse() != null && checkAuthModel.getResponse().getShcCaptchaData() != null && checkAuthModel.getResponse().getShcCaptchaData().getSrc() != null) {
                            isSHCCaptcha = true;
                            if (view instanceof LoginContract.ILoginViewExtended)
                                ((LoginContract.ILoginViewExtended) view).showCaptcha(false);
                        }
                    }
                } else {
                    isCaptchaNeeded = false;
                    isSHCCaptcha = false;
                }

            }
        });
    }

    /**
     * This method fetch the login in response model.for success and failure case.
     **/
    public void authenticate(final String email, final String password) {
        this.email = email;
        this.password = password;
        // The cart id is read fresh from the "cartid" preference on each call, so a retry started
        // after onLoginFailed has cleared that preference signs in with an empty cart id.
        final String cartId = Util.getStringSharedPreference(context, "cartid");
        networkService.authenticate(email, password, cartId, captcha, "", shcCaptchaText, new LoginContract.NetworkListener() {
            @Override
            public void onStart() {
                view.showProgressDialog("Signing in");
            }

            @Override
            public void onCompletion(SALResponseModel salResponseModel) {
                // Cleared before the response is examined, so the captcha answer is spent whether
                // the attempt succeeds or fails.
                captcha = "";
                // A null response while offline returns without calling onLoginFailed, so no error
                // is shown for a lost connection.
                if (salResponseModel == null && !NetworkChangeReceiver.isConnected()) {
                    return;
                }
                if (salResponseModel != null) {
                    if (salResponseModel.getResponseCode() == 200) {
                        SignInModel modal = (SignInModel) salResponseModel;
                        CurrentUser currentUser = new CurrentUser();
                        currentUser.setSignInModal(modal);
                        currentUser.setCartId(cartId);
                        // With no email this is a session-only sign-in, so it skips the cart and
                        // profile chain and goes straight to onLoginSuccess in auto-login mode,
                        // which only refreshes the stored timestamp.
                        if (email == null) {
                            onLoginSuccess(currentUser, false, true);
                        } else {
                            currentUser.setUserEmail(email);
                            currentUser.setUserPassword(password);
                            // A full sign-in stores the credentials on the user and hands off to
                            // the subclass cart step; both flags are false here, so it is neither
                            // a registration nor an auto login.
                            setUserCart(currentUser, false,false);
                        }
                    } else {
                        // A non-200 response passes its own error code and message;
                        // isDisplayErrorUI is false so onLoginFailed can check for captcha, retry
                        // and lock cases.
                        onLoginFailed(salResponseModel, salResponseModel.getErrorCode(), salResponseModel.getErrorMessage(), false);
                    }
                } else {
                    // A null response while online reaches here. Passing true makes onLoginFailed
                    // skip the captcha, retry and lock handling and show the mapped
                    // "service.failure" message.
                    onLoginFailed(salResponseModel, "service.failure", "Login Failed", true);
                }
            }
        });
    }

    /**
     * This method used for auto login.
     */
    public void authenticate(final String email, final String password, final boolean isAutoLogin) {
        this.email = email;
        this.password = password;
        final String cartId = Util.getStringSharedPreference(context, "cartid");
        // Auto-login variant: it sends "" instead of the image captcha text and forwards
        // isAutoLogin to setUserCart. A null response is handled even when offline.
        networkService.authenticate(email, password, cartId, captcha, "", "", new LoginContract.NetworkListener() {

            @Override
            public void onStart() {
                view.showProgressDialog("Signing in");
            }

            @Override
            public void onCompletion(SALResponseModel salResponseModel) {
                captcha = "";
                if (salResponseModel != null) {
                    if (salResponseModel.getResponseCode() == 200) {
                        SignInModel modal = (SignInModel) salResponseModel;
                        CurrentUser currentUser = new CurrentUser();
                        currentUser.setSignInModal(modal);
                        currentUser.setCartId(cartId);
                        if (email == null) {
                            onLoginSuccess(currentUser, false, true);
                        } else {
                            currentUser.setUserEmail(email);
                            currentUser.setUserPassword(password);
                            // Unlike the two-argument version, the caller's isAutoLogin reaches
                            // the subclass cart step as its third argument.
                            setUserCart(currentUser, false, isAutoLogin);
                        }
                    } else {
                        onLoginFailed(salResponseModel, salResponseModel.getErrorCode(), salResponseModel.getErrorMessage(), false);
                    }
                } else {
                    // Passing false here, unlike the two-argument version, makes a null response
                    // fall through onLoginFailed's branches to the generic error, which also
                    // stores the message in the "login error" preference.
                    onLoginFailed(salResponseModel, "service.failure", "Login Failed", false);
                }
            }
        });
    }

    /**
     * Fetch IRP customer Information for the logged in user
     */
    public void getIRPCustomerInfo() {
        networkService.fetchIRPCustomerInfo(new LoginContract.NetworkListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompletion(SALResponseModel salResponseModel) {
            }
        });
    }

    /**
     * This method invoke the setLayawayPersist api.for success and failure case.
     */
    public void setLayawayPersist(final CurrentUser currentUser, final String cartid, final boolean isForRegistration) {
        // Uses the session id from the sign-in response; the profile fetch that follows runs
        // whatever this call returns.
        networkService.setLayawayPersist(currentUser.getSignInModal().getSessionId(), cartid, new LoginContract.NetworkListener() {

            @Override
            public void onStart() {

            }
            @Override
            public void onCompletion(SALResponseModel salResponseModel) {
                if (salResponseModel != null && salResponseModel.getResponseCode() == 200) {
                    guestSessionId="";
                }
                // Runs on success and failure alike, so a failed layaway call never stops the
                // sign-in.
                setUserProfile(currentUser, isForRegistration);
            }
        });
    }

    /**
     * This method invoke the getProfile call.
     */
    public void setUserProfile(final CurrentUser currentUser, final boolean isFromRegister) {
        networkService.fetchUserProfile(new LoginContract.NetworkListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompletion(SALResponseModel salResponseModel) {

                if (salResponseModel != null && salResponseModel.getResponseCode() == 200) {
                    UserProfileModel profileModal = (UserProfileModel) salResponseModel;
                    currentUser.setProfileModal(profileModal);
                    // Each step runs only inside the previous step's callback, so the profile
                    // model is always set before setProfileLookUp reads it.
                    setProfileLookUp(currentUser, isFromRegister);
                } else if (salResponseModel != null) {
                    onLoginFailed(salResponseModel,salResponseModel.getErrorCode(), salResponseModel.getErrorMessage(), false);
                } else {
                    onLoginFailed(salResponseModel,"service.failure", "Login Failed", false);
                }
            }
        });
    }

    /**
     * Retrieve Profile Lookup Via WebService
     * by passing loyality number
     * if loyality number not exist then pass loyality number as -1
     */
    public void setProfileLookUp(final CurrentUser currentUser, final boolean isFromRegister) {
        UserProfileModel userProfileModel = currentUser.getProfileModal();
        // "-1" is the value sent when the profile lists no loyalty entry.
        String loyaltyNumber = "-1";
        if (userProfileModel.getLoyalty() != null && !userProfileModel.getLoyalty().isEmpty()) {
            Logger.i("LoginHelper","User loyalty");
            // Only the first loyalty entry is used when several are listed.
            loyaltyNumber = userProfileModel.getLoyalty().get(0).getLoyaltyNum();
        } else {
            Logger.i("LoginHelper","User no loyalty");
        }

        networkService.fetchProfileLookUp(loyaltyNumber, new LoginContract.NetworkListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompletion(SALResponseModel salResponseModel) {
                if (salResponseModel != null && salResponseModel.getResponseCode() == 200) {
                    ProfileLookUpModel profileLookUpModal = (ProfileLookUpModel) salResponseModel;
                    currentUser.setLookUpModal(profileLookUpModal);
                    onLoginSuccess(currentUser, isFromRegister, false);

                } else if (salResponseModel != null) {
                    // A non-200 lookup still completes the sign-in, just without a lookup model on
                    // the user; only a null response fails it.
                    onLoginSuccess(currentUser, isFromRegister, false);
                } else {
                    onLoginFailed(salResponseModel,"service.failure", "Login Failed", false);
                }
            }
        });
    }

    /**
     * Stores the current user and the login email and timestamp in shared preference,
     * or only refreshes the timestamp for auto login.
     * Invokes the listener to pass the response for success case.
     */
    private void onLoginSuccess(final CurrentUser currentUser, boolean isFromRegister, boolean isAutoLogin) {
        // Clearing the retry flag on success lets a later failure be retried once again.
        isSessionRetryDone = false;
        // Auto login only refreshes the login timestamp and does not replace the singleton's
        // current user; a full sign-in stores the user and writes both the email and the
        // timestamp.
        if (isAutoLogin) {
            updateAutoLoginData(currentUser.getSignInModal().getSessionId());
        } else {
            AppSingleton.getInstance().setCurrentUser(currentUser);
            saveAutoLoginData(currentUser.getUserEmail());
        }
        view.onLoginSucceed(currentUser, isFromRegister);
        view.hideProgressDialog();

        // When the login was opened for personal info, the context must be a MenuDrawerActivity.
        // The marker is then reset to "" so the personal info screen opens only once.
        if(LoginActivity.from.equalsIgnoreCase("personal_info")){
            ((MenuDrawerActivity) context).mIsWebviewDelayNeeded = true;
            ((BaseActivity) context).showNewPersonalInfoScreen();
            ((MenuDrawerActivity) context).ifAutoLogoOutFromProfile = false;
            LoginActivity.from="";
        }
    }

    /**
     * This method checks if captcha is required or not.
     * Otherwise handles the error case.
     */
    private void onLoginFailed(final SALResponseModel salResponseModel, String errorCode, String errorMessage, boolean isDisplayErrorUI) {
        if (errorCode != null)
            Logger.i("LOGIN_ERROR_CODE", errorCode);
        // The flag is read and then cleared in one step: a failure of the retry itself sees true
        // here and goes to the generic error instead of retrying again.
        boolean isRetried = isSessionRetryDone;
        isSessionRetryDone = false;

        /**
         * Hides the progress dialog.
         */
        view.hideProgressDialog();

        /**
         *Track the Omniture on error in Login Page.
         */
        OmnitureUtils.trackErrorAction(errorCode, errorMessage);

        // A code listed in the auth error map replaces the server message; otherwise a blank
        // message falls back to the map's "service.failure" text.
        if (AuthServicesErrorMapper.getAuthErrorMap().containsKey(errorCode))
            errorMessage = AuthServicesErrorMapper.getAuthErrorMap().get(errorCode);
        else if (errorMessage == null || errorMessage.trim().isEmpty())
            errorMessage = AuthServicesErrorMapper.getAuthErrorMap().get("service.failure");

        if (isDisplayErrorUI) {
            // With the error UI requested, a service failure while offline only hides the dialog;
            // anything else goes to the view.
            if ("service.failure".equalsIgnoreCase(errorCode) && !NetworkChangeReceiver.isConnected()) {
                view.hideProgressDialog();
            } else {
                view.onLoginFailed(errorCode, errorMessage);
            }
        } else {
            // Captcha handling: the image captcha is flagged and shown with true only when the
            // CheckAuthModel carries an image source. Otherwise the view is only told a captcha is
            // needed.
            if (salResponseModel != null && salResponseModel.getResponseCode() == LoginConstants.CAPTCHA_NEEDED) {
                isCaptchaNeeded = true;
                if (salResponseModel instanceof CheckAuthModel) {
                    checkAuthModel = (CheckAuthModel) salResponseModel;
                    if (checkAuthModel.getResponse() != null) {
                        if (checkAuthModel.getResponse().getShcCaptchaData() != null && checkAuthModel.getResponse().getShcCaptchaData().getSrc() != null) {
                            isSHCCaptcha = true;
                            if (view instanceof LoginContract.ILoginViewExtended) {
                                ((LoginContract.ILoginViewExtended) view).needCaptcha();
                                ((LoginContract.ILoginViewExtended) view).showCaptcha(true);
                            }
                        }
                    } else
                    {
                        ((LoginContract.ILoginViewExtended)view).needCaptcha();
                    }
                }
                else {
                    ((LoginContract.ILoginViewExtended)view).needCaptcha();
                }
            } else if (!isRetried && errorCode != null && (errorCode.equalsIgnoreCase("invalid.session")
                    || errorCode.equalsIgnoreCase("cart.transfer.notapplicable")
                    || errorCode.equalsIgnoreCase("cart.not.found")
                    || errorCode.equalsIgnoreCase("invalid.cart.id"))) {
                // Session and cart errors clear the stored cart id, then retry once with the saved
                // email and password. The retry reads the now-empty cart id, so it signs in
                // without a cart.
                Util.setStringSharedPreference(context, "cartid", "");
                // The flag is set before calling authenticate, so if that sign-in also fails with
                // one of these codes, onLoginFailed goes to the generic error instead of retrying
                // again.
                isSessionRetryDone = true;
                Logger.d(LoggerTags.TAG_SESSION, "Session ID in onLoginFailed-->");
                if (view instanceof LoginContract.ILoginViewExtended)
                    ((LoginContract.ILoginViewExtended) view).retryLogin();
                authenticate(email, password);
            } else if (errorCode != null && errorCode.equalsIgnoreCase("account.locked")) {
                if (view instanceof LoginContract.ILoginViewExtended)
                    ((LoginContract.ILoginViewExtended) view).onAccountLocked();
            } else {
                // The final message is kept in the "login error" preference before the view is
                // told.
                Util.setStringSharedPreference(context, "login error", errorMessage);
                view.onLoginFailed(errorCode, errorMessage);
            }
        }
    }

    /**
     * Cart step run after a successful sign-in with an email. The two-argument authenticate passes
     * false for both flags, and the auto-login variant passes its isAutoLogin as the third.
     */
    public abstract void setUserCart(CurrentUser currentUser, boolean isForRegistration, boolean b);

    /**
     * Sign-in driven by a cart id; its behaviour lives entirely in the subclass.
     */
    public abstract void authenticate(String cartId);

    protected void saveAutoLoginData(String userEmail) {
        // Records the login email and a timestamp formatted as "MM/dd/yyyy HH:mm:ss" in the
        // device's default time zone.
        DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        Date date = new Date();
        String loginEventTiming = dateFormat.format(date);
        Util.setStringSharedPreference(context, "Login Email", userEmail);
        Util.setStringSharedPreference(context, "Login Event", loginEventTiming);
    }

    /**
     * Refreshes only the "Login Event" timestamp and leaves the stored email unchanged; the
     * session id is only written to the log.
     */
    protected void updateAutoLoginData(String sessionId) {
        DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        Date date = new Date();
        String loginEventTiming = dateFormat.format(date);
        Util.setStringSharedPreference(context, "Login Event", loginEventTiming);
        Logger.d(LoggerTags.TAG_SESSION, "updateAutoLoginData:: sessionId: " + sessionId + " timestamp: " + loginEventTiming);
    }

    /**
     * Always reports "Login Page" as the page-view name, and passes autoLogin after loginUserId, a
     * different position from this method's own parameter order.
     */
    public static void trackOmniture(boolean autoLogin, boolean isLauchApp, CurrentUser currentUser, String loginUserId, String pageName) {
        OmnitureUtils.trackLoginPageView("Login Page",isLauchApp,currentUser,loginUserId,autoLogin,pageName);
    }

    public boolean isCaptchaNeeded() {
        return isCaptchaNeeded;
    }

    public void setCaptchaNeeded(boolean isCaptchaNeeded) {
        this.isCaptchaNeeded = isCaptchaNeeded;
        // Clearing the captcha requirement also clears the image-captcha flag; setting it true
        // leaves that flag as it was.
        if (!isCaptchaNeeded) {
            isSHCCaptcha = isCaptchaNeeded;
        }
    }

    public String getCaptchaText() {
        return captcha;
    }

    /**
     * Stored until the next authenticate call sends it; that call's response resets it to "".
     */
    public void setCaptchaText(String captcha) {
        this.captcha = captcha;
    }

    public SpannableStringBuilder makeSpannable(String actionFrom) {
        String login;
        String memLabel;
        // Only "login" (any case) produces the sign-in wording; null or any other value produces
        // the joining wording.
        if (actionFrom != null && actionFrom.equalsIgnoreCase("login")) {
            login = "signing in";
            memLabel = "(if I am a member), and the";
        } else {
            login = "joining";
            memLabel = ", and the ";
        }

        String suffix;
        // The terms link text depends on the store name, and the same suffix string is looked up
        // below to place the terms span.
        if (AndroidConstants.STORE_NAME != null && AndroidConstants.STORE_NAME.equalsIgnoreCase("brivatia")) {
            suffix = "outlet.example Terms of Use";
        } else {
            suffix = "storefront.example Terms of Use";
        }
        String textString = "By " + login + ", I agree to the" + " Shop Your Way\u2120 Program " + "\n" + "Terms " +
                memLabel + " " + suffix + " and Privacy Policy.";


        SpannableStringBuilder generalTnc = new SpannableStringBuilder(textString);
        String loyaltyText = "Shop Your Way\u2120 Program " + "\n" + "Terms";
        // Spans are placed by searching the built text. For "login", "Shop" starts at index 30 and
        // loyaltyText is 29 characters long, so the span covers 30 to 59 and includes the line
        // break.
        int loyaltyLinkStartIndex = generalTnc.toString().indexOf(loyaltyText);
        int loyaltyLinkEndIndex = loyaltyLinkStartIndex + loyaltyText.length();
        ClickableSpan loyaltyTerms = new ClickableSpan() {
            @Override
            public void onClick(View v) {
                OmnitureUtils.trackLoginAction("Login Page", "SYW Terms clicked");
                loginWebViewListener.onWebViewClick(RoutingConstants.INDEX + "en_us/customer-service/policies/shop-your-way?backFromInternalLink=true", "Shop Your Way\u00ae");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Each link is drawn in the show-password colour without an underline, instead of
                // the default link look.
                ds.setColor(context.getResources().getColor(R.color.sign_in_show_pwd_color));
                ds.setUnderlineText(false);
            }


        };
        // A flags value of 0 is passed for every span, so no SPAN_ flag constant is set on these
        // spans.
        generalTnc.setSpan(loyaltyTerms, loyaltyLinkStartIndex, loyaltyLinkEndIndex, 0);

        // The suffix appears only once in the text, so indexOf finds the terms link itself.
        int termsLinkStartIndex = generalTnc.toString().indexOf(suffix);
        int termsLinkEndIndex = termsLinkStartIndex + suffix.length();
        ClickableSpan termsLinkSpan = new ClickableSpan() {
            @Override
            public void onClick(View v) {
                OmnitureUtils.trackLoginAction("Login Page", "Store Terms clicked");
                loginWebViewListener.onWebViewClick(RoutingConstants.INDEX + "en_us/customer-service/policies/terms-of-use?backFromInternalLink=true", "Terms of Use");
            }


            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.sign_in_show_pwd_color));
                ds.setUnderlineText(false);
            }
        };
        generalTnc.setSpan(termsLinkSpan, termsLinkStartIndex, termsLinkEndIndex, 0);

        String privacyText = "Privacy Policy.";
        // The span includes the trailing period, so the full stop is part of the link.
        int privacyStartIndex = generalTnc.toString().indexOf(privacyText);
        int privacyEndIndex = privacyStartIndex + privacyText.length();
        ClickableSpan privacyClickSpan = new ClickableSpan() {
            @Override
            public void onClick(View v) {
                OmnitureUtils.trackLoginAction("Login Page", "Privacy Policy clicked");
                loginWebViewListener.onWebViewClick(RoutingConstants.INDEX + "en_us/customer-service/policies/privacy-policy?backFromInternalLink=true", "Privacy Policy");
            }


            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.sign_in_show_pwd_color));
                ds.setUnderlineText(false);
            }
        };
        generalTnc.setSpan(privacyClickSpan, privacyStartIndex, privacyEndIndex, 0);

        return generalTnc;
    }

    public SpannableStringBuilder makeRegistrationTerms() {
        // STORE_NAME is inserted into the consent sentence, and the only clickable part is the
        // mobile terms link that follows the sentence.
        String preText = "By providing my mobile phone number, I agree to receive recurring autodialed messages from "
                + AndroidConstants.STORE_NAME + " alerts to my mobile number, " +
                "and also agree to the program terms and privacy policy at ";

        String linkText = "www.mobileterms.example/mobile";
        String postText = ". Message and data rates may apply. Text STOP to cancel. Text HELP for info. Consent is not a condition of any purchase.\n";

        SpannableStringBuilder generalTnc = new SpannableStringBuilder(preText + linkText + postText);
        // The link is found by searching the combined text, so the span starts exactly where
        // preText ends.
        int linkStartIndex = generalTnc.toString().indexOf(linkText);
        int linkEndIndex = linkStartIndex + linkText.length();
        ClickableSpan loyaltyTerms = new ClickableSpan() {
            @Override
            public void onClick(View v) {
                loginWebViewListener.onWebViewClick("http://www.mobileterms.example/mobile", context.getString(R.string.sub_menu_terms_conditions));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Colour is applied only while context is set; the underline is removed either
                // way.
                if (context != null) {
                    ds.setColor(context.getResources().getColor(R.color.sign_in_show_pwd_color));
                }
                ds.setUnderlineText(false);
            }
        };
        generalTnc.setSpan(loyaltyTerms, linkStartIndex, linkEndIndex, 0);

        return generalTnc;
    }

    public boolean isSHCCaptcha() {
        return isSHCCaptcha;
    }

    public void setSHCCaptcha(boolean SHCCaptch) {
        isSHCCaptcha = SHCCaptch;
    }


    public SpannableStringBuilder getCustomHintText(String hintText, boolean isRequired) {
        String requiredText;
        if (!isRequired) {
            requiredText = "optional";
        } else {
            requiredText = "required";
        }

        // For hintText "Email" and isRequired true the text is "Email - required": the hint span
        // covers 0 to 5 and the required span 8 to 16.
        SpannableStringBuilder ssb = new SpannableStringBuilder(hintText + " - " + requiredText);
        int hintTextIndexStart = ssb.toString().indexOf(hintText);
        ClickableSpan hintTextSpan = new ClickableSpan() {

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                // ClickableSpan is used here only for drawing: both onClick bodies are empty, and
                // the hint is drawn at 16 px semibold while the label is drawn at 12 px italic.
                ds.setTextSize(16f);
                ds.setColor(ContextCompat.getColor(context, R.color.signin_oxfordblue));
                Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Semibold.ttf");
                ds.setTypeface(typeFace);
            }

            @Override
            public void onClick(View widget) {

            }
        };
        ssb.setSpan(hintTextSpan, hintTextIndexStart, hintTextIndexStart + hintText.length(), 0);

        // The label's position is found by searching the text for its first occurrence, after the
        // hint and the " - " separator.
        int requriedTextIndexStart = ssb.toString().indexOf(requiredText);
        ClickableSpan requiredTextSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setTextSize(12f);
                ds.setColor(ContextCompat.getColor(context, R.color.signin_oxfordblue));
                Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Italic.ttf");
                ds.setTypeface(typeFace);
            }

            @Override
            public void onClick(View widget) {

            }
        };
        ssb.setSpan(requiredTextSpan, requriedTextIndexStart, requriedTextIndexStart + requiredText.length(), 0);
        return ssb;
    }
}
