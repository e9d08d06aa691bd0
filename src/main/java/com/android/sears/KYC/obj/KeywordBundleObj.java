package com.android.sears.KYC.obj;

/**
 * A keyword user action waiting to be uploaded by UserActions.
 */
public class KeywordBundleObj {
}
