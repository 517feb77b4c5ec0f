/*
 * Two cipher kinds; their ordinals follow declaration order.
 */
package unnamed;

/** The crypt handler's kinds of cipher: the legacy AES form and AES-GCM. */
public enum JsonValidator {
    AES,
    AES_GCM
}
