/*
 * Drives sign-in and sign-up against the network service, then carries a signed-in user through
 * the remaining steps before handing it to the view. authenticate, callCheckOutRegisterAPI and
 * registerUserNotHavingCart each build a CurrentUser from their response. setUserCart may then
 * fetch the cart, setLayawayPersist runs only while a guest session id is held, setUserProfile
 * loads the profile, and setProfileLookUp ends in onLoginSuccess. Each step starts the next from
 * inside its NetworkListener.onCompletion callback, so the chain is asynchronous but ordered. Most
 * failures go to onLoginFailed, which maps error codes to messages, raises a captcha, reports a
 * locked account or retries sign-in once after a session or cart error. The steps share the cart
 * id and login error kept in shared preferences, the static LoginPresenter.guestSessionId, and the
 * stored email and password.
 */
package com.android.sears.login.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.corenative.errorhandlers.AuthServicesErrorMapper;
import com.android.sears.corenative.modals.AppSingleton;
import com.android.sears.corenative.modals.CurrentUser;
import com.android.sears.corenative.modals.cart.CCILCartCount;
import com.android.sears.corenative.modals.login.CCILCheckoutSignupModel;
import com.android.sears.corenative.modals.login.CheckAuthModel;
import com.android.sears.corenative.modals.login.SignInModel;
import com.android.sears.corenative.modals.login.SignUpModel;
import com.android.sears.corenative.modals.profile.getprofile.UserProfileModel;
import com.android.sears.corenative.modals.profile.lookup.ProfileLookUpModel;
import com.android.sears.corenative.receivers.NetworkChangeReceiver;
import com.android.sears.corenative.tasks.sal.login.SignUpTask;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.LoggerTags;
import com.android.sears.corenative.utils.Util;
import com.android.sears.login.LoginContract;
import com.android.sears.login.model.LoginConstants;
import com.android.sears.login.view.LoginActivity;
import com.android.sears.utility.OmnitureUtils;
import com.brivatia.android.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class CcilRegistrationPresenter {
    /**
     * Set to true on the SHC captcha registration path and to false when registration falls back
     * to the captcha web page; callers read it through isContentToBeRemove().
     */
    protected boolean isContentToBeRemove = true;
    LoginContract.loginWebViewListener loginWebViewListener;
    /**
     * Kept from the last failure whose response code is LoginConstants.CAPTCHA_NEEDED and that
     * arrived as a CheckAuthModel; onLoginFailed reads its SHC captcha data to decide which
     * captcha to show.
     */
    protected CheckAuthModel checkAuthModel;
    /**
     * Holds the credentials of the last authenticate call or check-out sign-up. onLoginFailed reuses them to retry
     * after a session or cart error, and handleCheckoutOkResponse reads them.
     */
    protected String email;
    protected String password;
    /**
     * captcha that user has confirmed
     */
    protected String captcha;
    /**
     * true while the single retry after a session or cart error is in progress
     */
    private boolean isRetryingLogin = false;


    /**
     * Extra captcha text sent with authenticate and with SHC-captcha registration; registerUser
     * clears it before loading the captcha web page.
     */
    protected String shcCaptchaText;
    /**
     * static variable indicating whether the current user has registered successfully
     */
    public static boolean isUserRegister = false;
    /**
     * Captcha event interface to update from outside
     */
    LoginContract.captchaInterface captchaInterface;


    /**
     * Becomes true once either registration path succeeds; only registerUserNotHavingCart also
     * sets the static isUserRegister alongside it.
     */
    public boolean isRegister = false;
    /**
     * reference to view object
     */
    LoginContract.ILoginView registerView;
    /**
     * reference to network service object
     */
    LoginContract.NetworkServiceContract networkService;
    /**
     * reference to current application context
     */
    Context context;

    /**
     * Only stores the collaborators; no request is made until authenticate or a register method is
     * called.
     */
    public CcilRegistrationPresenter(Context context, LoginContract.ILoginView registerView, LoginContract.NetworkServiceContract networkService, LoginContract.loginWebViewListener loginWebViewListener, LoginContract.captchaInterface captchaInterface) {
        this.registerView = registerView;
        this.networkService = networkService;
        this.context = context;
        this.loginWebViewListener = loginWebViewListener;
        this.captchaInterface = captchaInterface;
    }

    public void setShcCaptchaText(String shcCaptchaText) {
        this.shcCaptchaText = shcCaptchaText;
    }

    public boolean isContentToBeRemove() {
        return isContentToBeRemove;
    }

    /**
     * Method will be called in order to fetch Shopping cart Details
     * As cart is required ,so will hold user login
     */
    public void setUserCart(final CurrentUser currentUser, final boolean isFromRegister, final boolean isAutoLogin) {

        // The cart is fetched only for a plain sign-in. After registration, or when the activity
        // was opened from the cart or checkout (LoginActivity.from, compared ignoring case), the
        // cart step is skipped and the chain goes straight on.
        if (!isFromRegister && !LoginActivity.from.equalsIgnoreCase("cart") && !LoginActivity.from.equalsIgnoreCase("checkout")) {
            networkService.fetchCCILCart(new LoginContract.NetworkListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onCompletion(SALResponseModel cartModel) {
                    if (cartModel != null) {
                        // A 200, or a 409 whose body still parsed as a CCILCartCount, is treated
                        // as a cart; its count and id are copied onto the user before the chain
                        // continues.
                        if (cartModel.getResponseCode() == 200 || (cartModel.getResponseCode() == 409 && cartModel instanceof CCILCartCount)) {
                            CCILCartCount ccilCartCount = (CCILCartCount) cartModel;
                            currentUser.setCartCount(ccilCartCount.getCount());
                            currentUser.setCartId(ccilCartCount.getCartId());
                            // Auto-login stops here and completes without the layaway and profile
                            // steps.
                            if (isAutoLogin) {
                                onLoginSuccess(currentUser, false, isAutoLogin);
                            } else {
                                /**
                                 * If a guest session exists then call set layaway persist
                                 * else just fetch the user profile
                                 * **/
                                if (!TextUtils.isEmpty(LoginPresenter.guestSessionId)) {
                                    // A held guest session id sends the chain through layaway
                                    // persist first, which then moves on to the profile fetch
                                    // itself.
                                    setLayawayPersist(currentUser, LoginPresenter.guestSessionId, isFromRegister);
                                } else {
                                    setUserProfile(currentUser, isFromRegister);
                                }
                            }
                        } else {
                            if (isAutoLogin) {
                                onLoginSuccess(currentUser, false, isAutoLogin);
                            } else {
                                // Any other response code drops the saved cart id so the next
                                // authenticate sends none, yet sign-in still goes on to the
                                // profile instead of failing.
                                Util.setStringSharedPreference(context, "cartid", "");
                                setUserProfile(currentUser, isFromRegister);
                            }
                        }
                    } else {
                        // With no response at all, auto-login still succeeds, while an interactive
                        // sign-in fails with the generic service.failure code.
                        if (isAutoLogin) {
                            onLoginSuccess(currentUser, false, isAutoLogin);
                        } else {
                            onLoginFailed(cartModel, "service.failure", "Login Failed", isAutoLogin);
                        }
                    }
                }
            });
        } else {
            // Same branching as the cart callback without the cart fields: auto-login ends here,
            // otherwise layaway persist or the profile fetch follows.
            if (isAutoLogin) {
                onLoginSuccess(currentUser, false, isAutoLogin);
            } else {
                if (!TextUtils.isEmpty(LoginPresenter.guestSessionId)) {
                    setLayawayPersist(currentUser, LoginPresenter.guestSessionId, isFromRegister);
                } else {
                    setUserProfile(currentUser, isFromRegister);
                }
            }
        }

        // Issued after the cart request or next step has been started; auto-login runs without a
        // visible dialog.
        if (!isAutoLogin) {
            registerView.showProgressDialog("Signing in");
        }
    }

    /**
     * This method will be called when login success
     */
    private void onLoginSuccess(CurrentUser currentUser, boolean isFromRegister, boolean isAutoLogin) {
        // Auto-login only refreshes the stored login timestamp for the existing session, while an
        // interactive sign-in installs the user in AppSingleton and saves the email and timestamp.
        if (isAutoLogin) {
            updateAutoLoginData(currentUser.getSignInModal().getSessionId());
        } else {
            AppSingleton.getInstance().setCurrentUser(currentUser);
            saveAutoLoginData(currentUser.getUserEmail());
        }
        // Clearing the flag lets a session or cart error in a later sign-in earn its own single
        // retry.
        isRetryingLogin = false;
        registerView.onLoginSucceed(currentUser, isFromRegister);
        registerView.hideProgressDialog();
    }

    /**
     * The branches below are checked in order, so an auto-login failure never reaches the captcha,
     * retry or lockout handling.
     */
    private void onLoginFailed(SALResponseModel salResponseModel, String errorCode, String errorMessage, boolean autoLogin) {
        if (errorCode != null) {
            Logger.i("LOGIN_ERROR_CODE", errorCode);
        }
        // The flag is read before being cleared so the session-error branch can tell whether this
        // failure came from the retry itself. Example: a first invalid.session gives retried false
        // and starts one authenticate; if that also fails with invalid.session, retried is true
        // and the error goes to the view.
        boolean retried = isRetryingLogin;
        isRetryingLogin = false;

        registerView.hideProgressDialog();
        OmnitureUtils.trackErrorAction(errorCode, errorMessage);
        // A code known to the auth error map always replaces the message; an unknown code keeps
        // the given message unless it is null or blank, in which case the service.failure text is
        // used.
        if (AuthServicesErrorMapper.getAuthErrorMap().containsKey(errorCode)) {
            errorMessage = AuthServicesErrorMapper.getAuthErrorMap().get(errorCode);
        } else {
            if (errorMessage == null || errorMessage.trim().isEmpty()) {
                errorMessage = AuthServicesErrorMapper.getAuthErrorMap().get("service.failure");
            }
        }

        if (autoLogin) {
            // A service failure while offline only hides the dialog, so an auto-login attempt
            // without network shows no error; when connected, the view gets the failure.
            if ("service.failure".equalsIgnoreCase(errorCode)) {
                if (!NetworkChangeReceiver.isConnected()) {
                    registerView.hideProgressDialog();
                } else {
                    registerView.onLoginFailed(errorCode, errorMessage);
                }
            } else {
                registerView.onLoginFailed(errorCode, errorMessage);
            }
        } else if (salResponseModel != null && salResponseModel.getResponseCode() == LoginConstants.CAPTCHA_NEEDED) {
            // captcha validation
            captchaInterface.setIsCaptchaNeeded(true);
            // When a CheckAuthModel's response has SHC captcha data with a source, the SHC captcha
            // is flagged and shown on an extended view. A response with no body, or any other
            // model type, calls needCaptcha instead. A body without that source only keeps the
            // captcha-needed flag.
            if (salResponseModel instanceof CheckAuthModel) {
                checkAuthModel = (CheckAuthModel) salResponseModel;
                if (checkAuthModel.getResponse() != null) {
                    if ((checkAuthModel.getResponse().getShcCaptchaData() != null) && (checkAuthModel.getResponse().getShcCaptchaData().getSrc() != null)) {
                        captchaInterface.setIsShcCaptcha(true);
                        if (registerView instanceof LoginContract.ILoginViewExtended) {
                            ((LoginContract.ILoginViewExtended) registerView).needCaptcha();
                            ((LoginContract.ILoginViewExtended) registerView).showCaptcha(true);
                        }
                    }
                } else {
                    ((LoginContract.ILoginViewExtended) registerView).needCaptcha();
                }
            } else {
                ((LoginContract.ILoginViewExtended) registerView).needCaptcha();
            }


        } else if (errorCode != null && (errorCode.equalsIgnoreCase("invalid.session") || errorCode.equalsIgnoreCase("cart.transfer.notapplicable") || errorCode.equalsIgnoreCase("cart.not.found") || errorCode.equalsIgnoreCase("invalid.cart.id"))) {
            // Clearing the saved cart id first means the retried authenticate reads an empty cart
            // id and signs in without the stale cart.
            Util.setStringSharedPreference(context, "cartid", "");
            Logger.d(LoggerTags.TAG_SESSION, "Session ID in onLoginFailed-->");
            // Only one retry is made, and only when credentials from an earlier authenticate or
            // checkout sign-up are held; otherwise the error goes to the view.
            if (!retried && email != null) {
                isRetryingLogin = true;
                if (registerView instanceof LoginContract.ILoginViewExtended) {
                    ((LoginContract.ILoginViewExtended) registerView).retryLogin();
                }
                // retry the login without the stale cart
                authenticate(email, password);
            } else {
                registerView.onLoginFailed(errorCode, errorMessage);
            }
        } else if (errorCode != null && errorCode.equalsIgnoreCase("account.locked")) {
            // A locked account is reported only to an extended view; a plain view gets no
            // onLoginFailed call for it.
            if (registerView instanceof LoginContract.ILoginViewExtended) {
                ((LoginContract.ILoginViewExtended) registerView).onAccountLocked();
            }
        } else {
            // Any other failure stores its final message in preferences under login error before
            // the view is told.
            Util.setStringSharedPreference(context, "login error", errorMessage);
            registerView.onLoginFailed(errorCode, errorMessage);
        }
    }

    /**
     * Registers the user through the checkout sign-up service when a cart already exists
     */
    public void callCheckOutRegisterAPI(String ccilCartID, String firstName, String lastName, String password, String zip, final String emailId, String address, JSONObject preferenceArray, boolean isContentRemoved) {
        // Stored before the request so handleCheckoutOkResponse can put them on the new user and
        // onLoginFailed can retry with them.
        this.email = emailId;
        this.password = password;

        networkService.CCILCallCheckOutRegisterAPI(firstName, lastName, password, zip, emailId, address, preferenceArray, isContentRemoved, new LoginContract.NetworkListener() {
            @Override
            public void onStart() {
                registerView.showProgressDialog("Signing up");
            }

            @Override
            public void onCompletion(SALResponseModel salResponseModel) {
                // Any non-empty error code on the response records a login page view for
                // analytics, whatever the response code.
                if (salResponseModel != null && salResponseModel.getErrorCode() != null && !TextUtils.isEmpty(salResponseModel.getErrorCode())) {
                    OmnitureUtils.trackLoginPageView("Login Page", false, null, "", true, emailId);
                }
                // Only HTTP 200 goes to the success handler, which still checks the sign-up result
                // code; no response at all fails with the general login message.
                if (salResponseModel != null && salResponseModel.getResponseCode() == 200) {
                    handleCheckoutOkResponse(salResponseModel);
                } else if (salResponseModel != null) {
                    handleCheckoutNonOkResponse(salResponseModel);
                } else {
                    onLoginFailed(salResponseModel, "service.failure", context.getString(R.string.login_failed_general), false);
                }
            }
        });
    }

    private void handleCheckoutNonOkResponse(SALResponseModel salResponseModel) {
        String errorMessage;
        // The message comes from the response first, then from the register error map by code,
        // then from a fixed service-failure text.
        if (salResponseModel != null && salResponseModel.getErrorMessage() != null && !TextUtils.isEmpty(salResponseModel.getErrorMessage())) {
            errorMessage = salResponseModel.getErrorMessage();
        } else if (AuthServicesErrorMapper.getRegisterErrorMap().containsKey(salResponseModel.getErrorCode())) {
            errorMessage = AuthServicesErrorMapper.getRegisterErrorMap().get(salResponseModel.getErrorCode());
        } else {
            errorMessage = "A service failure has occurred. Please contact technical support.";
        }
        Util.setStringSharedPreference(context, "login error", errorMessage);
        // Shown as a toast here and not passed to onLoginFailed, so the view's failure callback is
        // not invoked for checkout sign-up errors.
        Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
        registerView.hideProgressDialog();
        OmnitureUtils.trackLoginPageView("Login Page", false, null, "", true, email);
    }

    private void handleCheckoutOkResponse(SALResponseModel salResponseModel) {
        String errorMessage;
        CCILCheckoutSignupModel ccilCheckoutSignupModel = (salResponseModel != null ? (CCILCheckoutSignupModel) salResponseModel : null);

        // A 200 alone is not success: the nested register response must also carry the code
        // "0000".
        if (ccilCheckoutSignupModel != null && ccilCheckoutSignupModel.getRegisterUserResponse() != null && "0000".equalsIgnoreCase(ccilCheckoutSignupModel.getRegisterUserResponse().getResponseCode())) {
            CcilRegistrationPresenter.this.isRegister = true;
            Logger.d(LoggerTags.TAG_SESSION, "Session ID in Login fragment-->" + ccilCheckoutSignupModel.sessionId);
            // The sign-up response already holds a session id and CAS ticket, so a SignInModel is
            // built from them rather than signing in again.
            SignInModel signInModel = new SignInModel();
            signInModel.setSessionId(ccilCheckoutSignupModel.sessionId);
            signInModel.setCasTGT(ccilCheckoutSignupModel.casTGT);
            CurrentUser currentUser = new CurrentUser();
            currentUser.setSignInModal(signInModel);
            currentUser.setUserEmail(email);
            currentUser.setUserPassword(password);
            // isFromRegister true skips the cart fetch in setUserCart and is carried through to
            // onLoginSuccess.
            setUserCart(currentUser, true,false);
        } else {
            // Otherwise the nested error message is used when present, else a fixed
            // service-failure text; as with non-OK responses it is only toasted.
            if (ccilCheckoutSignupModel != null && ccilCheckoutSignupModel.getRegisterUserResponse() != null && !TextUtils.isEmpty(ccilCheckoutSignupModel.getRegisterUserResponse().getErrorMessage())) {
                errorMessage = ccilCheckoutSignupModel.getRegisterUserResponse().getErrorMessage();
            } else {
                errorMessage = "A service failure has occurred. Please contact technical support.";
            }
            Util.setStringSharedPreference(context, "login error", errorMessage);
            Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
            registerView.hideProgressDialog();
        }
    }
    /**
     * Sends the signed-in session id together with the guest session id, which setUserCart passes
     * in as oldCartId.
     */
    public void setLayawayPersist(final CurrentUser currentUser, String oldCartId, final boolean isFromRegister) {
        networkService.setLayawayPersist(currentUser.getSignInModal().getSessionId(), oldCartId, new LoginContract.NetworkListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompletion(SALResponseModel salResponseModel) {
                if (salResponseModel != null && salResponseModel.getResponseCode() == 200) {
                    // The guest session id is cleared only after a 200, so a failed persist is
                    // attempted again on a later sign-in; either way the profile fetch follows, so
                    // a failed persist never blocks login.
                    LoginPresenter.guestSessionId = "";
                }
                setUserProfile(currentUser, isFromRegister);
            }
        });
    }
    /**
     * Using this method we are going to fetch user profile details
     */
    public void setUserProfile(final CurrentUser currentUser, final boolean isFromRegister) {

        networkService.fetchUserProfile(new LoginContract.NetworkListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompletion(SALResponseModel salResponseModel) {
                // A 200 response is cast to UserProfileModel and stored on the user before the
                // lookup; any other response fails sign-in with the server's own code and message.
                if (salResponseModel != null && salResponseModel.getResponseCode() == 200) {
                    UserProfileModel userProfileModel = (UserProfileModel) salResponseModel;
                    currentUser.setProfileModal(userProfileModel);
                    setProfileLookUp(currentUser, isFromRegister);
                } else if (salResponseModel != null) {
                    onLoginFailed(salResponseModel, salResponseModel.getErrorCode(), salResponseModel.getErrorMessage(), false);
                } else {
                    onLoginFailed(salResponseModel, "service.failure", "Login Failed", false);
                }
            }
        });
    }

    /**
     * Looks up the profile by loyalty number and then completes the login
     */
    public void setProfileLookUp(final CurrentUser currentUser, final boolean isFromRegister) {
        UserProfileModel userProfileModel = currentUser.getProfileModal();
        // -1 is sent when the profile has no loyalty entries; otherwise only the first entry's
        // number is used.
        String loyalty = "-1";
        if (userProfileModel.getLoyalty() != null && !userProfileModel.getLoyalty().isEmpty()) {
            Logger.i("LoginHelper", "User loyalty");
            loyalty = userProfileModel.getLoyalty().get(0).getLoyaltyNum();
        } else {
            Logger.i("LoginHelper", "User no loyalty");
        }

        networkService.fetchProfileLookUp(loyalty, new LoginContract.NetworkListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompletion(SALResponseModel salResponseModel) {
                // The lookup result is optional: any non-null response finishes sign-in, with the
                // lookup model attached only on 200, while no response fails it.
                if (salResponseModel != null && salResponseModel.getResponseCode() == 200) {
                    ProfileLookUpModel profileLookUpModel = (ProfileLookUpModel) salResponseModel;
                    currentUser.setLookUpModal(profileLookUpModel);
                    onLoginSuccess(currentUser, isFromRegister, false);
                } else if (salResponseModel != null) {
                    onLoginSuccess(currentUser, isFromRegister, false);
                } else {
                    onLoginFailed(salResponseModel, "service.failure", "Login Failed", false);
                }
            }
        });
    }

    /**
     * Saving automatic login data if current user is successfully signed in
     *
     * @param emailID Email id of current login user
     */
    protected void saveAutoLoginData(String emailID) {

        // Pattern is month/day/year with 24-hour time, formatted in the device's default time
        // zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        Date date = new Date();
        String timestamp = dateFormat.format(date);

        // Both keys are written on each interactive sign-in, so the stored email and the time of
        // that sign-in stay paired.
        Util.setStringSharedPreference(context, "Login Email", emailID);
        Util.setStringSharedPreference(context, "Login Event", timestamp);
    }

    /**
     * once user validates using auto login update timestamp for last validated user
     *
     * @param sessionId session id of current user
     */
    protected void updateAutoLoginData(String sessionId) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        Date date = new Date();
        String timestamp = dateFormat.format(date);

        // Unlike saveAutoLoginData, the stored email is left as is; only the time of the last
        // validation changes.
        Util.setStringSharedPreference(context, "Login Event", timestamp);

        Logger.d(LoggerTags.TAG_SESSION, "updateAutoLoginData:: sessionId: " + sessionId + " timestamp: " + timestamp);
    }

    public void authenticate(String emailId, String password) {
        // The locals capture the credentials for the callback, while the fields keep them for a
        // retry from onLoginFailed.
        final String email = emailId, psw = password;
        this.email = emailId;
        this.password = password;
        // Read at call time, so a cart id cleared by onLoginFailed before a retry is sent as
        // empty.
        final String cartId = Util.getStringSharedPreference(context, "cartid");
        networkService.authenticate(email, password, cartId, captcha, "", shcCaptchaText, new LoginContract.NetworkListener() {
            @Override
            public void onStart() {
                registerView.showProgressDialog("Signing in");
            }

            @Override
            public void onCompletion(SALResponseModel salResponseModel) {
                // The confirmed captcha is cleared as soon as any answer arrives, so it is sent
                // with one attempt only.
                captcha = "";
                // When offline with no response, only the dialog is hidden and no failure is
                // reported.
                if (salResponseModel == null && !NetworkChangeReceiver.isConnected()) {
                    // no response and no network, hide the dialog and return
                    registerView.hideProgressDialog();
                    return;
                }
                if (salResponseModel != null) {
                    if (salResponseModel.getResponseCode() == 200) {
                        SignInModel modal = (SignInModel) salResponseModel;
                        CurrentUser currentUser = new CurrentUser();
                        currentUser.setSignInModal(modal);
                        currentUser.setCartId(cartId);
                        // A null email marks an auto-login: the user completes straight away with
                        // the cart id from preferences and skips the cart and profile steps.
                        if (email == null) {
                            onLoginSuccess(currentUser, false, true);
                        } else {
                            currentUser.setUserEmail(email);
                            currentUser.setUserPassword(psw);
                            setUserCart(currentUser, false, false);
                        }
                    } else {
                        onLoginFailed(salResponseModel, salResponseModel.getErrorCode(), salResponseModel.getErrorMessage(), false);
                    }
                } else {
                    // A missing response while online is reported as an auto-login service
                    // failure, which reaches the view through onLoginFailed.
                    onLoginFailed(salResponseModel, "service.failure", "Login Failed", true);
                }
            }
        });
    }

    /**
     * Registers the user, through checkout sign-up when a cart exists,
     * otherwise with captcha and without a cart
     */
    public void registerUser(String firstName, String lastName, String password, String zip, String emailId, String address, JSONObject prefArray, boolean isContentRemoved) {
        String ccilCartId = Util.getStringSharedPreference(context, "cartid");
        Util.getStringSharedPreference(context, "captcha");
        // Checkout sign-up is used only when the cartConsolidationFlag app flag is "true" and a
        // saved cart id exists. Otherwise an SHC captcha sends a direct sign-up, and without one
        // the captcha web page is loaded.
        if (AppFlagModel.getFlag("cartConsolidationFlag").equalsIgnoreCase("true") && ccilCartId != null && !ccilCartId.isEmpty()) {
            callCheckOutRegisterAPI(ccilCartId, firstName, lastName, password, zip, emailId, address, prefArray, isContentRemoved);
        } else if (captchaInterface.getIsShcCaptcha()) {
            isContentToBeRemove = true;
            registerUserNotHavingCart(SignUpTask.SHC_CAPTCHA, ccilCartId, captcha, shcCaptchaText, firstName, lastName, password, zip, emailId, address, prefArray, isContentRemoved);
        } else {
            // This fallback requires the context to be a LoginActivity; the SHC captcha text is
            // cleared so it is not reused with the web captcha.
            registerView.hideProgressDialog();
            isContentToBeRemove = false;
            setShcCaptchaText("");
            ((LoginActivity) context).loadWebViewInLogin(RoutingConstants.INDEX + "captcha");
        }
    }

    public void registerUserNotHavingCart(int captchaType, final String ccilCartId, String captcha, String shcCaptcha, String firstName, String lastName, final String password, String zip, final String emailId, String address, JSONObject prefArray, boolean isContentRemoved) {

        networkService.registerUserNotHavingCart(captchaType, ccilCartId, captcha, shcCaptcha, firstName, lastName, password, zip, emailId, address, prefArray, isContentRemoved, new LoginContract.NetworkListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompletion(SALResponseModel salResponseModel) {
                // Both 200 and 201 count as a created account; the response is then cast to
                // SignUpModel, whose session id and CAS ticket seed the new user.
                if (salResponseModel != null && (salResponseModel.getResponseCode() == 200 || salResponseModel.getResponseCode() == 201)) {
                    SignUpModel modal = (SignUpModel) salResponseModel;
                    isRegister = true;
                    isUserRegister = true;
                    SignInModel signInModel = new SignInModel();
                    signInModel.setSessionId(modal.sessionId);
                    signInModel.setCasTGT(modal.casTGT);
                    CurrentUser currentUser = new CurrentUser();
                    currentUser.setSignInModal(signInModel);
                    currentUser.setUserEmail(emailId);
                    currentUser.setUserPassword(password);
                    currentUser.setCartId(ccilCartId);
                    // isFromRegister true makes setUserCart skip the cart fetch and go to layaway
                    // persist or straight to the profile.
                    setUserCart(currentUser, true, false);
                } else if (salResponseModel == null) {
                    onLoginFailed(salResponseModel, "service.failure", context.getString(R.string.login_service_failure), false);
                } else {
                    String errorMessage;
                    // Any rejected sign-up flags that a captcha is needed for the next attempt.
                    captchaInterface.setIsCaptchaNeeded(true);

                    // The server's message wins; without one, the register error map is looked up
                    // by error code, which may give null.
                    if (salResponseModel.getErrorMessage() != null && !salResponseModel.getErrorMessage().isEmpty()) {
                        errorMessage = salResponseModel.getErrorMessage();
                    } else {
                        errorMessage = AuthServicesErrorMapper.getRegisterErrorMap().get(salResponseModel.getErrorCode());
                    }
                    if (errorMessage != null && !"".equals(errorMessage)) {
                        // A duplicate-account message is swapped for the app's own string resource
                        // before it is stored and passed on.
                        if (errorMessage.contains("user already exists")) {
                            errorMessage = context.getString(R.string.email_not_register);
                        }
                        Util.setStringSharedPreference(context, "login error", errorMessage);
                        onLoginFailed(salResponseModel, salResponseModel.getErrorCode(), errorMessage, false);
                    } else if (!TextUtils.isEmpty(errorMessage)) {
                        Util.setStringSharedPreference(context, "login error", salResponseModel.getErrorCode());
                        onLoginFailed(salResponseModel, salResponseModel.getErrorCode(), salResponseModel.getErrorMessage(), false);
                    }
                    else {
                        // With no usable message, the failure is reported as a generic service
                        // failure.
                        onLoginFailed(salResponseModel, "service.failure", context.getString(R.string.login_service_failure), false);
                    }
                    // Runs after onLoginFailed for every rejected sign-up, together with a login
                    // page view for analytics.
                    registerView.hideProgressDialog();
                    OmnitureUtils.trackLoginPageView("Login Page", false, null, "", true, emailId);
                }
            }
        });
    }

}
