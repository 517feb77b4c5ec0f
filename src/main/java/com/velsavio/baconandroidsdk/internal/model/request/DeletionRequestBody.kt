package com.velsavio.baconandroidsdk.internal.model.request

/** The deletion request body under the name its callers use. */
internal typealias DeletionRequestBody = UserDeleteRequest
