/*
 * Turns characters into small values in one of two tables, Text (mode 0) or X12 (other modes), and
 * returns how many values each character took. In X12 mode 1, encode reads characters one by one,
 * flushes each full chunk of three values through ConfigKeys.flushChunk, and calls finish when the
 * text runs out or the lookahead check fails. finish then rewinds the position over any unflushed
 * values and decides whether to append the 254 codeword.
 */
package unnamed;

public final class TextX12Encoder extends ConfigKeys {
    /**
     * In encodeChar, 0 selects the Text table and any other value selects X12; in encode and
     * finish, only 1 takes the X12 path, and other values fall back to the base class.
     */
    public final int mode;

    public TextX12Encoder(int i) {
        super(7);
        this.mode = i;
    }

    @Override // unnamed.ConfigKeys
    public final int encodeChar(char c, StringBuilder sb) {
        switch (this.mode) {
            case 0:
                // A single value covers space (3), digits (4..13) and lowercase letters (14..39).
                // For example, 'a' (97) - 'S' (83) = 14.
                if (c == ' ') {
                    sb.append((char) 3);
                } else if (c >= '0' && c <= '9') {
                    sb.append((char) (c - ','));
                } else if (c >= 'a' && c <= 'z') {
                    sb.append((char) (c - 'S'));
                } else if (c < ' ') {
                    sb.append((char) 0);
                    sb.append(c);
                    return 2;
                } else if (c >= '!' && c <= '/') {
                    sb.append((char) 1);
                    sb.append((char) (c - '!'));
                    return 2;
                } else if (c >= ':' && c <= '@') {
                    sb.append((char) 1);
                    sb.append((char) (c - '+'));
                    return 2;
                } else if (c >= '[' && c <= '_') {
                    sb.append((char) 1);
                    sb.append((char) (c - 'E'));
                    return 2;
                } else if (c == '`') {
                    sb.append((char) 2);
                    sb.append((char) (c - '`'));
                    return 2;
                } else if (c >= 'A' && c <= 'Z') {
                    sb.append((char) 2);
                    sb.append((char) (c - '@'));
                    return 2;
                } else if (c >= '{' && c <= 127) {
                    sb.append((char) 2);
                    sb.append((char) (c - '`'));
                    return 2;
                } else {
                    sb.append((char) 1);
                    sb.append((char) 30);
                    return 2 + encodeChar((char) (c - 128), sb);
                }
                return 1;
            default:
                // X12 uses one value for each character: CR 0, '*' 1, '>' 2, space 3, digits 4..13
                // and capitals 14..39 (for example, 'A' is 65 - 51 = 14).
                if (c == '\r') {
                    sb.append((char) 0);
                } else if (c != '*') {
                    if (c == '>') {
                        sb.append((char) 2);
                    } else if (c == ' ') {
                        sb.append((char) 3);
                    } else if (c >= '0' && c <= '9') {
                        sb.append((char) (c - ','));
                    } else if (c >= 'A' && c <= 'Z') {
                        sb.append((char) (c - '3'));
                    } else {
                        // Any other character goes to EncoderUtils.unsupported, and the method
                        // never returns normally.
                        EncoderUtils.unsupported(c);
                        throw null;
                    }
                } else {
                    sb.append((char) 1);
                }
                return 1;
        }
    }

    @Override // unnamed.ConfigKeys
    public void encode(EncoderContext context) {
        switch (this.mode) {
            case 1:
                StringBuilder buffer = new StringBuilder();
                while (context.hasRemaining()) {
                    char nextChar = context.nextChar();
                    context.pos++;
                    encodeChar(nextChar, buffer);
                    // X12 adds exactly one value per character, so every third character fills a
                    // chunk.
                    if (buffer.length() % 3 == 0) {
                        ConfigKeys.flushChunk(context, buffer);
                        // If the count of the next three characters is not 3, the encoder leaves
                        // its state early instead of starting another chunk.
                        int countChars = EncoderUtils.countChars(context.text, context.pos, 3);
                        if (countChars != 3) {
                            context.state = 0;
                            finish(context, buffer);
                            return;
                        }
                    }
                }
                finish(context, buffer);
                return;
            default:
                super.encode(context);
                return;
        }
    }

    @Override // unnamed.ConfigKeys
    public final int getChunkLength() {
        switch (this.mode) {
            case 0:
                return 2;
            default:
                return 3;
        }
    }

    @Override // unnamed.ConfigKeys
    public void finish(EncoderContext context, StringBuilder sb) {
        switch (this.mode) {
            case 1:
                StringBuilder buffer = (StringBuilder) context.codewords;
                context.truncate(buffer.length());
                int dataCodewordCount = ((SymbolInfo) context.symbolInfo).dataCapacity - buffer.length();
                // Each unflushed value stands for one consumed character, so moving pos back by
                // the buffer length hands those characters back as unencoded text.
                context.pos -= sb.length();
                String text = context.text;
                // The 254 codeword is skipped only when at most one character remains and the free
                // codewords equal that count. For example, 1 left with 1 free skips it, while 1
                // left with 2 free appends it.
                if ((text.length() - context.base) - context.pos > 1 || dataCodewordCount > 1 || (text.length() - context.base) - context.pos != dataCodewordCount) {
                    context.append((char) 254);
                }
                // A negative state is clamped to 0 on exit.
                if (context.state < 0) {
                    context.state = 0;
                }
                return;
            default:
                super.finish(context, sb);
                return;
        }
    }
}
