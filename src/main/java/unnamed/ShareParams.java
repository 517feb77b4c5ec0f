/*
 * Plain mutable holder for a start point, an enabled flag, a value and flags.
 */
package unnamed;

public final class ShareParams {

    public float startX;
    public float startY;
    public boolean enabled;

    public Object value;
    public int flags;
}
