/*
 * Extends the Apache HTTP client SSLSocketFactory so that sockets are created from its own TLS
 * SSLContext. createSocketFactory is the entry point: it builds an instance over an empty
 * in-memory keystore with browser-compatible hostname checks. If that fails, it falls back to the
 * library's default factory.
 */
package com.ralritor.http;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class TrustAllSocketFactory extends SSLSocketFactory {
    /**
     * Obtained at field initialization, so an unsupported "TLS" protocol surfaces as the
     * constructor's NoSuchAlgorithmException.
     */
    SSLContext sslContext = SSLContext.getInstance("TLS");

    public TrustAllSocketFactory(KeyStore truststore)
            throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
        super(truststore);

        // Null arguments make the context use the platform's default key managers, trust managers
        // and random source.
        sslContext.init(null, null, null);
    }

    /**
     * Loading with null stream and password yields an empty keystore. Any failure is printed and
     * null is returned.
     */
    public static KeyStore createKeyStore() {
        KeyStore ks = null;
        try {
            ks = KeyStore.getInstance(KeyStore.getDefaultType());
            ks.load(null, null);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return ks;
    }

    public static SSLSocketFactory createSocketFactory() {
        SSLSocketFactory factory = null;
        try {
            factory = new TrustAllSocketFactory(createKeyStore());
            // Browser-compatible verification accepts a wildcard certificate name for any depth of
            // subdomain.
            factory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
        } catch (Throwable t) {
            t.printStackTrace();
            // Any Throwable from construction, including a null keystore, leads to the library's
            // default factory instead.
            factory = SSLSocketFactory.getSocketFactory();
        }

        return factory;
    }

    @Override
    public Socket createSocket() throws IOException {
        // Returns an unconnected socket from the context, and no hostname check happens in this
        // method.
        return sslContext.getSocketFactory().createSocket();
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port,
                autoClose);
        getHostnameVerifier().verify(host, sslSocket);
        return sslSocket;
    }
}
