package com.android.sears.corenative.modals.profile.lookup;

public class Member {
}
