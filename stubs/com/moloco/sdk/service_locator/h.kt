// Stands in for the Moloco SDK's link opener locator (short name h): a() is the opener of outside links,
// which starts a view activity for the link in the app's context.
package com.moloco.sdk.service_locator

import android.content.Intent
import android.net.Uri

object h {
    fun interface LinkOpener {
        fun open(url: String): Boolean
    }

    private val opener = LinkOpener { url ->
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            com.facebook.appevents.o.e(null).startActivity(intent)
            true
        } catch (e: RuntimeException) {
            false
        }
    }

    @JvmStatic
    fun a(): LinkOpener = opener
}
