package com.android.sears.corenative.layaway;

/**
 * "paidInstallments" of a layaway contract (LayawayContract): one installment already paid on the contract. The app reads none of its fields, so
 * Gson fills nothing here.
 */
public class PaidInstallment {
}
