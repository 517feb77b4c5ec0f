package unnamed;

/**
 * A seek map under the name that the track-side output gives it (the same map as SeekMapListener).
 */
public interface SeekMapSink extends SeekMapListener {
}
