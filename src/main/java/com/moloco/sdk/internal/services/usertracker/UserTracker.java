/*
 * Posts a JSON body of the user id and user data to trackingUrl and returns whatever that post
 * yields. trackUser is an explicit coroutine state machine: case 0 builds the body and starts the
 * post on the IO dispatcher, and case 1 picks up the result after a resume. Both paths then log
 * the outcome, and the three fields stay fixed after construction.
 */
package com.moloco.sdk.internal.services.usertracker;

import android.util.Log;

import com.moloco.sdk.internal.services.events.EventService;

import java.util.Map;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.json.JSONObject;

import unnamed.BaseContinuation;

/**
 * Tells the tracking server who the publisher's user is: trackUser posts the user id and data and
 * yields whether the server took them. Without a user id there is nothing to track.
 */
public final class UserTracker {
    public final String trackingUrl;
    public final String userId;
    public final Map<String, String> userData;

    public UserTracker(String trackingUrl, String userId, Map<String, String> userData) {
        this.trackingUrl = trackingUrl;
        this.userId = userId;
        this.userData = userData;
    }

    public final Object trackUser(Continuation completion) {
        UserTrackerContinuation frame;
        // A frame of this method whose label has the sign bit set is a resume, and clearing that
        // bit restores the saved label.
        if (completion instanceof UserTrackerContinuation && (((UserTrackerContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (UserTrackerContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new UserTrackerContinuation(this, BaseContinuation.of(completion));
        }
        Object accepted;
        switch (frame.label) {
            case 0: {
                ResultKt.throwOnFailure(frame.resumeResult);
                // With no user id it returns false at once, with no post and no log.
                if (userId == null) {
                    return Boolean.FALSE;
                }
                frame.userId = userId;
                frame.userData = userData;
                String body;
                try {
                    // With userId u1 and null userData the body is {"userId":"u1","userData":{}}.
                    body = new JSONObject()
                            .put("userId", userId)
                            .put("userData", new JSONObject(userData == null ? Map.of() : userData))
                            .toString();
                } catch (org.json.JSONException e) {
                    throw new IllegalArgumentException(e);
                }
                // Set before the call, so a resume of this frame lands in case 1.
                frame.label = 1;
                accepted = BuildersKt.withContext(Dispatchers.getIO(), (scope, continuation) -> EventService.postIfReachable(trackingUrl, body), frame);
                if (accepted == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return accepted;
                }
                break;
            }
            case 1:
                // A failed post is thrown here instead of being logged.
                ResultKt.throwOnFailure(frame.resumeResult);
                accepted = frame.resumeResult;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        Log.d("UserTracker", "Tracked user " + frame.userId + ", accepted: " + accepted);
        return accepted;
    }
}
