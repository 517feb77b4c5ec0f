package unnamed;

/**
 * A subtitle cue as CueBuilder lays it out (its fields are the cue's).
 */
public final class CueSpec extends Cue {
}
