/*
 * Implements the coroutine state machine for a loader's load block. label 0 marks the first run
 * and label 1 a resume after the timed template preparation suspended. Only kind 9 has a block. It
 * runs prepareTemplate under withTimeout, sets loadedState to true and calls onLoadSuccess for
 * non-null markup. It reports onLoadError(true) for a timeout and onLoadError(false) for null
 * markup or another runtime failure. Other cancellations are rethrown so the coroutine still
 * cancels.
 */
package unnamed;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.LoadCallback;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.loader.TemplateAdLoader;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.TimeoutCancellationException;
import kotlinx.coroutines.TimeoutKt;

/**
 * A loader's suspending load block, launched on the loader's scope; kind picks the loader. Kind 9
 * loads a template ad: the renderer prepares the loader's template within the timeout, then the
 * loader is marked loaded and the callback hears of success, or the callback hears of the error
 * or the timeout.
 */
public final class LoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Object owner;
    public final long timeoutMs;
    public final Object callback;
    public final int kind;
    public int label;

    public LoadCoroutine(Object owner, long timeoutMs, Object callback, Continuation continuation, int kind) {
        super(2, continuation);
        this.owner = owner;
        this.timeoutMs = timeoutMs;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        // Each create gives a new instance with label 0, so every invoke starts the block from the
        // beginning.
        return new LoadCoroutine(owner, timeoutMs, callback, completion, kind);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((LoadCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        if (kind == 9) {
            return loadTemplate(result);
        }
        // Any kind other than 9 fails with IllegalStateException.
        throw new IllegalStateException("no load block for kind " + kind);
    }

    private Object loadTemplate(Object result) {
        TemplateAdLoader loader = (TemplateAdLoader) owner;
        LoadCallback loadCallback = (LoadCallback) callback;
        Object markup;
        try {
            switch (label) {
                case 0:
                    ResultKt.throwOnFailure(result);
                    // label is set before the call, so if prepareTemplate suspends, the resume
                    // lands in case 1 with the markup as result.
                    label = 1;
                    // A timeoutMs of zero or less makes withTimeout throw
                    // TimeoutCancellationException at once.
                    markup = TimeoutKt.withTimeout(timeoutMs,
                            (scope, continuation) -> loader.renderer.prepareTemplate(loader.templateId, (Continuation) continuation), this);
                    if (markup == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        return markup;
                    }
                    break;
                case 1:
                    // A failed resume, such as the timeout, is rethrown here inside the try, so
                    // the catches below handle it as they would on the first run.
                    ResultKt.throwOnFailure(result);
                    markup = result;
                    break;
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
        } catch (TimeoutCancellationException timeout) {
            loadCallback.onLoadError(true);
            return Unit.INSTANCE;
        } catch (java.util.concurrent.CancellationException cancelled) {
            // Cancellation from outside is rethrown so the coroutine ends as cancelled and no load
            // error is reported.
            throw cancelled;
        } catch (RuntimeException failure) {
            loadCallback.onLoadError(false);
            return Unit.INSTANCE;
        }
        // A preparation that completes with null counts as a failure, not a timeout.
        if (markup == null) {
            loadCallback.onLoadError(false);
        } else {
            // The loaded flag is set before the callback runs, so onLoadSuccess already sees the
            // loader as loaded.
            loader.loadedState.setValue(Boolean.TRUE);
            loadCallback.onLoadSuccess();
        }
        return Unit.INSTANCE;
    }
}
