/*
 * Names three service type constants.
 */
package unnamed;

public enum ServiceType {
    CRASHLYTICS,
    PERFORMANCE,
    MATT_SAYS_HI;

    ServiceType() {
    }
}
