/*
 * Looking up by issuer name only narrows the search to candidates, because several CAs can share a
 * subject. The actual issuer is confirmed by verifying the certificate's signature against each
 * candidate's public key. A store built from no certificates finds nothing.
 */
package unnamed;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

/**
 * The trusted CA certificates, found by the issuer that a certificate names and checked against
 * its signature.
 */
public final class TrustStore {
    /**
     * Maps each subject to every CA that has it. Insertion-ordered collections mean candidates are
     * tried in the order given, and equal certificates are kept only once.
     */
    private final Map<X500Principal, Set<X509Certificate>> subjectToCaCerts = new LinkedHashMap<>();

    public TrustStore(X509Certificate... caCerts) {
        for (X509Certificate caCert : caCerts) {
            subjectToCaCerts.computeIfAbsent(caCert.getSubjectX500Principal(), k -> new LinkedHashSet<>()).add(caCert);
        }
    }

    /** Returns the trusted certificate that signed cert, or null if none did. */
    public X509Certificate findByIssuerAndSignature(X509Certificate cert) {
        // If no CA has the issuer's subject, there are no candidates and the method returns null
        // immediately.
        Set<X509Certificate> subjectCaCerts = subjectToCaCerts.get(cert.getIssuerX500Principal());
        if (subjectCaCerts == null) {
            return null;
        }
        for (X509Certificate caCert : subjectCaCerts) {
            PublicKey key = caCert.getPublicKey();
            try {
                // verify throws when the key did not make the signature, so the first candidate
                // whose key passes is returned.
                cert.verify(key);
                return caCert;
            } catch (Exception ignored) {
                // Not signed by this one; try the next with the same subject.
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object other) {
        // Equality compares the subject map, so stores built from the same certificates in a
        // different order are still equal.
        return other == this || other instanceof TrustStore && ((TrustStore) other).subjectToCaCerts.equals(subjectToCaCerts);
    }

    @Override
    public int hashCode() {
        return subjectToCaCerts.hashCode();
    }
}
