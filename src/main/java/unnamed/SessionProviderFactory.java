/*
 * Provider whose Context constructor wires a FactoryBinder from an AppContextHolder, the shared
 * ConfigSupplier and a new ResourceHolder, then wraps it in a nested SessionProviderFactory. get()
 * takes a SessionDataHolder from the held provider and returns it in a new SessionDataWrapper on
 * each call.
 */
package unnamed;

import android.content.Context;

public final class SessionProviderFactory implements ComponentProvider {
    public final ProviderRef sessionProvider;

    public SessionProviderFactory(Context context) {
        AppContextHolder contextHolder = new AppContextHolder(context);
        ProviderRef configRef = ProviderRef.of(ConfigSupplier.instance);
        ResourceHolder resourceHolder = new ResourceHolder();
        ProviderRef binderRef = ProviderRef.of(new FactoryBinder(contextHolder, configRef, resourceHolder));
        this.sessionProvider = ProviderRef.of(new SessionProviderFactory(binderRef));
    }

    @Override
    public Object get() {
        return new SessionDataWrapper((SessionDataHolder) this.sessionProvider.get());
    }

    public SessionProviderFactory(ProviderRef ref) {
        this.sessionProvider = ref;
    }
}
