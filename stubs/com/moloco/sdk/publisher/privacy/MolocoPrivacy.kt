// Stands in for the Moloco SDK's public privacy API: the privacy settings a mediation hands the SDK
// (user consent, age restriction, do-not-sell), each unset when null.
package com.moloco.sdk.publisher.privacy

object MolocoPrivacy {
    class PrivacySettings(
        @JvmField val isUserConsent: Boolean?,
        @JvmField val isAgeRestrictedUser: Boolean?,
        @JvmField val isDoNotSell: Boolean?,
    )
}
