// Stands in for the Moloco SDK's shrunk class e (short name e): only the members this project calls. Its part b takes
// a text through a; nothing in the project describes what it does with it, so it does nothing. No file names the type
// of b: the nested name Part is this stand-in's own.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

class e(@JvmField val b: Part) {
    open class Part {
        open fun a(text: String) {
        }
    }
}
