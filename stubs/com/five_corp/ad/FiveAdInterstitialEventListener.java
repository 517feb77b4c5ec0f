// Stands in for the Five ad SDK's interstitial event listener (outside code, not served).
package com.five_corp.ad;

public interface FiveAdInterstitialEventListener {
}
