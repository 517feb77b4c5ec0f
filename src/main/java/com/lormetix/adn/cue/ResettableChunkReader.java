package com.lormetix.adn.cue;

import com.lormetix.adn.text.CueDecoder;
import com.lormetix.adn.text.CueParser;
import com.lormetix.adn.text.CueSubtitle;

public final class ResettableChunkReader extends CueDecoder {
    public final CueParser parser;

    public ResettableChunkReader(String name, CueParser decoder) {
        super(name);
        this.parser = decoder;
    }

    @Override // com.lormetix.adn.text.CueDecoder
    public CueSubtitle decode(byte[] data, int offset, boolean hasChunk) {
        // Parser state is cleared before parsing only when hasChunk is set.
        if (hasChunk) {
            this.parser.reset();
        }
        // Parsing always starts at index 0, with offset passed as the third argument.
        return this.parser.parse(data, 0, offset);
    }
}
