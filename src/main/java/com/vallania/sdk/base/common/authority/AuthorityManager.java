/*
 * Reads once whether ACCESS_NETWORK_STATE is granted, using the context held by AppContextHolder,
 * and keeps the answer in a lazily built singleton.
 */
package com.vallania.sdk.base.common.authority;

import android.content.Context;
import android.content.pm.PackageManager;

import com.vallania.sdk.base.common.AppContextHolder;

/** Which of the permissions that the ad requests rely on the app holds, read once. */
public final class AuthorityManager {
    private static volatile AuthorityManager instance;
    public final boolean networkState;

    private AuthorityManager(Context context) {
        // A null context gives false, and since the instance is never rebuilt, that false stays
        // for the life of the process.
        networkState = context != null && context.checkCallingOrSelfPermission(
                android.Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    public static AuthorityManager getInstance() {
        if (instance == null) {
            synchronized (AuthorityManager.class) {
                if (instance == null) {
                    instance = new AuthorityManager(AppContextHolder.getInstance().getContext());
                }
            }
        }
        return instance;
    }
}
