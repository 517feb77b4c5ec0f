package com.velsavio.madsandroidsdk.privacy

/**
 * The kinds of data protection that a policy applies.
 */
enum class DataProtection {
    GDPR,
    DoNotSell
}
