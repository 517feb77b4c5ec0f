package unnamed;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A set of components from providers, as Firebase components' lazy set keeps them: providers wait in
 * pending until the set is first read, after which items holds the components and new providers are
 * read at once.
 */
public final class ProviderList {
    /** The components, null until the set has been read. */
    public volatile Set items;
    /** The providers added before the set was read. */
    public final Set pending = ConcurrentHashMap.newKeySet();
}
