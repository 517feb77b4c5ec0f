/*
 * Serves four callback interfaces from one flag and three untyped fields, which each callback
 * casts to its own types, so an instance fits only the callback its values were built for.
 * onComplete settles a TaskCompletionSource, optionally first waiting up to two seconds on a latch
 * passed to a DispatchRunnable thread. createTrackSelection builds one CandidateTrack per track of
 * a group, and the other two callbacks pass their fields and arguments on to other methods.
 */
package unnamed;

import com.lormetix.adn.player.B;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.Store;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class AwaitingTaskCallback implements TrackSelectionFactory, SuccessContinuation, CompletionListener, com.lormetix.adn.r.c.h.a {
    public final Object	owner;
    public final Object	argument;
    public final boolean	awaitCompletion;
    public final Object	store;

    public AwaitingTaskCallback(boolean awaitCompletion, Object owner, Object argument, Object store) {
        this.owner = owner;
        this.argument = argument;
        this.awaitCompletion = awaitCompletion;
        this.store = store;
    }

    @Override
    public void onComplete(Exception error) {
        try {
            var taskOwner = (PendingWork) this.owner;
            var taskCompletionSource = (TaskCompletionSource) this.argument;
            var value = (WorkResult) this.store;
            // An error fails the task at once, skipping both the wait and the result.
            if (error != null) {
                taskCompletionSource.trySetException(error);
                return;
            }
            // The result is set only after await returns, either because the latch reached zero or
            // because the two seconds ran out.
            if (this.awaitCompletion) {
                CountDownLatch latch = new CountDownLatch(1);
                new Thread(new DispatchRunnable(10, taskOwner, latch)).start();
                ExecutorService executorService = BackgroundExecutors.DEFAULT;

                // Waits up to two seconds for the latch, restoring the interrupt flag afterwards
                boolean interrupted = false;
                try {
                    long timeoutNanos = 2000000000L;
                    long startTime = System.nanoTime();
                    long endTime = startTime + timeoutNanos;

                    // An interrupt doesn't end the wait: the time left is recomputed against the
                    // fixed end, e.g. an interrupt at 0.5 s leaves about 1.5 s, and a zero or
                    // negative remainder makes await return at once.
                    while (true) {
                        try {
                            latch.await(timeoutNanos, TimeUnit.NANOSECONDS);
                            break;
                        } catch (InterruptedException e) {
                            interrupted = true;
                            timeoutNanos = endTime - System.nanoTime();
                        }
                    }
                } finally {
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
            taskCompletionSource.trySetResult(value);
        } catch (Throwable throwable) {
            // Rethrows any throwable, checked ones included, without wrapping; the throw keyword
            // only satisfies the compiler.
            throw rethrowUnchecked(throwable);
        }
    }

    @Override
    public BufferFactory createTrackSelection(int groupIndex, final TrackGroup group, int[] formatSupport) {
        TrackSelectorImpl selector = (TrackSelectorImpl) this.owner;
        FormatInfo parameters = (FormatInfo) this.argument;
        int[] rendererSupports = (int[]) this.store;
        FormatFilter listener = new FormatFilter(selector, 1);
        // The store array is indexed by groupIndex, and that one entry plus a single shared
        // FormatFilter go to every candidate; formatSupport needs one entry per track.
        int primaryRendererIndex = rendererSupports[groupIndex];
        ByteOutputBuffer builder = BufferFactory.builder();

        for (int trackIndex = 0; trackIndex < group.length; ++trackIndex) {
            builder.add(new CandidateTrack(groupIndex, group, trackIndex, parameters, formatSupport[trackIndex], this.awaitCompletion, listener, primaryRendererIndex));
        }
        return builder.build();
    }

    @Override
    public Task then(Object input) {
        FirebaseMessaging messaging = (FirebaseMessaging) this.owner;
        String key = (String) this.argument;
        Store.Token token = (Store.Token) this.store;
        // Casts the continuation's input to String before forwarding.
        return FirebaseMessaging.n(messaging, key, this.awaitCompletion, token, (String) input);
    }

    @Override
    public List a(int rendererIndex, B trackGroup, int[] formatSupport) {
        com.lormetix.adn.r.c creatorTrackInfo = (com.lormetix.adn.r.c) this.owner;
        com.lormetix.adn.r.c.d formatInfo = (com.lormetix.adn.r.c.d) this.argument;
        int[] trackInfo = (int[]) this.store;
        return creatorTrackInfo.a(formatInfo, this.awaitCompletion, trackInfo, rendererIndex, trackGroup, formatSupport);
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
