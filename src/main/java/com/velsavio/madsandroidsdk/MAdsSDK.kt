package com.velsavio.madsandroidsdk

import com.velsavio.madsandroidsdk.base.adHandler.BannersAdHandler
import com.velsavio.madsandroidsdk.base.adHandler.InterstitialsAdHandler
import com.velsavio.madsandroidsdk.base.adHandler.MRECAdHandler
import com.velsavio.madsandroidsdk.base.adHandler.RewardedVideosAdHandler
import com.velsavio.madsandroidsdk.base.listener.IMAdsInitializationListener
import com.velsavio.madsandroidsdk.base.listener.IMediationAdBannerEventListener
import com.velsavio.madsandroidsdk.base.listener.IMediationAdEventListener
import com.velsavio.madsandroidsdk.base.listener.IMediationAdRewardedVideoEventListener
import com.velsavio.madsandroidsdk.mediation.MediationInitializer
import com.velsavio.madsandroidsdk.parameters.MAdsSetup
import com.velsavio.madsandroidsdk.privacy.DataProtectionPolicyDoNotSell
import com.velsavio.madsandroidsdk.privacy.DataProtectionPolicyGDPR

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * MAdsSDK acts as the main entry point for all the SDK's operations and handles things like [initialize], [isInitialized], etc.
 */
object MAdsSDK {

    /**
     * Section that handles the initialization of the SDK.
     */

    /**
     * Initializes the SDK with the given [MAdsSetup] parameters.
     * The initialization runs in a background coroutine.
     */
    @JvmStatic
    fun initialize(setup: MAdsSetup, madsInitializationListener: IMAdsInitializationListener) {
        // A fresh initializer is made per call, but shared state lives on MediationInitializer's
        // companion, so repeated calls act on the same current manager and policy.
        val initializer = MediationInitializer()
        // The scope is created and never kept or cancelled; the caller returns at once and the
        // listener reports the outcome, possibly on a background thread.
        CoroutineScope(Dispatchers.Default).launch {
            initializer.initialize(setup, madsInitializationListener)
        }
    }

    /**
     * Returns true if the SDK has been initialized.
     */
    @JvmStatic
    fun isInitialized(): Boolean {
        // Before any manager exists this reports false rather than throwing.
        return MediationInitializer.currentManager?.isInitialized() ?: false
    }

    /**
     * Section that handles the ad type handlers.
     */

    /**
     * Returns the BannersAdHandler that handles the banner ads.
     *
     * @param adEventLister the [IMediationAdBannerEventListener] that will be used to listen for the ad events.
     */
    @JvmStatic
    fun getBannerAdHandler(adEventLister: IMediationAdBannerEventListener): BannersAdHandler {
        // BannersAdHandler is a single object, so each call replaces the listener for every
        // earlier caller; only the last listener passed receives events.
        val handler = BannersAdHandler
        handler.setEventListener(adEventLister)
        return handler
    }

    /**
     * Returns the InterstitialsAdHandler that handles the interstitial ads.
     *
     * @param adEventLister the [IMediationAdEventListener] that will be used to listen for the ad events.
     */
    @JvmStatic
    fun getInterstitialAdHandler(adEventLister: IMediationAdEventListener): InterstitialsAdHandler {
        // Same shared-object rule: the most recent listener wins for all interstitial users.
        val handler = InterstitialsAdHandler
        handler.setEventListener(adEventLister)
        return handler
    }

    /**
     * Returns the MRECAdHandler that handles the MREC ads.
     *
     * @param adEventLister the [IMediationAdBannerEventListener] that will be used to listen for the ad events.
     */
    @JvmStatic
    fun getMRECAdHandler(adEventLister: IMediationAdBannerEventListener): MRECAdHandler {
        // The MREC handler is also a single object; a new listener overwrites the previous one.
        val handler = MRECAdHandler
        handler.setEventListener(adEventLister)
        return handler
    }

