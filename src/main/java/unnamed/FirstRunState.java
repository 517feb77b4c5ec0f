/*
 * A single static flag that starts out false until something sets it; the class itself is never
 * instantiated.
 */
package unnamed;

/**
 * Whether the app's next request is its first: read from and written to the preferences by the
 * background tasks.
 */
public final class FirstRunState {
    public static boolean firstTimeRequest;

    private FirstRunState() {
    }
}
