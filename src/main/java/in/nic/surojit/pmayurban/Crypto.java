/*
 * Encrypts text into Base64 and decrypts Base64 back into text, both through one private builder
 * that makes a fresh Cipher from UTF-8 key and IV strings. Nothing is kept between calls.
 */
package in.nic.surojit.pmayurban;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES in CBC mode with the given key and IV, the cipher text kept as Base64 text. A failure is
 * logged and gives null.
 */
public class Crypto {
    private static final String TAG = "Crypto";

    public String encrypt(String text, String key, String iv) {
        try {
            byte[] encrypted = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(text.getBytes(StandardCharsets.UTF_8));
            // The DEFAULT flag breaks long output into lines, and decrypt reads it back with the
            // same flag.
            return Base64.encodeToString(encrypted, Base64.DEFAULT);
        } catch (Exception e) {
            Log.d(TAG, "Encrypt Exception");
            return null;
        }
    }

    public String decrypt(String text, String key, String iv) {
        try {
            byte[] decrypted = cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(Base64.decode(text, Base64.DEFAULT));
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            Log.d(TAG, "Decrypt Exception");
            return null;
        }
    }

    private Cipher cipher(int mode, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The key's UTF-8 bytes must be 16, 24 or 32 long and the IV's exactly 16, or init throws
        // and the caller returns null.
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }
}
