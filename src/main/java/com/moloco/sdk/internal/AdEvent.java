/*
 * An immutable pair of a name and a time; nothing checks either value.
 */
package com.moloco.sdk.internal;

/**
 * One ad event of the SDK's engine: its name and when it happened (ms since the epoch).
 */
public final class AdEvent {
    public final String name;
    public final long timeMs;

    public AdEvent(String name, long timeMs) {
        this.name = name;
        this.timeMs = timeMs;
    }
}
