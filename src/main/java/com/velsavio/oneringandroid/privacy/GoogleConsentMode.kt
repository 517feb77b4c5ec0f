/*
 * Holds four consent flags, all denied by default, and prints them as a bracketed, tab-indented
 * multi-line list for logging.
 */
package com.velsavio.oneringandroid.privacy

data class GoogleConsentMode(
    val analyticsStorage: Boolean = false,
    val adStorage: Boolean = false,
    val adUserData: Boolean = false,
    val adPersonalization: Boolean = false,
) {
    override fun toString(): String {
        return """[
	analyticsStorage=$analyticsStorage,
	adStorage=$adStorage,
	adUserData=$adUserData,
	adPersonalization=$adPersonalization
]"""
    }
}
