/*
 * One shared instance a, with a private constructor so it stays the only one.
 */
package com.moloco.sdk.internal.ilrd;

/**
 * An ILRD provider that is ready to subscribe to.
 */
public final class t extends u {
    public static final t a = new t();

    private t() {
    }

    @Override
    public String toString() {
        return "Ready";
    }
}
