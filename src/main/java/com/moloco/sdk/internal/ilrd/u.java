/*
 * Its constructor has package access, so only types in this package (r, s and t) can extend it.
 */
package com.moloco.sdk.internal.ilrd;

/**
 * The state of an impression-level revenue data (ILRD) provider: r, it cannot be used (a says
 * why); s, its network's SDK is not in the app, so it is skipped; t, it is ready to subscribe to.
 */
public abstract class u {
    u() {
    }
}
