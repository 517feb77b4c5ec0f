// Stands in for the Unity Ads SDK's in-memory token store (outside code, not served): a keeps the token it
// is given, which token then reads.
package com.unity3d.services.ads.token;

public final class InMemoryTokenStorage {
    public static volatile String token;

    private InMemoryTokenStorage() {
    }

    public static void a(String value) {
        token = value;
    }
}
