/*
 * An immutable record of an anchor, a host and an int mode, stored untyped as given. The static
 * apply takes its own arguments and reads no instance.
 */
package unnamed;

/**
 * Binds a value between an anchor and a host, in the given mode.
 */
public final class ValueBinding {
    public final Object anchor;
    public final Object host;
    public final int mode;

    public ValueBinding(Object anchor, Object host, int mode) {
        this.anchor = anchor;
        this.host = host;
        this.mode = mode;
    }

    /**
     * Applies a value between an anchor and a host. Nothing in the project describes what applying does, so it
     * does nothing. Its only caller is DispatchingClickListener's kind 0, which no file builds.
     */
    public static void apply(Object anchor, Object host, float value) {
    }
}
