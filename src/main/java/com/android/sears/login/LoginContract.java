package com.android.sears.login;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.modals.CurrentUser;
import com.android.sears.corenative.modals.login.CheckAuthModel;

import org.json.JSONObject;

/**
 * Groups the callback and service interfaces shared by the login screens, views and network layer.
 */
public interface LoginContract {

    /**
     * Progress and captcha hooks for a component that shows dialogs but gets no login result.
     */
    interface ILoginProgressDialog {
        void showProgressDialog(String dialogText);

        void hideProgressDialog();

        void showCaptcha(boolean captchaNeeded);
    }

    /**
     * Minimal login view: a progress dialog plus exactly one success or failure callback per
     * attempt.
     */
    interface ILoginView {
        void showProgressDialog(String dialogText);

        void hideProgressDialog();

        void onLoginSucceed(CurrentUser currentUser, boolean isShcLogin);

        void onLoginFailed(String errorCode, String errorMessage);
    }

    /**
     * Adds captcha, retry and account-lock callbacks for views that handle those outcomes.
     */
    interface ILoginViewExtended extends LoginContract.ILoginView {
        void showCaptcha(boolean captchaNeeded);

        void needCaptcha();

        void retryLogin();

        void onAccountLocked();
    }


    /**
     * Callback pair for the NetworkServiceContract calls: onStart when a request begins,
     * onCompletion with its SALResponseModel.
     */
    interface NetworkListener {

        void onStart();

        void onCompletion(SALResponseModel responseModel);

    }

    /**
     * Lets a page replace the titles shown in a sliding tab header.
     */
    interface slidingTabInterface {
        void changeTabHeader(String[] arrays);
    }

    /**
     * Callbacks from a login web page back to the screen that hosts it.
     */
    interface loginWebViewListener {
        void dismissLoginPage(boolean isLogin);

        void onWebViewClick(String url,String title);
        void dismissLoginAfterDtsAlert();
    }


    /**
     * Login, registration and profile requests; each method returns nothing, and every result
     * arrives through the NetworkListener passed in.
     */
    interface NetworkServiceContract {

        /**
         * This method is used to call the auth check API
         *
         * @param listener NetworkListener
         */
        void authCheckApiCall(NetworkListener listener);

        /**
         * This method is used for accessing user profile lookup data
         *
         * @param email    String
         * @param listener NetworkListener
         */
        void fetchProfileLookUp(String email, NetworkListener listener);

        /**
         * This method is used for accessing user profile
         *
         * @param listener NetworkListener
         */
        void fetchUserProfile(NetworkListener listener);

        /**
         * This method is used to authenticate user name and password
         *
         * @param userName
         * @param password
         * @param captcha
         * @param deviceID
         * @param ipAddress
         * @param sessionId
         */
        void authenticate(String userName, String password, String captcha, String deviceID, String ipAddress, String sessionId, NetworkListener listener);

        /**
         * This method is used to fetch the existing CCIL order
         *
         * @param listener
         */
        void fetchCCILCart(NetworkListener listener);

        /**
         * This method is used to register a user who does not have any cart order
         *
         * @param userType
         * @param firstName
         * @param lastName
         * @param email
         * @param contactNumber
         * @param location
         * @param zipCode
         * @param password
         * @param privacyOptions
         * @param listener
         */
        void registerUserNotHavingCart(
                int userType,
                String firstName,
                String lastName,
                String email,
                String contactNumber,
                String location,
                String city,
                String state,
                String zipCode,
                String password,
                JSONObject privacyOptions,
                boolean optin,
                NetworkListener listener);

        /**
         * This method is used to register a user using CCIL model
         *
         * @param firstName
         * @param lastName
         * @param email
         * @param password
         * @param contactNumber
         * @param zipCode
         * @param privacyOptions
         * @param optin
         * @param listener
         */
        void CCILCallCheckOutRegisterAPI(
                String firstName,
                String lastName,
                String email,
                String password,
                String contactNumber,
                String zipCode,
                JSONObject privacyOptions,
                boolean optin,
                NetworkListener listener);

        /**
         * This method is used to change password for preset/cerated password
         *
         * @param currentPassword
         * @param password
         * @param listener
         */
        void setNewPassword(String currentPassword, String password, NetworkListener listener);

        /**
         * This method is used to persist the layaway
         *
         * @param layAwayId
         * @param CableCard
         * @param listener
         */
        void setLayawayPersist(String layAwayId, String CableCard, NetworkListener listener);

        /**
         * This method is used to fetch order IRP customer information
         *
         * @param listener
         */
        void fetchIRPCustomerInfo(NetworkListener listener);

    }


    /**
     * LoginWebInterface calls onCaptchaReceived on the UI thread but onCaptchaFailed directly on
     * the WebView's JavaScript bridge thread.
     */
    interface captchaFromHybridPage {
        void onCaptchaReceived(String captchValue);

        void onCaptchaFailed();
    }

    /**
     * Getter and setter pairs for two captcha flags held by the implementer.
     */
    interface captchaInterface {
        public void setIsCaptchaNeeded(boolean isCaptchaNeeded);

        public boolean getIsCaptchaNeeded();

        public void setIsShcCaptcha(boolean isShcCaptcha);

        public boolean getIsShcCaptcha();
    }

    interface ILoginCaptchaData {
        void setCaptchaData(boolean isCaptchaNeeded, boolean iscaptchaExist);
    }

    interface ILoginCheckAuthData {
        void setCheckAuthResponse(CheckAuthModel checkAuthModel);
    }

    /**
     * Starts the initial auth check for the fragment named by whichFragment.
     */
    interface ILoginInitAuthChk {
        void callInitAuthChk(String whichFragment);
    }
}
