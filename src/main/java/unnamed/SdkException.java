/*
 * Abstract checked exception, so only concrete subclasses can be thrown.
 */
package unnamed;

public abstract class SdkException extends Exception {
    public SdkException() {
    }

}
