package unnamed;

/**
 * The track selector whose audio candidates AwaitingTaskCallback builds; their format filter
 * keeps it.
 */
public final class TrackSelectorImpl {
}
