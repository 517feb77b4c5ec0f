// Stands in for the Moloco SDK's fetched media (short name h): the local file that holds it.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

import java.io.File

class h(@JvmField val a: File)
