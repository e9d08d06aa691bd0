package com.android.sears.corenative.modals.profile.getprofile;

public class Email {
}
