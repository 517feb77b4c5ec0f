/*
 * Immutable ProtoTag that returns the tag it was built with.
 */
package unnamed;

/**
 * One protobuf tag.
 */
public final class ProtoTagValue implements ProtoTag {
    public final int tag;

    public ProtoTagValue(int tag) {
        this.tag = tag;
    }

    @Override
    public int tag() {
        return tag;
    }
}
