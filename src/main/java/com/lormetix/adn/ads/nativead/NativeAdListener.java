/*
 * Marker type, so native loads accept only native listeners.
 */
package com.lormetix.adn.ads.nativead;

import com.lormetix.adn.ads.LormeTixAdListener;

public interface NativeAdListener extends LormeTixAdListener {
}
