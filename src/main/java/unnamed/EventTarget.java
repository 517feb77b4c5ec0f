package unnamed;

/**
 * What a change event is aimed at.
 */
public interface EventTarget {
}
