/*
 * Abstract callback that takes two int values and returns a boolean.
 */
package unnamed;

public abstract class FlingListener
{
    public abstract boolean onFling(final int p0, final int p1);
}
