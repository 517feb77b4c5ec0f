/*
 * Tags a message info factory with a kind number; the shared generatedInstance has kind 0, and any
 * other kind is made with the public constructor.
 */
package unnamed;

/**
 * A message info factory of the kind given: generatedInstance (kind 0) stands for the factory of
 * generated messages, kind 1 for the fallback when no descriptor factory is on the class path.
 */
public final class ProtoInfoFactory implements MessageInfoFactory {
    public static final ProtoInfoFactory generatedInstance = new ProtoInfoFactory(0);

    public final int kind;

    public ProtoInfoFactory(int kind) {
        this.kind = kind;
    }
}
