// Stand-in for the Five ad SDK's internal callback com.five_corp.ad.internal.context.c (outside code, not served): hears a loaded ad.
package com.five_corp.ad.internal.context;

public interface c {
    void a(com.five_corp.ad.internal.l loadedAd);
}
