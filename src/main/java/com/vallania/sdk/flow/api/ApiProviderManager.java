/*
 * Registers the built-in providers in ApiRegistry's map under the names that call expressions use,
 * e.g. "@{Click.handleUrlClick()}" reaches the "Click" provider.
 */
package com.vallania.sdk.flow.api;

/**
 * Puts the SDK's own API providers into the registry at init, under the names that the flow
 * config's "@{provider.method(param)}" calls use; the config's apiProviders may add more.
 */
public final class ApiProviderManager {
    private static final ApiProviderManager INSTANCE = new ApiProviderManager();
    public volatile DatabaseApiProvider dbApiProvider;

    private ApiProviderManager() {
    }

    public static ApiProviderManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        // The database provider is made once and kept, so a repeated init registers the same
        // instance again; the other providers are replaced by new ones on each call.
        if (dbApiProvider == null) {
            dbApiProvider = new DatabaseApiProvider();
        }
        // put overwrites, so a provider registered earlier under one of these names is replaced.
        ApiRegistry.instance.providers.put("db", dbApiProvider);
        ApiRegistry.instance.providers.put("Tracking", new TrackingApiProvider());
        ApiRegistry.instance.providers.put("Click", new ClickHandlerApiProvider());
        ApiRegistry.instance.providers.put("Activity", new ActivityLifecycleApiProvider());
        ApiRegistry.instance.providers.put("Storage", new StorageApiProvider());
        ApiRegistry.instance.providers.put("VideoPlayer", new VideoPlayerApiProvider());
        ApiRegistry.instance.providers.put("WebView", new WebViewApiProvider());
    }
}
