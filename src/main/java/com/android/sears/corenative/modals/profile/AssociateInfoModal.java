package com.android.sears.corenative.modals.profile;

public class AssociateInfoModal {
}
