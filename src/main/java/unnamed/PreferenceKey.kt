/*
 * Equality and hashing use only the name and ignore T. So PreferenceKey<Int>("a") equals
 * PreferenceKey<String>("a"), and both find the same map entry.
 */
package unnamed

/**
 * The key of one preference value of type T; two keys with the same name are the same key.
 */
class PreferenceKey<T>(val name: String) {
    override fun equals(other: Any?): Boolean {
        return other is PreferenceKey<*> && name == other.name
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

    override fun toString(): String {
        return name
    }
}
