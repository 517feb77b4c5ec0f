/*
 * transform takes a fraction such as 0.5 and returns the mapped fraction.
 */
package unnamed;

/**
 * Maps a fraction to another, as an easing curve does.
 */
public interface FloatMapping {
    float transform(float fraction);
}
