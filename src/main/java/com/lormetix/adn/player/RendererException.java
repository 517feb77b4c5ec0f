/*
 * A checked exception whose one constructor sets a message and no cause.
 */
package com.lormetix.adn.player;

public class RendererException extends Exception {
    public RendererException(String message) {
        super(message);
    }
}
