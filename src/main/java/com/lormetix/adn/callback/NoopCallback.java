/*
 * Callback whose onResult drops the result; subclasses may override it.
 */
package com.lormetix.adn.callback;

/**
 * A callback for calls whose result nobody waits for.
 */
public class NoopCallback {
    public void onResult(Object result) {
    }
}
