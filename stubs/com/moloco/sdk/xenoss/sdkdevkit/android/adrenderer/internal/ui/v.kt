// Stands in for the Moloco SDK's overlay state of an ad's controls (short name v).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

open class v
