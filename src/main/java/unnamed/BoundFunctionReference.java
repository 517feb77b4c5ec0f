/*
 * A function reference that keeps its reflection data and dispatches invoke on an int kind, so one
 * class can stand for several bound no-argument references. The constructor without a kind gives
 * -1, and invoke throws IllegalStateException for that kind.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Base of the function references bound to a receiver: the receiver, arity, owner, name and
 * signature of the referenced function. Built with a kind, it is itself the reference to a
 * receiver's no-argument function: kind 10 is OnBackPressedDispatcher.updateEnabledCallbacks.
 */
public class BoundFunctionReference extends FunctionReferenceImpl implements Function0 {
    public final int kind;

    public BoundFunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        this(arity, receiver, owner, name, signature, flags, -1);
    }

    public BoundFunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 10:
                ((OnBackPressedDispatcher) this.receiver).updateEnabledCallbacks();
                // Function0 must return a value, so Unit.INSTANCE stands for the result of the
                // void call.
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("No function of kind " + this.kind);
        }
    }
}
