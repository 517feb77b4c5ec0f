/*
 * Static helpers around the work library's package manager helper, plus a reflective lookup of
 * nested receiver classes.
 */
package unnamed;

import android.content.Context;

/**
 * Turns an app component on or off in the package manager, without killing the app; the work
 * runtime's constraint proxies (receivers that the served work library keeps package-private) are
 * looked up by their nested names.
 */
public final class ComponentToggler {
    private ComponentToggler() {
    }

    public static void setEnabled(Context context, Class<?> component, boolean enabled) {
        androidx.work.impl.utils.PackageManagerHelper.setComponentEnabled(context, component, enabled);
    }

    /** The work runtime's constraint proxy receiver of that name. */
    public static Class<?> proxy(String name) {
        try {
            // Nested classes load by their binary name with '$', so a name N loads
            // ConstraintProxy$N. An unknown name becomes an IllegalStateException that wraps the
            // lookup failure.
            return Class.forName("androidx.work.impl.background.systemalarm.ConstraintProxy$" + name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
