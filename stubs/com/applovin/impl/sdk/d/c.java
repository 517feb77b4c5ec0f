// Stand-in for the AppLovin SDK's internal listener com.applovin.impl.sdk.d.c (outside code, not
// served): hears an ad with the target it was handed to.
package com.applovin.impl.sdk.d;

public interface c {
    void a(com.applovin.impl.sdk.ad.b ad, String target);
}
