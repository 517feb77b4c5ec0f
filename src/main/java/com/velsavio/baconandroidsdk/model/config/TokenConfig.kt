/*
 * Bundles a token source with an optional user token, stored as an empty string when null, and
 * optional offline generator settings.
 */
package com.velsavio.baconandroidsdk.model.config

class TokenConfig(
    tokenSource: TokenSource,
    userToken: String? = null,
    offlineTokenGeneratorConfig: OfflineTokenGeneratorConfig? = null
) {
    val tokenSource: TokenSource = tokenSource
    val userToken: String = userToken ?: ""
    val offlineTokenGeneratorConfig: OfflineTokenGeneratorConfig? = offlineTokenGeneratorConfig
}
