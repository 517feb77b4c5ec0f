/*
 * The kinds of consent form, coded 0 to 2; JSON goes through ConsentPopupTypeSerializer instead of
 * the default name-based enum form.
 */
package com.velsavio.baconandroidsdk.model.consent

import com.velsavio.baconandroidsdk.internal.json.ConsentPopupTypeSerializer
import kotlinx.serialization.Serializable

/**
 * The kind of form shown for a consent: the IAB TCF form or the SDK's own (mc) popup.
 */
@Serializable(with = ConsentPopupTypeSerializer::class)
enum class ConsentPopupType(val code: Int) {
    Unknown(0),
    Iab(1),
    Mc(2),
}
