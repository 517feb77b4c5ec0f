// Stands in for the Facebook SDK's AccessTokenManager: the one holder of the current access token (kept in memory).
package com.facebook;

public final class AccessTokenManager {
    private static final AccessTokenManager INSTANCE = new AccessTokenManager();

    private volatile AccessToken currentAccessToken;

    private AccessTokenManager() {
    }

    public static AccessTokenManager getInstance() {
        return INSTANCE;
    }

    public AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    /**
     * Kept in memory only; the SDK also caches and broadcasts it.
     */
    public void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }
}
