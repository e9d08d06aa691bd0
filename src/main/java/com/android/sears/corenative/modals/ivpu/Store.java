package com.android.sears.corenative.modals.ivpu;

public class Store {
}
