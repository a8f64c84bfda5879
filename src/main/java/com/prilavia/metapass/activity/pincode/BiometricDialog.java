/*
 * Bottom sheet that runs a fingerprint scan, tied to a decrypt cipher from the bio key-store
 * entry, and reports the result through OnAuthenticationListener. The scan starts in onStart and
 * is stopped through the single cancellationSignal when the sheet is canceled or detached. A match
 * dismisses the sheet 500 ms later and then calls onSuccess. An error may show an alert, passes it
 * to onError and dismisses the sheet. Without a fingerprint service the sheet closes at once
 * without calling the listener.
 */
package com.prilavia.metapass.activity.pincode;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import com.prilavia.android.util.secure.KeyStoreUtils;
import com.prilavia.metapass.R;
import com.prilavia.metapass.databinding.DialogAlertBioBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import javax.crypto.Cipher;

public class BiometricDialog extends BottomSheetDialog {

    /**
     * onError receives the alert that was shown, or null when none was, as for a user or system
     * cancel. onCancel is not called anywhere in this class.
     */
    public interface OnAuthenticationListener {

        void onSuccess(FingerprintManager.AuthenticationResult result);

        void onError(int errorCode, @NonNull CharSequence errString, @Nullable AlertDialog errorDialog);

        @Deprecated
        void onCancel();
    }

    private DialogAlertBioBinding binding;

    /**
     * Created once per dialog and never replaced; cancel and onDetachedFromWindow both cancel it.
     */
    private CancellationSignal cancellationSignal = new CancellationSignal();
    private int errorCount = 0;
    private OnAuthenticationListener listener;

    /**
     * The close button goes through the overridden cancel(), so closing the sheet also cancels the
     * scan.
     */
    public BiometricDialog(@NonNull Context context, String title, String desc1, String desc2, OnAuthenticationListener listener) {
        super(context);
        binding = DialogAlertBioBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.title.setText(title);
        binding.fingerprintDesc1.setText(desc1);
        binding.fingerprintDesc2.setText(desc2);

        binding.close.setOnClickListener(v -> BiometricDialog.this.cancel());
        this.listener = listener;
    }

    /**
     * Covers dismissals that bypass cancel(), such as the dismiss() calls after success or error,
     * so the scan does not outlive the sheet.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!cancellationSignal.isCanceled()) cancellationSignal.cancel();
    }

    @Override
    protected void onStart() {
        super.onStart();
        authenticate();
    }

    @Override
    public void cancel() {
        super.cancel();
        cancellationSignal.cancel();
    }

    private void authenticate() {
        FingerprintManager fingerprintManager = getContext().getSystemService(FingerprintManager.class);
        // With no fingerprint service the sheet closes and no listener method is called.
        if (fingerprintManager == null) {
            // 생체인식 하드웨어 없음
            dismiss();
            return;
        }
        FingerprintManager.CryptoObject cryptoObject = KeyStoreUtils.getCryptoObjectCipher(AppLockBase.KEYSTORE_ALIAS_BIO_ENCRYPT, Cipher.DECRYPT_MODE);

        try {
            fingerprintManager.authenticate(cryptoObject, cancellationSignal, /* flags */ 0, new FingerprintManager.AuthenticationCallback() {
                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    // Temporary lockout and generic errors show the system's errString, and
                    // permanent lockout uses an app string. A user cancel or an already canceled
                    // signal shows no alert.
                    AlertDialog errorDialog = null;
                    if (!cancellationSignal.isCanceled()) {
                        if (errorCode == FingerprintManager.FINGERPRINT_ERROR_USER_CANCELED) {
                            cancellationSignal.cancel();
                        } else if (errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
                            errorDialog = dialogShow(errString.toString());
                        } else if (errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT) {
                            errorDialog = dialogShow(getContext().getString(R.string.bio_setting_register_error3));
                        } else if (errorCode != FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                            errorDialog = dialogShow(errString.toString());
                        }
                    }
                    // onError is called for every error, even when no alert was shown, before the
                    // sheet is dismissed.
                    if (listener != null)
                        listener.onError(errorCode, errString, errorDialog);
                    BiometricDialog.this.dismiss();
                }

                @Override
                public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                    Toast.makeText(getContext(), helpString, Toast.LENGTH_SHORT).show();
                    binding.fingerprint.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake));
                }

                @Override
                public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                    errorCount = 0;
                    binding.fingerprint.setBackgroundResource(R.drawable.fingerprint_on);
                    binding.fingerprintDesc2.setVisibility(View.INVISIBLE);

                    // After 500 ms, with the "on" icon shown, the sheet is dismissed first and
                    // only then does the listener get the result.
                    new Handler().postDelayed(() -> {
                        BiometricDialog.this.dismiss();
                        if (listener != null)
                            listener.onSuccess(result);
                    }, 500);
                }

                @Override
                public void onAuthenticationFailed() {
                    // Failures 1 to 4 show the count in the error colour. The fifth resets the
                    // counter to 0 without changing the text, so counting restarts at 1.
                    errorCount++;

                    binding.fingerprint.setBackgroundResource(R.drawable.fingerprint_off);
                    if (errorCount < 5) {
                        binding.fingerprintDesc2.setText(getContext().getString(R.string.bio_setting_desc2_error, errorCount));
                        binding.fingerprintDesc2.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.errorColor, null));
                    } else {
                        errorCount = 0;
                    }
                }
            }, null);
        } catch (NullPointerException e) {
            System.out.println("NullPointerException occurred");
        }
    }

    /**
     * Non-cancelable alert whose OK only closes it; the shown dialog is returned so it can be
     * passed to onError.
     */
    private AlertDialog dialogShow(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.MyDialogTheme);
        builder.setMessage(message);
        builder.setPositiveButton(getContext().getString(R.string.ok), (dialog, which) -> dialog.dismiss())
                .setCancelable(false);
        return builder.show();
    }
}
