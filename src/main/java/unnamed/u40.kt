package unnamed

/**
 * A block that runs after a job's body.
 */
fun interface u40 {
    fun invoke()
}
