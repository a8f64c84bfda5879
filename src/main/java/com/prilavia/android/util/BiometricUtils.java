package com.prilavia.android.util;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;

public class BiometricUtils {

    /**
     * True when the device has a fingerprint sensor and at least one fingerprint is enrolled.
     */
    public static boolean checkFingerprint(Context context) {
        FingerprintManager fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        return fingerprintManager != null && fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints();
    }
}
