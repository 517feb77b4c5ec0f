/*
 * Mutable slot for the format read alongside samples; clear empties it before
 * BaseRenderer.getFormatHolder hands it out again.
 */
package com.lormetix.adn.player;

public class FormatHolder {
    public Format format;

    public void clear() {
        format = null;
    }
}
