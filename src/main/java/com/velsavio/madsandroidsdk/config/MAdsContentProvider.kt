/*
 * Hooks ActivityTracker into the Application's activity lifecycle callbacks as soon as Android
 * creates this provider at app startup. Every query, insert, update, delete and type lookup
 * returns null or zero, so it exposes no data.
 */
package com.velsavio.madsandroidsdk.config

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.util.Log

internal class MAdsContentProvider : ContentProvider() {

    // This is to listen to the activity lifecycle events
    val activityLifecycleListener = ActivityTracker();

    override fun onCreate(): Boolean {
        // The is-check also filters out a null context, because plain let runs on null too.
        context?.applicationContext.let {
            if (it is Application) {
                it.registerActivityLifecycleCallbacks(activityLifecycleListener);
                Log.d("MAdsSDK", "MAds SDK - Setting Activity Lifecycle Listener");
            }
        }
        // Returning true tells Android the provider started, even when no Application was found.
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int {
        return 0
    }
}
