/*
 * Exposes one shared ProviderHolder built from DefaultValues.DEFAULT when the class loads.
 */
package unnamed;

public abstract class PlatformSingletons
{
    public static final ProviderHolder defaultInstance = new ProviderHolder(DefaultValues.DEFAULT);
}
