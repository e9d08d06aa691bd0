package com.android.sears.basemodule.models;

/**
 * Base result of the DAP and TEC tasks: the HTTP status code and the response body, as for the SAL tasks.
 */
public class BasicResponseModel extends SALResponseModel {
}
