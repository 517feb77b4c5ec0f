/*
 * Stores the one DecoderInput a delegate acts for; it is fixed at construction and readable by
 * anyone.
 */
package unnamed;

/**
 * The parent of the delegates that act for one decoder input message; it keeps the message that
 * they act for.
 */
public abstract class AbstractDelegate {
    public final DecoderInput input;

    public AbstractDelegate(DecoderInput input) {
        this.input = input;
    }
}
