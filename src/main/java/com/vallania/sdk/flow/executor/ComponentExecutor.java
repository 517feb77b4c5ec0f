/*
 * Binds one flow step to its owner: the component calls back here, and each call is forwarded with
 * the step name. Ending is guarded, so the owner hears of the step's end only once, whichever of
 * onSuccess, onError, finish or release comes first. Commands are not guarded and still go through
 * after the end.
 */
package com.vallania.sdk.flow.executor;

import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.flow.components.IComponent;
import com.vallania.sdk.flow.model.ComponentError;
import com.vallania.sdk.flow.model.ComponentResult;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * What one component of a running flow reports to: its end (success or error, counted once) and
 * the commands it sends on the way, which go to the flow's command handler.
 */
public class ComponentExecutor implements IComponent.ComponentCallback {
    /** Where a step's end and commands go. */
    public interface Owner {
        void onStepEnd(String step, boolean success, ComponentError error);

        void onCommand(String step, ComponentResult command);

        /** The component is done with the ad: its screen, if it has one, closes. */
        default void onRelease() {
        }
    }

    private final Owner owner;
    public final String step;
    /**
     * Set by the first end call; compareAndSet keeps concurrent callers from both ending the step.
     */
    private final AtomicBoolean ended = new AtomicBoolean(false);

    public ComponentExecutor(Owner owner, String step) {
        this.owner = owner;
        this.step = step;
    }

    @Override
    public void onSuccess() {
        if (ended.compareAndSet(false, true)) {
            owner.onStepEnd(step, true, null);
        } else {
            // A second end, whether success or error, is logged and otherwise ignored.
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "component " + step + " ended twice");
        }
    }

    @Override
    public void onError(ComponentError error) {
        if (ended.compareAndSet(false, true)) {
            owner.onStepEnd(step, false, error);
        } else {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "component " + step + " ended twice");
        }
    }

    /** A command of the component, as the end cards and templates send it. */
    public void execute(ComponentResult command) {
        // execute, submit and onResult all forward the same way, to owner.onCommand.
        onResult(command);
    }

    public void submit(ComponentResult command) {
        onResult(command);
    }

    /** The component's work is done (e.g. its video played to the end): its step succeeded. */
    public void finish() {
        onSuccess();
    }

    /** The component is done with the ad (its close was handled): its step succeeded, and its screen closes. */
    public void release() {
        onSuccess();
        // onRelease runs even when the step had already ended, since only onSuccess checks the
        // flag.
        owner.onRelease();
    }

    /** A command of the component, e.g. "video_event" or "release_player". */
    @Override
    public void onResult(ComponentResult command) {
        owner.onCommand(step, command);
    }
}
