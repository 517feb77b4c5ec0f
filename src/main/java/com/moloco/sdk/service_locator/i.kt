/*
 * A function object that ignores its kind argument and yields null on every call.
 */
package com.moloco.sdk.service_locator

/**
 * The value of kind 18 that the end card's content is given: always null, as nothing describes
 * what kind 18 should give.
 */
class i(@Suppress("UNUSED_PARAMETER") kind: Int) : () -> Any? {
    override fun invoke(): Any? = null
}
