// Stand-in for the IronSource SDK's native ad view binder (outside code, not served), which the project only
// passes on.
package com.ironsource.mediationsdk.adunit.adapter.internal.nativead;

public class AdapterNativeAdViewBinder {
}
