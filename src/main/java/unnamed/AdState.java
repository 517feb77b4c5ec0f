package unnamed;

/**
 * The ads of a period; NONE is a period without ads.
 */
public final class AdState {
    public static final AdState NONE = new AdState();

    private AdState() {
    }
}
