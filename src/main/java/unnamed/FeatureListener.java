/*
 * The owner reports each supported feature as a string name in an array.
 */
package unnamed;

/** Tells which named features its owner supports. */
public interface FeatureListener {
    String[] getSupportedFeatures();
}
