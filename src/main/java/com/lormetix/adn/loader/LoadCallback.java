/*
 * Receives the outcome of AdLoaderFactory.load: exactly one of the two calls per load, on the main
 * thread.
 */
package com.lormetix.adn.loader;

import java.util.List;

/**
 * onLoaded gets a list of pairs: the LormeTixAd and its AdInstance.
 */
public interface LoadCallback {
    void onLoaded(List list);

    void onFailed(LoadError error);
}
