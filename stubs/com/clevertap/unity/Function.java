// Stands in for CleverTap's Unity plug-in function types (outside code, not served): a producer of a
// value and a consumer of it.
package com.clevertap.unity;

public interface Function {
    interface Producer<T> {
        T produce();
    }

    interface Consumer<T> {
        void accept(T value);
    }
}
