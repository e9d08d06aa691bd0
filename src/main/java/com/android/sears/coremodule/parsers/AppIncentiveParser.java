/*
 * Declares a parser class that holds no fields and no methods.
 */
package com.android.sears.coremodule.parsers;

public class AppIncentiveParser {
}
