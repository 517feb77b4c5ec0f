package unnamed;

/**
 * A callback whose kind picks what it does with what it gets; kind 27 adds each block to the list
 * builder it holds.
 */
public final class BlockWriter implements BlockSink {
    public final Object target;
    public final int kind;

    public BlockWriter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object block) {
        switch (kind) {
            case 27:
                ((ByteOutputBuffer) target).contents.add(block);
                return;
            default:
                throw new IllegalStateException("BlockWriter kind " + kind + " takes no blocks");
        }
    }
}
