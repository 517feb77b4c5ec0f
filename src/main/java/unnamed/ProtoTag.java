/*
 * Exposes the protobuf field tag that serves as a key in a field descriptor.
 */
package unnamed;

/**
 * The protobuf tag of a field: the key of that property in a field descriptor.
 */
public interface ProtoTag {
    int tag();
}
