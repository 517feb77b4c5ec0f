package com.velsavio.baconandroidsdk.internal.token

import com.velsavio.baconandroidsdk.internal.data.repo.TokenMapRepo
import com.velsavio.baconandroidsdk.model.Failure
import com.velsavio.baconandroidsdk.model.config.TokenConfig
import com.velsavio.baconandroidsdk.model.config.TokenSource

internal class TokenProvider(
    private val userId: String,
    private val config: TokenConfig,
    private val offlineTokenRepo: TokenMapRepo
) {
    private val lock = Any()
    private lateinit var offlineTokenGenerator: OfflineTokenGenerator
    private var initialized = false

    /**
     * Refreshes the repo once per instance; it is only reached under the lock, so the flag needs
     * no further guarding.
     */
    private fun initRepo() {
        if (initialized) return
        initialized = true

        offlineTokenRepo.refresh()
    }

    private fun resolveToken(): String {
        initRepo()

        // TOKEN RULE:
        // Check if current token still valid
        // If valid, use, if not valid, generate new one

        val allTokens = offlineTokenRepo.getOrCreate().toMutableMap()

        val currentToken = allTokens[userId]
        if (currentToken != null) {
            if (currentToken.isValid()) {
                return currentToken.getTokenText()
            }
        }

        // Reached when the entry is missing or invalid.
        val newToken = offlineTokenGenerator.generate()
        allTokens[userId] = newToken
        offlineTokenRepo.save(allTokens)
        return newToken.getTokenText()
    }

    fun getToken(): String {
        return synchronized(lock) {
            // The else branch covers AUTO_GENERATED.
            when (config.tokenSource) {
                TokenSource.EXTERNAL -> config.userToken
                else -> resolveToken()
            }
        }
    }

    fun validateConfig(): Failure? {
        return synchronized(lock) {
            when (config.tokenSource) {
                TokenSource.AUTO_GENERATED -> {
                    val generatorConfig = config.offlineTokenGeneratorConfig
                    if (generatorConfig == null) {
                        Failure(Failure.FailureType.CONFIG_TOKEN_GEN_MISSING)
                    } else {
                        // The generator is assigned before its own validation, so it exists even
                        // when a failure is returned.
                        offlineTokenGenerator = OfflineTokenGenerator(userId, generatorConfig)
                        offlineTokenGenerator.validate()
                    }
                }

                TokenSource.EXTERNAL -> {
                    if(config.userToken.isEmpty()) {
                        Failure(Failure.FailureType.CONFIG_TOKEN_MISSING)
                    } else {
                        null
                    }
                }
            }
        }
    }
}
