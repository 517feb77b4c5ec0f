/*
 * Marker type, so app-open loads accept only app-open listeners.
 */
package com.lormetix.adn.ads.appopen;

import com.lormetix.adn.ads.LormeTixAdListener;

public interface AppOpenAdListener extends LormeTixAdListener {
}
