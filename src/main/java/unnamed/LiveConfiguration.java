/*
 * Holds an immutable copy of five live playback values taken from a builder. The fields are
 * primitives copied once, so later changes to the builder do not reach this object. Two
 * configurations are equal when all five values are equal, and the hash is built from the same
 * five values.
 */
package unnamed;

/**
 * The live playback settings of a media item, copied from a LiveConfigurationBuilder.
 */
public final class LiveConfiguration {
    public final long targetOffsetMs;
    public final long minOffsetMs;
    public final long maxOffsetMs;
    public final float minPlaybackSpeed;
    public final float maxPlaybackSpeed;

    public LiveConfiguration(LiveConfigurationBuilder builder) {
        this.targetOffsetMs = builder.targetOffsetMs;
        this.minOffsetMs = builder.minOffsetMs;
        this.maxOffsetMs = builder.maxOffsetMs;
        this.minPlaybackSpeed = builder.minPlaybackSpeed;
        this.maxPlaybackSpeed = builder.maxPlaybackSpeed;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LiveConfiguration)) {
            return false;
        }
        LiveConfiguration other = (LiveConfiguration) obj;
        // Offsets are compared as long values and speeds as float values with ==.
        return targetOffsetMs == other.targetOffsetMs && minOffsetMs == other.minOffsetMs && maxOffsetMs == other.maxOffsetMs
                && minPlaybackSpeed == other.minPlaybackSpeed && maxPlaybackSpeed == other.maxPlaybackSpeed;
    }

    @Override
    public int hashCode() {
        // Folds each field in declaration order as result * 31 + hash. When all five values are
        // zero, the result is 0.
        int result = Long.hashCode(targetOffsetMs);
        result = 31 * result + Long.hashCode(minOffsetMs);
        result = 31 * result + Long.hashCode(maxOffsetMs);
        result = 31 * result + Float.hashCode(minPlaybackSpeed);
        return 31 * result + Float.hashCode(maxPlaybackSpeed);
    }
}
