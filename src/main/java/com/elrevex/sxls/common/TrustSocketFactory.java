/*
 * An Apache HttpClient SSL socket factory whose two createSocket methods take sockets from its own
 * TLS SSLContext, set up with a SystemTrustManager.
 */
package com.elrevex.sxls.common;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

final class TrustSocketFactory extends SSLSocketFactory {
    /**
     * Field initializers run after super(keystore) and before the constructor body, so the context
     * exists when init is called.
     */
    SSLContext sslContext = SSLContext.getInstance("TLS");

    public TrustSocketFactory(KeyStore keystore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
        super(keystore);
        this.sslContext.init(null, new TrustManager[]{new SystemTrustManager(this)}, null);
    }

    /**
     * Layers TLS over an already connected socket; autoClose closes that socket together with the
     * TLS one.
     */
    public final Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        return this.sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
    }

    public final Socket createSocket() throws IOException {
        return this.sslContext.getSocketFactory().createSocket();
    }
}
