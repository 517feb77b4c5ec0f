/*
 * Implementers must supply all three callbacks, and the playable duration comes as a long number
 * of milliseconds.
 */
package com.lormetix.adn.lib.dysi;

/**
 * Told what became of an ad's click: opened (0 browser or landing page, 1 deeplink or inline),
 * returned from, or a playable's time.
 */
public interface IGDTBiz {
    void onAdClickOpen(int type);

    void onAdClickReturn(int type);

    void onAdClickPlayable(long durationMs);
}
