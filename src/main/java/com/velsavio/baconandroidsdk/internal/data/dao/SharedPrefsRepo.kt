/*
 * Holds the shared preferences used by the preference stores behind a weak reference, which starts
 * empty.
 */
package com.velsavio.baconandroidsdk.internal.data.dao

import android.content.Context
import android.content.SharedPreferences
import java.lang.ref.WeakReference

internal class SharedPrefsRepo(
    private val prefsFactory: SharedPrefsFactory = SharedPrefsFactory(),
) {
    private var prefsRef: WeakReference<SharedPreferences> = WeakReference(null)

    fun getPrefsRef(): WeakReference<SharedPreferences> = prefsRef

    /**
     * Opens the preferences through the factory only when the reference is empty, so it must be
     * called with a Context before any store can read or write.
     */
    fun ensurePrefs(context: Context): WeakReference<SharedPreferences> =
        if (prefsRef.get() != null) {
            prefsRef
        } else {
            prefsRef = prefsFactory.openPreferences(context)
            prefsRef
        }
}
