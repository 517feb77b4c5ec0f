package unnamed

/**
 * Converts a value to its animation vector and back (the two-way converter that an animated value
 * holder is given).
 */
class FactoryBinder<T, V : AnimationVector>(
    @JvmField val toVector: Function1<T, V>,
    @JvmField val fromVector: Function1<V, T>
) {
    /** Kind 14: the default request properties of an HTTP data source, the headers set on each of its requests. */
    @JvmField
    var requestProperties: MutableMap<String, String>? = null
}

/** A binder of another role, selected by kind; its converter functions fail as a cast to that role would. */
fun FactoryBinder(kind: Int): FactoryBinder<Any?, AnimationVector> {
    val binder = FactoryBinder<Any?, AnimationVector>({ throw ClassCastException("Not a converter") }, { throw ClassCastException("Not a converter") })
    when (kind) {
        14 -> binder.requestProperties = HashMap()
    }
    return binder
}
