/*
 * The items list may be null or empty, and each item's value is kept as given.
 */
package com.moloco.sdk.internal.ortb.model

/** A control of a bid's overlay part (short name l0): its field a and its items (b), each with its value a. */
data class l0(@JvmField val a: Any?, @JvmField val b: List<Item>?) {
    data class Item(@JvmField val a: Any?)
}
