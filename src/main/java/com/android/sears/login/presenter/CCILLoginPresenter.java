/*
 * Signs a user in through the network service for the CCIL flow, loads their cart, and then
 * reports success, failure or a captcha request to the view. Each of the three authenticate
 * overloads turns an HTTP 200 reply into a CurrentUser and passes it to setUserCart, or to
 * onLoginSuccess when the email is null. setUserCart chooses between fetching the cart, persisting
 * a guest layaway and loading the profile. onLoginFailed maps error codes to messages, handles
 * captcha and locked accounts, and retries once when the saved cart or session is rejected. The
 * steps share the saved "cartid" preference and the inherited email, password, captcha and
 * isSessionRetryDone fields.
 */
package com.android.sears.login.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.errorhandlers.AuthServicesErrorMapper;
import com.android.sears.corenative.modals.AppSingleton;
import com.android.sears.corenative.modals.CurrentUser;
import com.android.sears.corenative.modals.cart.CCILCartCount;
import com.android.sears.corenative.modals.login.CheckAuthModel;
import com.android.sears.corenative.modals.login.SignInModel;
import com.android.sears.corenative.receivers.NetworkChangeReceiver;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.LoggerTags;
import com.android.sears.corenative.utils.Util;
import com.android.sears.login.LoginContract;
import com.android.sears.login.model.LoginConstants;
import com.android.sears.login.view.LoginActivity;
import com.android.sears.utility.OmnitureUtils;

public class CCILLoginPresenter extends LoginPresenter {

    private final String TAG = "LoginPresenter";

    /**
     * @param context
     * @param view
     * @param networkService
     */
    public CCILLoginPresenter(Context context, LoginContract.ILoginView view,
                              LoginContract.NetworkServiceContract networkService) {
        super(context, view, networkService);
    }

    /**
     * @param context
     * @param view
     * @param networkService
     * @param loginWebViewListener
     */
    public CCILLoginPresenter(Context context, LoginContract.ILoginView view,
                              LoginContract.NetworkServiceContract networkService,
                              LoginContract.loginWebViewListener loginWebViewListener) {
        super(context, view, networkService, loginWebViewListener);
    }

