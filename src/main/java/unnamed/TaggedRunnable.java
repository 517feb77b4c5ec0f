/*
 * Lets a call be posted as a Runnable: the tag, target and argument are fixed at construction, and
 * run switches on the tag.
 */
package unnamed;

import com.moloco.sdk.internal.unity_bridge.MolocoUnityShowCallback;
import com.moloco.sdk.publisher.MolocoAdError;

/**
 * Runs one deferred call chosen by tag on the target and argument it carries; the tags are those
 * of ActionRunnable2 (12: a failed show told to the game's show callback).
 */
public final class TaggedRunnable implements Runnable {
    public final int tag;
    public final Object target;
    public final Object argument;

    public TaggedRunnable(int tag, Object target, Object argument) {
        this.tag = tag;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.tag) {
            case 12: {
                // Wrong target or argument types throw ClassCastException here, and a null
                // argument throws NullPointerException at getAdUnitId.
                MolocoUnityShowCallback callback = (MolocoUnityShowCallback) this.target;
                MolocoAdError error = (MolocoAdError) this.argument;
                callback.onAdShowFailed(error.getAdUnitId(), error.toString());
                return;
            }
            default:
                // Any other tag fails only when the runnable runs, not when it is constructed.
                throw new IllegalStateException("no call for tag " + this.tag);
        }
    }
}
