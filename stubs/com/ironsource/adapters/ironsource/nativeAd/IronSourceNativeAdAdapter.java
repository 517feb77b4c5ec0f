// Stand-in for the IronSource SDK's native ad adapter (outside code, not served): its posted step a loads
// a native ad for a placement; the stand-in records the text it was given.
package com.ironsource.adapters.ironsource.nativeAd;

import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class IronSourceNativeAdAdapter {
    public final List<String> loads = new ArrayList<>();

    public static void a(IronSourceNativeAdAdapter adapter, JSONObject config, NativeAdSmashListener listener, String text) {
        adapter.loads.add(text);
    }
}
