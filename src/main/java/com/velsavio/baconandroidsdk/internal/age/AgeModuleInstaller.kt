/*
 * install only assigns the controller's ageRepository and ageApi, replacing any earlier values
 * with new instances on every call.
 */
package com.velsavio.baconandroidsdk.internal.age

import android.content.Context
import com.velsavio.baconandroidsdk.internal.data.repo.AgeGatingRepo
import com.velsavio.baconandroidsdk.internal.http.ConsentHttpClient
import com.velsavio.baconandroidsdk.internal.storage.FileCache2
import com.velsavio.baconandroidsdk.model.config.ApiConfig

/**
 * Gives the age gate what it needs from the API config: the cache of age gating data in the
 * app's cache folder and the feature restrictions fetcher for the config's endpoint.
 */
internal object AgeModuleInstaller {
    fun install(controller: AgeGateController, context: Context, apiConfig: ApiConfig) {
        // The cache sits in context.cacheDir, which Android may clear when storage runs low, so
        // stored age gating data can vanish between runs.
        controller.ageRepository = AgeGatingRepo(FileCache2(context.cacheDir))
        controller.ageApi = HttpAgeFeatureRestrictionsFetcher(ConsentHttpClient("", apiConfig))
    }
}
