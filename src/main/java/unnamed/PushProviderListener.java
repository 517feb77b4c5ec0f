package unnamed;

/**
 * What the push providers are built with: the messaging SDK's push side, which they report to.
 */
public interface PushProviderListener {
}
