package com.android.sears.corenative.modals.deals;

/**
 * Promos response (request code 36 for the promos screen): the same page of deals, filters and total count as the
 * deals screen's.
 */
public class GetPromosModel extends GetDealsModel {
}
