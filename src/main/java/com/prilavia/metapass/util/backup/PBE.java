/*
 * create draws a random salt and IV on each call and records them with the iteration count in a
 * PBEFile; decrypt rebuilds the same key and cipher from those stored values. Because the
 * iteration count travels with each file, changing ITERATIONS affects only files created
 * afterwards.
 */
package com.prilavia.metapass.util.backup;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Password-based encryption of backup data (the recovery phrase).
 */
public class PBE {
    private static final int ITERATIONS = 100000;

    public static PBEFile create(String password, byte[] data) throws GeneralSecurityException {
        SecureRandom random = new SecureRandom();
        PBEFile file = new PBEFile();
        byte[] salt = new byte[16];
        // 12 bytes is GCM's standard nonce length.
        byte[] iv = new byte[12];
        random.nextBytes(salt);
        random.nextBytes(iv);
        file.salt = Base64.getEncoder().encodeToString(salt);
        file.iv = Base64.getEncoder().encodeToString(iv);
        file.iterations = ITERATIONS;
        // doFinal appends the 16-byte tag, so 100 plaintext bytes become 116, or 156 Base64
        // characters.
        file.data = Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, password, file).doFinal(data));
        return file;
    }

    /**
     * Throws (AEADBadTagException) when the password is wrong or the file was altered.
     */
    public static byte[] decrypt(String password, PBEFile file) throws GeneralSecurityException {
        // Each call repeats the full key derivation, running file.iterations rounds of PBKDF2.
        return cipher(Cipher.DECRYPT_MODE, password, file).doFinal(Base64.getDecoder().decode(file.data));
    }

    private static Cipher cipher(int mode, String password, PBEFile file) throws GeneralSecurityException {
        // A different password or salt gives a different key, so the tag check in decrypt fails.
        byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
                .generateSecret(new PBEKeySpec(password.toCharArray(), Base64.getDecoder().decode(file.salt), file.iterations, 256))
                .getEncoded();
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, Base64.getDecoder().decode(file.iv)));
        return cipher;
    }
}
