/*
 * Scans Unsafe's declared fields and returns the first static one that holds an Unsafe instance.
 * As a PrivilegedExceptionAction, it can be passed to AccessController.doPrivileged.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

/**
 * Finds the Unsafe instance by reflection, for code that may not call Unsafe.getUnsafe: the
 * static field of type Unsafe that the class keeps.
 */
public final class UnsafeAction implements PrivilegedExceptionAction {
    @Override
    public Object run() throws Exception {
        for (Field field : Unsafe.class.getDeclaredFields()) {
            // Reading with a null target works only for static fields, so instance fields are
            // skipped.
            if (!Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            // setAccessible lets the private field be read; if it is refused, the exception ends
            // the search.
            field.setAccessible(true);
            Object value = field.get(null);
            if (Unsafe.class.isInstance(value)) {
                return Unsafe.class.cast(value);
            }
        }
        // If no static field held an instance, the method throws an Error rather than returning
        // null.
        throw new NoSuchFieldError("the Unsafe");
    }
}
