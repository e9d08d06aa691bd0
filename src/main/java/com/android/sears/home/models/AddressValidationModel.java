package com.android.sears.home.models;

import com.android.sears.corenative.modals.login.ValidationResponseModel;

/**
 * Reply of the SYWR address validation call (/v1/sywr/validate/address): a status code ("00" = valid)
 * and a message for the user.
 */
public class AddressValidationModel extends ValidationResponseModel {
}
