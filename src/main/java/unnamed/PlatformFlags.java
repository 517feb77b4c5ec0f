/*
 * The static initializer looks up java.lang.ClassValue by name only once. Any Throwable from that
 * lookup counts as absent, which sets enabled to false instead of failing class loading.
 */
package unnamed;

/**
 * What the platform offers the serializer caches: enabled when java.lang.ClassValue is there, so
 * that the caches keep their entries with the classes.
 */
public final class PlatformFlags {
    public static final boolean enabled;

    static {
        boolean found;
        try {
            Class.forName("java.lang.ClassValue");
            found = true;
        } catch (Throwable e) {
            found = false;
        }
        enabled = found;
    }

    private PlatformFlags() {
    }
}
