/*
 * Encrypts and decrypts UTF-8 strings with AES in CBC mode with PKCS5 padding, and carries the
 * ciphertext as Base64 text. encrypt and decrypt derive the key the same way: padding extends the
 * passphrase with '0' characters to 16 characters, then makeKey keeps at most 16 of its UTF-8
 * bytes. decrypt only reverses encrypt when it is given the same passphrase.
 */
package app.crypto;

import android.util.Base64;
import android.util.Log;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {
    private static final String PAD = "0";
    private static byte[] IV = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    public static Key makeKey(String key) throws Exception{
        byte[] tmp = new byte[16];
        byte[] keyArray;
        keyArray = key.getBytes("UTF-8");
        // Copies at most 16 bytes. A 20-byte key uses its first 16 bytes, and a shorter key leaves
        // the rest of tmp at its default zero bytes.
        System.arraycopy(keyArray, 0, tmp, 0, keyArray.length <= tmp.length ? keyArray.length : tmp.length);
        return new SecretKeySpec(tmp, "AES");
    }

    // 16byte로 자동 padding
    private static String padding(String pKey) {
        StringBuilder sb = new StringBuilder();
        // Counts characters, not bytes. A 10-character key gets six '0's. A key of 16 or more
        // characters gives zero or a negative count, so the loop appends nothing.
        int paddingLength = 16 - pKey.length();
        for(int i = 0; i < paddingLength; i++){
            sb.append(PAD);
        }
        return sb.toString();
    }

    public static String encrypt(String pKey, String pPlain) throws Exception
    {
        String paddingText = padding(pKey);
        Log.d("AesUtil", "paddingText : " + paddingText);
        Key key = makeKey(pKey + paddingText);

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(IV));
        byte[] encryptBytes = cipher.doFinal(pPlain.getBytes("UTF-8"));
        // Base64.DEFAULT wraps long output with line breaks, and decode with the same flag accepts
        // them.
        return Base64.encodeToString(encryptBytes, Base64.DEFAULT);
    }

    public static String decrypt(String pKey, String encrypted) throws Exception
    {
        Key key = makeKey(pKey + padding(pKey));

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(IV));
        byte[] decryptBytes = Base64.decode(encrypted.getBytes("UTF-8"), Base64.DEFAULT);
        return new String(cipher.doFinal(decryptBytes), "UTF-8");
    }
}
