package com.android.sears.login.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.sears.constants.RoutingConstants;
import com.android.sears.coremodule.constants.AppFlagsTag;
import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.corenative.errorhandlers.AuthServicesErrorMapper;
import com.android.sears.corenative.modals.CurrentUser;
import com.android.sears.corenative.modals.login.CheckAuthModel;
import com.android.sears.login.LoginContract;
import com.android.sears.login.model.CCILLoginNetworkService;
import com.android.sears.login.presenter.CCILLoginPresenter;
import com.android.sears.login.presenter.LoginPresenter;
import com.android.sears.utility.OmnitureUtils;

/**
 * Base of the pages shown in the tabs of LoginActivity. It keeps the captcha state (whether a
 * captcha is needed and whether it is the in-house image captcha), the last check-auth response,
 * and answers the login presenters' view callbacks by talking to the hosting LoginActivity.
 */
public abstract class LoginBaseFragment extends Fragment implements LoginContract.ILoginViewExtended,
        LoginContract.loginWebViewListener, LoginContract.captchaInterface {

    /**
     * True while the login was started from a web page; LoginActivity returns it in its result.
     */
    public static boolean isLoginFromWeb = false;
    /**
     * The web page the app goes to once the login started from a web page has finished.
     */
    public static String mDestinationURL = "";

    protected Context mContext;
    protected String currentPage = "";
    protected String currentVisiblePage = "";
    protected LoginContract.ILoginInitAuthChk initAuthChkInterface;

    private CheckAuthModel checkAuthModelResp;
    private boolean captchaNeeded = false;
    private boolean shcCaptcha = false;
    private LoginPresenter loginPresenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // newInstance() stores the captcha flags under these keys.
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("isCaptchaNeeded"))
                setIsCaptchaNeeded(args.getBoolean("isCaptchaNeeded"));
            if (args.containsKey("isShcCaptcha"))
                setIsShcCaptcha(args.getBoolean("isShcCaptcha"));
        }
    }

    public void setInitAuthChk(LoginContract.ILoginInitAuthChk initAuthChk) {
        this.initAuthChkInterface = initAuthChk;
    }

    /**
     * The login presenter used for field checks, hint texts, terms and the shared captcha state.
     * It is made on first use and takes over the captcha state held so far.
     */
    public LoginPresenter getLoginPresenter() {
        if (loginPresenter == null) {
            loginPresenter = new CCILLoginPresenter(mContext != null ? mContext : getActivity(), this, new CCILLoginNetworkService(), this);
            loginPresenter.setCheckAuthModel(checkAuthModelResp);
            loginPresenter.setCaptchaNeeded(captchaNeeded);
            loginPresenter.setSHCCaptcha(shcCaptcha);
        }
        return loginPresenter;
    }

    public CheckAuthModel getCheckAuthModelResp() {
        return checkAuthModelResp;
    }

    /**
     * The check-auth response reaches the pages only when the server asks for a captcha (489), so
     * it marks the captcha as needed; a captcha image source marks it as the in-house captcha.
     */
    public void setCheckAuthModelResp(CheckAuthModel checkAuthModelResp) {
        this.checkAuthModelResp = checkAuthModelResp;
        if (loginPresenter != null)
            loginPresenter.setCheckAuthModel(checkAuthModelResp);
        if (checkAuthModelResp != null) {
            setIsCaptchaNeeded(true);
            if (checkAuthModelResp.getResponse() != null && checkAuthModelResp.getResponse().getShcCaptchaData() != null
                    && checkAuthModelResp.getResponse().getShcCaptchaData().getSrc() != null) {
                setIsShcCaptcha(true);
            }
            OmnitureUtils.trackLoginAction(getPreLoginCaptchaReason(), "Captcha displayed");
        }
    }

    public boolean isCaptchaNeeded() {
        return loginPresenter != null ? loginPresenter.isCaptchaNeeded() : captchaNeeded;
    }

    /**
     * Clearing the need for a captcha also clears the in-house captcha flag.
     */
    public void setCaptchaNeeded(boolean isCaptchaNeeded) {
        captchaNeeded = isCaptchaNeeded;
        if (!isCaptchaNeeded)
            shcCaptcha = false;
        if (loginPresenter != null)
            loginPresenter.setCaptchaNeeded(isCaptchaNeeded);
    }

    public boolean isSHCCaptcha() {
        return loginPresenter != null ? loginPresenter.isSHCCaptcha() : shcCaptcha;
    }

    @Override
    public void setIsCaptchaNeeded(boolean isCaptchaNeeded) {
        setCaptchaNeeded(isCaptchaNeeded);
    }

    @Override
    public boolean getIsCaptchaNeeded() {
        return isCaptchaNeeded();
    }

    @Override
    public void setIsShcCaptcha(boolean isShcCaptcha) {
        shcCaptcha = isShcCaptcha;
        if (loginPresenter != null)
            loginPresenter.setSHCCaptcha(isShcCaptcha);
    }

    @Override
    public boolean getIsShcCaptcha() {
        return isSHCCaptcha();
    }

    /**
     * The set-password flow for DTS accounts runs only when the app flag "newDTSFlow" is "true".
     */
    public boolean isDTSEnabled() {
        return "true".equalsIgnoreCase(AppFlagModel.getFlag(AppFlagsTag.NEW_DTS_FLOW));
    }

    public void hideKeyboard() {
        Activity activity = getActivity();
        if (activity == null)
            return;
        View focused = activity.getCurrentFocus();
        if (focused == null)
            focused = getView();
        if (focused != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }

    /**
     * Tracking name for a captcha asked for before any attempt (from the check-auth call).
     */
    protected String getPreLoginCaptchaReason() {
        return "Pre Login";
    }

    /**
     * Tracking name for a captcha asked for by the server after an attempt.
     */
    protected String getPostLoginReason() {
        return "Post Login";
    }

    /**
     * Whether login errors are shown as a toast instead of a dialog.
     */
    public boolean showToast() {
        return false;
    }

    public abstract void showCaptcha(boolean captchaNeeded);

    public abstract void receivedCaptchaResp(String captcha);

    public abstract void removeContents();

    public abstract void clearCaptchaField();

    /**
     * Pages without a password to clear after a failed attempt keep this default.
     */
    public void clearPasswordField() {
    }

    @Override
    public void onLoginSucceed(CurrentUser currentUser, boolean isFromRegister) {
        hideProgressDialog();
        LoginPresenter.trackOmniture(false, isFromRegister, currentUser, "", currentVisiblePage);
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).sendMessage(currentUser);
        }
    }

    @Override
    public void onLoginFailed(String errorCode, String errorMessage) {
        hideProgressDialog();
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing())
            return;
        clearPasswordField();
        if (showToast()) {
            Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show();
        } else {
            new AlertDialog.Builder(activity)
                    .setTitle("Sign In")
                    .setMessage(errorMessage)
                    .setPositiveButton("OK", null)
                    .create()
                    .show();
        }
        // An in-house captcha answer is used up by the attempt, so a new captcha is fetched.
        if (isSHCCaptcha() && initAuthChkInterface != null) {
            String cartId = PreferenceManager.getDefaultSharedPreferences(activity).getString("cartid", "");
            initAuthChkInterface.callInitAuthChk(cartId);
            clearCaptchaField();
        }
    }

    /**
     * The server wants a captcha after an attempt. The in-house captcha's image and key come from
     * a fresh auth check (its answer reaches the page through setCheckAuthModelResp and
     * showCaptcha); otherwise the web captcha page is opened and its answer comes back through
     * receivedCaptchaResp.
     */
    @Override
    public void needCaptcha() {
        setIsCaptchaNeeded(true);
        hideProgressDialog();
        OmnitureUtils.trackLoginAction(getPostLoginReason(), "Captcha displayed");
        if (isSHCCaptcha() && initAuthChkInterface != null && getActivity() != null) {
            initAuthChkInterface.callInitAuthChk(
                    PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("cartid", ""));
        } else if (!isSHCCaptcha() && getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).loadWebViewInLogin(RoutingConstants.INDEX + "captcha");
        }
    }

    /**
     * The presenter signs in again without the stale cart; the page stays on its current step.
     */
    @Override
    public void retryLogin() {
        currentPage = "login";
    }

    @Override
    public void onAccountLocked() {
        hideProgressDialog();
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing())
            return;
        clearPasswordField();
        new AlertDialog.Builder(activity)
                .setTitle("Account Locked")
                .setMessage(AuthServicesErrorMapper.getAuthErrorMap().get("account.locked"))
                .setPositiveButton("OK", null)
                .create()
                .show();
    }

    /**
     * Back to the sign-in tab.
     */
    @Override
    public void dismissLoginPage(boolean isLogin) {
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).gotoPage(0, null);
        }
    }

    @Override
    public void dismissLoginAfterDtsAlert() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Policy and terms links open in the login web view, with the title in the page header.
     */
    @Override
    public void onWebViewClick(String url, String title) {
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).loadWebViewInLogin(url, title);
        }
    }
}
