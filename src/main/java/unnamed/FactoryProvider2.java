/*
 * Supplies a new instance on every call to a(), never a cached one.
 */
package unnamed;

public final class FactoryProvider2 implements com.lormetix.adn.g.f.a {
    @Override
    public final com.lormetix.adn.g.f a() {
        return new com.lormetix.adn.g.t();
    }
}
