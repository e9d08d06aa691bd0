package com.akamai.android.sdk.net;

import com.akamai.android.sdk.AkaCommon;
import com.akamai.android.sdk.Logger;

import java.net.URL;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

/**
 * Hooks a URL stream handler factory into the default http/https protocol handling
 * so that traffic using the default java.net stack can be monitored.
 */
public class AkaDefHttpProtocolBinder {
    static URLStreamHandler httpHandler;
    static URLStreamHandler httpsHandler;
    static boolean protocolInstalled = false;

    /**
     * Runs under the class lock and only the first successful call installs the factory; later
     * calls return true at once. Returns false when either default handler is missing or
     * installation fails.
     */
    public synchronized static boolean init() {
        if (AkaDefHttpProtocolBinder.protocolInstalled) {
            Logger.dd("AkaSdkLogger-common", "AkaDefHttpProtocolBinder: Def protocol init already initialized");
            return true;
        }
        Logger.dd("AkaSdkLogger-common", "AkaDefHttpProtocolBinder: Def protocol init");
        // Let system create needed handlers.
        AkaDefHttpProtocolBinder.httpHandler = AkaHttpHelper.getDefaultHandler(false);
        AkaDefHttpProtocolBinder.httpsHandler = AkaHttpHelper.getDefaultHandler(true);

        // If either default handler is unavailable, nothing is installed and the call returns
        // false.
        if ((AkaDefHttpProtocolBinder.httpHandler != null) && AkaDefHttpProtocolBinder.httpsHandler != null) {
            // we only register for http and https; ignore other protocols.
            try {
                URL.setURLStreamHandlerFactory(new URLStreamHandlerFactory() {
                    @Override
                    public URLStreamHandler createURLStreamHandler(String protocol) {
                        if (protocol.equals("http") || protocol.equals("https")) {
                            // Ask if there is any external handler registered 1st.
                            URLStreamHandler externalHandler = AkaCommon.getInstance()
                                    .getUrlStreamHandler(protocol);
                            if (externalHandler != null) {
                                return externalHandler;
                            }

                            // check if we need to proxy this, else, pass back the given appropriate default.
                            if (AkaUrlStatCollector.getInstance().listenerCount() == 0) {
                                // No listeners registered: return the system generated handler
                                return AkaHttpHelper.getDefaultHandler(protocol.equals("https"));
                            }
                            // Listeners registered: hook into the http stack
                            return new AkaURLDefStreamHandler(protocol.equals("https"));

                        }
                        // Returning null leaves every other protocol to the system's own handlers.
                        return null;
                    }
                });

                AkaDefHttpProtocolBinder.protocolInstalled = true;
            } catch (Throwable t) {
                AkaDefHttpProtocolBinder.protocolInstalled = false;
                Logger.e("AkaSdkLogger-common", "AkaDefHttpProtocolBinder: HTTP/S monitoring will not work:" + t.getMessage());
            }
        }
        return AkaDefHttpProtocolBinder.protocolInstalled;
    }


}
