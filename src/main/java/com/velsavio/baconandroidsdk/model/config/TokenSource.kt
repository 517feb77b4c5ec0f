/*
 * Maps integer codes to where the API token comes from; fromCode falls back to AUTO_GENERATED, so
 * every code except 0 gives a device-generated token.
 */
package com.velsavio.baconandroidsdk.model.config

/**
 * Where the API token comes from: given by the game, or generated on the device.
 */
enum class TokenSource(val code: Int) {
    EXTERNAL(0),
    AUTO_GENERATED(1);

    companion object {
        /** An unknown code is read as [AUTO_GENERATED]. */
        @JvmStatic
        fun fromCode(code: Int): TokenSource = entries.firstOrNull { it.code == code } ?: AUTO_GENERATED
    }
}
