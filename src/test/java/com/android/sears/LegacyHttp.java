package com.android.sears;

import org.robolectric.config.AndroidConfigurer;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Interceptors;
import org.robolectric.internal.bytecode.ShadowProviders;

/**
 * The sandbox gives the app the Apache client it ships (org.apache.http, pom.xml's httpclient), whole, as a phone
 * does: Robolectric's Android jar holds an older SSLSocketFactory and a few classes beside it, which the sandbox
 * would load in place of the client's own, so that DefaultHttpClient failed (LocationUpdater's store geofence
 * fetch: SSLSocketFactory does not implement SchemeSocketFactory). Robolectric takes it as its configurer for every
 * test and the start command (META-INF/services/org.robolectric.config.AndroidConfigurer).
 */
public class LegacyHttp extends AndroidConfigurer {

    public LegacyHttp(ShadowProviders shadowProviders) {
        super(shadowProviders);
    }

    @Override
    public void configure(InstrumentationConfiguration.Builder builder, Interceptors interceptors) {
        super.configure(builder, interceptors);
        builder.doNotAcquirePackage("org.apache.http.");
    }
}
