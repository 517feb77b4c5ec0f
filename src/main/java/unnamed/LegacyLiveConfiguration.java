/*
 * An immutable set of five live playback values: target, minimum and maximum offsets, and the
 * playback speed range. They are stored exactly as passed, with no check on their order.
 */
package unnamed;

/**
 * The live playback settings in their older form, built from the five values directly. UNSET has
 * every value unset (-9223372036854775807L, -Float.MAX_VALUE).
 */
public final class LegacyLiveConfiguration implements MediaInfoProvider {
    /**
     * Built once at class initialization from a fresh builder, so UNSET holds whatever that
     * builder's defaults give.
     */
    public static final LegacyLiveConfiguration UNSET = new LiveConfigurationBuilder().buildLiveConfiguration();

    public final long targetOffsetMs;
    public final long minOffsetMs;
    public final long maxOffsetMs;
    public final float minPlaybackSpeed;
    public final float maxPlaybackSpeed;

    public LegacyLiveConfiguration(long targetOffsetMs, long minOffsetMs, long maxOffsetMs, float minPlaybackSpeed, float maxPlaybackSpeed) {
        this.targetOffsetMs = targetOffsetMs;
        this.minOffsetMs = minOffsetMs;
        this.maxOffsetMs = maxOffsetMs;
        this.minPlaybackSpeed = minPlaybackSpeed;
        this.maxPlaybackSpeed = maxPlaybackSpeed;
    }
}
