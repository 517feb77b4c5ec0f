package unnamed;

/**
 * A clock that a renderer keeps from the media that it plays; a renderer without one leaves the
 * player's own clock in charge.
 */
public interface MediaClock {
}
