/*
 * The overrides only widen access: AbstractFuture's set and setException are protected, so these
 * public forwards let a Completer finish the future.
 */
package unnamed;

import com.google.common.util.concurrent.AbstractFuture;

/** The future that a completer completes; its listeners run once it is done. */
public final class CompleterFuture extends AbstractFuture<Object> {
    @Override
    public boolean set(Object value) {
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable error) {
        return super.setException(error);
    }
}
