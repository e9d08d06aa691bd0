package com.android.sears.corenative.modals.login;

/**
 * Result of the email validation service: a status code and the message to show.
 */
public class EmailValidationModel extends ValidationResponseModel {
}
