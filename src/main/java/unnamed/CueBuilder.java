/*
 * Collects cue settings in mutable fields and turns them into cue objects. build copies the fields
 * as they are, while buildLegacyCue and buildCue run the same resolution steps to fill in unset
 * values. The float sentinel -3.4028235E38f marks an unset line or position, and Integer.MIN_VALUE
 * an unset anchor or width; missing position and anchor are derived from the alignment code. The
 * instance initializer starts every field unset or at its default, so a fresh builder yields a
 * centred cue of size 1.0.
 */
package unnamed;

import android.text.Layout;

public final class CueBuilder {

    public long endUs;

    public float line;

    public float position;

    public int lineAnchor;

    public float size;

    public int lineType;

    public int positionAnchor;

    public CharSequence text;

    public int textAlignment;

    public int width;

    public long startUs = 0;

    /**
     * A subtitle cue with this builder's values as they are (unlike buildCue, nothing unset is worked
     * out); the alignment codes 1 and 4 are the normal alignment, 2 the centre, 3 and 5 the opposite.
     */
    public SubtitleCue build() {
        SubtitleCue cue = new SubtitleCue();
        cue.text = text;
        cue.textAlignment = textAlignment == 1 || textAlignment == 4 ? Layout.Alignment.ALIGN_NORMAL
                : textAlignment == 2 ? Layout.Alignment.ALIGN_CENTER
                : textAlignment == 3 || textAlignment == 5 ? Layout.Alignment.ALIGN_OPPOSITE : null;
        cue.line = line;
        cue.lineType = lineType;
        cue.lineAnchor = lineAnchor;
        cue.position = position;
        cue.positionAnchor = positionAnchor;
        cue.size = size;
        cue.width = width;
        return cue;
    }

    /**
     * Resolves unset values from the alignment code and yields a LegacyCueSpec, or null when the
     * resolved anchor is not 0, 1 or 2.
     */
    public LegacyCueSpec buildLegacyCue() {
        float resolvedLine = -3.4028235E38f;
        float position = this.position;
        // With no explicit position, alignment code 4 gives 0.0, code 5 gives 1.0 and every other
        // code gives 0.5.
        if (position == -3.4028235E38f) {
            int alignmentCode = this.textAlignment;
            if (alignmentCode != 4) {
                if (alignmentCode != 5) {
                    position = 0.5f;
                } else {
                    position = 1.0f;
                }
            } else {
                position = 0.0f;
            }
        }
        int anchor = this.positionAnchor;
        // With no explicit anchor, codes 1 and 4 give anchor 0, codes 3 and 5 give anchor 2, and
        // all others, including the default 2, give anchor 1.
        if (anchor == Integer.MIN_VALUE) {
            int alignmentCode = this.textAlignment;
            if (alignmentCode != 1) {
                if (alignmentCode != 3) {
                    if (alignmentCode == 4) {
                        anchor = 0;
                    } else if (alignmentCode != 5) {
                        anchor = 1;
                    } else {
                        anchor = 2;
                    }
                } else {
                    anchor = 2;
                }
            } else {
                anchor = 0;
            }
        }
        LegacyCueSpec cue = new LegacyCueSpec();
        Layout.Alignment alignment = null;
        switch (this.textAlignment) {
            case 1:
                alignment = Layout.Alignment.ALIGN_NORMAL;
                break;
            case 2:
                alignment = Layout.Alignment.ALIGN_CENTER;
                break;
            case 3:
            case 5:
                alignment = Layout.Alignment.ALIGN_OPPOSITE;
                break;
            case 4:
                alignment = Layout.Alignment.ALIGN_NORMAL;
                break;
            // Codes outside 1 to 5 are logged as a warning and leave the alignment null rather
            // than stopping the build.
            default:
                BarcodeFormats.logWarning(this.textAlignment, "Unknown textAlignment: ", "WebvttCueParser");
                break;
        }
        cue.textAlignment = alignment;
        float lineValue = this.line;
        int lineType = this.lineType;
        if (lineValue == -3.4028235E38f || lineType != 0 || (!(lineValue < 0.0f) && !(lineValue > 1.0f))) {
            if (lineValue != -3.4028235E38f) {
                resolvedLine = lineValue;
            } else if (lineType == 0) {
                resolvedLine = 1.0f;
            }
        } else {
            resolvedLine = 1.0f;
        }
        cue.line = resolvedLine;
        cue.lineType = lineType;
        cue.lineAnchor = this.lineAnchor;
        // The resolved position is stored here before the local variable is reused below to hold
        // the room left for the cue's size.
        cue.position = position;
        cue.positionAnchor = anchor;
        float size = this.size;
        // Room left depends on the anchor: anchor 0 leaves 1 - position, anchor 2 leaves position
        // itself, anchor 1 leaves twice the distance to the nearer edge. Example: anchor 1 at
        // position 0.7 gives (1 - 0.7) * 2 = 0.6, so a size of 1.0 is capped to 0.6.
        if (anchor != 0) {
            if (anchor != 1) {
                if (anchor != 2) {
                    Assertions2.failUnexpectedValue(String.valueOf(anchor));
                    return null;
                }
            } else if (position <= 0.5f) {
                position *= 2.0f;
            } else {
                position = (1.0f - position) * 2.0f;
            }
        } else {
            position = 1.0f - position;
        }
        cue.size = Math.min(size, position);
        cue.width = this.width;
        // A null text leaves the cue's own text value in place.
        if (this.text != null) {
            cue.text = this.text;
        }
        return cue;
    }

