package unnamed;

/** Names the stream that a stream event is about. */
public interface StreamKey {
}
