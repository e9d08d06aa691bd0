/*
 * Signs the user in for MenuDrawerActivity without showing a login screen. triggerAutoLogin builds
 * a CCILLoginPresenter with a CCILLoginNetworkService and the private loginView. It authenticates
 * with the value stored under "castgt" when one exists, or as a guest otherwise, and then requests
 * IRP customer info. The presenter reports back through loginView, which drives the activity's
 * progress dialog, web session, user details and cart on success, and logs out on failure.
 */
package com.android.sears.login.model;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.corenative.modals.CurrentUser;
import com.android.sears.corenative.modals.login.SignInModel;
import com.android.sears.login.LoginContract;
import com.android.sears.login.presenter.CCILLoginPresenter;
import com.android.sears.login.presenter.LoginPresenter;
import com.android.sears.utility.ActivityUtils;

import sears.com.uxlibrary.global.Utils;

public class AutoLoginController {
    private MenuDrawerActivity context;
    private LoginContract.ILoginViewExtended view;
    private LoginContract.NetworkServiceContract networkService;

    public AutoLoginController(MenuDrawerActivity context) {
        this.context = context;
    }

    public void triggerAutoLogin() {
        LoginPresenter loginPresenter = new CCILLoginPresenter(context, loginView, new CCILLoginNetworkService());
        // A null stored value and an empty one both fall through to the guest branch, which passes
        // null for both credentials.
        String ccil_cookie = Utils.getSharedPreferenceValue(context, "castgt");
        if (ccil_cookie != null && !ccil_cookie.isEmpty()) {
            loginPresenter.authenticate(ccil_cookie);
            // getIRPCustomerInfo is called as soon as authenticate returns, not from a login
            // callback.
            loginPresenter.getIRPCustomerInfo();
        } else {
            loginPresenter.authenticate(null, null);
            loginPresenter.getIRPCustomerInfo();
        }
    }

    /**
     * Field initializers run before the constructor body, so loginView already exists when
     * triggerAutoLogin is called; context is read only when a callback fires.
     */
    private LoginContract.ILoginView loginView = new LoginContract.ILoginView() {
        @Override
        public void showProgressDialog(String message) {
            context.showNonCancelableBaseProgressDialog();
        }

        @Override
        public void hideProgressDialog() {
            context.dismissBaseProgressDialog();
        }

        @Override
        public void onLoginSucceed(CurrentUser currentUserObj, boolean refreshWebSession) {
            SignInModel signInModal = currentUserObj.getSignInModal();
            // Pushes the new session id and the getCasTGT value into the activity's web view
            // before the native user data is refreshed and the cart is set.
            ActivityUtils.refreshMwebSession(context, context.webView, signInModal.getSessionId(), signInModal.getCasTGT());
            context.setUpUserDetails();
            context.updateUserData();
            context.handlePushNotificationIntentAfterLogin();
            // Customer info can be absent, in which case the user-id reporting call is skipped.
            if (signInModal.getCustomerInfo() != null)
                context.sendAdobeCollectPiiData(signInModal.getCustomerInfo().getUserId());
            ActivityUtils.setCart(context, context.webView, currentUserObj);
        }

        @Override
        public void onLoginFailed(String shoprunnerPartnerToken, String message) {
            // Any login failure ends in doLogout with both flags false; the failure message is not
            // shown.
            context.doLogout(false, false);
        }
    };
}
