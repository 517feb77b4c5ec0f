/*
 * Holds a track's equal-length per-sample arrays and finds the next sample flagged with bit 1 from
 * a given time.
 */
package unnamed;

public final class SampleTable {
	public final int[] flags;

	public final long durationUs;
	public final int sampleCount;
	public final int[] sizes;
	public final int groupSize;
	public final long[] times;

	public final long[] timesUs;

	public final com.google.android.exoplayer2.extractor.mp4.Track track;

	public SampleTable( com.google.android.exoplayer2.extractor.mp4.Track track, long[] timesUs, int[] sizes, int groupSize, long[] times, int[] flags, long durationUs) {
		com.google.android.exoplayer2.util.Assertions.checkArgument(sizes.length == times.length);
		com.google.android.exoplayer2.util.Assertions.checkArgument(timesUs.length == times.length);
		com.google.android.exoplayer2.util.Assertions.checkArgument(flags.length == times.length);
		this.track = track;
		this.timesUs = timesUs;
		this.sizes = sizes;
		this.groupSize = groupSize;
		this.times = times;
		this.flags = flags;
		this.durationUs = durationUs;
		this.sampleCount = timesUs.length;
		if (flags.length > 0) {
			// Sets bit 0x20000000 on the last sample's flags, changing the caller's array; an
			// empty table skips this.
			flags[flags.length - 1] |= 0x20000000;
		}
	}

	public final int getSyncSampleAfter(long timeUs) {
		long[] sampleTimesUs = this.times;
		// The search starts at the first index whose times entry is at or after timeUs; e.g. times
		// [0, 100, 200], flags [1, 0, 1] and timeUs 50 start at 1 and return 2, and -1 results
		// when no later sample has the bit.
		for (int i = com.google.android.exoplayer2.util.Util.binarySearchCeil(sampleTimesUs, timeUs, true, false); i < sampleTimesUs.length; i++) {
			if ((this.flags[i] & 1) != 0) {
				return i;
			}
		}
		return -1;
	}
}
