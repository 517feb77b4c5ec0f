// Stands in for the Five ad SDK's listener of rewarded-video events (outside code, not served).
package com.five_corp.ad;

public interface FiveAdVideoRewardEventListener {
}
