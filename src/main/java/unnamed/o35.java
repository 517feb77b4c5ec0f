package unnamed;

/**
 * The component that the resource holder's provider role gives (a); nothing describes it further.
 */
public final class o35 {
    public static final o35 a = new o35();

    private o35() {
    }
}
