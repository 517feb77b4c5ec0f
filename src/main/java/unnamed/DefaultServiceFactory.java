/*
 * Declares no members; all behaviour comes from ServiceLocatorHolder.
 */
package unnamed;

public final class DefaultServiceFactory extends ServiceLocatorHolder {
}
