/*
 * Lets enum constants report the number used to encode and decode them.
 */
package unnamed;

/**
 * A protocol enum: each constant has the number that goes on the wire.
 */
public interface ProtoEnum {
    int getNumber();
}
