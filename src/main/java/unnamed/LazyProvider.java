/*
 * Starts with a provider that yields null and a handler that ignores its argument. The volatile
 * field lets threads see a provider set later without locking.
 */
package unnamed;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

/**
 * A provider that is supplied later, once, as Firebase components' optional provider is: until then
 * it holds the empty provider, and the callback that is waiting is told of the provider when it comes.
 */
public final class LazyProvider {
    /** The empty provider held until one is supplied; it gives null (Firebase's EMPTY_PROVIDER). */
    public static final Provider UNINITIALIZED = () -> null;

    public volatile Provider provider = UNINITIALIZED;
    /** Told of the provider when it is supplied; none waiting does nothing (Firebase's NOOP_HANDLER). */
    public Deferred.DeferredHandler pendingCallback = provider -> {
    };
}
