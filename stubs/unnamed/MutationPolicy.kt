// Stands in for Compose's snapshot mutation policy: says when a new value is the same as the current
// one, so that setting it writes nothing.
package unnamed

fun interface MutationPolicy {
    fun equivalent(a: Any?, b: Any?): Boolean
}
