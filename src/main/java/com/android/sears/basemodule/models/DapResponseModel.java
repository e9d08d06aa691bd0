/*
 * Marker response type for DapJsonTask results; it adds no members to BasicResponseModel.
 */
package com.android.sears.basemodule.models;

public class DapResponseModel extends BasicResponseModel {
}
