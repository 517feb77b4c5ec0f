/*
 * The enum has a single constant, so any switch over it has exactly one case.
 */
package unnamed;

/**
 * How work weighs speed against the device's performance; PerformanceConfig uses
 * RESPECT_PERFORMANCE.
 */
public enum PerformanceMode {
    RESPECT_PERFORMANCE
}
