/*
 * Mutable holder of live-playback targets that builds either configuration type from the same five
 * fields.
 */
package unnamed;

public final class LiveConfigurationBuilder
{
    public long targetOffsetMs;
    public long minOffsetMs;
    public long maxOffsetMs;
    public float minPlaybackSpeed;
    public float maxPlaybackSpeed;

    /**
     * Every field starts at its absent-value sentinel: Long.MIN_VALUE + 1 for the offsets and
     * -Float.MAX_VALUE for the speeds. These are the same defaults fromBundle uses for missing
     * keys.
     */
    public LiveConfigurationBuilder() {
        this.targetOffsetMs = -9223372036854775807L;
        this.minOffsetMs = -9223372036854775807L;
        this.maxOffsetMs = -9223372036854775807L;
        this.minPlaybackSpeed = -3.4028235E38f;
        this.maxPlaybackSpeed = -3.4028235E38f;
    }

    public final LegacyLiveConfiguration buildLiveConfiguration() {
        return new LegacyLiveConfiguration(this.targetOffsetMs, this.minOffsetMs, this.maxOffsetMs, this.minPlaybackSpeed, this.maxPlaybackSpeed);
    }

    public final LiveConfiguration buildTimelineHolder() {
        return new LiveConfiguration(this);
    }

    /**
     * Leaves all fields at zero, not at the sentinels.
     */
    public LiveConfigurationBuilder(int i) {
    }
}
