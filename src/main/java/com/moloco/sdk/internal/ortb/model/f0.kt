/*
 * Data classes give equality, hashCode, copy and componentN functions over all of their fields,
 * and JvmField lets Java read the fields as plain fields. Every field is nullable, so any part of
 * the overlay may be missing and readers have to check before use.
 */
package com.moloco.sdk.internal.ortb.model

/**
 * A bid's control overlay as the bid response gives it (short name f0): its fields a to d, which
 * the renderer model takes as they are, and its optional parts: button (f), progress (g), style (h)
 * and icon (i, the image URL a and its size b).
 */
data class f0(
    @JvmField val a: Any?,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val f: Button?,
    @JvmField val g: Progress?,
    @JvmField val h: Style?,
    @JvmField val i: Icon?,
) {
    /**
     * Both fields are nullable; an icon can have no URL.
     */
    data class Icon(@JvmField val a: String?, @JvmField val b: Any?)

    /** A button: its fields a to d, f and g as they are, and its control (e). */
    data class Button(
        @JvmField val a: Any?,
        @JvmField val b: Any?,
        @JvmField val c: Any?,
        @JvmField val d: Any?,
        @JvmField val e: l0?,
        @JvmField val f: Any?,
        @JvmField val g: Any?,
    )

    /** A progress bar: its fields a and b as they are, and its control (c). */
    data class Progress(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: l0?)

    /** The style: a as it is, the background (b) and foreground (c) colours as text, and two sizes (d, e). */
    data class Style(
        @JvmField val a: Any?,
        @JvmField val b: String?,
        @JvmField val c: String?,
        @JvmField val d: Int?,
        @JvmField val e: Int?,
    )
}
