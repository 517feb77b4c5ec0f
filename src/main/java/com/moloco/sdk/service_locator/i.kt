package com.moloco.sdk.service_locator

/**
 * A provider of the service locator (kind 18), which the end card's content is given. Nothing
 * describes what kind 18 provides, so it provides nothing (null).
 */
class i(@JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = null
}
