package unnamed;

/**
 * The companion of a plugin of one kind: the plugin it makes is picked by the kind.
 */
public final class ConfigKeys {
    /** The hook key under which a plugin's body registers its state check. */
    public static final Object STATE_KEY = new Object();

    public final int kind;

    public ConfigKeys(int kind) {
        this.kind = kind;
    }
}
