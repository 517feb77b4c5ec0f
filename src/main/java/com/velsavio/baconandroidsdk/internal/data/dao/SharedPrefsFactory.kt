/*
 * Opens the SDK's private preferences file from a Context and wraps it in a WeakReference for
 * SharedPrefsRepo.
 */
package com.velsavio.baconandroidsdk.internal.data.dao

import android.content.Context
import android.content.SharedPreferences
import java.lang.ref.WeakReference

internal class SharedPrefsFactory {
    fun openPreferences(context: Context): WeakReference<SharedPreferences> =
        WeakReference(context.getSharedPreferences(DataStore.prefsFileName, Context.MODE_PRIVATE))
}
