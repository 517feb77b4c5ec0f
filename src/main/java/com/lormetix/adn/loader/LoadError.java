/*
 * Carries an ad-load failure's code and message inside the loader; toAdError copies both into the
 * public LormeTixAdError that listeners receive.
 */
package com.lormetix.adn.loader;

import com.lormetix.adn.ads.LormeTixAdError;

public class LoadError {
    public final int code;
    public final String message;

    public LoadError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public LormeTixAdError toAdError() {
        return new LormeTixAdError(code, message);
    }
}
