/*
 * Describes one queued request: a required ConsentRequestType plus consent, TCF string and
 * deletion fields, each nullable with a null default, so an entry can be built from the type
 * alone.
 */
package com.velsavio.baconandroidsdk.internal.post

import com.velsavio.baconandroidsdk.internal.model.request.DeletionAgeRange
import com.velsavio.baconandroidsdk.model.consent.ConsentType
import com.velsavio.baconandroidsdk.model.forget.DeletionRequestType
import kotlinx.serialization.Serializable

@Serializable
internal data class UserPostQueueEntry(
    val type: ConsentRequestType,
    val consentType: ConsentType? = null,
    val tcfStr: String? = null,
    val deletionRequestType: DeletionRequestType? = null,
    val deletionAgeRange: DeletionAgeRange? = null
)
