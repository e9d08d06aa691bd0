package com.android.sears.corenative.modals.login;

import java.io.Serializable;

/**
 * Status block of a sign-in response (Response.responseStatus). No caller reads its fields.
 */
public class ResponseStatus implements Serializable {
}
