/*
 * A plain mutable holder: every field is public and unchecked, and stays null or 0 until something
 * assigns it.
 */
package unnamed;

import android.text.Layout;

/**
 * A subtitle cue laid out for display: its text, alignment, line, position and size, in the units
 * that CueBuilder documents.
 */
public class Cue {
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
