package unnamed;

/**
 * Property reference with two receivers whose value is read through its getter.
 */
public final class ReflectivePropertyGetter2 extends PropertyReference2Base {
    public ReflectivePropertyGetter2(Object owner, Class owningClass, String name, String signature, int flags) {
        super(owner, owningClass, name, signature, flags);
    }

    @Override
    public final Object get(Object receiver, Object arg) {
        // Every call invokes the getter again, with the receiver first and arg second.
        return getGetter().call(receiver, arg);
    }

}
