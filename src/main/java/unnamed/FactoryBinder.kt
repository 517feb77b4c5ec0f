package unnamed

/**
 * Converts a value to its animation vector and back (the two-way converter that an animated value
 * holder is given).
 */
class FactoryBinder<T, V : AnimationVector>(
    @JvmField val toVector: Function1<T, V>,
    @JvmField val fromVector: Function1<V, T>
)
