package unnamed;

import android.view.Surface;

/**
 * One renderer event, posted by its event dispatcher and handed to the dispatcher's listener when
 * it runs: kind 4 an audio sink error (the audio dispatcher, a MultiRoleDelegate, keeps its
 * listener as secondary), kind 5 the first rendered frame with its surface and render time.
 */
public final class ErrorDispatchTask implements Runnable {
    public final Object dispatcher;
    public final Object value;
    public final long timeMs;
    public final int kind;

    public ErrorDispatchTask(MultiRoleDelegate dispatcher, Exception exception, int kind) {
        this.dispatcher = dispatcher;
        this.value = exception;
        this.timeMs = 0L;
        this.kind = kind;
    }

    public ErrorDispatchTask(DataMigrationRepository dispatcher, Surface surface, long renderTimeMs, int kind) {
        this.dispatcher = dispatcher;
        this.value = surface;
        this.timeMs = renderTimeMs;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4:
                ((RendererEventListener) ((MultiRoleDelegate) dispatcher).secondary).onAudioSinkError((Exception) value);
                return;
            default:
                ((RendererEventListener) ((DataMigrationRepository) dispatcher).listener).onRenderedFirstFrame(value, timeMs);
        }
    }
}
