/*
 * Plain show parameters, made only through the Builder because the constructor is private; by
 * default the entry point id is empty and there is no reward token.
 */
package com.velsavio.madsandroidsdk.parameters

class AdShowParameters private constructor(
    entryPointId: String,
    rewardToken: Map<String, String>?
): AAdShowParameters( entryPointId, rewardToken ) {
    class Builder {
        private var entryPointId = ""
        private var rewardToken: Map<String, String>? = null

        fun setEntryPointId(entryPointId: String?): Builder {
            this.entryPointId = entryPointId?.orEmpty() ?: ""
            return this
        }

        fun setRewardToken(rewardToken: Map<String, String>?): Builder {
            // Stores a copy, so later edits to the caller's map do not reach the built object.
            this.rewardToken = rewardToken?.toMap()
            return this
        }

        fun build(): AdShowParameters {
            return AdShowParameters(
                entryPointId,
                rewardToken
            )
        }
    }
}
