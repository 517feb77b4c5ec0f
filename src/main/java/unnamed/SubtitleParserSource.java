/*
 * Every method takes the same format value, so one format object answers support, cue replacement
 * kind and parser.
 */
package unnamed;

import androidx.media3.common.b;

/**
 * Makes subtitle parsers for the formats it supports, and says how each format's cues replace one
 * another.
 */
public interface SubtitleParserSource {
    boolean supportsMimeType(b format);

    int getTextTrackType(b format);

    BufferedEncoder createSubtitleParser(b format);
}
