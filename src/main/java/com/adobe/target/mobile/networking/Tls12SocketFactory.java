/*
 * Wraps another SSLSocketFactory and restricts every socket it creates to TLS 1.2 as the only
 * enabled protocol, while cipher suite lists and socket creation itself are passed straight
 * through to the wrapped factory. Each createSocket overload casts the delegate's result to
 * SSLSocket before restricting it, and the layered overload reuses createTlsSocket.
 */
package com.adobe.target.mobile.networking;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class Tls12SocketFactory extends SSLSocketFactory {
    private SSLSocketFactory delegate;

    Tls12SocketFactory(SSLSocketFactory factory) {
        super();
        delegate = factory;
    }

    public SSLSocket createTlsSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        SSLSocket ssl = (SSLSocket) delegate.createSocket(socket, host, port, autoClose);
        // Replaces the whole enabled protocol list, so a handshake with a server that does not
        // offer TLS 1.2 fails.
        ssl.setEnabledProtocols(new String[]{"TLSv1.2"});
        return ssl;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        SSLSocket ssl = (SSLSocket) delegate.createSocket(host, port);
        ssl.setEnabledProtocols(new String[]{"TLSv1.2"});
        return ssl;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localAddress, int localPort) throws IOException {
        SSLSocket ssl = (SSLSocket) delegate.createSocket(host, port, localAddress, localPort);
        ssl.setEnabledProtocols(new String[]{"TLSv1.2"});
        return ssl;
    }

    @Override
    public Socket createSocket(InetAddress address, int port) throws IOException {
        SSLSocket ssl = (SSLSocket) delegate.createSocket(address, port);
        ssl.setEnabledProtocols(new String[]{"TLSv1.2"});
        return ssl;
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        SSLSocket ssl = (SSLSocket) delegate.createSocket(address, port, localAddress, localPort);
        ssl.setEnabledProtocols(new String[]{"TLSv1.2"});
        return ssl;
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // The layered variant, which runs TLS over an already connected socket, shares its logic
        // with createTlsSocket so the restriction is applied in one place.
        return createTlsSocket(socket, host, port, autoClose);
    }
}
