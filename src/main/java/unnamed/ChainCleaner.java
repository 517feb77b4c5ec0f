/*
 * Subclasses supply the chain building; callers must handle a null result, which means there is no
 * trusted chain.
 */
package unnamed;

import java.security.cert.X509Certificate;
import java.util.List;

/**
 * Turns the certificates a server sent into the chain that ends at a trusted certificate, or null
 * when there is none.
 */
public abstract class ChainCleaner {
    public abstract List<X509Certificate> buildChain(List<X509Certificate> serverCertificates, String hostname);
}
