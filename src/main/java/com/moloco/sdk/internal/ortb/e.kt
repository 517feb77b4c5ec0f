/*
 * A single object whose one field Java reads directly as e.a.
 */
package com.moloco.sdk.internal.ortb

import unnamed.LazyValue

/** The shared bid response handling (short name e): a is LazyHolder's one lazy d, made on first use. */
object e {
    @JvmField val a: LazyValue = LazyHolder.defaultValue
}
