/*
 * Keeps the latest placement for each button kind in a. Putting an existing kind replaces its
 * value but keeps that kind's original position in iteration order.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.core.services;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The buttons that an ad has drawn over its content, one placement per kind: drawing a button
 * replaces the placement of its kind, and a kind that is no longer shown is removed.
 */
public final class ButtonTracker {
    public final Map<c, d> a = new LinkedHashMap<>();

    public final void a(d button) {
        a.put(button.a, button);
    }
}
