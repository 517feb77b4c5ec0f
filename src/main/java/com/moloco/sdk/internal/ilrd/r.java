package com.moloco.sdk.internal.ilrd;

/**
 * An ILRD provider that cannot be used; a says why.
 */
public final class r extends u {
    public final String a;

    public r(String reason) {
        this.a = reason;
    }

    @Override
    public String toString() {
        return "Unavailable(" + a + ")";
    }
}
