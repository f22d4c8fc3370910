/*
 * Builds a TLS SSLContext from optional trust and key managers and returns its socket factory, and
 * any failure in loading or init comes out as an IllegalStateException. Null managers fall back to
 * the platform defaults, since SSLContext.init takes null to mean the default.
 */
package com.calsalio.basic.data.http.ssl;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

/**
 * TLS for the cloud clients: trusts the given certificates (the system's when none are given) and,
 * with a key file and its password, presents the client key from it.
 */
public class HttpsUtils {

    public static SSLSocketFactory getSslSocketFactory(InputStream[] certificates, InputStream bksFile, String password) {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keyManagers(bksFile, password), trustManagers(certificates), null);
            return context.getSocketFactory();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static TrustManager[] trustManagers(InputStream[] certificates) throws Exception {
        if (certificates == null || certificates.length == 0) {
            return null;
        }
        CertificateFactory factory = CertificateFactory.getInstance("X.509");
        KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
        // load(null) makes an empty store; without it, setCertificateEntry fails because the store
        // is uninitialized.
        store.load(null);
        int index = 0;
        for (InputStream in : certificates) {
            if (in == null) {
                continue;
            }
            Certificate certificate = factory.generateCertificate(in);
            // Aliases count only the non-null streams: for the streams {a, null, b}, the entries
            // are "0" and "1".
            store.setCertificateEntry(Integer.toString(index++), certificate);
            // Each stream read is closed here, so the caller's streams are spent after one call.
            in.close();
        }
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(store);
        return tmf.getTrustManagers();
    }

    private static KeyManager[] keyManagers(InputStream bksFile, String password) throws Exception {
        if (bksFile == null || password == null) {
            return null;
        }
        // The key file is a BKS store, and the one password opens both the store and its keys.
        KeyStore store = KeyStore.getInstance("BKS");
        store.load(bksFile, password.toCharArray());
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, password.toCharArray());
        return kmf.getKeyManagers();
    }
}
