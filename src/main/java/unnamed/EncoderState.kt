package unnamed

/**
 * The state of one Data Matrix high-level encoding, under the name the EDIFACT encoder uses: the
 * encoder context (the message, the position in it, the codewords written so far, the mode to
 * switch to next and the smallest symbol that holds the codewords counted so far).
 */
class EncoderState(message: String) : EncoderContext(message)
