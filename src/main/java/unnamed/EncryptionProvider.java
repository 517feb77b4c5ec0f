package unnamed;

/**
 * The clock that the messaging SDK stamps its stored values with: the current time in whole
 * seconds. Built with a kind, it is a shared token that a controller is signalled with, told
 * apart from the others by its identity.
 */
public final class EncryptionProvider {
    public static final EncryptionProvider DEFAULT = new EncryptionProvider(0);

    public final int kind;

    public EncryptionProvider(int kind) {
        this.kind = kind;
    }

    public int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }
}
