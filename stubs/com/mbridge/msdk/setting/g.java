// Stands in for the Mintegral SDK's settings of one app (short name g), as the setting manager i keeps them.
package com.mbridge.msdk.setting;

public class g {
    public final Object key;

    public g(Object key) {
        this.key = key;
    }
}
