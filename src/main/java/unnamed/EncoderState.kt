package unnamed

import com.google.zxing.datamatrix.encoder.SymbolInfo

/**
 * The state of one Data Matrix high-level encoding: the message, the position in it, the
 * codewords written so far, the mode to switch to next (newEncoding, -1 for none) and the smallest
 * symbol that holds the codewords counted so far.
 */
class EncoderState(@JvmField val message: String) {
    @JvmField
    val codewords = StringBuilder(message.length)

    @JvmField
    var pos = 0

    @JvmField
    var newEncoding = -1

    @JvmField
    var symbolInfo: SymbolInfoData? = null

    /** Characters at the end of the message that the encoders leave alone. */
    @JvmField
    var skipAtEnd = 0

    fun hasMoreCharacters(): Boolean = pos < message.length - skipAtEnd

    fun currentChar(): Char = message[pos]

    /**
     * Keeps the symbol while it still holds len data codewords, else picks the smallest one that
     * does (an IllegalArgumentException when none does).
     */
    fun updateSymbolInfo(len: Int) {
        val current = symbolInfo
        if (current == null || len > current.dataCapacity) {
            symbolInfo = SymbolInfo.lookup(len)
        }
    }
}
