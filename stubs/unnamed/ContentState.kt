// Stands in for Compose material's ripple state layer (named ContentState where the ripple draws it
// and LayerState where its interactions are collected): whether the layer is bounded, the ripple
// alpha state it reads its alphas from, its animated alpha (starting at 0), the interactions in the
// order they came and the one the layer shows now.
package unnamed

typealias LayerState = ContentState

class ContentState(@JvmField val bounded: Boolean, @JvmField val transformer: Transformer) {
    @JvmField
    val alpha = ValueProvider(0.0f, FloatConverter.converter as FactoryBinder<Any, *>, null)

    @JvmField
    val list = ArrayList<Any?>()

    @JvmField
    var current: Any? = null
}

/** Compose's Float to AnimationVector1D converter. */
object FloatConverter {
    @JvmField
    val converter = FactoryBinder<Float, AnimationVector1D>({ AnimationVector1D(it) }, { it[0] })
}
