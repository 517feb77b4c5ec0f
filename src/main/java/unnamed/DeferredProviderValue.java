package unnamed;

import com.google.firebase.inject.Provider;

/**
 * A component whose value comes from a provider that is asked only when the value is needed.
 */
public final class DeferredProviderValue {
    public final Provider provider;

    public DeferredProviderValue(Provider provider) {
        this.provider = provider;
    }
}
