package unnamed;

/**
 * Math helpers that function references name.
 */
public final class MathUtils {
    private MathUtils() {
    }

    public static int max(int a, int b) {
        return Math.max(a, b);
    }
}
