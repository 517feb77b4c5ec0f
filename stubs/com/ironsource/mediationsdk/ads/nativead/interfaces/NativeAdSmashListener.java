// Stand-in for the IronSource SDK's native ad listener (outside code, not served), which the project only
// passes on.
package com.ironsource.mediationsdk.ads.nativead.interfaces;

public interface NativeAdSmashListener {
}
