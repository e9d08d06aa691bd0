package com.android.sears.akamai;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The hook where the Akamai mobile SDK would route OkHttp traffic (Retrofit and Picasso clients).
 * Without that SDK, requests pass on unchanged.
 */
public class AkaOkHttpInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
