/*
 * Wraps one AtomicBoolean so the frozen state can be read and set across threads; it starts as
 * given.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Set once a value may no longer change.
 */
public final class MutationFlag {
    public final AtomicBoolean flag;

    public MutationFlag(boolean frozen) {
        this.flag = new AtomicBoolean(frozen);
    }
}
