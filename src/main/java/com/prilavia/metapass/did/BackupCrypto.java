/*
 * Builds and reads the backup file envelope, and derives the file key from a password using
 * PBKDF2-HMAC-SHA256. To write, a caller takes a salt from makeSalt, derives a key from the
 * password and that salt, and wraps the resulting blob with envelope, which puts magic, version
 * and salt in front of it. To read, parse checks the header and returns the salt and blob, and
 * deriveKey with the same password and salt gives back the same key. The blob bytes are copied in
 * and out unchanged.
 */
package com.prilavia.metapass.did;

import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * 백업 파일 키 파생(PBKDF2-HMAC-SHA256)과 컨테이너 포맷.
 *
 * envelope: {@code magic(4) | version(1) | salt(16) | blob}.
 */
public final class BackupCrypto {

    public static final String FILE_EXTENSION = "keepinbak";

    /** PBKDF2 salt 길이(바이트). */
    private static final int SALT_LENGTH = 16;
    /** 파생 키 길이(비트). */
    private static final int KEY_LENGTH_BITS = 256;
    /** PBKDF2-HMAC-SHA256 반복 횟수. */
    private static final int ITERATIONS = 600_000;

    private static final byte[] MAGIC = { 'K', 'P', 'B', '1' };
    private static final byte VERSION = 1;

    private BackupCrypto() {
    }

    /** 파일 비밀번호 + salt 로 256비트 키를 파생한다. */
    public static byte[] deriveKey(char[] password, byte[] salt) {
        try {
            // A length of 256 bits gives a 32-byte key, and the derivation is deterministic, so a
            // restore with the right password and the stored salt reproduces the export key.
            SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256");
            PBEKeySpec spec = new PBEKeySpec(password, salt, ITERATIONS, KEY_LENGTH_BITS);
            try {
                return factory.generateSecret(spec).getEncoded();
            } finally {
                // Runs even when derivation throws, clearing the spec's own copy of the password;
                // the caller's char array is not cleared here.
                spec.clearPassword();
            }
        } catch (Exception e) {
            // Lookup and derivation failures alike reach callers as the unchecked
            // DidWalletException.
            throw new DidWalletException("Backup key derivation failed", e);
        }
    }

    public static byte[] makeSalt() {
        byte[] salt = new byte[SALT_LENGTH];
        new SecureRandom().nextBytes(salt);
        return salt;
    }

    public static byte[] envelope(byte[] blob, byte[] salt) {
        // The header is 4 + 1 + salt.length bytes, so a 16-byte salt and a 100-byte blob give 121
        // bytes; parse always reads exactly SALT_LENGTH salt bytes, so only a salt of that length
        // round-trips.
        return ByteBuffer.allocate(MAGIC.length + 1 + salt.length + blob.length)
                .put(MAGIC)
                .put(VERSION)
                .put(salt)
                .put(blob)
                .array();
    }

    public static final class Parsed {
        public final byte[] salt;
        public final byte[] blob;

        Parsed(byte[] salt, byte[] blob) {
            this.salt = salt;
            this.blob = blob;
        }
    }

    /** 파일 바이트에서 magic/version 검증 및 salt/blob 분리. */
    public static Parsed parse(byte[] file) {
        // Null input, input of 21 bytes or fewer (a header with no blob) and a wrong magic all get
        // the same message; the length test comes first so the magic copy never reads past a short
        // array.
        if (file == null || file.length <= MAGIC.length + 1 + SALT_LENGTH
                || !Arrays.equals(
                Arrays.copyOfRange(file, 0, MAGIC.length), MAGIC)) {
            throw new DidWalletException("Invalid backup file format");
        }
        if (file[MAGIC.length] != VERSION) {
            throw new DidWalletException("Unsupported backup file version: " + file[MAGIC.length]);
        }
        int saltOff = MAGIC.length + 1;
        // The salt is bytes 5 to 20 and the blob runs from byte 21 to the end; both are new
        // arrays, independent of file.
        byte[] salt = Arrays.copyOfRange(file, saltOff, saltOff + SALT_LENGTH);
        byte[] blob = Arrays.copyOfRange(file, saltOff + SALT_LENGTH, file.length);
        return new Parsed(salt, blob);
    }
}
