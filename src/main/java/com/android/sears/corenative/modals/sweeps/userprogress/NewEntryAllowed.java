package com.android.sears.corenative.modals.sweeps.userprogress;

/**
 * Whether the user may enter the sweepstakes again (UserProgressModel.newEntryAllowed). No caller
 * reads its fields.
 */
public class NewEntryAllowed {
}
