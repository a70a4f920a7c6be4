/*
 * Wraps the platform's default TLS socket factory so that every socket it hands out has TLSv1.1
 * and TLSv1.2 turned on when the socket supports them. createSSLSocketFactory builds the default
 * SSLContext and wraps its factory. Each createSocket overload calls the delegate and passes the
 * new socket through enableTls, while the cipher-suite queries go straight to the delegate.
 */
package com.quanovex.duodianbase.Tool.HTTP.untils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Android 4.4 及以下默认不开启 TLSv1.1/1.2：这里的工厂用系统默认证书校验，并在每个 socket 上另外打开它们。
 */
public class HttpsUtils {

    private static final List<String> TLS = Arrays.asList("TLSv1.1", "TLSv1.2");

    public static SSLSocketFactory createSSLSocketFactory() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // Null key managers, trust managers and random source select the platform defaults.
            context.init(null, null, null);
            return new TlsSocketFactory(context.getSocketFactory());
        } catch (GeneralSecurityException e) {
            // A missing TLS provider is rethrown as an unchecked exception, so callers need no try
            // block.
            throw new IllegalStateException(e);
        }
    }

    private static class TlsSocketFactory extends SSLSocketFactory {
        // 名为 delegate：OkHttp 由此字段找到系统的 TrustManager
        private final SSLSocketFactory delegate;

        TlsSocketFactory(SSLSocketFactory delegate) {
            this.delegate = delegate;
        }

        private Socket enableTls(Socket socket) {
            // Only SSLSockets are changed; any other socket is returned exactly as it was created.
            if (socket instanceof SSLSocket) {
                SSLSocket ssl = (SSLSocket) socket;
                // The protocols are copied into an ArrayList so more can be added; protocols that
                // are already enabled stay enabled and keep their order.
                List<String> protocols = new ArrayList<>(Arrays.asList(ssl.getEnabledProtocols()));
                for (String p : ssl.getSupportedProtocols()) {
                    // Example: enabled {TLSv1} with supported {TLSv1, TLSv1.1, TLSv1.2} gives
                    // {TLSv1, TLSv1.1, TLSv1.2}. A version the socket does not support is never
                    // added, and one that is already enabled is not listed twice.
                    if (TLS.contains(p) && !protocols.contains(p)) {
                        protocols.add(p);
                    }
                }
                ssl.setEnabledProtocols(protocols.toArray(new String[0]));
            }
            return socket;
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
        public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
            return enableTls(delegate.createSocket(s, host, port, autoClose));
        }

        @Override
        public Socket createSocket() throws IOException {
            return enableTls(delegate.createSocket());
        }

        @Override
        public Socket createSocket(String host, int port) throws IOException {
            return enableTls(delegate.createSocket(host, port));
        }

        @Override
        public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
            return enableTls(delegate.createSocket(host, port, localHost, localPort));
        }

        @Override
        public Socket createSocket(InetAddress host, int port) throws IOException {
            return enableTls(delegate.createSocket(host, port));
        }

        @Override
        public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
            return enableTls(delegate.createSocket(address, port, localAddress, localPort));
        }
    }
}
