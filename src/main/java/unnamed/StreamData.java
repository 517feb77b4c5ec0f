package unnamed;

/** The session or data that a stream event carries. */
public interface StreamData {
}
