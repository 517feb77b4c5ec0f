/*
 * Keeps its delegates in a public array that callers fill and order.
 */
package unnamed;

/** Message info factories asked in order. */
public final class CompositeInfoFactory implements MessageInfoFactory {
    public MessageInfoFactory[] factories;
}
