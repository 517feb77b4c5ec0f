/*
 * Holds stored consents keyed by ConsentType plus optional Facebook LDU data, and serializes both
 * even when they are at their defaults. Validity combines the inherited expiry check with each
 * consent's own check.
 */
package com.velsavio.baconandroidsdk.model.consent

import com.velsavio.baconandroidsdk.model.validation.BaseDataDateExpiryValidation
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class ConsentData(
    @EncodeDefault
    val consents: MutableMap<ConsentType, Consent> = mutableMapOf(),
    @EncodeDefault
    val facebookLDUData: FacebookLDUData? = null
) : BaseDataDateExpiryValidation() {

    /**
     * Returns `true` if the base expiry check passes and every stored consent is valid.
     */
    override fun isValid(): Boolean {
        // The inherited check runs first and short-circuits, so the consents are not checked when
        // it fails; an empty map passes.
        return super.isValid()
                && consents.values.all { it.isValid() }
    }

    override fun toString(): String {
        return "ConsentData(consents=$consents, facebookLDUData=$facebookLDUData)"
    }


    /**
     * Compares only the two properties and does not call the base class equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConsentData) return false
        if (consents != other.consents) return false
        if (facebookLDUData != other.facebookLDUData) return false

        return true
    }

}
