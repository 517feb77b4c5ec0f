// Stand-in for Google Mobile Ads (not served by any registry): only the members that the project calls.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/** What every request builder keeps: the extras and the extras for each adapter class. */
public abstract class AbstractAdRequestBuilder<T extends AbstractAdRequestBuilder<T>> {
    final Bundle extras = new Bundle();
    final Map<String, Bundle> adapterExtras = new LinkedHashMap<>();

    protected abstract T self();

    /** Extras that only the adapter of the given class gets; a second bundle for it adds to the first. */
    public T addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
        adapterExtras.computeIfAbsent(adapterClass.getName(), k -> new Bundle()).putAll(networkExtras);
        return self();
    }
}
