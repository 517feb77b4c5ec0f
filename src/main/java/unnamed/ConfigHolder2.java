/*
 * Wraps two instance providers and a factory provider, in that order, in one ProviderSet kept as
 * delegate.
 */
package unnamed;

public final class ConfigHolder2 {
    public final ProviderSet delegate;

    public ConfigHolder2(InstanceProvider bannerLayoutResolverProvider, InstanceProvider activityResultLauncherProvider, FactoryProvider errorFactoryProvider) {
        this.delegate = new ProviderSet(bannerLayoutResolverProvider, activityResultLauncherProvider, errorFactoryProvider);
    }
}
