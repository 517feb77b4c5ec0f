// Stands in for the Facebook SDK's feature manager (short name y): b says whether a feature is on. The SDK
// learns that from its server's gatekeepers, which are not here: a feature is on once it is put in
// enabledFeatures.
package com.facebook.internal;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class y {
    public static final Set<w> enabledFeatures = new CopyOnWriteArraySet<>();

    private y() {
    }

    public static boolean b(w feature) {
        return enabledFeatures.contains(feature);
    }
}
