package com.android.sears.corenative.modals.pdp.ShowRoomEligible;

/**
 * Opening hours of a show room store (Info.strHrs). No caller reads its fields.
 */
public class StrHrs {
}
