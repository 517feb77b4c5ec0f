/*
 * encrypt and decrypt work on one layout: the nonce bytes, then the GCM output, in Base64 without
 * line breaks. convert sends stored values through decrypt, and one key and one SecureRandom serve
 * every call.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * The messaging SDK's crypt handler: texts are encrypted with AES-GCM under the key that its owner
 * gives it, each with its own random nonce. Nothing in the project gives the key's source or the
 * stored form; the form (a 12-byte nonce, then the sealed text, in Base64) is chosen. A text that
 * fails either way gives null.
 */
public final class JsonValidators {
    /** The handler's own kind of cipher. */
    public static final JsonValidator DEFAULT = JsonValidator.AES_GCM;

    private final SecretKey key;
    private final SecureRandom random = new SecureRandom();
    /** The ciphers by kind, the legacy AES one among them. */
    public final CryptFactory cryptFactory;
    /** How much of the stored data its owner keeps encrypted. */
    public EncryptionMode encryptionMode = EncryptionMode.NONE;

    public JsonValidators(SecretKey key) {
        this.key = key;
        this.cryptFactory = new CryptFactory(this, key);
    }

    public String encrypt(String plainText) {
        if (plainText == null) {
            return null;
        }
        try {
            byte[] nonce = new byte[12];
            random.nextBytes(nonce);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // 128 is the GCM tag length in bits, so the sealed bytes are the UTF-8 text plus 16
            // tag bytes. For example, 5 ASCII chars give 21 sealed bytes and 33 bytes before
            // Base64.
            cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, nonce));
            byte[] sealed = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[nonce.length + sealed.length];
            System.arraycopy(nonce, 0, out, 0, nonce.length);
            System.arraycopy(sealed, 0, out, nonce.length, sealed.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    public String decrypt(String cipherText) {
        if (cipherText == null) {
            return null;
        }
        try {
            byte[] in = Base64.decode(cipherText, Base64.NO_WRAP);
            // Input of 12 bytes or fewer cannot hold both a nonce and sealed bytes. Longer input
            // that is still too short for the tag fails in doFinal and also gives null.
            if (in.length <= 12) {
                return null;
            }
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // The nonce comes straight from the first 12 bytes, and the rest is decrypted and
            // checked in one doFinal, so a changed byte anywhere makes it throw.
            cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, in, 0, 12));
            return new String(cipher.doFinal(in, 12, in.length - 12), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** A stored value as its owner reads it back: decrypted, or null when it is not sealed by this handler. */
    public String convert(String storedValue) {
        // A value not in this layout, or sealed under another key, comes back as null rather than
        // as the raw input.
        return decrypt(storedValue);
    }
}
