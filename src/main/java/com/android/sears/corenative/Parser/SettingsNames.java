/*
 * Holds one settings code, kept apart from the service codes.
 */
package com.android.sears.corenative.Parser;

public class SettingsNames {

    public static final int SEARCH = 0x01;
}
