/*
 * Carries the block list that a subtitle parse produced, as one kind of parse result.
 */
package unnamed;

/**
 * A parsed subtitle: the blocks that the parser handed on, in order.
 */
public final class EncodedResult implements EncodedBlock {
    public final BufferFactory blocks;

    public EncodedResult(BufferFactory blocks) {
        this.blocks = blocks;
    }
}
