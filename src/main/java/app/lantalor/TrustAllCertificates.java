/*
 * Sets two process-wide defaults for HttpsURLConnection: a hostname verifier that wraps the
 * previous default, and a TLS socket factory whose trust manager is an instance of this class.
 * Connections created after installTrustAll use these defaults. Each call builds a new SSLContext
 * but reuses one cached trust-manager array.
 */
package app.lantalor;

import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class TrustAllCertificates implements X509TrustManager {
    /**
     * A shared zero-length array returned by getAcceptedIssuers.
     */
    private static final X509Certificate[] EMPTY_ISSUERS = new X509Certificate[0];
    /**
     * Created by the first installTrustAll call and reused by later ones.
     */
    private static TrustManager[] trustManagers;

    public static void installTrustAll() {
        // Captured before the default is replaced, so the wrapper calls the earlier verifier
        // rather than itself.
        final HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
        HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                // Hostnames are still checked by the platform's verifier.
                return defaultVerifier.verify(hostname, session);
            }
        });
        if (trustManagers == null) {
            trustManagers = new TrustManager[]{new TrustAllCertificates()};
        }
        SSLContext instance = null;
        try {
            instance = SSLContext.getInstance("TLS");
            instance.init(null, trustManagers, new SecureRandom());
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        }
        HttpsURLConnection.setDefaultSSLSocketFactory(instance.getSocketFactory());
    }

    // Certificate checks are delegated to the platform's default trust manager.
    private static X509TrustManager platformTrustManager() throws CertificateException {
        // Builds a fresh factory on every check, initialised with a null KeyStore so it loads the
        // platform default trust store. It returns the first X509TrustManager the factory offers.
        // Security exceptions are rewrapped as CertificateException to fit the callers' throws
        // clauses.
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("No X509TrustManager available");
    }

    @Override
    public void checkClientTrusted(X509Certificate[] certificates, String authType) throws CertificateException {
        platformTrustManager().checkClientTrusted(certificates, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] certificates, String authType) throws CertificateException {
        // Throws CertificateException when the platform manager rejects the chain or when no
        // manager can be obtained.
        platformTrustManager().checkServerTrusted(certificates, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return EMPTY_ISSUERS;
    }
}
