package unnamed;

/** The settings that a playback bundle groups with its session (nothing reads any of them). */
public final class Settings2 {
}
