package com.android.sears.services;

import retrofit2.Response;

/**
 * Callback for the result of an API request.
 */
public interface ResponseCallback<T> {
    void onSuccess(T data);
    /**
     * The Retrofit response comes with the message so callers can inspect it.
     */
    void onFailure(String message,Response<T> response);

}
