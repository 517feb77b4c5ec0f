/*
 * Two constructors set maxStars and starRating; the one-argument form stores -1, the unrated
 * marker.
 */
package unnamed;

/**
 * A rating of some stars out of maxStars; made with no star value (-1) it is unrated.
 */
public final class StarRating extends EncoderUtils {
    public final int maxStars;
    public final float starRating;

    public StarRating(int maxStars) {
        this.maxStars = maxStars;
        // Example: new StarRating(5) gives maxStars 5 and starRating -1.0.
        this.starRating = -1.0f;
    }

    public StarRating(int maxStars, float starRating) {
        this.maxStars = maxStars;
        this.starRating = starRating;
    }
}
