/*
 * Adds three string values to TecResponseModel; each starts as "0", so an unset value reads as "0"
 * rather than null.
 */
package com.android.sears.corenative.modals.home;

import com.android.sears.basemodule.models.TecResponseModel;

public class SurprisePointsDataModel extends TecResponseModel {
	public String surprisePoints = "0";
	public String surprisePointsWorth = "0";
	public String surprisePointsOffer = "0";
}
