package com.android.sears.corenative.modals.tec.mp;

import com.android.sears.basemodule.models.TecResponseModel;

/**
 * Top products response of the TEC service (ServiceNames.TEC_MP). Only the response code is read.
 */
public class TopProductsModel extends TecResponseModel {
}
