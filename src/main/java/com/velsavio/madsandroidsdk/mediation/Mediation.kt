/*
 * Lists the selectable mediations; every entry returns the same packageName,
 * MediationUtils.MEDIATION_PACKAGE_NAME, read on each access.
 */
package com.velsavio.madsandroidsdk.mediation

/**
 * The mediations that the config can choose; packageName is the package that their managers are under.
 */
enum class Mediation {
    AdMob,
    AppLovin,
    IronSource;

    val packageName: String get() = com.velsavio.madsandroidsdk.utils.MediationUtils.MEDIATION_PACKAGE_NAME
}
