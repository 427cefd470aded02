/*
 * Checks a connected HTTPS connection against pinned hashes: each server certificate is hashed
 * whole and by its public key, Base64-encoded, and compared with the two sets. The first match
 * returns; no match throws a CertificateException. Failures leave through rethrowUnchecked, so
 * checked exceptions reach callers without a throws clause.
 */
package com.facebook.ads.internal.http.request;

import android.os.Build;
import android.util.Base64;

import text.Strings;

import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

public class CertificatePinCheck {
    private static String hash(byte[] data, String algorithm) {
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            digest.reset();
            // Flag 0 is Base64.DEFAULT, so a pinned string matches only if it was encoded the same
            // way.
            return Base64.encodeToString(digest.digest(data), 0);
        } catch (Throwable error) {
            throw rethrowUnchecked(error);
        }
    }

    // Accepts the connection if any server certificate or its public key matches a pinned hash.
    public static void checkPins(HttpsURLConnection connection, Set<String> certificateHashes, Set<String> publicKeyHashes) {
        try {
            // Pinning is skipped on one specific API level 15 release.
            if(Build.VERSION.SDK_INT == 15 && Strings.decode("").equals(Build.VERSION.RELEASE)) {
                return;
            }

            try {
                Certificate[] certificates = connection.getServerCertificates();
                int count = certificates.length;

                // Certificates are tried in the order the connection reports them and a null set
                // skips its check; an empty certificate array goes straight to the exception.
                for(int i = 0; i < count; ++i) {
                    X509Certificate certificate = (X509Certificate)certificates[i];

                    String certificateHash = hash(certificate.getEncoded(), Strings.decode(""));
                    if(certificateHashes != null && certificateHashes.contains(certificateHash)) {
                        return;
                    }

                    String publicKeyHash = hash(certificate.getPublicKey().getEncoded(), Strings.decode(""));
                    if(publicKeyHashes != null && publicKeyHashes.contains(publicKeyHash)) {
                        return;
                    }
                }

                throw new CertificateException(Strings.decode(""));
            } catch (Exception e) {
                throw e;
            }
        } catch (Throwable error) {
            throw rethrowUnchecked(error);
        }
    }

    /**
     * The cast to T is erased at runtime, so any Throwable, checked or not, is thrown as it is;
     * the RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T)thrown;
    }
}
