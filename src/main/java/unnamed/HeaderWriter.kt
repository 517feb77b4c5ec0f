/*
 * Being a fun interface, it can be given as a Kotlin lambda.
 */
package unnamed

/** Writes one header line of an outgoing request: a name and one value. */
fun interface HeaderWriter {
    operator fun invoke(name: String, value: String)
}
