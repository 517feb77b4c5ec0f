/*
 * Constants and a helper for renderer support answers; create keeps only the low three bits, so
 * create(12) gives 4.
 */
package com.lormetix.adn.player;

/**
 * A renderer's answer to a format: 4 handled, 0 not a type it renders.
 */
public final class RendererCapabilities {
    public static final int FORMAT_HANDLED = 4;
    public static final int FORMAT_UNSUPPORTED_TYPE = 0;

    public static int create(int formatSupport) {
        return formatSupport & 7;
    }
}
