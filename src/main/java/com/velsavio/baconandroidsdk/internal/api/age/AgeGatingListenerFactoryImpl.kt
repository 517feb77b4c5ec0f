/*
 * Wraps each supplied listener, null included, in a fresh AgeGatingListenerWrapper, so callers
 * always get a non-null listener back.
 */
package com.velsavio.baconandroidsdk.internal.api.age

import com.velsavio.baconandroidsdk.api.AgeGatingListener

internal class AgeGatingListenerFactoryImpl : AgeGatingListenerFactory {

    override fun create(t: AgeGatingListener?): AgeGatingListener {
        return AgeGatingListenerWrapper(
            delegate = t
        )
    }

}
