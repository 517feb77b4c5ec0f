/*
 * A single-method listener; the ID arrives as a plain String argument.
 */
package unnamed;

/**
 * Hears the CleverTap ID once the messaging SDK has it.
 */
public interface InitCleverTapIdListener {
    void onInitCleverTapID(String cleverTapId);
}
