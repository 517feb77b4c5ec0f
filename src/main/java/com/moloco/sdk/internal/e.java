package com.moloco.sdk.internal;

/**
 * An error of the SDK's internal steps (short name e): its checks read only whether one is present.
 */
public final class e {
}
