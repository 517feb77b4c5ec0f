package unnamed;

/**
 * One media load that the load events are about; the events hand it on to their listeners as it
 * was given.
 */
public final class LoadEventInfo {
}
