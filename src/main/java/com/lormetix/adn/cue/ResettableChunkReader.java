package com.lormetix.adn.cue;

import com.lormetix.adn.text.CueDecoder;
import com.lormetix.adn.text.CueParser;
import com.lormetix.adn.text.CueSubtitle;

public final class ResettableChunkReader extends CueDecoder {
    public final CueParser parser;

    public ResettableChunkReader(String name, CueParser parser) {
        super(name);
        this.parser = parser;
    }

    @Override // com.lormetix.adn.text.CueDecoder
    public CueSubtitle decode(byte[] data, int length, boolean reset) {
        // Parser state is cleared before parsing only when reset is set.
        if (reset) {
            this.parser.reset();
        }
        // Parsing always starts at index 0 and reads length bytes.
        return this.parser.parse(data, 0, length);
    }
}
