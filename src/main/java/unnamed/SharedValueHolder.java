/*
 * The static field starts null until assigned; being abstract, the class is never instantiated.
 */
package unnamed;

/**
 * Holds a shared value that LazyValueFactory kind 2 reads.
 */
public abstract class SharedValueHolder {
    public static SharedValue value;
}
