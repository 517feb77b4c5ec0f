/*
 * Asks for the products of one type and answers through the callback.
 */
package unnamed;

/**
 * The billing client as the purchase logging sees it: a query of the products of one type.
 */
public interface BillingClientBridge {
    void queryProducts(String productType, PurchaseQueryCallback callback);
}
