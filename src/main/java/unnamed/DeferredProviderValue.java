/*
 * Construction only stores the provider; nothing here calls it, so no value is made yet.
 */
package unnamed;

import com.google.firebase.inject.Provider;

/**
 * A component whose value comes from a provider; it holds the provider without asking it.
 */
public final class DeferredProviderValue {
    public final Provider provider;

    public DeferredProviderValue(Provider provider) {
        this.provider = provider;
    }
}
