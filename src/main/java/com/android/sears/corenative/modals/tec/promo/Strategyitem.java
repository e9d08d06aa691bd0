package com.android.sears.corenative.modals.tec.promo;

public class Strategyitem {
}
