/*
 * DoNotSell's internalName is CCPA, so code comparing names must use internalName, not the enum
 * name.
 */
package com.velsavio.madsandroidsdk.privacy

/**
 * The kinds of data protection that a policy applies, each with the name that the ad networks'
 * privacy models give it.
 */
enum class DataProtection(val internalName: String) {
    GDPR("GDPR"),
    DoNotSell("CCPA")
}
