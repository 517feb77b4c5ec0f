/*
 * Common write, read and delete contract shared by the SDK's file caches and preference stores.
 */
package com.velsavio.baconandroidsdk.internal.data.dao

internal interface DataStore<T> {
    companion object {
        const val prefsFileName = "com.velsavio.baconandroidsdk.prefs"
    }

    fun write(data: T)

    fun read(): T?

    fun delete()
}
