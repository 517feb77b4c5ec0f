package unnamed;

/**
 * Where a KeyedPriorityEntry's entries come from.
 */
public interface EntrySource {
}
