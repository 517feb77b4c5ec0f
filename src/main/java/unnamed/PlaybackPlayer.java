package unnamed;

import androidx.media3.common.Player;

/**
 * The player of the bundled playback library, as its analytics collector reads it: its timeline
 * and current period.
 */
public interface PlaybackPlayer extends Player {
}
