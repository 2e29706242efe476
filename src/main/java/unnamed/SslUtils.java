package unnamed;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * TLS helpers built on the platform's default trust store.
 */
public class SslUtils {

    /**
     * The platform's default trust managers.
     */
    public static TrustManager[] loadTrustMaterial() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            factory.init((KeyStore) null);
            return factory.getTrustManagers();
        } catch (GeneralSecurityException e) {
            // A missing algorithm is treated as a setup error and thrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The X509 trust manager among the given ones; never null.
     */
    public static X509TrustManager getTrustManager(TrustManager[] trustManagers) {
        for (TrustManager trustManager : trustManagers) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        // Callers can rely on a non-null result; with no X509 manager this throws instead.
        throw new IllegalStateException("No X509TrustManager");
    }

    /**
     * A TLS socket factory that trusts what the given trust managers trust.
     */
    public static SSLSocketFactory getSocketFactory(TrustManager[] trustManagers) {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered; a null SecureRandom uses
            // the default source.
            sslContext.init(null, trustManagers, null);
            return sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
