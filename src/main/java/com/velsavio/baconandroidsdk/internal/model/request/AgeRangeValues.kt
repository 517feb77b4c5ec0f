package com.velsavio.baconandroidsdk.internal.model.request

// Server values of the age range buckets.
private const val UNDER_13 = "under_13"
/**
 * Keep these equal to the serial names in UserDeleteAgeRange.
 */
private const val UNDER_18 = "under_18"
