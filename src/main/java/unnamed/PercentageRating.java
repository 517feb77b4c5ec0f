/*
 * Holds one float that is fixed at construction, so a reader must check for the -1 value before
 * using percent as a real rating.
 */
package unnamed;

/**
 * A rating as a percentage; made with no value (-1) it is unrated.
 */
public final class PercentageRating extends EncoderUtils {
    public final float percent;

    public PercentageRating() {
        this.percent = -1.0f;
    }

    public PercentageRating(float percent) {
        this.percent = percent;
    }
}
