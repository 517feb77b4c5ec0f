package unnamed;

/**
 * The billing library's product types.
 */
public final class ProductType {
    public static final String INAPP = "inapp";
    public static final String SUBS = "subs";

    private ProductType() {
    }
}
