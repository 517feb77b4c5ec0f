/*
 * Immutable; which constructor ran decides the value of rated.
 */
package unnamed;

/**
 * A rating of thumbs up or down; made with no value it is unrated.
 */
public final class ThumbRating extends EncoderUtils {
    public final boolean rated;
    public final boolean isThumbsUp;

    public ThumbRating() {
        this.rated = false;
        // An unrated instance reports isThumbsUp as false, so check rated first.
        this.isThumbsUp = false;
    }

    public ThumbRating(boolean isThumbsUp) {
        this.rated = true;
        this.isThumbsUp = isThumbsUp;
    }
}
