package unnamed;

/** Told of the playback time that a time listener follows. */
public interface TimeCallback {
}
