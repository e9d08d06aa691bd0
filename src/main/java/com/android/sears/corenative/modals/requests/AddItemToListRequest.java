package com.android.sears.corenative.modals.requests;

public class AddItemToListRequest {
}
