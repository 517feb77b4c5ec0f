/*
 * Runs a release step for its owner when called as a no-argument function. Every kind value takes
 * the same path: it calls release() and only then sets released, so the flag stays false if
 * release() throws. It always returns null.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class CancellableCallback implements Function0 {
    public final int kind;
    public final ReleasableResource owner;

    public CancellableCallback(ReleasableResource owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (kind) {
            case 0:
                ReleasableResource resource = owner;
                resource.release();
                resource.released = true;
                return null;
            default:
                ReleasableResource resource2 = owner;
                resource2.release();
                resource2.released = true;
                return null;
        }
    }

}
