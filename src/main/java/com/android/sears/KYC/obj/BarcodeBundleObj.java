package com.android.sears.KYC.obj;

/**
 * A barcode user action waiting to be uploaded by UserActions.
 */
public class BarcodeBundleObj {
}
