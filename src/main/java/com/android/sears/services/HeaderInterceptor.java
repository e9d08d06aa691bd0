/*
 * Runs on each request of the OkHttp client it is added to, copies the request and fills in
 * Authorization, User-Agent and Accept only where the request lacks them, so a header set on a
 * single call wins.
 */
package com.android.sears.services;

import com.android.sears.corenative.constants.SALConfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the SAL headers (Authorization, User-Agent, Accept) to every Retrofit request, unless the
 * request already sets them.
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        Request.Builder builder = original.newBuilder();
        addIfMissing(builder, original, "Authorization", SALConfig.getAuthorization());
        addIfMissing(builder, original, "User-Agent", SALConfig.getUserAgent());
        addIfMissing(builder, original, "Accept", "application/json");
        return chain.proceed(builder.build());
    }

    private static void addIfMissing(Request.Builder builder, Request original, String name, String value) {
        // A null or empty configured value adds nothing, so a request can go out without that
        // header.
        if (original.header(name) == null && value != null && !value.isEmpty()) {
            builder.header(name, value);
        }
    }
}
