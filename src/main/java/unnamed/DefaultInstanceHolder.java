/*
 * Holds one shared ProviderHolder, built from DefaultValues.DEFAULT when the class initializes.
 */
package unnamed;

public abstract class DefaultInstanceHolder {
	public static final ProviderHolder DEFAULT = new ProviderHolder(DefaultValues.DEFAULT);
}
