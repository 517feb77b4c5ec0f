// Stands in for the Moloco SDK's finished countdown (short name k).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render

class k : o()
