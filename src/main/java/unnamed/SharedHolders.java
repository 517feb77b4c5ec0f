/*
 * Five separate static EncryptionProvider instances, each built with 11, created once when the
 * class loads and shared by every user of these fields.
 */
package unnamed;

public abstract class SharedHolders
{
    
    public static final EncryptionProvider firstPool = new EncryptionProvider(11);
    public static final EncryptionProvider secondPool = new EncryptionProvider(11);
    public static final EncryptionProvider thirdPool = new EncryptionProvider(11);
    public static final EncryptionProvider fourthPool = new EncryptionProvider(11);
    public static final EncryptionProvider fifthPool = new EncryptionProvider(11);
    
}
