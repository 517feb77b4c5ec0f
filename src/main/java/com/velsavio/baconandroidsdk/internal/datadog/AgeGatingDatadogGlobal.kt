package com.velsavio.baconandroidsdk.internal.datadog

/** The metrics payload's global header under the name the payload model uses. */
internal typealias AgeGatingDatadogGlobal = AgeGatingDatadogHeader
