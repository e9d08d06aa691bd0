/*
 * Holds the shared state of the login screens and asks the auth-check service whether a captcha is
 * required. initAuthCheck sends the request; its callback sets the isCaptchaNeeded and
 * isSHCCaptcha flags, may store the CheckAuthModel and pass it to checkAuthData, and then reports
 * both flags to loginCaptchaData. Subclasses read the protected fields, so the flags and model are
 * shared state between this class and its callers.
 */
package com.android.sears.login.presenter;

import android.content.Context;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.modals.login.CheckAuthModel;
import com.android.sears.login.LoginContract;
import com.android.sears.login.model.LoginConstants;

public class LoginParentPresenter {

    protected Context context;
    protected LoginContract.NetworkServiceContract networkService;
    protected LoginContract.ILoginProgressDialog progressDialogInterface;
    protected LoginContract.ILoginCaptchaData loginCaptchaData;
    protected LoginContract.ILoginCheckAuthData checkAuthData;
    /**
     * Both flags are rewritten on every auth-check completion, so they hold the outcome of the
     * latest call only.
     */
    protected boolean isCaptchaNeeded = false;
    protected boolean isSHCCaptcha = false;
    protected CheckAuthModel checkAuthModel;
    private boolean isRegister;

    public LoginParentPresenter(LoginContract.ILoginProgressDialog progressDialogInterface,
                                LoginContract.ILoginCaptchaData loginCaptchaData,
                                LoginContract.ILoginCheckAuthData checkAuthData,
                                LoginContract.NetworkServiceContract networkService) {
        this.progressDialogInterface = progressDialogInterface;
        this.networkService=networkService;
        this.loginCaptchaData = loginCaptchaData;
        this.checkAuthData = checkAuthData;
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

    public void setRegister(boolean register) {
        isRegister = register;
    }

    /**
     * Treats the literal strings "null" and "undefined" as missing as well as null and empty; for
     * example, "undefined" returns false, while "abc123" returns true.
     */
    public boolean notNull(String value) {
        return !(value == null || "".equals(value)
                || "null".equals(value) || "undefined".equals(value));
    }


    //Send Auth Check API params
    public void initAuthCheck(final String cartId) {
        // Each call overwrites the flags and, on the captcha path, the stored CheckAuthModel.
        networkService.authCheckApiCall(new LoginContract.NetworkListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onCompletion(SALResponseModel salResponseModel) {
                        if (salResponseModel != null && salResponseModel.getResponseCode() == LoginConstants.CAPTCHA_NEEDED) {
                            // When a usable cart id is passed in, a captcha-needed response is
                            // ignored and both flags are cleared.
                            if (notNull(cartId)) {
                                isCaptchaNeeded = false;
                                isSHCCaptcha = false;
                            } else {
                                isCaptchaNeeded = true;
                                isSHCCaptcha = false;
                                if (salResponseModel != null && salResponseModel instanceof CheckAuthModel) {
                                    checkAuthModel = ((CheckAuthModel) salResponseModel);
                                    checkAuthData.setCheckAuthResponse(checkAuthModel);
                                    // SHC captcha is chosen only when the response, its SHC
                                    // captcha data and that data's source are all non-null;
                                    // otherwise a captcha is still needed, just not the SHC kind.
                                    if (checkAuthModel.getResponse() != null &&
                                            checkAuthModel.getResponse().getShcCaptchaData() != null &&
                                            checkAuthModel.getResponse().getShcCaptchaData().getSrc() != null) {
                                        isSHCCaptcha = true;

                                        if(progressDialogInterface instanceof LoginContract.ILoginProgressDialog){
                                            progressDialogInterface.showCaptcha(false);
                                        }
                                    }

                                }
                            }
                        } else {
                            isCaptchaNeeded = false;
                            isSHCCaptcha = false;
                        }
                        // Every completion path ends here, so listeners always get the final pair,
                        // including false/false for any non-captcha response or a null response.
                        loginCaptchaData.setCaptchaData(isCaptchaNeeded, isSHCCaptcha);
                    }
                });
    }
}
