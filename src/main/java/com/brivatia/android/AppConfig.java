package com.brivatia.android;

/**
 * static final booleans are inlined into callers at compile time, so callers must be rebuilt after
 * a change.
 */
public class AppConfig {
	
	/**
	 * Toggle for Omniture tracking
	 */
	public static final boolean OMNITURE_LOGGING = true;
	
	/**
	 * Toggle for Google Analytics
	 */
	public static final boolean GOOGLE_ANALYTICS = true;
	
	/**
	 * Toggle for the Settings option
	 */
	public static final boolean SETTINGS = false;
}
