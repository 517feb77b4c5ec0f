/*
 * Holds at most one failure, and null means that none was recorded.
 */
package unnamed

import com.velsavio.baconandroidsdk.model.Failure

/** A mutable slot for a failure found inside a lock and handled after it. */
class FailureHolder {
    @JvmField
    var failure: Failure? = null
}
