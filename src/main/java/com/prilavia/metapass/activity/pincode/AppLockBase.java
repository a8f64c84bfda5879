/*
 * Base activity for the PIN lock screens, keeping the lock state in one preferences file named by
 * PREF_NAME and read through a SecureSharedPreferences wrapper. The state is the PIN, the lock
 * flag, the failed-attempt count and time, the biometric ciphertext and a signing nonce.
 * Subclasses check an entered PIN against the stored one, count failures and turn the count into a
 * lockout length. Static helpers let any Context query or toggle the lock and biometric unlock
 * without an activity. For biometric unlock, the PIN is stored encrypted with the key-store entry
 * KEYSTORE_ALIAS_BIO_ENCRYPT. sign and verify form a one-shot challenge pair: sign must run first,
 * because verify consumes the nonce it stores.
 */
package com.prilavia.metapass.activity.pincode;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.prilavia.android.util.StringUtils;
import com.prilavia.android.util.secure.KeyStoreUtils;
import com.prilavia.android.util.secure.SecureSharedPreferences;
import com.prilavia.metapass.R;
import com.prilavia.metapass.activity.base.BaseActivity;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.SignatureException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public abstract class AppLockBase extends BaseActivity {

    /**
     * Key of the flag written by setAppLock; isAppLock also requires a stored PIN before it
     * reports the lock as on.
     */
    private static final String PREF_KEY_APP_LOCK_ENABLE = "lock_enable";

    protected static final String PREF_NAME = "app_lock";

    protected static final String KEYSTORE_ALIAS_SIGN = "pin_code_sign";
    public static final String KEYSTORE_ALIAS_BIO_ENCRYPT = "pin_code_encrypt";
    protected static final String PREF_KEY_PIN_CODE = "pin_code";
    protected static final String PREF_KEY_PIN_CODE_INVALID_COUNT = "invalid_count";
    protected static final String PREF_KEY_PIN_CODE_INVALID_TIMESTAMP = "invalid_timestamp";
    protected static final String PREF_KEY_BIOMETRIC_ENCRYPT_PIN_CODE = "encrypt_pin_code";
    protected static final String PREF_KEY_NONCE_TO_SIGN = "nonce_to_sign";
    public static final String SIGNATURE = "signature";

    /**
     * Wrapper created lazily and reused by the instance helpers; the static helpers build a new
     * wrapper on each call over the same underlying file.
     */
    private SharedPreferences preferences;

    private SharedPreferences getPreference() {
        if (preferences == null) {
            preferences = getPreference(this);
        }
        return preferences;
    }

    /**
     * Every key below lives in this one private file, which is why reset can wipe the PIN, the
     * counters, the ciphertext and the nonce with a single clear.
     */
    private static SharedPreferences getPreference(Context context) {
        return new SecureSharedPreferences(context, context.getSharedPreferences(PREF_NAME, MODE_PRIVATE));
    }

    /**
     * A stored biometric ciphertext still holds the old PIN, so when biometric is on it is removed
     * and rebuilt. enableBioMetric reads the PIN back from preferences, so the putString has to
     * come first.
     */
    protected void savePinCode(String pinCode) {
        getPreference()
                .edit()
                .putString(PREF_KEY_PIN_CODE, pinCode)
                .apply();
        if (isEnableBioMetric(this)) {
            disableBioMetric(this);
            enableBioMetric(this);
        }
    }

    /**
     * Returns null for a null context or when no PIN has been saved; isSetPincode relies on that
     * null to mean there is no PIN.
     */
    private static String getPinCode(Context context) {
        if (context == null) {
            return null;
        }
        return getPreference(context)
                .getString(PREF_KEY_PIN_CODE, null);
    }

    protected boolean verifyPinCode(String pinCode) {
        return StringUtils.equals(getPinCode(this), pinCode);
    }

    /**
     * Read-modify-write with 0 as the default, so the first failure stores 1. Each failure also
     * overwrites the timestamp, which therefore always holds the time of the latest failure.
     */
    protected void increaseInvalidPinCodeCount() {
        SharedPreferences sp = getPreference();
        sp.edit()
                .putInt(PREF_KEY_PIN_CODE_INVALID_COUNT, sp.getInt(PREF_KEY_PIN_CODE_INVALID_COUNT, 0) + 1)
                .putLong(PREF_KEY_PIN_CODE_INVALID_TIMESTAMP, System.currentTimeMillis())
                .apply();
    }

    /**
     * With both keys removed, the getters fall back to 0, the same as if no attempt had ever
     * failed.
     */
    protected void clearInvalidPinCodeCount() {
        getPreference()
                .edit()
                .remove(PREF_KEY_PIN_CODE_INVALID_COUNT)
                .remove(PREF_KEY_PIN_CODE_INVALID_TIMESTAMP)
                .apply();
    }

    protected int getInvalidPinCodeCount() {
        return getPreference(this).getInt(PREF_KEY_PIN_CODE_INVALID_COUNT, 0);
    }

    protected long getInvalidPinCodeTimestamp() {
        return getPreference(this).getLong(PREF_KEY_PIN_CODE_INVALID_TIMESTAMP, 0);
    }

    /**
     * Converts the failure count into lock minutes. Counts up to 4 give a negative index and so 0
     * minutes; from 5 on, index count-5 is capped at the last slot. Example: 5 gives index 0 and 1
     * minute, 7 gives 10 minutes, and 20 gives min(15, 7) = 7, which is 1440 minutes.
     */
    protected int unlockPinCodeDuringMinute() {
        int[] lockTimeMinuteForCount = new int[]{1, 5, 10, 60, 60 * 3, 60 * 6, 60 * 12, 60 * 24};
        int countIndex = Math.min(getInvalidPinCodeCount() - 5, lockTimeMinuteForCount.length - 1);
        return countIndex >= 0 ? lockTimeMinuteForCount[countIndex] : 0;
    }

    /**
     * Durations of at least one hour are shown in whole hours, rounded down; shorter ones in whole
     * minutes, never below 1. Example: 5,400,000 ms gives 1 hour, and 30,000 ms gives 0 minutes,
     * which is raised to 1 minute.
     */
    protected String millisToDuringString(long millis) {
        long diffHours = millis / 1000L / 60L / 60L;
        if (diffHours > 0) {
            return diffHours + " " + getString(R.string.hour);
        } else {
            long diffMinute = millis / 1000L / 60L;
            diffMinute = Math.max(1, diffMinute);
            return diffMinute + " " + getString(R.string.minute);
        }
    }

    /**
     * Encrypts the stored PIN with the RSA/ECB/PKCS1 entry under the bio alias and saves it as
     * Base64 without line breaks. With no PIN stored, nothing is written.
     */
    public static void enableBioMetric(Context context) {
        try {
            String pinCode = getPinCode(context);
            if (pinCode != null) {
                KeyStore.Entry keyStoreEntry = KeyStoreUtils.createKeyStoreEntryRsaEcbPkcs1Padding(context, KEYSTORE_ALIAS_BIO_ENCRYPT, true);
                byte[] ciphertext = KeyStoreUtils.encryptRsaEcbPkcs1Padding(keyStoreEntry, pinCode.getBytes());
                String ciphertextBase64 = Base64.encodeToString(ciphertext, Base64.NO_WRAP);

                getPreference(context).edit().putString(PREF_KEY_BIOMETRIC_ENCRYPT_PIN_CODE, ciphertextBase64).apply();
            }
        } catch (KeyStoreException e) {
            System.out.println("KeyStoreException occurred");
        } catch (NoSuchAlgorithmException e) {
            System.out.println("NoSuchAlgorithmException occurred");
        } catch (UnrecoverableEntryException e) {
            System.out.println("UnrecoverableEntryException occurred");
        } catch (IOException e) {
            System.out.println("IOException occurred");
        } catch (CertificateException e) {
            System.out.println("CertificateException occurred");
        } catch (NoSuchProviderException e) {
            System.out.println("NoSuchProviderException occurred");
        } catch (InvalidAlgorithmParameterException e) {
            System.out.println("InvalidAlgorithmParameterException occurred");
        } catch (NoSuchPaddingException e) {
            System.out.println("NoSuchPaddingException occurred");
        } catch (InvalidKeySpecException e) {
            System.out.println("InvalidKeySpecException occurred");
        } catch (InvalidKeyException e) {
            System.out.println("InvalidKeyException occurred");
        } catch (BadPaddingException e) {
            System.out.println("BadPaddingException occurred");
        } catch (IllegalBlockSizeException e) {
            System.out.println("IllegalBlockSizeException occurred");
        }
    }

    /**
     * Precondition: a ciphertext is stored, meaning isEnableBioMetric is true; otherwise null is
     * passed to Base64.decode.
     */
    protected byte[] getBioMetricCipherText() {
        return Base64.decode(getPreference().getString(PREF_KEY_BIOMETRIC_ENCRYPT_PIN_CODE, null), Base64.NO_WRAP);
    }

    /**
     * Removes only the stored ciphertext; the key-store entry under the bio alias is left as it
     * is.
     */
    public static void disableBioMetric(Context context) {
        getPreference(context)
                .edit()
                .remove(PREF_KEY_BIOMETRIC_ENCRYPT_PIN_CODE)
                .apply();
    }

    /**
     * Biometric unlock counts as on exactly when a ciphertext is stored, so enable, disable and
     * savePinCode all act through this one key.
     */
    public static boolean isEnableBioMetric(Context context) {
        return getPreference(context).getString(PREF_KEY_BIOMETRIC_ENCRYPT_PIN_CODE, null) != null;
    }

    public static void setAppLock(Context context, boolean use) {
        getPreference(context)
                .edit()
                .putBoolean(PREF_KEY_APP_LOCK_ENABLE, use)
                .apply();
    }

    /**
     * Both conditions must hold: the flag alone, with no PIN saved, reports the app as unlocked.
     */
    public static boolean isAppLock(Context context) {
        return getPreference(context).getBoolean(PREF_KEY_APP_LOCK_ENABLE, false) && isSetPincode(context);
    }

    /**
     * Clears every key in the file at once: PIN, lock flag, both counters, biometric ciphertext
     * and pending nonce.
     */
    public static void reset(Context context) {
        getPreference(context)
                .edit()
                .clear()
                .apply();
    }

    public static boolean isSetPincode(Context context) {
        return getPinCode(context) != null;
    }

    /**
     * Counter kept apart from invalid_count; subclasses set it directly through setErrorCount
     * rather than incrementing it here.
     */
    private static final String PREF_KEY_VERIFY_ERROR_COUNT = "error_count";

    protected int getErrorCount() {
        return getPreference().getInt(PREF_KEY_VERIFY_ERROR_COUNT, 0);
    }

    protected void setErrorCount(int errorCount) {
        getPreference().edit().putInt(PREF_KEY_VERIFY_ERROR_COUNT, errorCount).apply();
    }

    /**
     * Generates a fresh 64-byte random nonce, signs it with the SHA256withRSA entry under the sign
     * alias, stores the nonce and returns the signature as Base64. Each call overwrites the
     * previous nonce, so only the newest signature can pass verify.
     */
    protected static String sign(Context context) {
        try {
            byte[] nonceToSign = new byte[64];
            SecureRandom random = new SecureRandom();
            random.nextBytes(nonceToSign);

            KeyStoreUtils.createKeyStoreEntrySHA256WithRSA(context, KEYSTORE_ALIAS_SIGN, false);
            byte[] signature = KeyStoreUtils.signatureSHA256WithRSA(KEYSTORE_ALIAS_SIGN, nonceToSign);

            getPreference(context)
                    .edit()
                    .putString(PREF_KEY_NONCE_TO_SIGN, Base64.encodeToString(nonceToSign, Base64.NO_WRAP))
                    .apply();

            return Base64.encodeToString(signature, Base64.NO_WRAP);
        } catch (KeyStoreException e) {
            System.out.println("KeyStoreException occurred");
        } catch (NoSuchAlgorithmException e) {
            System.out.println("NoSuchAlgorithmException occurred");
        } catch (UnrecoverableEntryException e) {
            System.out.println("UnrecoverableEntryException occurred");
        } catch (IOException e) {
            System.out.println("IOException occurred");
        } catch (CertificateException e) {
            System.out.println("CertificateException occurred");
        } catch (NoSuchProviderException e) {
            System.out.println("NoSuchProviderException occurred");
        } catch (InvalidAlgorithmParameterException e) {
            System.out.println("InvalidAlgorithmParameterException occurred");
        } catch (SignatureException e) {
            System.out.println("SignatureException occurred");
        } catch (InvalidKeyException e) {
            System.out.println("InvalidKeyException occurred");
        }
        return null;
    }

    protected static boolean verify(Context context, String signature) {
        SharedPreferences sp = getPreference(context);
        String nonceToSign = sp.getString(PREF_KEY_NONCE_TO_SIGN, null);
        // The nonce is removed before the check, whatever the outcome, so each signature from sign
        // verifies at most once. Example: sign, verify gives true, then a second verify finds no
        // nonce and returns false.
        sp.edit().remove(PREF_KEY_NONCE_TO_SIGN).apply();
        if (nonceToSign == null) {
            return false;
        }
        return KeyStoreUtils.verifySHA256WithRSA(KEYSTORE_ALIAS_SIGN, Base64.decode(signature, Base64.NO_WRAP), Base64.decode(nonceToSign, Base64.NO_WRAP));
    }
}
