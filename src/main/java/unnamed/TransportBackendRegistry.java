/*
 * Lazily creates and caches one TransportBackend per name. Each backend is built from the factory
 * that FactoryBinder finds for that name, plus the Context and two Clocks held in config.
 */
package unnamed;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.CreationContext;
import com.google.android.datatransport.runtime.backends.TransportBackend;
import com.google.android.datatransport.runtime.time.Clock;

import java.util.HashMap;

public final class TransportBackendRegistry {
    public final FactoryBinder factoryRegistry;
    public final HashMap backends;
    public final AnalyticsConfig config;

    public TransportBackendRegistry(Context context, AnalyticsConfig config) {
        FactoryBinder factoryRegistry = new FactoryBinder(context, 16);
        backends = new HashMap();
        this.factoryRegistry = factoryRegistry;
        this.config = config;
    }

    public final TransportBackend getOrCreateBackend(String name) {
        TransportBackend cachedBackend;
        // The whole check-and-create runs under this lock, so concurrent callers for one name get
        // a single backend, and the HashMap is touched only while locked.
        synchronized (this) {
            boolean hasBackend = backends.containsKey(name);
            if (!hasBackend) {
                CctBackendFactory registryFactory = factoryRegistry.loadFactory(name);
                if (registryFactory == null) {
                    // Nothing is cached when no factory exists, so a later call for the same name
                    // repeats the lookup.
                    return null;
                }
                // config's first, second and third members must be a Context and two Clocks, or
                // these casts throw ClassCastException.
                Context context = (Context) config.first;
                Clock preferencesStore = (Clock) config.second;
                Clock timeSource = (Clock) config.third;
                CreationContext backendConfig = CreationContext.create(context, preferencesStore, timeSource, name);
                TransportBackend backend = registryFactory.create(backendConfig);
                backends.put(name, backend);
                return backend;
            }
            cachedBackend = (TransportBackend) backends.get(name);
        }
        return cachedBackend;
    }
}
