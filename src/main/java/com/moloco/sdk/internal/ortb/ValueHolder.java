/*
 * Wraps a single held value in a final public field set once by the constructor.
 */
package com.moloco.sdk.internal.ortb;

import unnamed.HeldValue;

public final class ValueHolder {
    public final HeldValue inner;

    public ValueHolder(HeldValue inner) {
        this.inner = inner;
    }
}
