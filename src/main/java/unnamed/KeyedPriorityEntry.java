/*
 * Pairs an EntrySource with an int priority; DEFAULT_CONFIG is one shared TaggedInstance.
 */
package unnamed;

public final class KeyedPriorityEntry {

  public static final TaggedInstance DEFAULT_CONFIG = new TaggedInstance(5);

  public final EntrySource source;
  public final int priority;

  public KeyedPriorityEntry(EntrySource source, int priority) {
    this.source = source;
    this.priority = priority;
  }
}
