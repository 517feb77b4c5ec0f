/*
 * Names a mediation and its key; amazonAppId may be absent and then decodes as null.
 */
package com.velsavio.madsandroidsdk.config

import kotlinx.serialization.Serializable

@Serializable
data class MediationInfo (
    val name: String,
    val key: String,
    val amazonAppId: String? = null
)
