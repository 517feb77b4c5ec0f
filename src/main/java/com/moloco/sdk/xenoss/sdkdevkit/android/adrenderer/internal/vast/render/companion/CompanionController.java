/*
 * A single-method interface; each implementation decides what its reset clears.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion;

/**
 * What controls a VAST ad's companion: reset puts it back to its start.
 */
public interface CompanionController {
    void reset();
}
