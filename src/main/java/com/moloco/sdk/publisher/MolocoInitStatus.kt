/*
 * Pairs the init outcome, one of Initialization's two values, with a description.
 */
package com.moloco.sdk.publisher

/**
 * The outcome of the SDK's initialization, with a description of it.
 */
data class MolocoInitStatus(val initialization: Initialization, val description: String)

enum class Initialization { SUCCESS, FAILURE }
