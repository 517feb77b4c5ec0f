// Stands in for the Five ad SDK's interstitial ad (outside code, not served): only its type is used here.
package com.five_corp.ad;

public class FiveAdInterstitial {
}
