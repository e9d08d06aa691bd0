/*
 * Empty class with no fields or methods; it carries no state.
 */
package com.android.sears.corenative.modals;

public class SettingModal {
}
