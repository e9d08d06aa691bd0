/*
 * Holds request-code constants only, with no behavior.
 */
package com.android.sears.scanmodule;

public class ScanActivity {
    public static final int REQUEST_CODE = 1001;
    public static final int REQUEST_LAYAWAY = 6666;
    public static final int REQUEST_SEARCH = 5;
}
