package com.velsavio.madsandroidsdk.mediation

/**
 * The mediations that the config can choose.
 */
enum class Mediation {
    AdMob,
    AppLovin,
    IronSource
}
