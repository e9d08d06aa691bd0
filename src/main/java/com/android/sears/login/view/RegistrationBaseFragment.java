package com.android.sears.login.view;

/**
 * Base of the join page in LoginActivity: the login page base plus the hand-offs from
 * registration to the sign-in tab (an existing account) and to the DTS set-password page.
 */
public abstract class RegistrationBaseFragment extends LoginBaseFragment {

    /**
     * Switches LoginActivity to the given tab and prefills the sign-in email.
     */
    public void goToPage(int pageNum, String email) {
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).gotoPage(pageNum, email);
        }
    }

    /**
     * Opens the set-password page of the sign-in tab for a DTS account.
     */
    public void gotoDtsPage(String email) {
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).gotoDtsPage(email);
        }
    }
}
