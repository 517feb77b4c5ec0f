// Stands in for Compose's Oklab colour space: XYZ under D50 adapted to D65, to cone responses, cube roots, then
// lightness and the a and b axes; back by the inverse steps (L kept on 0..1, a and b on -0.5..0.5).
package unnamed

class OklabSpace(id: Int) : ColorSpaceModel(ColorModels.lab, id) {
    private val toLms: Array<FloatArray> = ConnectionSpaces.multiply(
        arrayOf(
            floatArrayOf(0.8189330101f, 0.3618667424f, -0.1288597137f),
            floatArrayOf(0.0329845436f, 0.9293118715f, 0.0361456387f),
            floatArrayOf(0.0482003018f, 0.2643662691f, 0.6338517070f)
        ),
        ConnectionSpaces.chromaticAdaptation(Illuminants.referenceWhite, Illuminants.d65.toXyz())
    )

    private val toLab = arrayOf(
        floatArrayOf(0.2104542553f, 0.7936177850f, -0.0040720468f),
        floatArrayOf(1.9779984951f, -2.4285922050f, 0.4505937099f),
        floatArrayOf(0.0259040371f, 0.7827717662f, -0.8086757660f)
    )

    private val fromLms = XyzColors.invert(toLms)
    private val fromLab = XyzColors.invert(toLab)

    /**
     * Returns a new array and leaves v unchanged, as does fromXyz; Compose's colour spaces write
     * the result back into v and return that array.
     */
    override fun toXyz(v: FloatArray): FloatArray {
        val lab = floatArrayOf(v[0].coerceIn(0f, 1f), v[1].coerceIn(-0.5f, 0.5f), v[2].coerceIn(-0.5f, 0.5f))
        val lms = ConnectionSpaces.apply(fromLab, lab)
        return ConnectionSpaces.apply(fromLms, floatArrayOf(lms[0] * lms[0] * lms[0], lms[1] * lms[1] * lms[1], lms[2] * lms[2] * lms[2]))
    }

    override fun fromXyz(v: FloatArray): FloatArray {
        val lms = ConnectionSpaces.apply(toLms, v)
        return ConnectionSpaces.apply(toLab, floatArrayOf(Math.cbrt(lms[0].toDouble()).toFloat(), Math.cbrt(lms[1].toDouble()).toFloat(), Math.cbrt(lms[2].toDouble()).toFloat()))
    }
}
