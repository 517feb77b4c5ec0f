/*
 * The private constructor leaves instance as the only object of this type.
 */
package unnamed;

/**
 * Process-wide state, created once when the class initializes.
 */
public final class GlobalState {
    public static final GlobalState instance = new GlobalState();

    private GlobalState() {
    }
}
