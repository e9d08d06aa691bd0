package com.android.sears.corenative.modals.logout;

import com.android.sears.basemodule.models.SALResponseModel;

/**
 * This class holds the log out status
 */
public class LogOutModel extends SALResponseModel {
    /**
     * Defaults to 200, so a model never given a code reads as a success.
     */
    public int responseCode = 200;

}
