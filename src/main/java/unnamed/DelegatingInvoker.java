/*
 * No-argument function over a Composer: kind 0 calls update(null, null) and returns Unit, and any
 * other kind returns target.current().
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DelegatingInvoker implements Function0 {

    public final Composer target;
    public final int kind;

    /**
     * The marker is ignored; this constructor always selects kind 0.
     */
    public DelegatingInvoker(Composer target, CompositionMarker ignored) {
        this.kind = 0;
        this.target = target;
    }

    public DelegatingInvoker(int kind, Composer target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                target.update(null, null);
                return Unit.INSTANCE;
            case 1:
            default:
                return target.current();
        }
    }
}
