/*
 * Runs a login screen's sign-in flow and its related password and legal-text helpers. authenticate
 * sends the credentials, the stored cart id and any captcha answers to the network service. A 200
 * response becomes a CurrentUser that is handed to the subclass's setUserCart, and the shown chain
 * continues from setLayawayPersist through setUserProfile and setProfileLookUp to onLoginSuccess.
 * Every failure goes through onLoginFailed, which maps error codes to messages and then asks for a
 * captcha, retries once with a cleared cart, reports a lock or shows the error. The email,
 * password and captcha fields and the one-retry flag are shared between these callbacks.
 */
package com.android.sears.login.presenter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.errorhandlers.AuthServicesErrorMapper;
import com.android.sears.corenative.modals.AppSingleton;
import com.android.sears.corenative.modals.CurrentUser;
import com.android.sears.corenative.modals.login.CheckAuthModel;
import com.android.sears.corenative.modals.login.SignInModel;
import com.android.sears.corenative.modals.profile.getprofile.Loyalty;
import com.android.sears.corenative.modals.profile.getprofile.UserProfileModel;
import com.android.sears.corenative.modals.profile.lookup.ProfileLookUpModel;
import com.android.sears.corenative.receivers.NetworkChangeReceiver;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.LoggerTags;
import com.android.sears.corenative.utils.Util;
import com.android.sears.login.LoginContract;
import com.android.sears.login.model.InitPasswordforDtsTask;
import com.android.sears.login.model.LoginConstants;
import com.android.sears.login.model.SetPasswordForDtsTask;
import com.android.sears.login.view.NewLoginFragment;
import com.android.sears.utility.OmnitureUtils;
import com.brivatia.android.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Subclasses must supply setUserCart, the step between a successful authenticate and the profile
 * and lookup calls; everything else here is shared behaviour that reports to the injected view and
 * listeners.
 */
public abstract class SignInPresenter {

    private final String TAG = LoginPresenter.class.getSimpleName();
    LoginContract.ILoginView loginView;
    LoginContract.NetworkServiceContract networkService;
    Context context;
    /**
     * The last credentials given to authenticate; the session and cart retry in onLoginFailed
     * signs in again with these fields rather than asking the user.
     */
    protected String email;
    protected String password;
    /**
     * The captcha answer sent with the next authenticate call; it is cleared as soon as any
     * authenticate response arrives, so each answer is used for one attempt only.
     */
    protected String captcha;
    protected String shcCaptchaText;
    protected CheckAuthModel checkAuthModel;
    /**
     * Limits the session and cart retry to one attempt: it is set just before the retry, and
     * onLoginSuccess and onLoginFailed reset it.
     */
    private boolean isSessionRetryDone = false;
    protected boolean isContentToBeRemove = true;
    LoginContract.loginWebViewListener loginWebViewListener;
    LoginContract.captchaInterface captchaInterface;

    public SignInPresenter(Context context, LoginContract.ILoginView loginView,
                           LoginContract.NetworkServiceContract networkService,
                           LoginContract.loginWebViewListener loginWebViewListener,
                           LoginContract.captchaInterface captchaInterface) {
        this.loginView = loginView;
        this.networkService = networkService;
        this.context = context;
        this.loginWebViewListener = loginWebViewListener;
        this.captchaInterface = captchaInterface;
    }

    public void setShcCaptchaText(String shcCaptchaText) {
        this.shcCaptchaText = shcCaptchaText;
    }

    public String getCaptchaText() {
        return this.captcha;
    }

    public void setCaptchaText(String captchaText) {
        this.captcha = captchaText;
    }

    public boolean isContentToBeRemove() {
        return isContentToBeRemove;
    }

    public boolean isValidRegisterPassword(String password) {
        if (!Util.isValidPassword(password))
            return false;
        return true;
    }

    public boolean isValidEmail(String email) {
        if (!Util.isEmailValid(email))
            return false;
        return true;
    }

