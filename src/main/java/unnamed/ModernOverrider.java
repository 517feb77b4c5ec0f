/*
 * Overrides makeAccessible. A false from trySetAccessible becomes an IllegalStateException naming
 * the object, so a refusal still surfaces as an exception.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;

/**
 * From Java 9 on: module rules may refuse access, which is reported instead of thrown from
 * setAccessible.
 */
public final class ModernOverrider extends AccessibilityOverrider {
    @Override
    public void makeAccessible(AccessibleObject accessibleObject) {
        if (!accessibleObject.trySetAccessible()) {
            throw new IllegalStateException("Failed making " + accessibleObject + " accessible");
        }
    }
}