    /**
     * Runs exactly the same resolution as buildLegacyCue, step for step, but fills a CueSpec, so
     * any change to the rules belongs in both methods.
     */
    public CueSpec buildCue() {
        float resolvedLine = -3.4028235E38f;
        float position = this.position;
        if (position == -3.4028235E38f) {
            int alignmentCode = this.textAlignment;
            if (alignmentCode != 4) {
                if (alignmentCode != 5) {
                    position = 0.5f;
                } else {
                    position = 1.0f;
                }
            } else {
                position = 0.0f;
            }
        }
        int anchor = this.positionAnchor;
        if (anchor == Integer.MIN_VALUE) {
            int alignmentCode = this.textAlignment;
            if (alignmentCode != 1) {
                if (alignmentCode != 3) {
                    if (alignmentCode == 4) {
                        anchor = 0;
                    } else if (alignmentCode != 5) {
                        anchor = 1;
                    } else {
                        anchor = 2;
                    }
                } else {
                    anchor = 2;
                }
            } else {
                anchor = 0;
            }
        }
        CueSpec cue = new CueSpec();
        Layout.Alignment alignment = null;
        switch (this.textAlignment) {
            case 1:
                alignment = Layout.Alignment.ALIGN_NORMAL;
                break;
            case 2:
                alignment = Layout.Alignment.ALIGN_CENTER;
                break;
            case 3:
            case 5:
                alignment = Layout.Alignment.ALIGN_OPPOSITE;
                break;
            case 4:
                alignment = Layout.Alignment.ALIGN_NORMAL;
                break;
            default:
                BarcodeFormats.logWarning(this.textAlignment, "Unknown textAlignment: ", "WebvttCueParser");
                break;
        }
        cue.textAlignment = alignment;
        float lineValue = this.line;
        int lineType = this.lineType;
        if (lineValue == -3.4028235E38f || lineType != 0 || (!(lineValue < 0.0f) && !(lineValue > 1.0f))) {
            if (lineValue != -3.4028235E38f) {
                resolvedLine = lineValue;
            } else if (lineType == 0) {
                resolvedLine = 1.0f;
            }
        } else {
            resolvedLine = 1.0f;
        }
        cue.line = resolvedLine;
        cue.lineType = lineType;
        cue.lineAnchor = this.lineAnchor;
        cue.position = position;
        cue.positionAnchor = anchor;
        float size = this.size;
        if (anchor != 0) {
            if (anchor != 1) {
                if (anchor != 2) {
                    Assertions2.failUnexpectedValue(String.valueOf(anchor));
                    return null;
                }
            } else if (position <= 0.5f) {
                position *= 2.0f;
            } else {
                position = (1.0f - position) * 2.0f;
            }
        } else {
            position = 1.0f - position;
        }
        cue.size = Math.min(size, position);
        cue.width = this.width;
        if (this.text != null) {
            cue.text = this.text;
        }
        return cue;
    }

    /** A builder of the cue from these settings, whose text is set before it builds. */
    public CueTextBuilder toTextBuilder() {
        return new CueTextBuilder(this);
    }

    {
        // With alignment code 2 and position and anchor unset, the resolving build methods derive
        // position 0.5 and anchor 1, giving available room 1.0 for the default size 1.0.
        this.endUs = 0;
        this.textAlignment = 2;
        this.line = -3.4028235E38f;
        this.lineType = 1;
        this.lineAnchor = 0;
        this.position = -3.4028235E38f;
        this.positionAnchor = Integer.MIN_VALUE;
        this.size = 1.0f;
        this.width = Integer.MIN_VALUE;
    }
}
