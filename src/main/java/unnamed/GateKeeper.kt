/*
 * Holds a name paired with a boolean, with generated value equality.
 */
package unnamed

data class GateKeeper(val name: String, val value: Boolean)
