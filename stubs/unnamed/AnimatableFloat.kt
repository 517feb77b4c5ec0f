// Stands in for Compose's Animatable<Float>: its value and target; snapTo sets both, animateTo moves the value to the
// target (no frame clock here: at once) unless stopped, and stop ends a running animation where it is.
package unnamed

class AnimatableFloat(initialValue: Float) {
    @Volatile var value: Float = initialValue
        private set
    @Volatile var targetValue: Float = initialValue
        private set
    @Volatile var isRunning: Boolean = false
        private set

    suspend fun snapTo(target: Float) {
        isRunning = false
        value = target
        targetValue = target
    }

    suspend fun animateTo(target: Float) {
        targetValue = target
        isRunning = true
        value = target
        isRunning = false
    }

    fun stop() {
        isRunning = false
        targetValue = value
    }
}
