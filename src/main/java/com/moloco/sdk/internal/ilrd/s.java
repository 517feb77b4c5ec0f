/*
 * The one shared instance a stands for every such provider, and its private constructor keeps it
 * the only one.
 */
package com.moloco.sdk.internal.ilrd;

/**
 * An ILRD provider whose network's SDK is not in the app: it is skipped without a word.
 */
public final class s extends u {
    public static final s a = new s();

    private s() {
    }

    @Override
    public String toString() {
        return "NotPresent";
    }
}
