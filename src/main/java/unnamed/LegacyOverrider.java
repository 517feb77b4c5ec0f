/*
 * Calls setAccessible(true) with no fallback, so any exception it throws reaches the caller.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;

/**
 * Below Java 9: setAccessible opens any member.
 */
public final class LegacyOverrider extends AccessibilityOverrider {
    @Override
    public void makeAccessible(AccessibleObject accessibleObject) {
        accessibleObject.setAccessible(true);
    }
}
