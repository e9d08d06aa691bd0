package com.android.sears.corenative.modals.sweeps.userprogress;

public class NewEntryAllowed {
}
