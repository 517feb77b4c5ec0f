/*
 * Holds a map from typed preference keys to values, with a mutation guard whose flag, once true,
 * makes every write throw. Writes copy byte arrays and sets so that later changes by the caller do
 * not reach the stored values, and asMap copies byte arrays again on the way out. equals and
 * hashCode compare byte arrays by content so the two stay consistent.
 */
package unnamed

import java.util.Collections

class MutablePreferences {

    @JvmField
    val preferencesMap: MutableMap<PreferenceKey<*>, Any>
    val mutationGuard: MutationFlag

    constructor(startFrozen: Boolean) : this(LinkedHashMap(), startFrozen)

    constructor(initialPreferences: MutableMap<PreferenceKey<*>, Any>, startFrozen: Boolean) {
        this.preferencesMap = initialPreferences
        this.mutationGuard = MutationFlag(startFrozen)
    }

    fun asMap(): Map<PreferenceKey<*>, Any> {
        return Collections.unmodifiableMap(preferencesMap.entries.associate { (key, value) ->
            if (value is ByteArray) key to value.copyOf() else key to value
        })
    }

    /**
     * Throws IllegalStateException whenever the guard's flag reads true.
     */
    fun checkMutable() {
        if (mutationGuard.flag.get()) {
            error("Do mutate preferences once returned to DataStore.")
        }
    }

    fun <T> set(key: PreferenceKey<T>, value: T?) {
        this.setUnchecked(key, value)
    }

    fun setUnchecked(key: PreferenceKey<*>, value: Any?) {
        checkMutable()
        // A null value removes the key, so a write never stores null.
        if (value == null) {
            checkMutable()
            preferencesMap.remove(key)
            return
        }
        when (value) {
            is Set<*> -> preferencesMap[key] = Collections.unmodifiableSet(value.toSet())
            is ByteArray -> preferencesMap[key] = value.copyOf()
            else -> preferencesMap[key] = value
        }
    }

    override fun equals(other: Any?): Boolean {
        return when (other) {
            !is MutablePreferences -> false
            else -> {
                val otherMap = other.preferencesMap
                when {
                    otherMap === preferencesMap -> true
                    otherMap.size != preferencesMap.size -> false
                    // The sizes already match, so an empty other map means both maps are empty.
                    otherMap.isEmpty() -> true
                    else -> otherMap.all { (k, v) ->
                        preferencesMap[k]?.let { value ->
                            when (v) {
                                is ByteArray -> value is ByteArray && v.contentEquals(value)
                                else -> v == value
                            }
                        } ?: false
                    }
                }
            }
        }
    }

    /**
     * Sums only the value hashes and ignores keys, so map order does not change the result, and
     * maps equal under equals give equal sums because byte arrays use content hashes.
     */
    override fun hashCode(): Int {
        return this.preferencesMap.asSequence().fold(0) { acc, entry ->
            val (_, value) = entry
            acc + when (value) {
                is ByteArray -> value.contentHashCode()
                else -> value.hashCode()
            }
        }
    }

    override fun toString(): String {
        return preferencesMap.entries.joinToString(
            prefix = "{\n",
            postfix = "\n}",
            separator = ",\n",
            transform = { (key, value) -> """  ${key.name} = $value""" }
        )
    }
}
