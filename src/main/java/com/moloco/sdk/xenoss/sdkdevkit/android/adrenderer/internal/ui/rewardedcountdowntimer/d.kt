/*
 * Draw callback for a rewarded timer's ring. It reads the measured size from sizeState and insets
 * the bounds by half the stroke width so the stroke stays inside. It draws a full circle in the
 * track colour, then the progress arc on top of it.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer

import android.graphics.Paint
import android.graphics.RectF
import unnamed.AnimatableFloat
import unnamed.BoxedIntSize
import unnamed.DrawScope
import unnamed.PackedSize
import unnamed.Transformer

/**
 * The drawing of a rewarded ad's timer: the track circle in the track colour, then the progress
 * arc from the top, clockwise, over the share that the animatable holds, in the progress colour,
 * both with the stroke width, inside the measured size.
 */
class d(
    @JvmField val trackColor: Long,
    @JvmField val strokeWidth: Float,
    @JvmField val animatable: AnimatableFloat,
    @JvmField val progressColor: Long,
    @JvmField val sizeState: Transformer,
) : (Any?) -> Unit {
    override fun invoke(scope: Any?) {
        val drawScope = scope as DrawScope
        // When the state does not hold a BoxedIntSize, the packed size is 0, so width and height
        // are both 0.
        val size = (sizeState.value as? BoxedIntSize)?.packedValue ?: 0L
        val width = PackedSize.width(size).toFloat()
        val height = PackedSize.height(size).toFloat()
        // For example, strokeWidth 8 with a 100 by 100 size gives bounds from 4 to 96 on each
        // axis.
        val half = strokeWidth / 2f
        val bounds = RectF(half, half, width - half, height - half)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        // Each paint colour is its Long value shifted right by 32 bits and then cut to an Int.
        paint.color = (trackColor ushr 32).toInt()
        drawScope.canvas.drawArc(bounds, 0f, 360f, false, paint)
        paint.color = (progressColor ushr 32).toInt()
        // The arc starts at -90 degrees, which is the top, and sweeps clockwise by 360 times the
        // animatable's value; a value of 0.25 sweeps 90 degrees.
        drawScope.canvas.drawArc(bounds, -90f, 360f * animatable.value, false, paint)
    }
}
