/*
 * Base queue tagged with an AdFormat2 value; it builds sessions but does not store them.
 */
package com.vallania.sdk.base.common;

import com.vallania.sdk.base.network.AdResponse;

import java.util.UUID;

/** A queue of ad sessions of one ad type (AdFormat2 value). */
public class AdQueue {
    public final int adType;

    public AdQueue(int adType) {
        this.adType = adType;
    }

    /** A new session for the ad; null for no ad. The scene goes into the session's context. */
    public BannerAdHolder createSession(AdResponse adResponse, String scene) {
        if (adResponse == null) {
            return null;
        }
        // A fresh random id on each call means two sessions for the same ad still differ.
        BannerAdHolder holder = new BannerAdHolder(UUID.randomUUID().toString(), adResponse);
        holder.flow.context.put("session_scene", scene);
        return holder;
    }
}
