/*
 * Wraps one Canvas2 value, fixed at construction, in the public config field.
 */
package unnamed;

public final class ConfigHolder4
{

    public final Canvas2 config;

    public ConfigHolder4(Canvas2 canvas2)
    {
        config = canvas2;
    }
}
