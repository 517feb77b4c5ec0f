/*
 * Callbacks of an expanded MRAID view, called by MraidDialog from its show, cancel and click
 * handlers.
 */
package com.vallania.sdk.base.common.mraid;

/** Events of an expanded MRAID view: it is shown (ready), or its close was asked for (handleExpand). */
public interface MraidListener {
    void handleExpand(MraidDialog dialog, String src);

    void onReady();
}
