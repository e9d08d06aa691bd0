/*
 * Holds the name of the app's C2D_MESSAGE permission as a constant.
 */
package com.brivatia.android;

public final class Manifest {

	public static final class permission {
		public static final String	C2D_MESSAGE	= "com.brivatia.android.permission.C2D_MESSAGE";
	}

}
