/*
 * Pairs each rating with an id from 0 to 3 and a readable description.
 */
package com.velsavio.madsandroidsdk.parameters

/**
 * The maximum content rating of the ads, with the ids the game's scripts pass.
 */
enum class ContentRating(val id: Int, val description: String) {
    G(0, "General audiences"),
    PG(1, "Parental guidance"),
    T(2, "Teen"),
    MA(3, "Mature audiences");

    /**
     * Lookup returns the first entry with the id: 2 gives T, while 4 or -1 gives null.
     */
    companion object {
        /**
         * Null for an id that names no rating.
         */
        fun getContentRatingFromId(id: Int): ContentRating? = entries.firstOrNull { it.id == id }
    }
}
