package unnamed

import android.graphics.Matrix

/**
 * Either caches a matrix produced by a function together with its inverse, or, when built from a
 * registry owner, attaches a saved state registry to the owner's lifecycle.
 */
class MatrixCalculator {
  // Attaches to the owner's lifecycle; allowed only once and only while the owner is initializing.
  fun attachToLifecycle() {
    // Valid only for an instance built by the RegistryOwner constructor; the other constructor
    // stores a function here.
    val owner: LifecycleSource = this.owner as LifecycleSource
    if (owner.lifecycle.currentState == LifecycleState.INITIALIZED) {
      // needsMatrix doubles as the attached flag, so a second call fails.
      if (!needsMatrix) {
        (matrixSource as SerializerDescriptorFactory).invoke()
        owner.lifecycle.addObserver(RegistryStateObserver(this, 2))
        needsMatrix = true
      } else {
        Assertions2.failState("SavedStateRegistry was already attached.")
      }
    } else {
      Assertions2.failState("Restarter must be created only during owner's initialization stage")
    }
  }

  // Whether the matrix must be recomputed; for a registry owner, whether the registry is attached.
  var needsMatrix = false
  var valueMatrix: Any? = null
  val owner: Any

  // The matrix filled by the function, or the callback run when attaching.
  var matrixSource: Any? = null

  // The matrix from the previous computation.
  var previousMatrix: Any? = null

  // Caches the inverse matrix.
  var matrixCache: Cloneable? = null

  // If this matrix is "valid" (not degenerate).
  var valid = false

  // If the local matrix cache is out of date and needs to be updated.
  var needsUpdate = false

  /**
   * needsMatrix stays false here, so attachToLifecycle may run once.
   */
  constructor(lifecycle: LifecycleSource, layoutMetricsState: SerializerDescriptorFactory) {
    this.owner = lifecycle
    matrixSource = layoutMetricsState
    previousMatrix = MiscCodecs(17)
    valueMatrix = LinkedHashMap<Any?, Any?>()
    valid = true
  }

  /**
   * Both flags start true, so the first getMatrix call computes and inverts.
   */
  constructor(get_slot_metrics: Function2<Any?, Matrix, Unit>) {
    this.owner = get_slot_metrics
    needsMatrix = true
    needsUpdate = true
    valid = true
  }

  // Recomputes the matrix only after it was invalidated.
  fun computeMatrix(target: Any?): FloatArray {
      var valueMatrix: FloatArray? = this@MatrixCalculator.valueMatrix as FloatArray?
      if (valueMatrix == null) {
        valueMatrix = CommonUtils.createIdentityMatrix()
        this@MatrixCalculator.valueMatrix = valueMatrix
      }
      // A clean cache returns the last result without calling the function.
      if (!needsMatrix) {
          return valueMatrix
      } else {
          var matrix: Matrix? = matrixSource as Matrix?
          if (matrix == null) {
            matrix = Matrix()
            matrixSource = matrix
          }
          (owner as Function2<Any?, Matrix, Unit>).invoke(target, matrix)
          val previousMatrix: Matrix? = this@MatrixCalculator.previousMatrix as Matrix?
          if (previousMatrix == null || matrix != previousMatrix) {
              EncoderUtils.copyMatrix(valueMatrix, matrix)
              // The two Matrix objects alternate. The older one becomes the next call's buffer, so
              // each result is compared with the one before it.
              matrixSource = previousMatrix
              this@MatrixCalculator.previousMatrix = matrix
          }
          needsMatrix = false
          return valueMatrix
      }
  }

  fun getMatrix(target: Any?): FloatArray? {
      var matrixCache: FloatArray? = this.matrixCache as FloatArray?
      if (matrixCache == null) {
        matrixCache = CommonUtils.createIdentityMatrix()
        this.matrixCache = matrixCache
      }
      if (needsUpdate) {
          val calculatedMatrix: FloatArray = computeMatrix(target)
          // A degenerate matrix leaves valid false, and getMatrix then returns null until the next
          // successful inversion.
          valid = AnimationSpecs.invertTo(calculatedMatrix, matrixCache)
          needsUpdate = false
      }
      return if (valid) matrixCache else null
  }

  // Marks the matrix and its inverse as out of date.
  fun invalidate() {
    needsUpdate = true
    // Both flags are needed: needsUpdate triggers inversion, and needsMatrix makes computeMatrix
    // call the function again.
    needsMatrix = true
  }
}
