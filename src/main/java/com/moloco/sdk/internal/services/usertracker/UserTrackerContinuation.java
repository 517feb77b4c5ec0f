/*
 * Saves the state of a suspended UserTracker.trackUser call, with untyped user id and user data
 * slots, and calls trackUser again with itself on resume.
 */
package com.moloco.sdk.internal.services.usertracker;

import unnamed.BaseContinuation;

public final class UserTrackerContinuation extends BaseContinuation {
    public final UserTracker this$0;
    public Object resumeResult;
    public int label;
    public Object userData;
    public Object userId;

    public UserTrackerContinuation(UserTracker outer, BaseContinuation continuation) {
        super(continuation);
        this.this$0 = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.resumeResult = result;
        // Only the sign bit changes, for example 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.trackUser(this);
    }
}
