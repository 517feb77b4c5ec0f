package unnamed;

import android.text.Layout;

/**
 * A subtitle cue as CueBuilder lays it out: text, alignment, line, position and size, each in the
 * units the builder documents.
 */
public final class LegacyCueSpec {
    public CharSequence text;
    public Layout.Alignment textAlignment;
    public float line;
    public int lineType;
    public int lineAnchor;
    public float position;
    public int positionAnchor;
    public float size;
    public int width;
}
