package unnamed;

public abstract class DefaultInstanceHolder {
	/**
	 * One shared wrapper around DefaultValues.DEFAULT, created at class initialisation.
	 */
	public static final InstanceWrapper DEFAULT = new InstanceWrapper(DefaultValues.DEFAULT);
}
