/*
 * Abstract AbstractSerializer subclass that adds nothing beyond a public no-argument constructor.
 */
package unnamed;

public abstract class AbstractStreamSource extends AbstractSerializer
{
    public AbstractStreamSource()
    {
    }
}
