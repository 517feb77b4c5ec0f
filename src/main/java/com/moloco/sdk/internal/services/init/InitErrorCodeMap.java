/*
 * Fills a table once, when the class initializes, with one slot per InitErrorType constant: slot 5
 * gets 1 and slots 0 to 4 get 2 to 6.
 */
package com.moloco.sdk.internal.services.init;

// Lookup from InitErrorType ordinals to switch case indexes.
public abstract class InitErrorCodeMap {
    public static final int[] $SwitchMap$com$moloco$sdk$internal$services$init$InitErrorType;

    static {
        // Sized from values().length, and any slot that is never written stays 0.
        int[] map = new int[InitErrorType.values().length];
        // Each write has its own try, so a NoSuchFieldError in one block leaves the other writes
        // in place.
        try {
            InitErrorType type = InitErrorType.RequestTimeout;
            map[5] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            InitErrorType type = InitErrorType.RequestTimeout;
            map[0] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            InitErrorType type = InitErrorType.RequestTimeout;
            map[1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            InitErrorType type = InitErrorType.RequestTimeout;
            map[2] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            InitErrorType type = InitErrorType.RequestTimeout;
            map[3] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            InitErrorType type = InitErrorType.RequestTimeout;
            map[4] = 6;
        } catch (NoSuchFieldError e) {}
        // Assigned only after all six blocks have run.
        $SwitchMap$com$moloco$sdk$internal$services$init$InitErrorType = map;
    }
}