    /**
     * Returns the RewardedVideosAdHandler that handles the rewarded video ads.
     *
     * @param adEventLister the [IMediationAdRewardedVideoEventListener] that will be used to listen for the ad events.
     */
    @JvmStatic
    fun getRewardedVideoAdHandler(adEventLister: IMediationAdRewardedVideoEventListener): RewardedVideosAdHandler {
        // Rewarded video events, including rewards, go only to the listener passed in the latest
        // call.
        val handler = RewardedVideosAdHandler
        handler.setEventListener(adEventLister)
        return handler
    }

    /**
     * Section that handles the debugging and other utility functions.
     */

    /**
     * Returns the currently active mediation's identifier as a [String]. If there is no active mediation, it will default to an empty string.
     */
    @JvmStatic
    fun getMediationName(): String {
        // Empty string when no manager exists or the manager's mediation name is null.
        return MediationInitializer.currentManager?.mediation?.name.orEmpty()
    }

    /**
     * Shows the currently active mediations' debugger, if the funcionality is available.
     */
    @JvmStatic
    fun showMediationDebugger() {
        // Does nothing when no manager exists yet.
        MediationInitializer.currentManager?.showDebugger()
    }

    /**
     * Section that handles the data protection policies.
     */
    /**
     * Sets the [optOut] flag manually for our Do Not Sell Data Protection Policy process.
     *
     * @param optOut sets whether or not the user has opted out of sharing their personal information.
     */
    @JvmStatic
    fun setDoNotSellDataProtectionPolicy(optOut: Boolean) {
        // Built under initLock so a concurrent initialization or policy change cannot interleave
        // between reading the old policy and storing the new one.
        val policy = synchronized(MediationInitializer.initLock) {
            val oldPolicy = MediationInitializer.dataProtectionPolicy

            // Replacing the policy type would otherwise drop the COPPA and family SDK flags; they
            // are carried over from whatever policy was stored before.
            DataProtectionPolicyDoNotSell(optOut).apply {
                coppaEnabled = oldPolicy.coppaEnabled
                ironSourceGoogleFamilySDKEnabled = oldPolicy.ironSourceGoogleFamilySDKEnabled
            }.also { MediationInitializer.dataProtectionPolicy = it }
        }
        // Applied outside the lock; if no manager exists yet, the stored policy is what
        // initialization will pick up.
        MediationInitializer.currentManager?.setDataProtectionPolicy(policy)
    }

    /**
     * Sets the [optIn] flag manually for our GDPR Data Protection Policy process.
     *
     * @param optIn sets whether or not the user has opted in to share their personal information.
     */
    @JvmStatic
    fun setGDPRDataProtectionPolicy(optIn: Boolean) {
        // Same locking rule as the Do Not Sell setter: read, rebuild and store happen as one step.
        val policy = synchronized(MediationInitializer.initLock) {
            val oldPolicy = MediationInitializer.dataProtectionPolicy

            // Switching to GDPR keeps the existing COPPA and family SDK flags from the previous
            // policy.
            DataProtectionPolicyGDPR(optIn).apply {
                coppaEnabled = oldPolicy.coppaEnabled
                ironSourceGoogleFamilySDKEnabled = oldPolicy.ironSourceGoogleFamilySDKEnabled
            }.also { MediationInitializer.dataProtectionPolicy = it }
        }
        // Pushed to the live manager only if one exists; otherwise only the stored policy changes.
        MediationInitializer.currentManager?.setDataProtectionPolicy(policy)
    }

    /**
     * Sets the [userId] of the current user in the active mediation's SDK.
     */
    @JvmStatic
    fun setUserId(userId: String) {
        // The user id is written into activeMediationName, so getMediationName-related state on
        // the initializer now holds the user id value.
        MediationInitializer.activeMediationName = userId
        MediationInitializer.currentManager?.setUserId(userId)
    }
}
