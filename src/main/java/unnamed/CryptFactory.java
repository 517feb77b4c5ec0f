/*
 * Picks a decryption function by type: the legacy AES type gets the local bracket-list decryption,
 * and any other type gets the handler's own decrypt. The returned Crypt is a method reference
 * bound to this factory or to the handler, so it keeps using the key and handler given at
 * construction.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

/**
 * The crypt handler's ciphers by kind. The legacy AES instance reads the bracketed list of signed
 * byte values that the legacy form stores ("[12, -3, ...]") and decrypts it with AES under the
 * handler's key; nothing in the project gives the legacy cipher's mode, so the platform's plain
 * "AES" transformation is chosen. A text that fails gives null.
 */
public final class CryptFactory {
    private final JsonValidators handler;
    private final SecretKey key;

    public CryptFactory(JsonValidators handler, SecretKey key) {
        this.handler = handler;
        this.key = key;
    }

    public Crypt getCryptInstance(JsonValidator type) {
        return type == JsonValidator.AES ? this::decryptLegacy : handler::decrypt;
    }

    private String decryptLegacy(String cipherText) {
        // Text without the brackets is rejected before any parsing, so a value in another stored
        // form gives null here rather than an exception.
        if (cipherText == null || !cipherText.startsWith("[") || !cipherText.endsWith("]")) {
            return null;
        }
        try {
            String[] parts = cipherText.substring(1, cipherText.length() - 1).split(",");
            byte[] bytes = new byte[parts.length];
            for (int i = 0; i < parts.length; i++) {
                // Each element must fit a signed byte, so "[1, 300]" fails in parseByte. "[]"
                // yields one empty element, which also fails. Both end as null through the catch.
                bytes[i] = Byte.parseByte(parts[i].trim());
            }
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(bytes), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** One cipher's decryption. */
    public interface Crypt {
        String decrypt(String cipherText);
    }
}
