// Stands in for Compose's OffsetApplier (Compose is not served): the applier that a nested change list
// runs against, the outer applier with node indexes moved by the offset; the operations here change no
// nodes, so it keeps the applier and the offset.
package unnamed;

public final class OffsetStepState extends TreeBuilder {
    public final TreeBuilder applier;
    public final int offset;

    public OffsetStepState(TreeBuilder applier, int offset) {
        this.applier = applier;
        this.offset = offset;
    }
}
