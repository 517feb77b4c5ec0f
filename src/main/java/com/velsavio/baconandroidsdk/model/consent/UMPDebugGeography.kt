/*
 * Debug geographies of the consent platform, each carrying the platform's integer constant as
 * umpValue.
 */
package com.velsavio.baconandroidsdk.model.consent

/**
 * The debug geographies of the consent platform; [umpValue] is the platform's own constant.
 */
enum class UMPDebugGeography(val umpValue: Int) {
    DISABLED(0),
    EEA(1),
    NOT_EEA(2),
    REGULATED_US_STATE(3),
    OTHER(4),
}
