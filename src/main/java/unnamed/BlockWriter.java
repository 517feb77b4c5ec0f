/*
 * One class serves three callback interfaces. The kind given at construction decides which
 * interface it really serves and how target is cast. A method that does not fit the kind throws
 * IllegalStateException, and a target of the wrong type fails with ClassCastException.
 */
package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.functions.Function0;

/**
 * A callback whose kind picks what it does with what it gets; kind 27 adds each block to the list
 * builder it holds; kind 24 runs the block it holds once the task it listens to completes; as a
 * player event, kind 9 tells a listener the player's media metadata and kind 11 the metadata it
 * holds.
 */
public final class BlockWriter implements BlockSink, OnCompleteListener, ListenerEvent {
    public final Object target;
    public final int kind;

    public BlockWriter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object block) {
        switch (kind) {
            case 27:
                ((ByteOutputBuffer) target).contents.add(block);
                return;
            default:
                throw new IllegalStateException("BlockWriter kind " + kind + " takes no blocks");
        }
    }

    @Override
    public void onComplete(Task task) {
        switch (kind) {
            case 24:
                ((Function0) target).invoke();
                return;
            default:
                throw new IllegalStateException("BlockWriter kind " + kind + " hears no tasks");
        }
    }

    @Override
    public void invoke(Object listener) {
        switch (kind) {
            case 9:
                ((PlayerListener) listener).onMediaMetadataChanged(((PlayerComponentListener) target).player.mediaMetadata);
                return;
            case 11:
                ((PlayerListener) listener).onMetadata((androidx.media3.common.Metadata) target);
                return;
            default:
                throw new IllegalStateException("BlockWriter kind " + kind + " is no player event");
        }
    }
}
