package com.android.sears.KYC.obj;

/**
 * A QR code user action waiting to be uploaded by UserActions.
 */
public class QRCodeBundleObj {
}
