/*
 * A SeekMap that reports a duration of -1, a constant bitrate, and time 0 for every position.
 */
package unnamed;

public final class UnseekableSeekMap extends BaseSeekMap implements SeekMap {
	@Override
	public final long getDurationUs() {
		return -1L;
	}

	@Override
	public final int getAverageBitrate() {
		return -2147483647;
	}

	@Override
	public final long getTimeUs(long j) {
		return 0L;
	}

	public UnseekableSeekMap(long j) {
		super(j);
	}
}
