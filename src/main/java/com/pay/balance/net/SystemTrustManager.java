/*
 * Delegates X509 certificate checks to the platform's default trust manager, looked up once in the
 * constructor. If none is found the field stays null, both check methods reject every chain with
 * CertificateException, and getAcceptedIssuers returns an empty array.
 */
package com.pay.balance.net;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class SystemTrustManager implements X509TrustManager {
    final ClientCertSocketFactory factory;

    // 系统默认的证书校验
    private final X509TrustManager systemTrustManager;

    SystemTrustManager(ClientCertSocketFactory certSocket) throws NoSuchAlgorithmException, KeyStoreException {
        factory = certSocket;
        TrustManagerFactory trustFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // Initialising with a null KeyStore makes the factory use the platform's default trusted
        // CAs.
        trustFactory.init((KeyStore) null);
        X509TrustManager found = null;
        // Only the first X509TrustManager in the returned array is kept; any others are ignored.
        for (TrustManager manager : trustFactory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                found = (X509TrustManager) manager;
                break;
            }
        }
        systemTrustManager = found;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        // Throwing here keeps a missing system manager from accepting any chain.
        if (systemTrustManager == null) {
            throw new CertificateException("No system trust manager");
        }
        systemTrustManager.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        if (systemTrustManager == null) {
            throw new CertificateException("No system trust manager");
        }
        systemTrustManager.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return systemTrustManager != null ? systemTrustManager.getAcceptedIssuers() : new X509Certificate[0];
    }
}
