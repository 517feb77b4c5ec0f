/*
 * Holds the subscription product type string as a constant; the class itself is never
 * instantiated.
 */
package unnamed;

/**
 * The billing library's product type of subscriptions.
 */
public final class ProductType {
    public static final String SUBS = "subs";

    private ProductType() {
    }
}
