/*
 * Names the single consent platform, UMP with code 0, so fromCode returns UMP whatever code it
 * gets.
 */
package com.velsavio.baconandroidsdk.model.config

/**
 * The consent management platform that shows the targeted-ads form.
 */
enum class CmpType(val code: Int) {
    UMP(0);

    companion object {
        /** An unknown code is read as [UMP], the only platform. */
        @JvmStatic
        fun fromCode(code: Int): CmpType = entries.firstOrNull { it.code == code } ?: UMP
    }
}
