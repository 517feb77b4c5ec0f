/*
 * Three independent static helpers: a weight-adjusted typeface, a class check and a bundle
 * unparcel.
 */
package unnamed;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;

/** Small helpers over platform values. */
public final class BundleHelper {
    private BundleHelper() {
    }

    /**
     * The typeface with the font weight adjustment of the configuration (the user's bold text setting)
     * added to its weight, kept within 1 to 1000; null when there is no adjustment to make.
     */
    public static Typeface maybeAdjustWeight(Configuration configuration, Typeface typeface) {
        // The weight adjustment field exists from API level 31, so earlier levels never adjust.
        if (Build.VERSION.SDK_INT < 31 || typeface == null) {
            return null;
        }
        int adjustment = configuration.fontWeightAdjustment;
        if (adjustment == Configuration.FONT_WEIGHT_ADJUSTMENT_UNDEFINED || adjustment == 0) {
            return null;
        }
        // Example: weight 400 with adjustment 300 gives 700; 900 with 300 is held at 1000.
        int weight = Math.min(1000, Math.max(1, typeface.getWeight() + adjustment));
        return Typeface.create(typeface, weight, typeface.isItalic());
    }

    /** Whether the two objects are related as a node walk relates a target to its origin: of the same class. */
    public static boolean isRelated(Object origin, Object target) {
        // Compares exact runtime classes, so a subclass instance is not related to an instance of
        // its parent.
        return origin.getClass() == target.getClass();
    }

    /**
     * The bundle with this library's class loader set and its parcelled contents read in, so that key lookups
     * that follow find the values.
     */
    public static android.os.Bundle unparcel(android.os.Bundle bundle) {
        bundle.setClassLoader(BundleHelper.class.getClassLoader());
        // Called only for its side effect of reading the parcel in with the loader just set; the
        // count is discarded.
        bundle.size();
        return bundle;
    }
}
