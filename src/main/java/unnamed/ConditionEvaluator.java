/*
 * A predicate that callers implement to filter frames before they are decoded.
 */
package unnamed;

/**
 * Says whether a tag frame, given by the tag's major version and the four characters of its id,
 * is to be decoded.
 */
public interface ConditionEvaluator {
    boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3);
}
