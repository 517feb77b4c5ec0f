package com.moloco.sdk.publisher

/**
 * The mediation platform that loads the SDK's ads, by name; it goes into the init request and the
 * SDK's user agent.
 */
data class MediationInfo(val name: String)
