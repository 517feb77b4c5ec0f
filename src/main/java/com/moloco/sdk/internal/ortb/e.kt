package com.moloco.sdk.internal.ortb

/** The shared bid response handling (short name e): a, made once on first use. */
object e {
    @JvmField val a: Lazy<d> = lazy { d() }
}
