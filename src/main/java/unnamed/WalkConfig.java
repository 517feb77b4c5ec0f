/*
 * Three final hook references, fixed at construction; the walker calls them, and none is checked
 * here.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The hooks of a file tree walk: onEnter (a directory is entered only when it returns true),
 * onLeave (after a directory's files), onFail (a directory that cannot be listed). Each may be null.
 */
public final class WalkConfig {
    public final Function1 onEnter;
    public final Function1 onLeave;
    public final Function2 onFail;

    public WalkConfig(Function1 onEnter, Function1 onLeave, Function2 onFail) {
        this.onEnter = onEnter;
        this.onLeave = onLeave;
        this.onFail = onFail;
    }
}
