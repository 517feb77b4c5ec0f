/*
 * Base for show parameters, holding an entry point id and an optional reward token.
 */
package com.velsavio.madsandroidsdk.parameters

abstract class AAdShowParameters internal constructor(
    val entryPointId: String,
    val rewardToken: Map<String, String>?
)
