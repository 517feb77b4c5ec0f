/*
 * A single-method interface, so Java and Kotlin lambdas can implement it directly.
 */
package unnamed;

/**
 * Hears how an in-app review request ended: the error that stopped it, or null.
 */
public interface ReviewResultCallback {
    void invoke(Exception error);
}