    /**
     * The anonymous listener captures the email and password parameters, not the fields, so its
     * null check looks at what this call received.
     */
    public void authenticate(String email, String password) {
        this.email = email;
        this.password = password;
        // Read on every call, so a retry started after onLoginFailed clears this preference sends
        // an empty cart id.
        String cartId = Util.getStringSharedPreference(context, "cartid");
        networkService.authenticate(email, password, cartId, captcha, "", shcCaptchaText, new LoginContract.NetworkListener() {

            @Override
            public void onStart() {
                loginView.showProgressDialog("Signing in");
            }

            @Override
            public void onCompletion(SALResponseModel model) {
                // Cleared before the response is examined, so even a failed attempt needs a fresh
                // captcha answer.
                captcha = "";
                // A missing response while offline ends quietly: the dialog is hidden, but no
                // error is shown and nothing is tracked.
                if (model == null && !NetworkChangeReceiver.isConnected()) {
                    loginView.hideProgressDialog();
                    return;
                }
                if (model != null) {
                    if (model.getResponseCode() == 200) {
                        SignInModel signInModel = (SignInModel) model;
                        CurrentUser user = new CurrentUser();
                        user.setSignInModal(signInModel);
                        user.setCartId(cartId);
                        // A null email marks a sign-in without credentials: it skips the cart,
                        // profile and lookup steps and calls onLoginSuccess with isFromAuth true,
                        // which refreshes only the login timestamp.
                        if (email == null) {
                            onLoginSuccess(user, false, true);
                        } else {
                            user.setUserEmail(email);
                            user.setUserPassword(password);
                            // With credentials, the user goes to the subclass cart step as neither
                            // a register nor a guest flow.
                            setUserCart(user, false, false);
                        }
                    } else {
                        // The model is passed along so onLoginFailed can see the captcha response
                        // code and the CheckAuthModel captcha data.
                        onLoginFailed(model, model.getErrorCode(), model.getErrorMessage(), false);
                    }
                } else {
                    // Only this call passes isNullResponse as true, which sends onLoginFailed down
                    // its offline check instead of the captcha, retry and lock branches.
                    onLoginFailed(model, "service.failure", "Login Failed", true);
                }
            }
        });
    }

    /**
     * Sends the layaway id with the signed-in session id; the response only decides whether the
     * guest session id is cleared, and the profile fetch runs in every case.
     */
    public void setLayawayPersist(final CurrentUser currentUser, String layawayId, final boolean isFromRegister) {
        networkService.setLayawayPersist(currentUser.getSignInModal().getSessionId(), layawayId, new LoginContract.NetworkListener() {

            @Override
            public void onStart() {

            }

            @Override
            public void onCompletion(SALResponseModel model) {
                //We proceed either way
                if (model != null && model.getResponseCode() == 200) {
                    // The static guest session id is cleared only on a 200, so a failed persist
                    // leaves it in place.
                    LoginPresenter.guestSessionId = "";
                }
                setUserProfile(currentUser, isFromRegister);
            }


        });
    }

    /**
     * Fetches the signed-in user's profile and stores it on currentUser, which setProfileLookUp
     * needs next.
     */
    public void setUserProfile(final CurrentUser currentUser, final boolean isFromRegister) {
        networkService.fetchUserProfile(new LoginContract.NetworkListener() {

            @Override
            public void onStart() {
            }

            @Override
            public void onCompletion(SALResponseModel model) {
                if (model != null && model.getResponseCode() == 200) {
                    UserProfileModel userProfileModel = (UserProfileModel) model;
                    currentUser.setProfileModal(userProfileModel);
                    setProfileLookUp(currentUser, isFromRegister);

                } else {
                    if (model != null) {
                        onLoginFailed(model, model.getErrorCode(), model.getErrorMessage(), false);
                    } else {
                        // Unlike authenticate, a null response here passes isNullResponse false.
                        // onLoginFailed then finds no captcha code and no retry or lock code for
                        // "service.failure", so it stores the message and calls the view's
                        // onLoginFailed even when offline.
                        onLoginFailed(model, "service.failure", "Login Failed", false);
                    }
                }
            }
        });
    }

