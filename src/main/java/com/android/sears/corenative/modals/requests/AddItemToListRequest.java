package com.android.sears.corenative.modals.requests;

/**
 * Body of an add-to-list request. ListPresenter creates one but sends its parameters as JSON built
 * by hand, so no caller reads or sets its fields.
 */
public class AddItemToListRequest {
}
