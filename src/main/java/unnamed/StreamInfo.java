package unnamed;

/** What a stream event tells about its stream (headers, end of stream). */
public interface StreamInfo {
}