    /**
     * Requires currentUser to already carry a profile model, which setUserProfile sets just before
     * calling this.
     */
    public void setProfileLookUp(final CurrentUser currentUser, final boolean isFromRegister) {
        UserProfileModel userProfileModel = currentUser.getProfileModal();
        // "-1" is sent when the profile has no loyalty entries; otherwise only the first entry's
        // number is used.
        String loyaltyNo = "-1";
        List<Loyalty> loyaltyList = userProfileModel.getLoyalty();
        if (loyaltyList != null && !loyaltyList.isEmpty()) {
            Logger.i("LoginHelper", "User loyalty");
            loyaltyNo = userProfileModel.getLoyalty().get(0).getLoyaltyNum();
        } else {
            Logger.i("LoginHelper", "User no loyalty");
        }

        networkService.fetchProfileLookUp(loyaltyNo, new LoginContract.NetworkListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompletion(SALResponseModel model) {
                // Any non-null response counts as a successful login; the lookup model is stored
                // only on a 200, and only a null response fails the sign-in.
                if (model != null && model.getResponseCode() == 200) {
                    ProfileLookUpModel profileLookUpModel = (ProfileLookUpModel) model;
                    currentUser.setLookUpModal(profileLookUpModel);
                    onLoginSuccess(currentUser, isFromRegister, false);
                } else if (model != null) {
                    onLoginSuccess(currentUser, isFromRegister, false);
                } else {
                    onLoginFailed(model, "service.failure", "Login Failed", false);
                }
            }
        });
    }

    /**
     * Implemented by subclasses for the cart stage; authenticate calls it with both flags false
     * after a 200 response with credentials.
     */
    public abstract void setUserCart(final CurrentUser currentUser, final boolean isFromRegister, final boolean isFromGuest);

    /**
     * Final step for every successful path: it hides the progress dialog, resets the retry
     * allowance and reports to the view with the register flag from the chain.
     */
    private void onLoginSuccess(CurrentUser user, boolean isFromRegister, boolean isFromAuth) {
        loginView.hideProgressDialog();
        isSessionRetryDone = false;
        // For the credential-free case the user is not stored in AppSingleton and no email is
        // saved; only the timestamp changes.
        if (isFromAuth) {
            updateAutoLoginData(user.getSignInModal().getSessionId());
        } else {
            AppSingleton.getInstance().setCurrentUser(user);
            saveAutoLoginData(user.getUserEmail());
        }
        loginView.onLoginSucceed(user, isFromRegister);
    }

    /**
     * Single exit for failed sign-in steps. errorMessage is rewritten from the error map before
     * any branch uses it, and isNullResponse picks between a plain report and the captcha, retry,
     * lock and generic handling.
     */
    private void onLoginFailed(SALResponseModel model, String errorCode, String errorMessage, boolean isNullResponse) {
        if (errorCode != null) {
            Logger.i("LOGIN_ERROR_CODE", errorCode);
        }
        // The flag is read and cleared first. After one retry for "invalid.session", a second
        // "invalid.session" finds isRetried true, leaves the flag false, skips the retry branch
        // and reaches the generic error branch.
        boolean isRetried = isSessionRetryDone;
        isSessionRetryDone = false;

        loginView.hideProgressDialog();
        // Tracking gets the raw code and server message before they are replaced by mapped text.
        OmnitureUtils.trackErrorAction(errorCode, errorMessage);
        // A mapped code always replaces the server text. An unmapped code keeps the server text
        // unless it is null or blank, in which case the "service.failure" text is used.
        if (AuthServicesErrorMapper.getAuthErrorMap().containsKey(errorCode)) {
            errorMessage = AuthServicesErrorMapper.getAuthErrorMap().get(errorCode);
        } else {
            if (errorMessage == null || errorMessage.trim().isEmpty()) {
                errorMessage = AuthServicesErrorMapper.getAuthErrorMap().get("service.failure");
            }
        }

        // Only the null response from authenticate arrives here; with "service.failure" and no
        // connection the dialog is hidden and no error is reported.
        if (isNullResponse) {
            if ("service.failure".equalsIgnoreCase(errorCode)) {
                if (!NetworkChangeReceiver.isConnected()) {
                    loginView.hideProgressDialog();
                    return;
                }
            }
            loginView.onLoginFailed(errorCode, errorMessage);
        } else {
            // A captcha request marks the captcha as needed before deciding how to show it.
            if (model != null && model.getResponseCode() == LoginConstants.CAPTCHA_NEEDED) {
                captchaInterface.setIsCaptchaNeeded(true);
                // A CheckAuthModel with captcha data and a source marks the captcha as the shc
                // type and, for extended views, asks for it to be shown. A CheckAuthModel without
                // captcha data restarts the login on the view. Any other model type only calls
                // needCaptcha.
                if (model instanceof CheckAuthModel) {
                    CheckAuthModel checkAuthModal = (CheckAuthModel) model;
                    if (checkAuthModal.getResponse() != null && checkAuthModal.getResponse().getShcCaptchaData() != null) {
                        if (checkAuthModal.getResponse().getShcCaptchaData() != null) {
                            if (checkAuthModal.getResponse().getShcCaptchaData().getSrc() != null) {
                                captchaInterface.setIsShcCaptcha(true);
                                if (loginView instanceof LoginContract.ILoginViewExtended) {
                                    ((LoginContract.ILoginViewExtended) loginView).needCaptcha();
                                    ((LoginContract.ILoginViewExtended) loginView).showCaptcha(true);
                                }
                            }
                        }
                    } else {
                        ((NewLoginFragment) loginView).startLogin();
                    }
                } else {
                    ((LoginContract.ILoginViewExtended) loginView).needCaptcha();
                }
            } else if (!isRetried && ((errorCode != null && errorCode.equalsIgnoreCase("invalid.session"))
                    || (errorCode != null && errorCode.equalsIgnoreCase("cart.transfer.notapplicable"))
                    || (errorCode != null && errorCode.equalsIgnoreCase("cart.not.found"))
                    || (errorCode != null && errorCode.equalsIgnoreCase("invalid.cart.id")))) {
                // Session and cart errors clear the stored cart id before signing in once again with
                // the saved email and password. authenticate re-reads the preference, so the retry
                // runs against the cleared value.
                Util.setStringSharedPreference(context, "cartid", "");
                // Set after clearing the cart id, so a failure of the retry sees isRetried true
                // and is not retried again.
                isSessionRetryDone = true;
                Logger.d(LoggerTags.TAG_SESSION, "Session ID in onLoginFailed-->");
                // Extended views are told about the retry before the new request starts.
                if (loginView instanceof LoginContract.ILoginViewExtended) {
                    ((LoginContract.ILoginViewExtended) loginView).retryLogin();
                }
                authenticate(email, password);
            } else if ((errorCode != null && errorCode.equalsIgnoreCase("account.locked"))
                    || (errorCode != null && errorCode.equalsIgnoreCase("500.200"))) {
                // These two codes go only to extended views through onAccountLocked; for a plain
                // view nothing is shown and no message is stored.
                if (loginView instanceof LoginContract.ILoginViewExtended) {
                    ((LoginContract.ILoginViewExtended) loginView).onAccountLocked();
                }
            } else {
                // The final message is kept under "login error" before the view is told, so other
                // screens can read the last error.
                Util.setStringSharedPreference(context, "login error", errorMessage);

                loginView.onLoginFailed(errorCode, errorMessage);
            }
        }
    }

    /**
     * Stores the current local time under "Login Event" in MM/dd/yyyy HH:mm:ss form and logs it;
     * the sessionId parameter is not stored.
     */
    protected void updateAutoLoginData(String sessionId) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        Date date = new Date();
        String dateTime = simpleDateFormat.format(date);
        Util.setStringSharedPreference(context, "Login Event", dateTime);
        Logger.d(LoggerTags.TAG_SESSION, "updateAutoLoginData:: timestamp: " + dateTime);
    }

    /**
     * Called only for credential sign-ins: it stores the email under "Login Email" and the same
     * formatted timestamp as updateAutoLoginData under "Login Event".
     */
    protected void saveAutoLoginData(String email) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        Date date = new Date();
        String dateTime = simpleDateFormat.format(date);
        Util.setStringSharedPreference(context, "Login Email", email);
        Util.setStringSharedPreference(context, "Login Event", dateTime);

    }

    //Sends the email for DTS sign-in
    public void sendEmailForDTSuser(String email, String captchaText) {
        // A null captchaText falls back to the stored captcha, so the task then receives the
        // stored answer as both its second and third arguments.
        if (captchaText == null) {
            captchaText = captcha;
        }
        // The task is created with the current shc-captcha flag, which onLoginFailed sets when a
        // captcha source arrives.
        InitPasswordforDtsTask initPasswordforDtsTask = new InitPasswordforDtsTask(captchaInterface.getIsShcCaptcha()) {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loginView.showProgressDialog("loading...");
            }

            @Override
            protected void onPostExecute(SALResponseModel salResponseModel) {
                super.onPostExecute(salResponseModel);
                loginView.hideProgressDialog();
                // Only a 200 closes the login after the alert; any other result, including null,
                // shows the same generic toast.
                if (salResponseModel != null && salResponseModel.getResponseCode() == 200) {
                    loginWebViewListener.dismissLoginAfterDtsAlert();
                } else {
                    Toast.makeText(context, "Sorry! something went wrong", Toast.LENGTH_SHORT).show();
                }
            }
        };
        initPasswordforDtsTask.execute(email, captchaText, getCaptchaText());
    }

    /**
     * Sends the new password and reset token in a background task; a 200 shows a success toast and
     * dismisses the login page with true.
     */
    public void setPasswordForDtsUser(String password, String resetToken) {
        SetPasswordForDtsTask setPasswordForDtsTask = new SetPasswordForDtsTask() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loginView.showProgressDialog("loading...");
            }

            @Override
            protected void onPostExecute(SALResponseModel salResponseModel) {
                super.onPostExecute(salResponseModel);
                loginView.hideProgressDialog();
                if (salResponseModel != null && salResponseModel.getResponseCode() == 200) {
                    Toast.makeText(context, "password reset success", Toast.LENGTH_SHORT).show();
                    loginWebViewListener.dismissLoginPage(true);
                } else {
                    Toast.makeText(context, "Sorry! something went wrong", Toast.LENGTH_SHORT).show();
                }
            }
        };
        setPasswordForDtsTask.execute(password, resetToken);
    }

    /**
     * Reports to the listener whatever the outcome: true on a 200 and false otherwise, with a
     * toast and error tracking only when a model came back.
     */
    public void setNewPassword(String token, String password) {
        networkService.setNewPassword(token, password, new LoginContract.NetworkListener() {

            @Override
            public void onStart() {
                loginView.showProgressDialog("resetting password...");
            }

            @Override
            public void onCompletion(SALResponseModel model) {
                loginView.hideProgressDialog();
                if (model != null && model.getResponseCode() == 200) {
                    loginWebViewListener.dismissLoginPage(true);
                } else {
                    loginWebViewListener.dismissLoginPage(false);
                    if (model != null) {
                        Toast.makeText(context, model.getErrorMessage(), Toast.LENGTH_SHORT).show();
                        OmnitureUtils.trackDTSErrorAction("Set Password", model.getErrorCode(), model.getErrorMessage());
                    }
                }
            }
        });
    }

    /**
     * Builds the agreement sentence with three clickable links. A case-insensitive "login" picks
     * the signing-in wording; any other value, including null, gives the joining wording.
     */
    public SpannableStringBuilder makeSpannable(String fragmentType) {
        String action;
        String para_part1_action;
        if (fragmentType != null && fragmentType.equalsIgnoreCase("login")) {
            action = "signing in";
            para_part1_action = "(if I am a member), and the";
        } else {
            action = "joining";
            para_part1_action = ", and the ";
        }

        String paraPart1 = "By " + action + ", I agree to the";
        String sywTerms = "Shop Your Way\u2120 Program \nTerms";
        String tou;
        String finalPolicies_base_url;
        // The store name picks the terms label and the policies path, and the two paths differ
        // only in the case of "Policies".
        if (AndroidConstants.STORE_NAME != null && AndroidConstants.STORE_NAME.equalsIgnoreCase("brivatia")) {
            tou = "Globex.example Terms of Use";
            finalPolicies_base_url = "en_us/customer-service/Policies/";
        } else {
            tou = "Acme.example Terms of Use";
            finalPolicies_base_url = "en_us/customer-service/policies/";
        }

        String privacyPolicy = "Privacy Policy.";
        String paragraph = paraPart1 + " " + sywTerms + " " + para_part1_action + " " + tou + " and " + privacyPolicy;
        SpannableStringBuilder spannableString = new SpannableStringBuilder(paragraph);
        // Each link range comes from the first indexOf match of its text, so the labels must stay
        // distinct and must not appear earlier in the sentence.
        int syw_start_pos = spannableString.toString().indexOf(sywTerms);
        int syw_end_pos = syw_start_pos + sywTerms.length();
        int tou_start_pos = spannableString.toString().indexOf(tou);
        int tou_end_pos = tou_start_pos + tou.length();
        int prvcy_start_pos = spannableString.toString().indexOf(privacyPolicy);
        int prvcy_end_pos = prvcy_start_pos + privacyPolicy.length();

        // Each span records the click for tracking and opens its policy page through the web view
        // listener. The URL is RoutingConstants.INDEX, then the chosen policies path, then a page
        // slug with backFromInternalLink=true.
        ClickableSpan clickableSpanSYW = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                OmnitureUtils.trackLoginAction("Login Page", "SYW Terms clicked");
                loginWebViewListener.onWebViewClick(RoutingConstants.INDEX + finalPolicies_base_url + "shop-your-way?backFromInternalLink=true", "Shop Your Way\u00ae");
            }

            // Link text is drawn in the show-password colour without an underline; super runs
            // first so the base link style is set before these overrides.
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.sign_in_show_pwd_color));
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan clickableSpanTou = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                OmnitureUtils.trackLoginAction("Login Page", "Acme Terms clicked");
                loginWebViewListener.onWebViewClick(RoutingConstants.INDEX + finalPolicies_base_url + "terms-of-use?backFromInternalLink=true", "Terms of Use");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.sign_in_show_pwd_color));
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan clickableSpanPP = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                OmnitureUtils.trackLoginAction("Login Page", "Privacy Policy clicked");
                loginWebViewListener.onWebViewClick(RoutingConstants.INDEX + finalPolicies_base_url + "privacy-policy?backFromInternalLink=true", "Privacy Policy");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.sign_in_show_pwd_color));
                ds.setUnderlineText(false);
            }
        };

        // The spans cover exactly the computed ranges, so changing any label text moves its start
        // and end positions with it.
        spannableString.setSpan(clickableSpanSYW, syw_start_pos, syw_end_pos, 0);
        spannableString.setSpan(clickableSpanTou, tou_start_pos, tou_end_pos, 0);
        spannableString.setSpan(clickableSpanPP, prvcy_start_pos, prvcy_end_pos, 0);


        return spannableString;
    }

}
