package unnamed;

/**
 * The companion of a plugin of one kind: the plugin it makes is picked by the kind.
 */
public final class ConfigKeys {
    public final int kind;

    public ConfigKeys(int kind) {
        this.kind = kind;
    }
}
