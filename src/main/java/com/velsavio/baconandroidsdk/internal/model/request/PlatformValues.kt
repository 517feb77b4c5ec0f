/*
 * Holds platform strings as compile-time constants, so that Platform's SerialName annotations can
 * use them.
 */
package com.velsavio.baconandroidsdk.internal.model.request

object PlatformValues {
    const val ANDROID = "android"
    const val IOS = "ios"
}
