/*
 * Draws whatever painter the current image state carries, and runs loading in a coroutine scope
 * tied to remember callbacks. drawPainter publishes each draw size to sizeFlow, then draws the
 * painter in painterState with the alpha from animatable and the filter in colorFilterState.
 * updateState passes each incoming state through transform, stores it in state and stateStore, and
 * swaps painter, moving remember callbacks from the old painter to the new one. onRemembered
 * creates scope, then either launches a DispatchingSuspendLambda or, in preview, sets a loading
 * state. onForgotten and onAbandoned drop the scope.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Trace;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.internal.ContextScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.scheduling.DefaultScheduler;

public final class AsyncImagePainter extends Painter implements RememberObserver {

    /**
     * Starting transform; updateState runs every incoming state through transform before storing
     * it.
     */
    public static final SwitchFunction DEFAULT_TRANSFORM = new SwitchFunction(4);

    public final Transformer painterState;
    public final FloatStateHolder animatable;
    public final Transformer colorFilterState;
    public final MutableStateFlow sizeFlow;
    public final Transformer stateStore;

    public final Transformer requestEnvironment;
    public final Transformer sizeRequest;

    /**
     * Painter of the latest state, mirrored into painterState; it is the painter that receives
     * remember callbacks.
     */
    public Painter painter;
    /**
     * Non-null only from onRemembered until onForgotten or onAbandoned; updateState hands over
     * callbacks only while it is set.
     */
    public ContextScope scope;

    public ValueWrapper state;
    public Function1 transform;

    public ContentScaleMode contentScale;
    /**
     * A new value reaches only bitmap painters that createPainter builds after the change.
     */
    public int filterQuality;
    public boolean isPreview;

    public AsyncImagePainter(
            ImageLoaderScope requestEnvironment,
            ImageRequest request
    ) {
        sizeFlow = StateFlowKt.a(new Velocity(Velocity.INITIAL));
        painterState = androidx.compose.runtime.d.g(null);
        animatable = androidx.compose.runtime.d.c();
        colorFilterState = androidx.compose.runtime.d.g(null);
        state = EmptyState.INSTANCE;
        transform = DEFAULT_TRANSFORM;
        contentScale = ContentScaleDefaults.DEFAULT;
        filterQuality = 1;
        stateStore = androidx.compose.runtime.d.g(state);
        this.requestEnvironment = androidx.compose.runtime.d.g(requestEnvironment);
        sizeRequest = androidx.compose.runtime.d.g(request);
    }

    /**
     * Returning true tells the caller this painter applies alpha itself; the value is read at the
     * next draw.
     */
    @Override
    public final boolean setAlpha(float alpha) {
        animatable.setFloat(alpha);
        return true;
    }

    @Override
    public final boolean setColorFilter(ColorFilter colorFilter) {
        ((SnapshotMutableState) colorFilterState).setValue(colorFilter);
        return true;
    }

    @Override
    public final long getIntrinsicSize() {
        Painter p = (Painter) ((SnapshotMutableState) painterState).getValue();
        // With no painter, e.g. a state that carries none, the size is UNSPECIFIED.
        return p != null ? p.getIntrinsicSize() : Velocity.UNSPECIFIED;
    }

    @Override
    public final void drawPainter(DrawScope2 drawScope) {
        long size = drawScope.getSize();
        // Stored before the null check, so sizeFlow learns the size even while nothing is drawn.
        sizeFlow.setValue(new Velocity(size));

        Painter p = (Painter) ((SnapshotMutableState) painterState).getValue();
        if (p != null) {
            long curSize = drawScope.getSize();
            float alpha = ((FloatRecord) Listeners.readRecord((FloatRecord) animatable.firstRecord, animatable)).value;
            p.draw(drawScope, curSize, alpha,
                    (ColorFilter) ((SnapshotMutableState) colorFilterState).getValue());
        }
    }

    public final Painter createPainter(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            ImageBitmap bm = new ImageBitmap(bitmap);
            // The source area is the whole bitmap from offset zero, e.g. a 300x200 bitmap gives
            // intSize(300, 200).
            BitmapPainter p = new BitmapPainter(bm, IntOffset.ZERO, SizeKt.intSize(bitmap.getWidth(), bitmap.getHeight()));
            p.filterQuality = filterQuality;
            return p;
        }
        // mutate() keeps changes made through this painter from reaching other drawables sharing
        // the same constant state.
        return new DrawablePainter(drawable.mutate());
    }

    public final void updateState(ValueWrapper input) {
        // Kept before the overwrite so the handover below can compare old and new painters.
        ValueWrapper previousState = state;
        ValueWrapper newState = (ValueWrapper) transform.invoke(input);
        state = newState;
        ((SnapshotMutableState) stateStore).setValue(newState);

        if (newState instanceof SuccessState) {
            ImageResult request = ((SuccessState) newState).result;
            // getClass on the listener throws NullPointerException if the finished request has
            // none.
            request.getRequest().listener.getClass();
        } else if (newState instanceof ErrorState) {
            ImageResult request = ((ErrorState) newState).result;
            request.getRequest().listener.getClass();
        }

        painter = newState.getPainter();
        ((SnapshotMutableState) painterState).setValue(painter);

        // Once started, hand the remember callbacks over from the old painter to the new one
        if (scope != null && previousState.getPainter() != newState.getPainter()) {
            // Callbacks go out only when the instance changes, so reusing the same painter causes
            // no forget and remember pair.
            Painter old = previousState.getPainter();
            if (old instanceof RememberObserver) ((RememberObserver) old).onForgotten();
            Painter current = newState.getPainter();
            if (current instanceof RememberObserver) ((RememberObserver) current).onRemembered();
        }
    }

    @Override
    public final void onRemembered() {
        // endSection sits in finally so the trace section closes even if setup throws.
        Trace.beginSection("AsyncImagePainter.onRemembered");
        try {
            // A repeat onRemembered while scope exists does nothing.
            if (scope == null) {
                CompletableJob job = SupervisorKt.b();
                DefaultScheduler defaultScheduler = Dispatchers.a;
                MainCoroutineDispatcher mainDispatcher = MainDispatcherLoader.a.O();
                scope = CoroutineScopeKt.a(kotlin.coroutines.e.d((JobSupport) job, mainDispatcher));

                Painter inner = painter;
                // A painter set before this point gets onRemembered here, because updateState
                // skipped callbacks while scope was null.
                if (inner instanceof RememberObserver) ((RememberObserver) inner).onRemembered();

                // Preview starts no coroutine; the state goes straight to a LoadingState with no
                // painter.
                if (isPreview) {
                    ImageRequest request = (ImageRequest) ((SnapshotMutableState) sizeRequest).getValue();
                    RequestBuilder builder = ImageLoaderScope.newBuilder((ImageLoaderScope) ((SnapshotMutableState) requestEnvironment).getValue());
                    builder.defaults = request.defaults;
                    builder.target = null;
                    builder.build().extras.getClass();
                    ImageExtra placeholder = ImageExtras.EMPTY;
                    updateState(new LoadingState(null));
                } else {
                    BuildersKt.c(scope, null, null, new DispatchingSuspendLambda(this, null, 0), 3);
                }
            }
            Unit unit = Unit.a;
        } finally {
            Trace.endSection();
        }
    }

    @Override
    public final void onForgotten() {
        // Clearing scope stops later updateState calls from sending callbacks and lets a new
        // onRemembered build a fresh scope.
        if (scope != null) CoroutineScopeKt.c(scope, null);
        scope = null;
        Painter inner = painter;
        if (inner instanceof RememberObserver) ((RememberObserver) inner).onForgotten();
    }

    @Override
    public final void onAbandoned() {
        // Same teardown as onForgotten, except the inner painter gets onAbandoned.
        if (scope != null) CoroutineScopeKt.c(scope, null);
        scope = null;
        Painter inner = painter;
        if (inner instanceof RememberObserver) ((RememberObserver) inner).onAbandoned();
    }
}
