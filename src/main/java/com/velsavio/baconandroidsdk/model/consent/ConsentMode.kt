/*
 * Four consent flags that default to false and are always serialized, even at their defaults.
 */
package com.velsavio.baconandroidsdk.model.consent

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class ConsentMode(
    @EncodeDefault
    val analyticsStorage: Boolean = false,
    @EncodeDefault
    val adStorage: Boolean = false,
    @EncodeDefault
    val adUserData: Boolean = false,
    @EncodeDefault
    val adPersonalization: Boolean = false
) {
    /**
     * Prints the flags in brackets with one tab-indented flag per line; the defaults give four
     * lines ending in "=false".
     */
    override fun toString(): String {
        return "[\n\tanalyticsStorage=$analyticsStorage,\n\tadStorage=$adStorage,\n\tadUserData=$adUserData,\n\tadPersonalization=$adPersonalization\n]"
    }

}
