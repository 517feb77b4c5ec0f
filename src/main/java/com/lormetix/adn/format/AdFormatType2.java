/*
 * Names five ad formats as plain constants, with no values or behaviour attached.
 */
package com.lormetix.adn.format;

public enum AdFormatType2 {
    UNIFIED_BANNER,
    UNIFIED_INTERSTITIAL,
    REWARDED,
    APP_OPEN,
    NATIVE
}
