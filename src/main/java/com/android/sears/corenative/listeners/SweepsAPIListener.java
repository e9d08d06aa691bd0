/*
 * Callback contract through which sweepstakes API outcomes reach a caller. Each result, from
 * fetching an SYW id to progress failure and enrollment state, has its own method, so an
 * implementer reacts according to which one fires.
 */
package com.android.sears.corenative.listeners;

import com.android.sears.corenative.fragment.WebFragment;

public interface SweepsAPIListener {

    public void getSYWIdSuccess(String id);

    public void getSYWIdFail();

    public void sywIdNotFound();

    public void promotionWinnerStatusSuccess();
    public void externalActionSuccess();


    public void userProgressFail();

    public void currentEnrollmentPending(boolean currentEnrollmentNotActive, String promotionId, WebFragment loadingScreen);
    public void newEnrollmentEnabled();
    public void newEnrollmentDisabled();
    public void newEnrollmentDisabledWithSweepJustCompleted();
}
