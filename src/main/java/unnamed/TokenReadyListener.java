/*
 * A single callback; the component itself comes from the Provider's get.
 */
package unnamed;

import com.google.firebase.inject.Provider;

/**
 * Called with the provider of a deferred component once that component is ready.
 */
public interface TokenReadyListener {
    void handleProvider(Provider provider);
}
