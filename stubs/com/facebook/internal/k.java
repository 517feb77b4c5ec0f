// Stands in for the Facebook SDK's argument checks (short name k): j rejects a collection that is empty or
// holds a null.
package com.facebook.internal;

import java.util.Collection;

public final class k {
    private k() {
    }

    public static void j(Collection<?> collection) {
        if (collection.isEmpty()) {
            throw new IllegalArgumentException("Container cannot be empty");
        }
        for (Object item : collection) {
            if (item == null) {
                throw new NullPointerException("Container cannot contain null values");
            }
        }
    }
}
