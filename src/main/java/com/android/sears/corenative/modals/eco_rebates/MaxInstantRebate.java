package com.android.sears.corenative.modals.eco_rebates;

public class MaxInstantRebate {
}
