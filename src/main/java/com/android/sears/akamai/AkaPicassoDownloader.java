package com.android.sears.akamai;

import okhttp3.OkHttpClient;

public class AkaPicassoDownloader {
    /**
     * Each call builds a new client with the interceptor added. Callers wanting one shared client
     * should keep the result.
     */
    public static OkHttpClient getClient() {
        // Create an instance of OkHttp's OkHttpClient class and plug in the AkaOkHttpInterceptor
        return new OkHttpClient.Builder().addInterceptor(new AkaOkHttpInterceptor())
                .build();
    }
}
