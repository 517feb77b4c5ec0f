package com.velsavio.baconandroidsdk.internal.api

/** The countdown's seconds state (kind 1) under the name the rewarded timer uses: IntValueProvider. */
typealias SecondsStateFactory = IntValueProvider
