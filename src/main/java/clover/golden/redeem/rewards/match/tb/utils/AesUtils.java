/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding. The key string's bytes
 * are the key, and both directions use the same fixed 16-byte IV, so text encrypted here decrypts
 * here. Ciphertext travels as Base64 text.
 */
package clover.golden.redeem.rewards.match.tb.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {
    public static String encrypt(String sKey, String cleartext) {
        try {
            Cipher mCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // AES needs the key to come to 16, 24 or 32 bytes; any other length makes init throw,
            // and both methods turn every exception into a null return.
            byte[] raw = sKey.getBytes();
            SecretKeySpec secretKeySpec = new SecretKeySpec(raw, "AES");
            IvParameterSpec ivParameterSpec = new IvParameterSpec("5481649756531687".getBytes());
            mCipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
            byte[] result = mCipher.doFinal(cleartext.getBytes("utf-8"));
            return new String(Base64.encode(result, Base64.DEFAULT));
        } catch (Exception ex) {
            return null;
        }
    }

    public static String decrypt(String sKey, String encrypted) {
        try {
            // Decrypt reads the key as ASCII while encrypt uses the default charset, so the two
            // agree for keys made of ASCII characters.
            byte[] raw = sKey.getBytes("ASCII");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec ivSpec = new IvParameterSpec("5481649756531687".getBytes());
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivSpec);
            byte[] original = cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT));
            return new String(original, "utf-8");
        } catch (Exception ex) {
            return null;
        }
    }
}
