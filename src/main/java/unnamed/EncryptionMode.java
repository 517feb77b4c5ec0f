/*
 * Three encryption levels, each tagged in level with a number from 0 to 2 that rises with how much
 * is encrypted.
 */
package unnamed;

/**
 * How much of the messaging SDK's stored data is encrypted, by level: none, personal fields only,
 * or all stored data.
 */
public enum EncryptionMode {
    NONE(0),
    MEDIUM(1),
    FULL_DATA(2);

    public final int level;

    EncryptionMode(int level) {
        this.level = level;
    }
}
