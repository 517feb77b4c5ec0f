package unnamed;

/**
 * A {@link WrappingSource} that holds the source exhausted state.
 */
 public final class ExhaustibleSource extends WrappingSource {

  public boolean exhausted;

  /**
   * Creates a new exhaustible wrapper around a {@link Http1StreamCodec}; completion is reported once,
   * either when the source is exhausted or when it is closed before that.
   *
   * @param delegate {@link Http1StreamCodec}.
   */
  public ExhaustibleSource(Http1StreamCodec delegate) {
    super(delegate);
  }

  @Override
  public long read(SegmentBuffer sink, long byteCount) {
    if (byteCount < 0) {
      Assertions2.failArgument(StringUtil.join(byteCount, "byteCount < 0: "));
      return 0;
    }
    if (closed) {
      Assertions2.failState("closed");
      return 0;
    }
    if (exhausted) {
      return -1;
    }
    // The first end of stream marks the source exhausted and reports completion. Later reads
    // return -1 without reaching the delegate.
    long read = super.read(sink, byteCount);
    if (read == -1) {
      exhausted = true;
      finish();
      return -1;
    }
    return read;
  }

  @Override
  public void close() {
    if (closed) {
      return;
    }
    // Completion is reported here only if reading never reached the end, so it happens once.
    if (!exhausted) {
      finish();
    }
    closed = true;
  }
}
