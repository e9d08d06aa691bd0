/*
 * Finishes a sign-in on the CCIL path: after authentication it settles the user's cart, then
 * either reports success or turns a failure into captcha, retry, lock or error handling on the
 * login view. setUserCart is the entry point; it may fetch the cart count through the network
 * service and then hands off to layaway persistence, profile loading or onLoginSuccess. Failures
 * go through onLoginFailed, which can restart authentication with the inherited email and
 * password. Flow also depends on static state held elsewhere: LoginActivity.from and
 * LoginPresenter.guestSessionId.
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
import com.android.sears.corenative.receivers.NetworkChangeReceiver;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.LoggerTags;
import com.android.sears.corenative.utils.Util;
import com.android.sears.login.LoginContract;
import com.android.sears.login.model.LoginConstants;
import com.android.sears.login.view.LoginActivity;
import com.android.sears.utility.OmnitureUtils;

public class CcilSignInPresenter extends SignInPresenter {


    public CcilSignInPresenter(Context context, LoginContract.ILoginView loginView,
                        LoginContract.NetworkServiceContract requestHandle,
                        LoginContract.loginWebViewListener iLogincartTransfer,
                        LoginContract.captchaInterface captchaInterface) {
        super(context, loginView, requestHandle, iLogincartTransfer, captchaInterface);

    }

    /**
     * Chooses the next step after authentication from where the login started and whether it is an
     * automatic login. For the non-auto path the progress dialog is shown at the end whichever
     * branch ran, and onLoginSuccess or onLoginFailed later hides it.
     */
    @Override
    public void setUserCart(CurrentUser currentUser, boolean isFromRegister, boolean isAutoLogin) {

        // Register, cart and checkout entries skip the cart-count fetch, so the cart id and count
        // on currentUser stay as they are.
        if (isFromRegister || LoginActivity.from.equalsIgnoreCase("cart") || (LoginActivity.from.equalsIgnoreCase("checkout"))) {
            if(isAutoLogin)
                onLoginSuccess(currentUser, false,isAutoLogin);
            else {
                // A non-empty guest session id means the guest's layaway state has to be persisted
                // first; otherwise only the profile is loaded.
                if (!TextUtils.isEmpty(LoginPresenter.guestSessionId))
                    setLayawayPersist(currentUser, LoginPresenter.guestSessionId, isFromRegister);
                else
                    setUserProfile(currentUser, isFromRegister);
            }
        } else {
            // All other entry points fetch the cart so the signed-in user's cart id and count are
            // known before continuing.
            networkService.fetchCCILCart(new LoginContract.NetworkListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onCompletion(SALResponseModel salResponseModel) {
                    if (salResponseModel != null) {
                        // A 409 is accepted here as well as 200, so either code still yields a
                        // cart id and count.
                        if (salResponseModel.getResponseCode() == 200 || salResponseModel.getResponseCode() == 409 && (salResponseModel instanceof CCILCartCount)) {
                            CCILCartCount cartCount = (CCILCartCount) salResponseModel;
                            // A null count leaves the user's existing cart count unchanged, while
                            // the cart id is always overwritten, even with null.
                            if (cartCount.getCount() != null)
                                currentUser.setCartCount(cartCount.getCount());
                            currentUser.setCartId(cartCount.getCartId());
                            if(isAutoLogin)
                                onLoginSuccess(currentUser, false,isAutoLogin);
                            else {
                                if (!TextUtils.isEmpty(LoginPresenter.guestSessionId))
                                    setLayawayPersist(currentUser, LoginPresenter.guestSessionId, isFromRegister);
                                else
                                    setUserProfile(currentUser, isFromRegister);
                            }
                        } else {
                            // Any other response code is not treated as a login failure: the
                            // stored cart id is blanked and the profile is still loaded.
                            if(isAutoLogin)
                                onLoginSuccess(currentUser, false,isAutoLogin);
                            else {
                                Util.setStringSharedPreference(context, "cartid", "");
                                setUserProfile(currentUser, isFromRegister);
                            }
                        }
                    } else {
                        // With no response at all, a manual login fails with "service.failure",
                        // but an automatic login still completes as a success.
                        if(isAutoLogin)
                            onLoginSuccess(currentUser, false,isAutoLogin);
                        else
                            onLoginFailed(salResponseModel, "service.failure", "Login Failed",isAutoLogin);

                    }
                }
            });
        }
        if(!isAutoLogin)
            loginView.showProgressDialog("Signing in");
    }

    //this is for common method to handle all the login success.
    private void onLoginSuccess(CurrentUser currentUser, boolean isFromRegister,boolean isAutoLogin) {
        // Auto-login only refreshes stored data with the session id, while a manual login installs
        // the user in AppSingleton and saves the email for later automatic logins.
        if(isAutoLogin) {
            updateAutoLoginData(currentUser.getSignInModal().getSessionId());
        }else {
            AppSingleton.getInstance().setCurrentUser(currentUser);
            saveAutoLoginData(currentUser.getUserEmail());
        }
        loginView.onLoginSucceed(currentUser, isFromRegister);
        loginView.hideProgressDialog();
    }

    //used to handle the failures of login webservice.
    private void onLoginFailed(SALResponseModel salResponseModel, String errorCode, String errorMessage,boolean isAutoLogin) {
        // Steps shared by every failure: log the code, hide the dialog and record the error for
        // tracking before choosing a message.
        if (errorCode != null)
            Logger.i("LOGIN_ERROR_CODE", errorCode);
        loginView.hideProgressDialog();
        OmnitureUtils.trackErrorAction(errorCode,errorMessage);
        // A message mapped to the error code wins over the passed-in text; the "service.failure"
        // mapping is only a fallback for a null or blank message. For example, code
        // "account.locked" with text "Login Failed" shows the mapped message when the map has that
        // key.
        if (AuthServicesErrorMapper.getAuthErrorMap().containsKey(errorCode))
            errorMessage = AuthServicesErrorMapper.getAuthErrorMap().get(errorCode);
        else if (errorMessage == null || errorMessage.trim().isEmpty())
            errorMessage = AuthServicesErrorMapper.getAuthErrorMap().get("service.failure");

        if(isAutoLogin) {
            // An automatic login that failed because the service could not be reached while
            // offline stays silent and shows no error to the user.
            if ("service.failure".equalsIgnoreCase(errorCode) && !NetworkChangeReceiver.isConnected()) {
                loginView.hideProgressDialog();
            } else {
                loginView.onLoginFailed(errorCode, errorMessage);
            }
        }else {
            // A captcha-needed response code always sets the captcha flag; the captcha is only
            // shown at once when the response carries SHC captcha data with a source.
            if (salResponseModel != null && salResponseModel.getResponseCode() == LoginConstants.CAPTCHA_NEEDED) {
                captchaInterface.setIsCaptchaNeeded(true);
                if (salResponseModel instanceof CheckAuthModel) {
                    CheckAuthModel checkAuthModel = (CheckAuthModel) salResponseModel;
                    if (checkAuthModel.getResponse() != null) {
                        if (checkAuthModel.getResponse().getShcCaptchaData() != null && checkAuthModel.getResponse().getShcCaptchaData().getSrc() != null) {

                            captchaInterface.setIsShcCaptcha(true);
                            if (loginView instanceof LoginContract.ILoginViewExtended) {
                                ((LoginContract.ILoginViewExtended) loginView).needCaptcha();
                                ((LoginContract.ILoginViewExtended) loginView).showCaptcha(true);
                            }

                        }
                    } else
                        ((LoginContract.ILoginViewExtended) loginView).needCaptcha();
                } else
                    ((LoginContract.ILoginViewExtended) loginView).needCaptcha();
            } else if (errorCode != null && (errorCode.equalsIgnoreCase("invalid.session")
                    || errorCode.equalsIgnoreCase("cart.transfer.notapplicable") || errorCode.equalsIgnoreCase("cart.not.found")
                    || errorCode.equalsIgnoreCase("invalid.cart.id"))) {

                //clears the cart id and performs the login again.
                Util.setStringSharedPreference(context, "cartid", "");
                Logger.d(LoggerTags.TAG_SESSION, "Session ID in onLoginFailed-->");
                if (loginView instanceof LoginContract.ILoginViewExtended) {
                    ((LoginContract.ILoginViewExtended) loginView).retryLogin();
                }
                // These session and cart codes restart authentication with the stored email and
                // password after the cart id is cleared.
                authenticate(email, password);
            } else if (errorCode != null && errorCode.equalsIgnoreCase("account.locked")) {
                if (loginView instanceof LoginContract.ILoginViewExtended) {
                    ((LoginContract.ILoginViewExtended) loginView).onAccountLocked();
                }
            } else //If any other type of failure.
            {
                // Any other failure saves the final message under "login error" before the view is
                // told.
                Util.setStringSharedPreference(context, "login error", errorMessage);
                loginView.onLoginFailed(errorCode, errorMessage);
            }
        }
    }

}
