// Stands in for the Moloco SDK's linear (video) VAST ad (short name g): the states that its player composable
// reads (playback progress m, mute k, icon v), the media URL (q) and auto-play (p), and the calls the player
// and its controls make.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear

import android.content.Context
import com.moloco.sdk.internal.services.events.EventService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.c1
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.k as InstallHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.a
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.r
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.u

class g(
    @JvmField val input: a.Linear,
    @JvmField val shouldPauseOnClick: Boolean,
    @JvmField val shouldPauseOnClickOverride: Boolean?,
    @JvmField val skipOffset: Int,
    @JvmField val inlineInstallEnabled: Boolean,
    @JvmField val installButtonShown: Boolean,
    @JvmField val context: Context,
    @JvmField val eventService: EventService,
    @JvmField val resources: c1,
    @JvmField val installHandler: InstallHandler?,
) {
    private val progress = MutableStateFlow(u(true))
    private val muted = MutableStateFlow(false)
    private val icon = MutableStateFlow(r(null, null))

    @JvmField val m: StateFlow<u> = progress
    @JvmField val k: StateFlow<Boolean> = muted
    @JvmField val v: StateFlow<r> = icon
    @JvmField val q: String = input.file?.absolutePath ?: input.c
    @JvmField val p: Boolean = true
    @JvmField val errors = ArrayList<Any?>()
    @JvmField var iconShown = false
    @JvmField var iconClicks = 0
    @JvmField var replays = 0

    @JvmField var started = false

    fun onStart() {
        started = true
    }

    fun onError(error: Any?) {
        errors.add(error)
    }

    fun onMuteChange(mute: Boolean) {
        muted.value = mute
    }

    fun onProgress(value: Any?) {
        if (value is u) progress.value = value
    }

    fun onReplay() {
        replays++
        progress.value = u(true)
    }

    fun onVastPrivacyIconDisplayed() {
        iconShown = true
    }

    fun onVastPrivacyIconClick() {
        iconClicks++
    }
}
