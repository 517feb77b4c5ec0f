/*
 * Callers read getIntent, handle the work, then call complete; each implementation decides what
 * completing does.
 */
package unnamed;

import android.content.Intent;

/**
 * A unit of work that a job intent service dequeues: its intent, and the step that marks it done.
 * (The core library keeps its own interface of this shape package-private.)
 */
public interface GenericWorkItem {
    Intent getIntent();

    void complete();
}
