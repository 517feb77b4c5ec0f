/*
 * The unrated form sets both flags false, so rated tells it apart from a rated value that is not a
 * heart.
 */
package unnamed;

/**
 * A rating that is a heart or not; made with no value it is unrated.
 */
public final class HeartRating extends EncoderUtils {
    public final boolean rated;
    public final boolean isHeart;

    public HeartRating() {
        this.rated = false;
        this.isHeart = false;
    }

    public HeartRating(boolean isHeart) {
        this.rated = true;
        this.isHeart = isHeart;
    }
}
