/*
 * Keeps app identity values in static fields behind a lazily created singleton, with upload
 * overloads for a location and for keyword, barcode and QR code bundles.
 */
package com.android.sears.KYC.lib;

import android.util.Log;

import com.android.sears.KYC.obj.BarcodeBundleObj;
import com.android.sears.KYC.obj.KeywordBundleObj;
import com.android.sears.KYC.obj.QRCodeBundleObj;

import java.util.List;

public class UserActions {

	static String token;
	public static String appName;
	static String deviceHash;
	static String geostamp;
	static String timestamp;
	static int type = 0;
	static boolean uploadInstantlyEnable = true;
	List<Purchase> listPurchase;
	static List<KeywordBundleObj> listKeyword;
	private static UserActions uniqInstance;
	

	/**
	 * These fields are static, so the first getInstance call overwrites any appName already set
	 * through setAppName. Later calls leave it unchanged.
	 */
	private UserActions() {
		deviceHash = "devHashed123";
		token = "token123";
		appName = "com.sears.xxx.xxx";
	}
		
	/**
	 * The method is synchronized on the class, so concurrent first calls create only one instance.
	 */
	public static synchronized UserActions getInstance()
	{
		Log.i("test", "getInstance");
		if(null == uniqInstance)
		{
			uniqInstance = new UserActions();
		}
		return uniqInstance;
	}
	

	public static void setAppName(String name) {
		appName = name;

	}

	static boolean upload(android.location.Location location) {
		
		
		return true;
		
	}

	static boolean upload(KeywordBundleObj keywordObj) {
		
		if(keywordObj instanceof KeywordBundleObj)
		{
			
		}
		
		return true;
	}

	static boolean upload(BarcodeBundleObj barcodeObj) {
		
		
		return true;
	}

	static boolean upload(QRCodeBundleObj qrcodeObj) {
		
		
		return true;
	}
	
	
}
