/*
 * One step of the encoder's mode loop, reading and updating shared encoder state.
 */
package unnamed

/**
 * One encodation mode of the Data Matrix high-level encoder: it writes codewords for the message
 * from the context's position on, and sets the context's next mode when it stops.
 */
interface SymbolEncoder {
    fun encode(context: EncoderState)
}
