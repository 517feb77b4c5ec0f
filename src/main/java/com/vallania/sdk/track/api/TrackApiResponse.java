/*
 * Holds a status and a body in public final fields. toString reports only the body's length, or 0
 * for null, so logging this object never prints the body.
 */
package com.vallania.sdk.track.api;

/** The answer of a tracker URL: its HTTP status and body. */
public class TrackApiResponse {
    public final int status;
    public final String body;

    public TrackApiResponse(int status, String body) {
        this.status = status;
        this.body = body;
    }

    @Override
    public String toString() {
        return "TrackApiResponse{status=" + status + ", body length=" + (body == null ? 0 : body.length()) + '}';
    }
}
