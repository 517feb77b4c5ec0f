/*
 * A success and failure pair: one carries FeatureRestrictionsData, the other a Failure.
 */
package com.velsavio.baconandroidsdk.api

import com.velsavio.baconandroidsdk.model.Failure
import com.velsavio.baconandroidsdk.model.age.FeatureRestrictionsData

/**
 * The game's listener for the region's feature restrictions.
 */
interface FeatureRestrictionsListener {
    fun onFeatureRestrictionsAvailable(data: FeatureRestrictionsData)

    fun onFeatureRestrictionsFailed(error: Failure)
}
