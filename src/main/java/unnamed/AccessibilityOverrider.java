/*
 * Picks one shared strategy for forcing reflective access: the legacy one below Java 9, the modern
 * one from Java 9 on.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;

public abstract class AccessibilityOverrider {
    public static final AccessibilityOverrider INSTANCE = JavaVersion.MAJOR_VERSION < 9 ? new LegacyOverrider() : new ModernOverrider();

    public abstract void makeAccessible(AccessibleObject accessibleObject);
}
