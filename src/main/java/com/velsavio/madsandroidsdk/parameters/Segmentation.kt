/*
 * Collects typed values through a chaining Builder and freezes them into a read-only map on build.
 */
package com.velsavio.madsandroidsdk.parameters

/**
 * The player's segmentation values, sent with the config request to choose a config segment.
 */
class Segmentation private constructor(val values: Map<String, Any>) {

    class Builder {
        /**
         * Insertion-ordered; a repeated key replaces its value in place, so setInt("a", 1) then
         * setInt("a", 2) leaves one entry, a=2.
         */
        private val values = LinkedHashMap<String, Any>()

        fun setString(key: String, value: String): Builder {
            values[key] = value
            return this
        }

        fun setBool(key: String, value: Boolean): Builder {
            values[key] = value
            return this
        }

        fun setDouble(key: String, value: Double): Builder {
            values[key] = value
            return this
        }

        fun setInt(key: String, value: Int): Builder {
            values[key] = value
            return this
        }

        /**
         * toMap copies, so later setter calls on the builder leave an already built Segmentation
         * unchanged.
         */
        fun build(): Segmentation = Segmentation(values.toMap())
    }
}
