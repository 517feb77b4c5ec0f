package unnamed;

/**
 * A subtitle cue as CueBuilder lays it out for the older cue type (its fields are the cue's).
 */
public final class LegacyCueSpec extends Cue {
}