    /**
     * Call network SDK for authenticate service
     */
    @Override
    public void authenticate(String sessionID) {
        // Session-only sign-in: the sessionID goes in the fifth argument and every other
        // credential is an empty string, so only the server session identifies the user.
        networkService.authenticate("", "", "", "", sessionID, "", new LoginContract.NetworkListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompletion(SALResponseModel salResponseModel) {
                // A null reply while offline is dropped with no callback; no progress dialog was
                // shown in onStart, so none needs hiding.
                if ((salResponseModel == null && !NetworkChangeReceiver.isConnected())) {
                    // network error
                } else {
                    if (salResponseModel != null) {
                        if (salResponseModel.getResponseCode() == 200) {
                            // A 200 reply is assumed to be a SignInModel; any other subtype would
                            // throw ClassCastException here.
                            SignInModel signInModel = (SignInModel) salResponseModel;
                            Logger.i("CCILLoginPresenter", ":dologin" + signInModel);
                            CurrentUser currentUser = new CurrentUser();
                            currentUser.setSignInModal(signInModel);

                            // isAutoLogin is true, so after the cart step onLoginSuccess only
                            // refreshes the stored auto-login session and does not replace the
                            // current user.
                            setUserCart(currentUser, false, true);
                        } else {
                            // The failure is flagged as auto-login, so the captcha and retry
                            // handling in onLoginFailed never runs for this path.
                            onLoginFailed(salResponseModel, salResponseModel.getErrorCode(), salResponseModel.getErrorMessage(), true);
                        }
                    } else {
                        onLoginFailed(salResponseModel, "service.failure", "Login Failed", true);
                    }
                }
            }
        });
    }

    /**
     * Call network SDK for authenticate service
     *
     * @param email
     * @param password
     */
    @Override
    public void authenticate(String email, String password) {
        // Kept in fields so onLoginFailed can call authenticate(email, password) again for its
        // single retry.
        this.email = email;
        this.password = password;
        String savedCartId = Util.getStringSharedPreference(context, "cartid");
        // The saved cart id is sent only when email or password is non-null; if both are null, the
        // empty string is sent instead.
        String ccilSessionID = email == null && password == null ? "" : savedCartId;
        networkService.authenticate(email, password, ccilSessionID, captcha, "", shcCaptchaText, new LoginContract.NetworkListener() {
            @Override
            public void onStart() {
                view.showProgressDialog("Signing in");
            }

            @Override
            public void onCompletion(SALResponseModel salResponseModel) {
                // The captcha answer is cleared after every reply, so a later attempt does not
                // resend it; shcCaptchaText is left as it is.
                captcha = "";
                // Unlike the session-only overload, an offline null reply is reported, but as
                // auto-login, so onLoginFailed only hides the dialog while the device is still
                // offline.
                if ((salResponseModel == null && !NetworkChangeReceiver.isConnected())) {
                    // network error
                    onLoginFailed(salResponseModel, "service.failure", "Login Failed", true);
                } else {
                    if (salResponseModel != null) {
                        if (salResponseModel.getResponseCode() == 200) {
                            SignInModel signInModel = (SignInModel) salResponseModel;
                            CurrentUser currentUser = new CurrentUser();
                            currentUser.setSignInModal(signInModel);
                            // The id that was sent is recorded first; setUserCart may later
                            // overwrite it with the cart id from the server.
                            currentUser.setCartId(ccilSessionID);

                            // A null email skips the cart step and finishes as an auto-login, so
                            // only the stored session is updated.
                            if (email == null) {
                                onLoginSuccess(currentUser, false, true);
                            } else {
                                currentUser.setUserEmail(email);
                                currentUser.setUserPassword(password);
                                setUserCart(currentUser, false, false);
                            }
                        } else {
                            // Passing false sends server errors through the interactive branch,
                            // where captcha, locked-account and retry handling apply.
                            onLoginFailed(salResponseModel, salResponseModel.getErrorCode(), salResponseModel.getErrorMessage(), false);
                        }
                    } else {
                        onLoginFailed(salResponseModel, "service.failure", "Login Failed", true);
                    }
                }
            }
        });
    }

    /**
     * Call network SDK for authenticate service with the auto-login flag
     *
     * @param email
     * @param password
     * @param isAutoLogin
     */
    @Override
    public void authenticate(String email, String password, boolean isAutoLogin) {
        // Auto-login variant: it always sends the saved cart id, sends no SHC captcha text and
        // makes no connectivity check on a null reply.
        this.email = email;
        this.password = password;
        String ccilSessionID = Util.getStringSharedPreference(context, "cartid");
        networkService.authenticate(email, password, ccilSessionID, captcha, "", "", new LoginContract.NetworkListener() {
            @Override
            public void onStart() {
                view.showProgressDialog("Signing in");
            }

            @Override
            public void onCompletion(SALResponseModel salResponseModel) {
                captcha = "";
                if (salResponseModel != null) {
                    if (salResponseModel.getResponseCode() == 200) {
                        SignInModel signInModel = (SignInModel) salResponseModel;
                        CurrentUser currentUser = new CurrentUser();
                        currentUser.setSignInModal(signInModel);
                        currentUser.setCartId(ccilSessionID);

                        if (email == null) {
                            onLoginSuccess(currentUser, false, true);
                        } else {
                            currentUser.setUserEmail(email);
                            currentUser.setUserPassword(password);
                            setUserCart(currentUser, false, isAutoLogin);
                        }
                    } else {
                        // Failures are flagged as interactive even when isAutoLogin is true, so
                        // captcha and retry handling still apply.
                        onLoginFailed(salResponseModel, salResponseModel.getErrorCode(), salResponseModel.getErrorMessage(), false);
                    }
                } else {
                    // A null reply is also reported as interactive, so onLoginFailed shows the
                    // message instead of taking the quiet offline auto-login branch.
                    onLoginFailed(salResponseModel, "service.failure", "Login Failed", false);
                }
            }
        });
    }

    @Override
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
     * Fetches CCIL user cart
     *
     * @param currentUser  {@link CurrentUser}
     * @param isFromCreate {@link Boolean}
     * @param isAutoLogin  {@link Boolean}
     */
    @Override
    public void setUserCart(final CurrentUser currentUser, final boolean isFromCreate, final boolean isAutoLogin) {
        // Three routes: a freshly created account or a login started from cart or checkout skips
        // the cart fetch; every other route fetches the CCIL cart first.
        if (!isFromCreate) {
            // LoginActivity.from is a static value checked case-insensitively; it must be non-null
            // here or this line throws.
            if (!(LoginActivity.from.equalsIgnoreCase("cart") || LoginActivity.from.equalsIgnoreCase("checkout"))) {
                networkService.fetchCCILCart(new LoginContract.NetworkListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onCompletion(SALResponseModel salResponseModel) {
                        if (salResponseModel != null) {
                            // A 409 is accepted only when the body is a CCILCartCount; a 200 body
                            // is cast on the assumption that it is one.
                            if (salResponseModel.getResponseCode() == 200 || (salResponseModel.getResponseCode() == 409 && salResponseModel instanceof CCILCartCount)) {
                                CCILCartCount cartCount = (CCILCartCount) salResponseModel;
                                // A null count leaves the user's cart count unset instead of
                                // overwriting it.
                                if (cartCount.getCount() != null) {
                                    currentUser.setCartCount(cartCount.getCount());
                                }
                                // The cart id from the server replaces the id that authenticate
                                // recorded from the request.
                                currentUser.setCartId(cartCount.getCartId());
                                if (isAutoLogin)
                                    onLoginSuccess(currentUser, false, isAutoLogin);
                                else {
                                    // With a non-empty guestSessionId, the guest layaway is
                                    // persisted instead of going straight to the profile step.
                                    if (!TextUtils.isEmpty(guestSessionId))
                                        setLayawayPersist(currentUser, guestSessionId, isFromCreate);
                                    else
                                        setUserProfile(currentUser, isFromCreate);
                                }
                            } else {
                                if (isAutoLogin)
                                    onLoginSuccess(currentUser, false, isAutoLogin);
                                else {
                                    // On any other response code the saved cart id is cleared, so
                                    // the next login sends an empty one; the guest layaway step is
                                    // skipped.
                                    Util.setStringSharedPreference(context, "cartid", "");
                                    setUserProfile(currentUser, isFromCreate);
                                }
                            }
                        } else {
                            // With no reply at all, an auto-login still succeeds with what it has,
                            // but an interactive login fails as a service failure.
                            if (isAutoLogin)
                                onLoginSuccess(currentUser, false, isAutoLogin);
                            else
                                onLoginFailed(salResponseModel, "service.failure", "Login Failed", isAutoLogin);
                        }
                    }
                });
            } else {
                if (isAutoLogin)
                    onLoginSuccess(currentUser, false, isAutoLogin);
                else {
                    if (!TextUtils.isEmpty(guestSessionId))
                        setLayawayPersist(currentUser, guestSessionId, isFromCreate);
                    else
                        setUserProfile(currentUser, isFromCreate);
                }
            }
        } else {
            if (isAutoLogin)
                onLoginSuccess(currentUser, false, isAutoLogin);
            else {
                if (!TextUtils.isEmpty(guestSessionId))
                    setLayawayPersist(currentUser, guestSessionId, isFromCreate);
                else
                    setUserProfile(currentUser, isFromCreate);
            }
        }
        // This runs once the chosen branch has been started, not when its callback ends; for an
        // interactive login it shows the dialog again so it stays up while the cart or profile
        // steps run.
        if (!isAutoLogin)
            view.showProgressDialog("Signing in");
    }

    /**
     * Callback when login to CCIL service is succeeded
     *
     * @param currentUser {@link CurrentUser}
     * @param isFromCreate
     * @param isAutoLogin
     */
    private void onLoginSuccess(CurrentUser currentUser, boolean isFromCreate, boolean isAutoLogin) {
        // An auto-login only refreshes the stored auto-login data with the new session id; an
        // interactive login installs the user in AppSingleton and saves the email for later
        // auto-login.
        if (isAutoLogin) {
            updateAutoLoginData(currentUser.getSignInModal().getSessionId());
        } else {
            AppSingleton.getInstance().setCurrentUser(currentUser);
            saveAutoLoginData(currentUser.getUserEmail());
        }
        // The retry flag is reset on success, so a later failed login may retry once again.
        isSessionRetryDone = false;
        view.onLoginSucceed(currentUser, isFromCreate);
        view.hideProgressDialog();

    }

    /**
     * Callback when login to CCIL service has failed
     *
     * @param salResponseModel
     * @param errorCode
     * @param errorMessage
     * @param isAutoLogin
     */
    private void onLoginFailed(SALResponseModel salResponseModel, String errorCode, String errorMessage,
                               boolean isAutoLogin) {
        if (errorCode != null) Logger.i("LOGIN_ERROR_CODE", errorCode);
        // The flag is read and then reset, so a chain retries at most once. For example,
        // "invalid.session" with the flag false triggers a retry and sets it to true; if the retry
        // fails with the same code, isRetried is true and the error is shown.
        boolean isRetried = isSessionRetryDone;
        isSessionRetryDone = false;
        view.hideProgressDialog();
        OmnitureUtils.trackErrorAction(errorCode, errorMessage);
        // A message mapped to the code replaces the server's text; an unmapped code with a blank
        // or null message gets the generic "service.failure" text.
        if (AuthServicesErrorMapper.getAuthErrorMap().containsKey(errorCode)) {
            errorMessage = AuthServicesErrorMapper.getAuthErrorMap().get(errorCode);
        } else if (errorMessage == null || errorMessage.trim().isEmpty()) {
            errorMessage = AuthServicesErrorMapper.getAuthErrorMap().get("service.failure");
        }

        if (isAutoLogin) {
            //Incase while auto login device turns to offline mode,then proceed with offline flow
            if ("service.failure".equalsIgnoreCase(errorCode) && !NetworkChangeReceiver.isConnected()) {
                // A service failure during auto-login while offline only hides the dialog, so the
                // app can continue in offline mode with no error shown.
                view.hideProgressDialog();
            } else {
                view.onLoginFailed(errorCode, errorMessage);
            }
        } else {
            // A captcha request sets isCaptchaNeeded; the view is told only if it implements
            // ILoginViewExtended.
            if (salResponseModel != null && salResponseModel.getResponseCode() == LoginConstants.CAPTCHA_NEEDED) {
                isCaptchaNeeded = true;

                //Captures SHC Captcha
                if (salResponseModel instanceof CheckAuthModel) {
                    // The reply is stored in the inherited checkAuthModel field, where the captcha
                    // data stays available after this call.
                    checkAuthModel = (CheckAuthModel) salResponseModel;
                    if (checkAuthModel.getResponse() != null) {
                        // The SHC captcha is used only when its data and src are both present;
                        // otherwise, with a response body present, no view method is called.
                        if (checkAuthModel.getResponse().getShcCaptchaData() != null && checkAuthModel.getResponse().getShcCaptchaData().getSrc() != null) {
                            isSHCCaptcha = true;
                            if (view instanceof LoginContract.ILoginViewExtended) {
                                ((LoginContract.ILoginViewExtended) view).needCaptcha();
                                ((LoginContract.ILoginViewExtended) view).showCaptcha(true);
                            }
                        }
                    } else {
                        if (view instanceof LoginContract.ILoginViewExtended)
                            ((LoginContract.ILoginViewExtended) view).needCaptcha();
                    }
                } else {
                    if (view instanceof LoginContract.ILoginViewExtended)
                        ((LoginContract.ILoginViewExtended) view).needCaptcha();
                }
            } else {
                // These codes mean the saved cart or session is unusable, so it is cleared and the
                // login is tried once again.
                if (!isRetried && errorCode != null && (errorCode.equalsIgnoreCase("invalid.session") ||
                        errorCode.equalsIgnoreCase("cart.transfer.notapplicable") || errorCode.equalsIgnoreCase("cart.not.found") || errorCode.equalsIgnoreCase("invalid.cart.id"))) {
                    // Clearing the saved cart id makes the retry send an empty CCIL session id
                    // whenever email or password is set.
                    Util.setStringSharedPreference(context, "cartid", "");
                    // The flag is set before the retry starts, so a failure of that retry is
                    // reported to the user instead of retried again.
                    isSessionRetryDone = true;
                    Logger.d(LoggerTags.TAG_SESSION, "Session ID in onLoginFailed-->");
                    if (view instanceof LoginContract.ILoginViewExtended)
                        ((LoginContract.ILoginViewExtended) view).retryLogin();
                    // The retry always uses the two-argument overload with the stored email and
                    // password, even when the first attempt came from the auto-login overload.
                    authenticate(email, password);
                } else if (errorCode != null && errorCode.equalsIgnoreCase("account.locked")) {
                    if (view instanceof LoginContract.ILoginViewExtended)
                        ((LoginContract.ILoginViewExtended) view).onAccountLocked();
                } else {
                    // The final message is saved under the "login error" preference key before the
                    // view is told, so it can still be read after this call.
                    Util.setStringSharedPreference(context, "login error", errorMessage);
                    view.onLoginFailed(errorCode, errorMessage);
                }
            }
        }
    }


}
