// Stand-in for the IronSource SDK's native ad data (outside code, not served), which the project only passes on.
package com.ironsource.mediationsdk.ads.nativead;

public class AdapterNativeAdData {
}
