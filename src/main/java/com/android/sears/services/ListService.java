/*
 * Retrofit GET for the lists at a fixed path relative to the base URL.
 */
package com.android.sears.services;

import com.android.sears.corenative.list.modal.Lists;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ListService {
    /**
     * Http request for List data.
     */
    @GET("v1/universallist/lists")
    Call<Lists> getLists();
}
