/*
 * Both fields are mutable. eventName starts null and the parameter map starts empty.
 */
package unnamed

/**
 * One event's restrictive parameters: each parameter name with the type of data it carries.
 */
class RestrictiveRule {
    var eventName: String? = null
    var restrictiveParams: Map<String, String> = HashMap()
}
