/*
 * Single-method factory that turns an ExoPlayer MediaItem into a PlaybackSource.
 */
package unnamed;

import com.google.android.exoplayer2.MediaItem;

public interface MediaSourceFactory {
	PlaybackSource createMediaSource(MediaItem mediaItem);
}
