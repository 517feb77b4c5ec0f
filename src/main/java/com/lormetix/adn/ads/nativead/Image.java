/*
 * Wraps one image address, which the field and the getter return unchanged.
 */
package com.lormetix.adn.ads.nativead;

/**
 * An image asset by its address.
 */
public class Image {
    public final String url;

    public Image(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
