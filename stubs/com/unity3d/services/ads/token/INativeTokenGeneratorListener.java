// Stands in for the Unity Ads SDK's native token listener (outside code, not served): told the token once
// it is made.
package com.unity3d.services.ads.token;

public interface INativeTokenGeneratorListener {
    void onReady(String token);
}
