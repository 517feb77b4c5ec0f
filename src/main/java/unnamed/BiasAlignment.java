/*
 * Immutable pair of float biases used to place one packed size inside another. Equality uses
 * Float.compare, so NaN equals NaN and 0.0 differs from -0.0, consistent with Float.hashCode.
 */
package unnamed;

public final class BiasAlignment {
    public final float horizontalBias;
    public final float verticalBias;

    public BiasAlignment(float horizontal, float vertical) {
        this.horizontalBias = horizontal;
        this.verticalBias = vertical;
    }

    /**
     * The bias stored as horizontalBias scales the room in the high 32 bits, and verticalBias
     * scales the room in the low 32 bits. Each offset is room times (bias + 1), where room is half
     * the size difference. For example, high halves of 100 and 300 give room 100: bias -1 gives 0,
     * bias 0 gives 100 and bias 1 gives 200.
     */
    public final long align(long sourceSize, long targetSize, LayoutDirection layoutDirection) {
        int srcW = (int) (sourceSize & 0xFFFFFFFFL);
        int tgtW = (int) (targetSize & 0xFFFFFFFFL);
        float verticalRoom = (tgtW - srcW) / 2f;

        int srcH = (int) (sourceSize >> 32);
        int tgtH = (int) (targetSize >> 32);
        float horizontalRoom = (tgtH - srcH) / 2f;

        // Outside Ltr the bias sign is flipped, so in the example above bias 1 gives 0 instead of
        // 200.
        int directionSign = (layoutDirection == LayoutDirection.Ltr) ? 1 : -1;
        float horizontalOffset = horizontalRoom * ((this.horizontalBias * directionSign) + 1f);
        float verticalOffset = verticalRoom * (1f + this.verticalBias);

        return CommonUtils.packInts(FloatMath.roundToInt(horizontalOffset), FloatMath.roundToInt(verticalOffset));
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BiasAlignment)) {
            return false;
        }
        BiasAlignment that = (BiasAlignment) other;
        if (Float.compare(this.horizontalBias, that.horizontalBias) != 0) {
            return false;
        }
        return Float.compare(this.verticalBias, that.verticalBias) == 0;
    }

    public final int hashCode() {
        // Standard 31-multiplier combination of both fields, matching the fields equals compares.
        return Float.hashCode(this.verticalBias) + (Float.hashCode(this.horizontalBias) * 31);
    }

    public final String toString() {
        return EffectsUtils.appendFloatChar(new StringBuilder("BiasAlignment(horizontalBias=").append(this.horizontalBias).append(", verticalBias="), this.verticalBias, ')');
    }
}
