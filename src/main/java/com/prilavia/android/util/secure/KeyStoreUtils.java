package com.prilavia.android.util.secure;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * RSA key pairs in the Android keystore. The create methods always generate a fresh pair under
 * the alias, replacing any earlier one, so a key invalidated by a new fingerprint enrolment is
 * replaced rather than reused.
 */
public class KeyStoreUtils {
    private static final String ANDROID_KEY_STORE = "AndroidKeyStore";
    private static final String RSA_ECB_PKCS1_PADDING = "RSA/ECB/PKCS1Padding";
    private static final String SHA256_WITH_RSA = "SHA256withRSA";

    private static KeyStore keyStore() throws KeyStoreException, CertificateException, NoSuchAlgorithmException, IOException {
        KeyStore keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
        keyStore.load(null);
        return keyStore;
    }

    private static KeyStore.Entry createEntry(KeyGenParameterSpec spec) throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException, IOException, CertificateException, NoSuchProviderException, InvalidAlgorithmParameterException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, ANDROID_KEY_STORE);
        generator.initialize(spec);
        generator.generateKeyPair();
        return keyStore().getEntry(spec.getKeystoreAlias(), null);
    }

    /**
     * With userAuthenticationRequired the private key decrypts only through a fingerprint-
     * authenticated cipher (getCryptoObjectCipher); encrypting with the public key needs none.
     */
    public static KeyStore.Entry createKeyStoreEntryRsaEcbPkcs1Padding(Context context, String alias, boolean userAuthenticationRequired) throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException, IOException, CertificateException, NoSuchProviderException, InvalidAlgorithmParameterException {
        return createEntry(new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_ECB)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                .setUserAuthenticationRequired(userAuthenticationRequired)
                .build());
    }

    public static KeyStore.Entry createKeyStoreEntrySHA256WithRSA(Context context, String alias, boolean userAuthenticationRequired) throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException, IOException, CertificateException, NoSuchProviderException, InvalidAlgorithmParameterException {
        return createEntry(new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_SIGN | KeyProperties.PURPOSE_VERIFY)
                .setDigests(KeyProperties.DIGEST_SHA256)
                .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
                .setUserAuthenticationRequired(userAuthenticationRequired)
                .build());
    }

    public static byte[] encryptRsaEcbPkcs1Padding(KeyStore.Entry entry, byte[] data) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeySpecException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        PublicKey publicKey = ((KeyStore.PrivateKeyEntry) entry).getCertificate().getPublicKey();
        // A plain copy of the public key, so the keystore's use restrictions on the pair don't
        // apply to encryption.
        PublicKey plainKey = KeyFactory.getInstance(publicKey.getAlgorithm()).generatePublic(new X509EncodedKeySpec(publicKey.getEncoded()));
        Cipher cipher = Cipher.getInstance(RSA_ECB_PKCS1_PADDING);
        cipher.init(Cipher.ENCRYPT_MODE, plainKey);
        return cipher.doFinal(data);
    }

    public static byte[] signatureSHA256WithRSA(String alias, byte[] data) throws KeyStoreException, CertificateException, NoSuchAlgorithmException, IOException, UnrecoverableEntryException, InvalidKeyException, SignatureException {
        PrivateKey privateKey = ((KeyStore.PrivateKeyEntry) keyStore().getEntry(alias, null)).getPrivateKey();
        Signature signature = Signature.getInstance(SHA256_WITH_RSA);
        signature.initSign(privateKey);
        signature.update(data);
        return signature.sign();
    }

    /**
     * False also when the alias has no key or the check fails for any other reason.
     */
    public static boolean verifySHA256WithRSA(String alias, byte[] signatureBytes, byte[] data) {
        try {
            Signature signature = Signature.getInstance(SHA256_WITH_RSA);
            signature.initVerify(keyStore().getCertificate(alias).getPublicKey());
            signature.update(data);
            return signature.verify(signatureBytes);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A cipher over the alias's private key for FingerprintManager.authenticate. Null when there
     * is no such key or it can no longer be used (e.g. invalidated by a new fingerprint).
     */
    public static FingerprintManager.CryptoObject getCryptoObjectCipher(String alias, int mode) {
        try {
            Cipher cipher = Cipher.getInstance(RSA_ECB_PKCS1_PADDING);
            cipher.init(mode, keyStore().getKey(alias, null));
            return new FingerprintManager.CryptoObject(cipher);
        } catch (Exception e) {
            return null;
        }
    }
}
