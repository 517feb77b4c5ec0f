/*
 * Exposes one shared ProviderHolder, built around ProviderFactory.SHARED once, when the class
 * initializes.
 */
package unnamed;

public abstract class ConfigHolder {
  public static final ProviderHolder DEFAULT = new ProviderHolder(ProviderFactory.SHARED);
}
