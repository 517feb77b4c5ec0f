// Stands in for Compose animation's AnimationVector and its 1- to 4-component kinds: the float
// components that an animated value is converted to.
package unnamed

abstract class AnimationVector {
    abstract val size: Int

    abstract operator fun get(index: Int): Float

    abstract fun set(value: Float, index: Int)

    /** Sets every component to 0. */
    fun reset() {
        for (i in 0 until size) set(0.0f, i)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is AnimationVector || other.javaClass != javaClass) return false
        for (i in 0 until size) if (get(i) != other.get(i)) return false
        return true
    }

    override fun hashCode(): Int {
        var hash = 0
        for (i in 0 until size) hash = hash * 31 + get(i).hashCode()
        return hash
    }
}

open class ComponentsVector(vararg initial: Float) : AnimationVector() {
    private val components = floatArrayOf(*initial)
    override val size: Int get() = components.size
    /**
     * An index past the components throws here, while Compose's vectors answer 0 from get and
     * ignore set.
     */
    override fun get(index: Int): Float = components[index]
    override fun set(value: Float, index: Int) {
        components[index] = value
    }
}

class AnimationVector1D(v1: Float) : ComponentsVector(v1)

class AnimationVector2D(v1: Float, v2: Float) : ComponentsVector(v1, v2)

class AnimationVector3D(v1: Float, v2: Float, v3: Float) : ComponentsVector(v1, v2, v3)

class AnimationVector4D(v1: Float, v2: Float, v3: Float, v4: Float) : ComponentsVector(v1, v2, v3, v4)
