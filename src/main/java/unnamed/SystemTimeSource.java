package unnamed;

/**
 * The clock of the bandwidth estimate: the system's time since boot.
 */
public final class SystemTimeSource {
}
