// Stands in for Compose's Animatable<Float>: its value; animateTo moves the value to the target (no frame clock
// here: at once), and stop has no running animation to end.
package unnamed

class AnimatableFloat(initialValue: Float) {
    @Volatile var value: Float = initialValue
        private set

    suspend fun animateTo(target: Float) {
        value = target
    }

    fun stop() {
    }
}
