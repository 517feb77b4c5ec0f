package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Base of the function references bound to a receiver: the receiver, arity, owner, name and
 * signature of the referenced function.
 */
public class BoundFunctionReference extends FunctionReferenceImpl {
    public BoundFunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
