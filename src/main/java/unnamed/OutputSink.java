package unnamed;

/**
 * A sink that keeps a buffer of its own in front of where its bytes go.
 */
public interface OutputSink extends DataSink {
}
