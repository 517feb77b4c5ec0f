package unnamed

import com.vallania.sdk.base.network.h0
import java.security.GeneralSecurityException
import java.security.cert.X509Certificate
import java.util.ArrayDeque

class CertificateChainBuilder
  constructor(
    @JvmField val trustStore: TrustStore,
  ) : ChainCleaner() {
    override fun buildChain(
      serverCertificates: List<X509Certificate>,
      hostname: String,
    ): List<X509Certificate>? {
      val queue = ArrayDeque(serverCertificates)
      val result = mutableListOf<X509Certificate>()
      // Throws NoSuchElementException when serverCertificates is empty. The first certificate is
      // the start of the chain, and every later step extends from the last element.
      result.add(queue.removeFirst())

      var foundTrustedCa = false
      var i = 0
      // Each pass adds at most one certificate, so the chain grows by at most nine. If that runs
      // out before reaching a self-signed trusted certificate, the result is null.
      while (i < 9) {
        // If this cert has been signed by a trusted cert, use that. Add the trusted certificate to
        // the end of the chain unless it's already present.

        val possiblyTrustedCertificate = result[result.size - 1]
        val trustedIssuer =
          trustStore.findByIssuerAndSignature(possiblyTrustedCertificate)
        if (trustedIssuer == null) {
          // The last cert isn't signed by a trusted issuer. See if there's another candidate
          // in the server's chain we should consider.
          var foundIntermediate = false
          val candidates = queue.iterator()
          while (candidates.hasNext()) {
            val signingCaA = candidates.next()
            // Both the name match and the signature check must pass, so a certificate that only
            // claims the right subject is not accepted.
            if (possiblyTrustedCertificate.issuerDN == signingCaA.subjectDN &&
              possiblyTrustedCertificate.verify(signingCaA)
            ) {
              // Removing the used candidate keeps the same server certificate from being appended
              // twice.
              candidates.remove()
              result.add(signingCaA)
              foundIntermediate = true
              break // Restart the search for this new intermediate certificate.
            }
          }

          if (!foundIntermediate) {
            // We've reached the end of the server's chain, and all issuers aren't trusted. Truncate
            // the chain to just the portion that we trust.
            if (!foundTrustedCa) {
              h0.g(
                possiblyTrustedCertificate,
                "Failed to find a trusted cert that signed ",
              )
              // No trusted issuer was seen at any point, so there is no usable chain.
              return null
            } else {
              return result
            }
          }
        } else {
          // We've got a trusted certificate. Use that as the signing of the certificate we've picked
          // from the server.
          foundTrustedCa = true
          // Skipped only when the first certificate is itself the trusted one, so it is not listed
          // twice.
          if (result.size > 1 || possiblyTrustedCertificate != trustedIssuer) {
            // If this 'trustedIssuer' isn't already the last in the result chain, then add it now so
            // that it is
            result.add(trustedIssuer)
          }

          // If the cert is signed by itself, the job is done
          if (trustedIssuer.issuerDN == trustedIssuer.subjectDN &&
            trustedIssuer.verify(trustedIssuer)
          ) {
            return result
          }
        }
        i++
      }

      h0.g(result, "Certificate chain too long: ")
      return null
    }

    // True if this certificate's signature checks out against the signing certificate's public key.
    private fun X509Certificate.verify(signingCertificate: X509Certificate): Boolean =
      try {
        this.verify(signingCertificate.publicKey)
        true
      } catch (e: GeneralSecurityException) {
        false
      }

    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      return other is CertificateChainBuilder &&
        other.trustStore == trustStore
    }

    // Built from trustStore alone, matching equals.
    override fun hashCode(): Int = trustStore.hashCode()
  }
