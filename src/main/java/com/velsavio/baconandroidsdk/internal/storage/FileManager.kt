package com.velsavio.baconandroidsdk.internal.storage

/** The SDK's file cache under the name the stores use. */
internal typealias FileManager = FileCache2
