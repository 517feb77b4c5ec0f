/*
 * Callbacks that a Matroska reader drives per element. Integer elements arrive already decoded,
 * while binary ones arrive as a size still to be read from input. Either callback may throw on bad
 * data.
 */
package unnamed;

/**
 * Takes the EBML elements that a Matroska extractor reads: integer elements by id and value, and
 * binary elements by id and size, read from the input.
 */
public interface ElementProcessor {
    void parseIntegerElement(int id, long value) throws MediaParseException;

    void readBlock(int id, int size, ExtractorInput input) throws MediaParseException;
}
