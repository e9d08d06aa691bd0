/*
 * Response model adding a public excludePlans flag to SALResponseModel's inherited fields.
 */
package com.android.sears.corenative.tasks.sal.pdp;

import com.android.sears.basemodule.models.SALResponseModel;

public class ExclusivePAModel extends SALResponseModel {
	
	public boolean excludePlans;

}
