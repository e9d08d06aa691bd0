/*
 * Implements the login network contract by starting one background task per call and relaying its
 * result to the caller's NetworkListener. Each method creates an anonymous task subclass and
 * overrides onPostExecute to pass the resulting SALResponseModel to listener.onCompletion, then
 * starts the task with execute. The sign-in, checkout-registration, sign-up and set-password calls
 * also override onPreExecute, so listener.onStart fires before their requests run. Every call
 * creates a new task instance, so no state is shared between calls.
 */
package com.android.sears.login.model;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.tasks.sal.cart.CartItemCountTask;
import com.android.sears.corenative.tasks.sal.cart.LayawayPersistTask;
import com.android.sears.corenative.tasks.sal.login.CCILCheckoutRegisterTask;
import com.android.sears.corenative.tasks.sal.login.CCILSignInTask;
import com.android.sears.corenative.tasks.sal.login.CheckAuthTask;
import com.android.sears.corenative.tasks.sal.login.IRPCustomerInfoTask;
import com.android.sears.corenative.tasks.sal.login.SetNewPasswordTask;
import com.android.sears.corenative.tasks.sal.login.SignUpTask;
import com.android.sears.corenative.tasks.sal.profile.GetProfileTask;
import com.android.sears.corenative.tasks.sal.profile.ProfileLookUpTask;
import com.android.sears.login.LoginContract;

import org.json.JSONObject;

public class CCILLoginNetworkService implements LoginContract.NetworkServiceContract {

    public static final int NORMAL_AUTH = 0;
    public static final int CHECKOUT_AUTH = 1;
    public static final int AUTO_AUTH = 2;

    @Override
    public void authCheckApiCall(final LoginContract.NetworkListener listener) {
        new CheckAuthTask() {
            @Override
            protected void onPostExecute(SALResponseModel salResponseModel) {
                // super runs before the listener, so the task's own post-processing finishes
                // before the caller sees the result; the same order is kept in every method here.
                super.onPostExecute(salResponseModel);
                listener.onCompletion(salResponseModel);
            }
        }.execute();
    }

    @Override
    public void authenticate(String email, String password, String shoprunnerPartnerToken, String loginFrom, String ccil_cookie, String storedSource,final LoginContract.NetworkListener listener){
        // The call counts as a guest login only when email and password are both null; if just one
        // is null, the registered type is still used.
        boolean isGuestLogin = email == null && password == null;
        int loginType = LoginConstants.LOGIN_TYPE_REGISTERED;
        if(isGuestLogin){
            loginType = LoginConstants.LOGIN_TYPE_GUEST;
            // Guest sign-in sends an empty partner token instead of whatever the caller passed.
            shoprunnerPartnerToken = "";
        }
        // The six values go to execute by position, so their order (email, password, partner
        // token, loginFrom, cookie, stored source) must match what CCILSignInTask reads.
        new CCILSignInTask(loginType){
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                listener.onStart();
            }

            @Override
            protected void onPostExecute(SALResponseModel signInResponseModel) {
                super.onPostExecute(signInResponseModel);
                listener.onCompletion(signInResponseModel);
            }
        }.execute(email, password,shoprunnerPartnerToken, loginFrom, ccil_cookie, storedSource);
    }

    @Override
    public void fetchIRPCustomerInfo(final LoginContract.NetworkListener listener) {
        new IRPCustomerInfoTask(){
            @Override
            protected void onPostExecute(SALResponseModel irpCustomerInfoModel) {
                super.onPostExecute(irpCustomerInfoModel);
                listener.onCompletion(irpCustomerInfoModel);
            }
        }.execute();
    }

    @Override
    public void fetchCCILCart(final LoginContract.NetworkListener listener) {
        new CartItemCountTask() {
            @Override
            protected void onPostExecute(SALResponseModel cartCountModel) {
                super.onPostExecute(cartCountModel);
                listener.onCompletion(cartCountModel);
            }
        }.execute();
    }

    @Override
    public void fetchUserProfile(final LoginContract.NetworkListener listener) {
        new GetProfileTask() {
            @Override
            protected void onPostExecute(SALResponseModel getProfileResponseModel) {
                super.onPostExecute(getProfileResponseModel);
                listener.onCompletion(getProfileResponseModel);
            }
        }.execute();
    }

    @Override
    public void fetchProfileLookUp(String email, final LoginContract.NetworkListener listener) {
        // The email is passed to the task through execute rather than through its constructor.
        new ProfileLookUpTask() {
            @Override
            protected void onPostExecute(SALResponseModel profileLookUpResultModel) {
                super.onPostExecute(profileLookUpResultModel);
                listener.onCompletion(profileLookUpResultModel);
            }
        }.execute(email);
    }

    /**
     * sets Layaway persist call
     * @param listener
     */
    @Override
    public void setLayawayPersist(String parentOrderId,String childOrderId,final LoginContract.NetworkListener listener){
        // Parent and child order ids are passed to execute by position, in that order.
        new LayawayPersistTask(){
            @Override
            protected void onPostExecute(SALResponseModel layawaySymbolicPersistResponseModel) {
                super.onPostExecute(layawaySymbolicPersistResponseModel);
                listener.onCompletion(layawaySymbolicPersistResponseModel);
            }
        }.execute(parentOrderId, childOrderId);
    }

    @Override
    public void CCILCallCheckOutRegisterAPI(String firstName, String lastName, String email, String password, String confirmPassword
            , String emailSignUp, JSONObject captchaObj, boolean isSHCCCaptcha, final LoginContract.NetworkListener listener){
        // All registration data goes to the task constructor, so execute runs with no arguments.
        new CCILCheckoutRegisterTask(firstName, lastName, email, password, confirmPassword, emailSignUp, captchaObj, isSHCCCaptcha){
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                listener.onStart();
            }

            @Override
            protected void onPostExecute(SALResponseModel salResponseModel) {
                super.onPostExecute(salResponseModel);
                listener.onCompletion(salResponseModel);
            }
        }.execute();
    }

    @Override
    public void registerUserNotHavingCart(int loginType, String email, String blueboxTxnData, String dtsServer, String firstname, String lastname, String encMobile, String maskedMobile, String pin, String mcpId, JSONObject captchaObj, boolean isSHCCaptcha, final LoginContract.NetworkListener listener) {

        // SignUpTask takes these values through its constructor in its own order, with
        // blueboxTxnData and dtsServer after pin.
        new SignUpTask(loginType, firstname, lastname, encMobile, maskedMobile, pin, blueboxTxnData, dtsServer, mcpId, captchaObj, isSHCCaptcha) {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                listener.onStart();
            }

            @Override
            protected void onPostExecute(SALResponseModel registerResponseModel) {
                super.onPostExecute(registerResponseModel);
                listener.onCompletion(registerResponseModel);
            }
        }.execute();
    }

    @Override
    public void setNewPassword(String storedAuthToken,String pin,final LoginContract.NetworkListener listener) {
        // The stored auth token and the PIN are passed to execute by position, in that order.
        new SetNewPasswordTask(){
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                listener.onStart();
            }

            @Override
            protected void onPostExecute(SALResponseModel setNewPasswordMode) {
                super.onPostExecute(setNewPasswordMode);
                listener.onCompletion(setNewPasswordMode);
            }
        }.execute(storedAuthToken, pin);
    }
}
