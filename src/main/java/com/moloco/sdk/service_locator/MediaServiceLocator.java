/*
 * Copies the lazy reference held in g.b, so its value is made only when someone calls getValue.
 */
package com.moloco.sdk.service_locator;

/**
 * The media service locator under its long name: mediaRepository is the one media service that g
 * keeps (g.b), made on first use.
 */
public abstract class MediaServiceLocator {
    public static final kotlin.Lazy<?> mediaRepository = g.b;
}
