/*
 * markState ORs the given bit in, so marks accumulate: marking 1 then 4 leaves readerKinds at 5.
 */
package unnamed;

/**
 * A state object that records which kinds of readers have read it, one bit per kind.
 */
public final class StateNode {
    public int readerKinds;

    public void markState(int readerKind) {
        readerKinds |= readerKind;
    }
}
