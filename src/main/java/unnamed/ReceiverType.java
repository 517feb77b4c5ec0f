/*
 * Re-exports Kotlin's marker for unbound references; compare against NO_RECEIVER by identity,
 * since it is one shared object.
 */
package unnamed;

import kotlin.jvm.internal.CallableReference;

/**
 * The receiver markers of callable references: NO_RECEIVER for a reference not bound to an
 * instance.
 */
public final class ReceiverType {
    public static final Object NO_RECEIVER = CallableReference.NO_RECEIVER;

    private ReceiverType() {
    }
}
