package unnamed;

/**
 * The source that the messaging SDK's TLS context is asked of; the factory builds the context
 * itself and reads nothing from it.
 */
public final class SslContextSource {
}
