/*
 * Gives the Apache HTTP stack TLS sockets from its own SSLContext instead of the parent's. The
 * same keystore is both the parent's truststore and the source of client key material, and trust
 * decisions go to SystemTrustManager. Wrapped sockets are checked against the host name before
 * they are handed back.
 */
package com.pay.balance.net;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

class ClientCertSocketFactory extends SSLSocketFactory {

    /**
     * This initializer runs right after super returns and before the rest of the constructor, so
     * the context already exists when init is called on it.
     */
    SSLContext sslContext = SSLContext.getInstance("TLS");

    public ClientCertSocketFactory(KeyStore truststore)
            throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
        super(truststore);

        TrustManager tm = new SystemTrustManager(this);

        KeyManagerFactory keyFactory = KeyManagerFactory.getInstance("X509");
        // Key entries are read with a null password; that is the only key source used.
        keyFactory.init(truststore, null);

        sslContext.init(keyFactory.getKeyManagers(), new TrustManager[]{tm}, null);
    }

    @Override
    public Socket createSocket()
            throws IOException {
        // Returns an unconnected socket; the caller connects it later.
        return sslContext.getSocketFactory().createSocket();
    }

    @Override
    public Socket createSocket(
            Socket socket,
            String host,
            int port,
            boolean autoClose)
            throws IOException {
        // Layers TLS over a socket that is already connected. The parent's hostname verifier then
        // throws on a mismatch, so only a socket that passes is returned.
        SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(
                socket, host, port, autoClose);
        // 校验证书中的主机名
        getHostnameVerifier().verify(host, sslSocket);
        return sslSocket;
    }
}
