/*
 * When built, installs a DefaultServiceFactory in ServiceLocatorHolder unless a factory is already
 * set.
 */
package unnamed;

public final class DefaultFactoryInitializer extends BaseInitializer {
    public DefaultFactoryInitializer() {
        if (ServiceLocatorHolder.factory == null) {
            ServiceLocatorHolder.factory = new DefaultServiceFactory();
        }
    }
}
