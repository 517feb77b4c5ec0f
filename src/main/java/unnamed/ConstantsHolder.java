/*
 * Holds one shared instance and exposes ConfigOption.DEFAULT as a static constant.
 */
package unnamed;

public final class ConstantsHolder {
    public static final ConstantsHolder INSTANCE = new ConstantsHolder();
    public static final ConfigOption DEFAULT_OPTION = ConfigOption.DEFAULT;
}
