package com.velsavio.baconandroidsdk.internal.consent.ump

/**
 * UMP requirement, with a third state, UNKNOWN, besides the two answers.
 */
internal enum class UmpRequirement {
    UNKNOWN,
    NOT_REQUIRED,
    REQUIRED,
}
