// Stands in for the Moloco SDK's rewarded show listener (short name f): told when the rewarded
// video completed, with the ad's info.
package com.moloco.sdk.internal.publisher

import com.moloco.sdk.publisher.MolocoAd

interface f {
    fun onRewardedVideoCompleted(molocoAd: MolocoAd)
}
