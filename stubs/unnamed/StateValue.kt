// Stands in for Compose's State: a value that composition reads.
package unnamed

interface StateValue {
    val value: Any?
}
