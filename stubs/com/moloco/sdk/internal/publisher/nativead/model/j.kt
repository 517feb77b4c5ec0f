// Stands in for the Moloco SDK's prepared image asset (short name j): the asset and its local file.
package com.moloco.sdk.internal.publisher.nativead.model

import android.net.Uri

class j(@JvmField val a: b, @JvmField val b: Uri) : m()
