package com.android.sears.corenative.modals.deals;

import com.android.sears.basemodule.models.SALResponseModel;

/**
 * Response of the mocked deals and coupons feed (request code 34). Only the response code is read.
 */
public class DealsCouponMockTaskModel extends SALResponseModel {
}
