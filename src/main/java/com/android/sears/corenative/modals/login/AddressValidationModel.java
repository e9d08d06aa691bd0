package com.android.sears.corenative.modals.login;

/**
 * Result of the address validation service. status "00" means valid (the raw response then tells whether the address was modified), "92" and "93" mean invalid; message is the text to show.
 */
public class AddressValidationModel extends ValidationResponseModel {
}
