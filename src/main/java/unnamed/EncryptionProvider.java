/*
 * One shared clock that reads in seconds.
 */
package unnamed;

/**
 * The clock that the messaging SDK stamps its stored values with: the current time in whole
 * seconds.
 */
public final class EncryptionProvider {
    public static final EncryptionProvider DEFAULT = new EncryptionProvider();

    private EncryptionProvider() {
    }

    public int now() {
        // Integer division drops the milliseconds, so 12,345 ms gives 12, and the result is then
        // cast to int.
        return (int) (System.currentTimeMillis() / 1000);
    }
}
