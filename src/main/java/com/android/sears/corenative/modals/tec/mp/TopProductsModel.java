package com.android.sears.corenative.modals.tec.mp;

public class TopProductsModel {
}
