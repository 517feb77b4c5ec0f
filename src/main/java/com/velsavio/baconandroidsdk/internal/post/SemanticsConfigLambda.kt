/*
 * Every kind gets the same callable: it accepts any argument, null included, reads nothing and
 * returns.
 */
package com.velsavio.baconandroidsdk.internal.post

/**
 * A semantics block of the countdown timer's nodes (kind 20 its label, 21 its circle). Nothing
 * describes which properties it sets, so it sets none.
 */
open class SemanticsConfigLambda(@JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(properties: Any?) {}
}
