/*
 * Plain mutable holder for one counter and three flags, with no logic of its own.
 */
package unnamed;

public final class FlagState {
    public int count;
    public boolean visible;
    public boolean removing;
    public boolean animating;
}
