/*
 * A holder that cannot be instantiated; NAME_MAPPING is one instance made when the class
 * initializes.
 */
package unnamed;

/**
 * Shared values of the analytics code.
 */
public final class AnalyticsConstants {
    public static final NameMapping NAME_MAPPING = new NameMapping();

    private AnalyticsConstants() {
    }
}
