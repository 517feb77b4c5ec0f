// Stands in for Amazon's ad SDK measurement session manager (outside code, not served): its posted
// step c registers a view as a friendly obstruction with its purpose; the stand-in keeps them.
package com.amazon.device.ads;

import android.view.View;

import com.iab.omid.library.amazon5.adsession.FriendlyObstructionPurpose;

import java.util.LinkedHashMap;
import java.util.Map;

public class DtbOmSdkSessionManager {
    public final Map<View, FriendlyObstructionPurpose> obstructions = new LinkedHashMap<>();

    public static void c(DtbOmSdkSessionManager manager, View view, FriendlyObstructionPurpose purpose) {
        manager.obstructions.put(view, purpose);
    }
}
