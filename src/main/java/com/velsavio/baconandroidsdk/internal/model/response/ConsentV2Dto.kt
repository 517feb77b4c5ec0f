/*
 * Decodes one consent entry from short JSON keys and derives helper values once at construction.
 * The @Transient properties come from userAnswer and userAnswered and are never read from or
 * written to JSON; @EncodeDefault writes null answers explicitly.
 */
package com.velsavio.baconandroidsdk.internal.model.response

import com.velsavio.baconandroidsdk.internal.log.SdkLogger
import com.velsavio.baconandroidsdk.model.consent.ConsentType
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@OptIn(ExperimentalSerializationApi::class)
@Serializable
internal class ConsentV2Dto(
    @SerialName("c")
    val consentType: ConsentType,

    @SerialName("s")
    @EncodeDefault
    val userAnswer: Boolean? = null,

    @SerialName("ro")
    val consentReadOnly: Boolean,

    @SerialName("client_replied")
    @EncodeDefault
    val userAnswered: Boolean? = null
) {
    @Transient
    val userAnswerValue: Boolean = userAnswer ?: false

    @Transient
    val hasAnswer: Boolean = userAnswer != null

    /**
     * Missing client_replied gives NotRelevant, true gives Answered, false gives NotSeen.
     */
    @Transient
    val consentState: ConsentState = when (userAnswered) {
        null -> ConsentState.NotRelevant
        true -> ConsentState.Answered
        false -> ConsentState.NotSeen
    }

    init {
        // Answered with a null userAnswer only logs a warning; the object is still built and
        // userAnswerValue falls back to false.
        if (consentState == ConsentState.Answered && !hasAnswer) {
            SdkLogger.logWarning(this, "Incoherent data (user answered but no answer is available), ignoring entry")
        }
    }

    companion object {
        const val ENABLED_FLAG = false
    }
}
