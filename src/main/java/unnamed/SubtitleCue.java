/*
 * Turns a cue into a CueBuilder copy whose values can be changed before building a new cue.
 */
package unnamed;

import android.text.Layout;

/**
 * A subtitle cue as a subtitle hands it out; buildUpon gives a CueBuilder that holds its values,
 * to make a changed copy with CueBuilder.build.
 */
public final class SubtitleCue extends Cue {
    public CueBuilder buildUpon() {
        CueBuilder builder = new CueBuilder();
        builder.text = text;
        // Alignment becomes a number: NORMAL 1, CENTER 2, OPPOSITE 3, and a null alignment 0.
        builder.textAlignment = textAlignment == Layout.Alignment.ALIGN_NORMAL ? 1
                : textAlignment == Layout.Alignment.ALIGN_CENTER ? 2
                : textAlignment == Layout.Alignment.ALIGN_OPPOSITE ? 3 : 0;
        // The position fields are copied as they are, with no conversion.
        builder.line = line;
        builder.lineType = lineType;
        builder.lineAnchor = lineAnchor;
        builder.position = position;
        builder.positionAnchor = positionAnchor;
        builder.size = size;
        builder.width = width;
        return builder;
    }
}
