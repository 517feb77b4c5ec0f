// Stands in for Compose's view-to-window matrix parts: the calculator interface that a view's
// matrix to the window comes from, and the 4x4 matrix steps it takes (row-major values, points as
// row vectors, so a product applies its left factor first).
package unnamed

import android.view.View

interface WindowMatrixCalculator {
    fun calculateMatrixToWindow(view: View, target: FloatArray)
}

object MatrixOps {
    @JvmStatic
    fun resetToIdentity(m: FloatArray) {
        for (i in 0 until 16) m[i] = if (i % 5 == 0) 1f else 0f
    }

    /** Puts a translation by (x, y) before the matrix. */
    @JvmStatic
    fun translate(m: FloatArray, x: Float, y: Float) {
        for (c in 0 until 4) m[12 + c] += x * m[c] + y * m[4 + c]
    }
}

object MatrixMath {
    /** target = other x target: other's transform comes before target's. */
    @JvmStatic
    fun preTransform(target: FloatArray, other: FloatArray) {
        val result = FloatArray(16)
        for (r in 0 until 4) for (c in 0 until 4) {
            var sum = 0f
            for (k in 0 until 4) sum += other[r * 4 + k] * target[k * 4 + c]
            result[r * 4 + c] = sum
        }
        result.copyInto(target)
    }
}

object MatrixConversions {
    /** The 4x4 form of a platform 3x3 matrix. */
    @JvmStatic
    fun setFrom(m: FloatArray, matrix: android.graphics.Matrix) {
        val v = FloatArray(9)
        matrix.getValues(v)
        val values = floatArrayOf(
            v[0], v[3], 0f, v[6],
            v[1], v[4], 0f, v[7],
            0f, 0f, 1f, 0f,
            v[2], v[5], 0f, v[8]
        )
        values.copyInto(m)
    }
}
