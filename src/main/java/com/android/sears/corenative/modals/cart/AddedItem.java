package com.android.sears.corenative.modals.cart;

public class AddedItem {
}
