/*
 * Holds the mutable state that a Data Matrix high-level encoding passes between its encoders. It
 * also keeps an ordered name-to-value map that field writers fill. The duplicate getters expose
 * the same fields under the names that the EDIFACT encoder reads.
 */
package unnamed;

import java.util.LinkedHashMap;

/**
 * What encoders write into: each field under its name, in the order written. For the Data Matrix
 * encoders it is the state of one high-level encoding: the message (text), the position in it
 * (pos), the codewords written so far, the mode to switch to next (state, -1 for none), the
 * smallest symbol that holds the codewords counted so far and the characters at the end that the
 * encoders leave alone (base).
 */
public class EncoderContext {
    /**
     * Keeps insertion order, so writing a name again replaces its value but leaves the name in its
     * first place.
     */
    public final LinkedHashMap<String, Object> fields = new LinkedHashMap<>();

    public final String text;
    public final StringBuilder codewords;
    public int pos;
    public int state = -1;
    public SymbolInfo symbolInfo;
    public int base;

    public EncoderContext() {
        this("");
    }

    public EncoderContext(String message) {
        this.text = message;
        // The message length is only the builder's starting capacity.
        this.codewords = new StringBuilder(message.length());
    }

    public EncoderContext add(FieldDescriptor field, Object value) {
        fields.put(field.name, value);
        return this;
    }

    public EncoderContext addLong(FieldDescriptor field, long value) {
        fields.put(field.name, value);
        return this;
    }

    public boolean hasRemaining() {
        // For example, text of length 5 with base 2 and pos 3 gives 3 < 3, which is false, so the
        // last two characters stay untouched.
        return pos < text.length() - base;
    }

    public char nextChar() {
        // There is no bounds check here; call this only after hasRemaining is true, or charAt
        // throws StringIndexOutOfBoundsException.
        return text.charAt(pos);
    }

    public void append(char codeword) {
        codewords.append(codeword);
    }

    /**
     * Keeps the symbol while it still holds len data codewords, else picks the smallest one that
     * does (an IllegalArgumentException when none does).
     */
    public void truncate(int len) {
        // For example, with a symbol that holds 3 data codewords, len 5 runs a new lookup for 5,
        // while len 2 keeps the current symbol.
        if (symbolInfo == null || len > symbolInfo.dataCapacity) {
            symbolInfo = SymbolInfo.lookup(len);
        }
    }

    // The same state under the names that the EDIFACT encoder (RuntimeUtils) reads.

    public String getMessage() {
        return text;
    }

    public int getNewEncoding() {
        return state;
    }

    public void setNewEncoding(int mode) {
        state = mode;
    }

    public int getSkipAtEnd() {
        return base;
    }

    public boolean hasMoreCharacters() {
        return hasRemaining();
    }

    public char currentChar() {
        return nextChar();
    }

    public void updateSymbolInfo(int len) {
        truncate(len);
    }
}
