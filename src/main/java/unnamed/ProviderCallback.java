package unnamed;

import com.google.firebase.inject.Provider;

/**
 * Told of a provider once it has been supplied.
 */
public interface ProviderCallback {
    void onProvide(Provider provider);
}
