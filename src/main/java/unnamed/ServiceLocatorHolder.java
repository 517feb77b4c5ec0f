/*
 * The static field is public and mutable, so any caller can replace it.
 */
package unnamed;

/**
 * Holds the one service factory in use; null until an initializer installs one.
 */
public abstract class ServiceLocatorHolder {
    public static ServiceLocatorHolder factory;
}
