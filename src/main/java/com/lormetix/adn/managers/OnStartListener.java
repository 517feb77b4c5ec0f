/*
 * Receives init's result on the main thread, exactly one of the two calls per init.
 */
package com.lormetix.adn.managers;

import com.lormetix.adn.ads.LormeTixAdError;

public interface OnStartListener {
    void onStartComplete();

    void onStartFailed(LormeTixAdError error);
}
