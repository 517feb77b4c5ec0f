/*
 * The four ad formats; the load queue and the post-bid config are keyed by them.
 */
package com.velsavio.madsandroidsdk.base

/**
 * The ad formats that the SDK loads and shows.
 */
enum class AdFormat {
    Banner,
    Interstitial,
    RewardedVideo,
    MREC
}
