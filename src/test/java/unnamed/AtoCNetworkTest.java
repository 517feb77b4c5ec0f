package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import java.io.InputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Certificate chains of the library fragments from AbstractStreamSource to CompressingSink. */
@RunWith(RobolectricTestRunner.class)
public class AtoCNetworkTest {
    private static X509Certificate cert(String name) throws Exception {
        try (InputStream in = AtoCNetworkTest.class.getResourceAsStream("/unnamed/certs/" + name + ".pem")) {
            return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
        }
    }

    @Test
    public void chainBuilderFollowsTheServerChainToATrustedRoot() throws Exception {
        X509Certificate root = cert("root");
        X509Certificate mid = cert("mid");
        X509Certificate leaf = cert("leaf");
        X509Certificate other = cert("other");
        CertificateChainBuilder builder = new CertificateChainBuilder(new TrustStore(root));
        // Unrelated certificates the server sends are left out; the trusted root ends the chain.
        assertEquals(List.of(leaf, mid, root), builder.buildChain(List.of(leaf, other, mid), "game.test"));
        assertEquals(List.of(leaf, mid, root), builder.buildChain(List.of(leaf, mid, root), "game.test"));
        assertEquals(List.of(root), builder.buildChain(List.of(root), "game.test"));
        // A chain that never reaches a trusted certificate (here the intermediate is missing) gives none.
        assertNull(builder.buildChain(List.of(leaf), "game.test"));
        assertNull(new CertificateChainBuilder(new TrustStore(other)).buildChain(List.of(leaf, mid, root), "game.test"));
        // Trusting the intermediate is enough; the chain stops short of the root then.
        assertEquals(List.of(leaf, mid), new CertificateChainBuilder(new TrustStore(mid)).buildChain(List.of(leaf), "game.test"));

        assertEquals(builder, new CertificateChainBuilder(new TrustStore(root)));
        assertEquals(builder.hashCode(), new CertificateChainBuilder(new TrustStore(root)).hashCode());
        assertNotEquals(builder, new CertificateChainBuilder(new TrustStore(other)));
    }
}
