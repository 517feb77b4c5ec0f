/*
 * Maps each DeletionType case onto the DeletionRequestType case of the same name.
 */
package com.velsavio.baconandroidsdk.model.forget

internal fun DeletionType.toDeletionRequestType(): DeletionRequestType {
    return when (this) {
        DeletionType.UserRequested -> DeletionRequestType.UserRequested
        DeletionType.UnderAge -> DeletionRequestType.UnderAge
    }
}
