/*
 * Implements X509TrustManager with client and server checks that return without looking at the
 * certificate chain or auth type, so no chain is rejected. getAcceptedIssuers returns null instead
 * of an array.
 */
package com.ralritor.http;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

class TrustAllManager implements X509TrustManager {
    /**
     * Set by the constructor and not read by any method in this class.
     */
    final TrustAllSocketFactory owner;

    TrustAllManager(TrustAllSocketFactory owner) {
        this.owner = owner;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] xcs, String string) {
        // Do nothing
    }

    @Override
    public void checkServerTrusted(X509Certificate[] xcs, String string) {
        // Do nothing
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return null;
    }
}
