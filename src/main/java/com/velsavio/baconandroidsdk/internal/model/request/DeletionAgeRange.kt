package com.velsavio.baconandroidsdk.internal.model.request

/** The deletion API's age range under the name its callers use. */
internal typealias DeletionAgeRange = UserDeleteAgeRange
