/*
 * Puts five static PostQueue helpers behind one single-argument function, so a PostDispatcher can
 * be passed wherever a Function1 is wanted. The kind picks which helper runs, and the argument is
 * cast to that helper's parameter type.
 */
package com.velsavio.baconandroidsdk.internal.post;

import java.util.Map;

import kotlin.jvm.functions.Function1;

// Forwards its argument to one of the post queue's checks, chosen by kind.
public final class PostDispatcher
implements Function1 {
    public final int kind;
    public final PostQueue queue;

    @Override
    public final Object invoke(Object object) {
        switch (this.kind) {
            default: {
                return PostQueue.isEntryAllowed(this.queue, (UserPostQueueEntry)object);
            }
            case 3: {
                return PostQueue.findPairFor(this.queue, (UserPostData)object);
            }
            case 2: {
                return PostQueue.isEntryOfOtherUser(this.queue, (Map.Entry)object);
            }
            case 1: {
                return PostQueue.canRetryEntry(this.queue, (UserPostQueueEntry)object);
            }
            // Kind 0 falls through to the logging helper. An argument of the wrong type for the
            // kind fails with ClassCastException.
            case 0: 
        }
        return PostQueue.logNoCurrentData(this.queue, (Map.Entry)object);
    }

    public PostDispatcher(PostQueue queue, int kind) {
        this.kind = kind;
        this.queue = queue;
    }
}
