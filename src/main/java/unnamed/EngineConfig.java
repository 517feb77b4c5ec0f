package unnamed;

/**
 * The HTTP engine's settings; DispatchingFunction's response step takes them and reads none.
 */
public final class EngineConfig {
}
