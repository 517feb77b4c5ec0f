/*
 * Value object for one drawn button, with equals and hashCode so placements can be compared and
 * hashed.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.core.services;

import java.util.Objects;

/**
 * A button as the ad drew it: its kind, where it is and how big it is. Two equal values describe
 * the same placement, so a button that did not move is not reported again.
 */
public final class d {
    public final c a;
    public final g b;
    public final h c;

    public d(c kind, g position, h size) {
        this.a = kind;
        this.b = position;
        this.c = size;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof d)) {
            return false;
        }
        d button = (d) other;
        // Kinds are compared by identity, which is enough for enum constants; position and size
        // use their own equals. A null b or c throws NullPointerException.
        return a == button.a && b.equals(button.b) && c.equals(button.c);
    }

    @Override
    public final int hashCode() {
        // Built from the same three fields as equals, so equal buttons hash alike.
        return Objects.hash(a, b, c);
    }
}
