/*
 * Keys a reflective Method by overload index and name, and makes the method accessible when the
 * key is built.
 */
package unnamed;

import java.lang.reflect.Method;

public final class MethodKey {

    public final int overloadIndex;

    public final Method method;

    public MethodKey(int overloadIndex, Method method) {
        this.overloadIndex = overloadIndex;
        this.method = method;
        // Runs in the constructor, so building a key for a method that cannot be made accessible
        // throws here.
        method.setAccessible(true);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MethodKey)) {
            return false;
        }
        MethodKey methodKey = (MethodKey) other;
        // Parameter types and the declaring class are ignored, so two methods with the same name
        // and index are equal.
        if (this.overloadIndex == methodKey.overloadIndex && this.method.getName().equals(methodKey.method.getName())) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = this.overloadIndex * 31;
        String name = this.method.getName();
        return i + name.hashCode();
    }
}
