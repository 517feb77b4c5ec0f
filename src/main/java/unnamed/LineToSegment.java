/*
 * Immutable path segment for a straight line to endX, endY, built with segment kind code 3, and
 * compared, hashed and printed by its end point.
 */
package unnamed;

public final class LineToSegment extends PathSegment {
    public final float endX;
    public final float endY;

    public LineToSegment(float endX, float endY) {
        super(3);
        this.endX = endX;
        this.endY = endY;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LineToSegment)) {
            return false;
        }
        LineToSegment lineToSegment = (LineToSegment) obj;
        // Float.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, matching
        // Float.hashCode, so equal segments hash alike.
        return Float.compare(this.endX, lineToSegment.endX) == 0 && Float.compare(this.endY, lineToSegment.endY) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.endY) + Float.hashCode(this.endX) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LineTo(x=");
        sb.append(this.endX);
        sb.append(", y=");
        return EffectsUtils.appendFloatChar(sb, this.endY, ')');
    }
}
