/*
 * Stores sessions in insertion order, guarded by the instance lock so load and show threads can
 * share the queue.
 */
package com.vallania.sdk.base.common;

import java.util.ArrayList;

/** An ad queue that keeps its sessions, in the order they were added. */
public class SessionQueue extends AdQueue {
    private final ArrayList<BannerAdHolder> sessions = new ArrayList<>();

    public SessionQueue(int adType) {
        super(adType);
    }

    public synchronized void add(BannerAdHolder session) {
        sessions.add(session);
    }

    public synchronized ArrayList<BannerAdHolder> snapshot() {
        // Returns a copy, so callers can iterate without holding the lock while the queue changes
        // underneath.
        return new ArrayList<>(sessions);
    }

    public synchronized boolean remove(BannerAdHolder session) {
        // BannerAdHolder does not override equals, so removal matches the exact instance; it
        // returns false when the session is not there.
        return sessions.remove(session);
    }

    /** Whether a queued session holds the ad with this id. */
    public synchronized boolean contains(String adResponseId) {
        for (BannerAdHolder session : sessions) {
            // A null id, or a session without an ad, never matches, so contains(null) is always
            // false.
            if (session.adResponse != null && adResponseId != null && adResponseId.equals(session.adResponse.getId())) {
                return true;
            }
        }
        return false;
    }

    public synchronized int size() {
        return sessions.size();
    }
}
