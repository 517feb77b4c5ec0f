package com.moloco.sdk.publisher

/** The format of an ad that a loader loads. No file names the formats, so none is declared. */
enum class AdFormatType
