/*
 * Holds three raw KSerializers in first, second, third order. The constructor stores them
 * unchanged, with no null or type checks.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

/**
 * The serializer of a triple: one serializer for each of its three values.
 */
public final class TripleCodec {
    public final KSerializer firstSerializer;
    public final KSerializer secondSerializer;
    public final KSerializer thirdSerializer;

    public TripleCodec(KSerializer firstSerializer, KSerializer secondSerializer, KSerializer thirdSerializer) {
        this.firstSerializer = firstSerializer;
        this.secondSerializer = secondSerializer;
        this.thirdSerializer = thirdSerializer;
    }
}
