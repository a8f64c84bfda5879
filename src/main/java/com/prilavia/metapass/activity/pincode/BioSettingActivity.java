/*
 * Screen that finishes turning on fingerprint unlock. "register" opens a bottom sheet and starts
 * fingerprint authentication tied to a decrypt cipher from the bio key-store entry. A match sets
 * RESULT_OK and finishes after 500 ms. "next time" and the OK button of an error alert both remove
 * the stored ciphertext and finish without setting a result. cancellationSignal is shared by the
 * sheet's dismiss listener and the authentication call, so closing the sheet stops the scan. Back
 * presses are swallowed, leaving these buttons as the only ways out.
 */
package com.prilavia.metapass.activity.pincode;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import com.prilavia.android.util.secure.KeyStoreUtils;
import com.prilavia.metapass.R;
import com.prilavia.metapass.databinding.ActivityBioSettingBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import javax.crypto.Cipher;

public class BioSettingActivity extends AppLockBase {

    /**
     * Shared by bottomDialogShow's dismiss listener and authenticate; replaced in the register
     * handler once it has been canceled.
     */
    private CancellationSignal cancellationSignal;

    private ImageView bioImage;
    private BottomSheetDialog bottomSheetDialog;

    private TextView dialogdesc;

    /**
     * Number of failed matches shown in the sheet; reset to 0 on success and after the fifth
     * failure.
     */
    int errorCount = 0;

    public BioSettingActivity() {
        cancellationSignal = new CancellationSignal();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityBioSettingBinding binding = ActivityBioSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        getIntent();

        Toolbar mToolbar = binding.toolbar.appbar;
        setSupportActionBar(mToolbar);

        if (getSupportActionBar() != null) {
            TextView tvTitle = findViewById(R.id.appbar_title);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            tvTitle.setText(R.string.bio_setting);
        }

        // Skipping removes the stored ciphertext, so isEnableBioMetric reports false, and closes
        // without setting a result.
        binding.nextTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disableBioMetric(getApplicationContext());
                finish();
            }
        });

        binding.register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CancellationSignal stays canceled once canceled, so a fresh one is made. It is
                // then handed to bottomDialogShow before authenticate reads the same field, so the
                // sheet and the scan share one signal.
                if (cancellationSignal.isCanceled()) {
                    cancellationSignal = new CancellationSignal();
                }
                bottomDialogShow(cancellationSignal);
                authenticate();
            }
        });
        binding.nextTime.setPaintFlags(binding.nextTime.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * Intentionally empty, so the back key cannot leave this screen.
     */
    @Override
    public void onBackPressed() {

    }

    private void authenticate() {
        // The crypto object ties the scan to a decrypt cipher built from the bio encryption entry.
        FingerprintManager.CryptoObject cryptoObject = KeyStoreUtils.getCryptoObjectCipher(KEYSTORE_ALIAS_BIO_ENCRYPT, Cipher.DECRYPT_MODE);

        try {
            FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);

            fingerprintManager.authenticate(cryptoObject, cancellationSignal, /* flags */ 0, new FingerprintManager.AuthenticationCallback() {
                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    // The isCanceled check skips the alerts when the scan was already canceled,
                    // for example after the sheet was closed. Temporary lockout and other errors
                    // share one message, permanent lockout has its own, and a system cancel shows
                    // nothing.
                    bottomSheetDialog.dismiss();
                    if (!cancellationSignal.isCanceled()) {
                        if (errorCode == FingerprintManager.FINGERPRINT_ERROR_USER_CANCELED) {
                            cancellationSignal.cancel();
                        } else if (errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
                            dialogShow(getString(R.string.bio_setting_register_error));
                        } else if (errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT) {
                            dialogShow(getString(R.string.bio_setting_register_error3));
                        } else if (errorCode != FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                            dialogShow(getString(R.string.bio_setting_register_error));
                        }
                    }
                }

                @Override
                public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                    Toast.makeText(BioSettingActivity.this, helpString, Toast.LENGTH_SHORT).show();
                    bottomSheetDialog.findViewById(R.id.fingerprint).startAnimation(AnimationUtils.loadAnimation(BioSettingActivity.this, R.anim.shake));
                }

                @Override
                public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                    errorCount = 0;
                    bioImage.setBackgroundResource(R.drawable.fingerprint_on);
                    dialogdesc.setVisibility(View.INVISIBLE);

                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            bottomSheetDialog.dismiss();
                            setResult(RESULT_OK);
                            finish();
                        }
                    }, 500);
                }

                @Override
                public void onAuthenticationFailed() {
                    errorCount++;

                    bioImage.setBackgroundResource(R.drawable.fingerprint_off);
                    if (errorCount < 5) {
                        dialogdesc.setText(getString(R.string.bio_setting_desc2_error, errorCount));
                        dialogdesc.setTextColor(ResourcesCompat.getColor(getResources(), R.color.errorColor, null));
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
     * Non-cancelable alert whose only button removes the ciphertext, so biometric stays off, then
     * finishes 500 ms later without setting a result.
     */
    void dialogShow(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
        builder.setMessage(message);
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                disableBioMetric(getApplicationContext());
                dialog.dismiss();

                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 500);
            }
        }).setCancelable(false);
        builder.show();
    }

    /**
     * Builds a new sheet on each call, refreshing bioImage and dialogdesc, which the
     * authentication callbacks write to. Outside touches do not close it, and any dismissal
     * cancels the signal that was passed in, which stops the scan.
     */
    private void bottomDialogShow(final CancellationSignal cancellationSignal) {
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(R.layout.dialog_alert_bio);
        bottomSheetDialog.setCanceledOnTouchOutside(false);

        TextView btnClose = bottomSheetDialog.findViewById(R.id.close);
        dialogdesc = bottomSheetDialog.findViewById(R.id.fingerprint_desc2);
        bioImage = bottomSheetDialog.findViewById(R.id.fingerprint);
        bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (cancellationSignal != null && !cancellationSignal.isCanceled()) cancellationSignal.cancel();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });

        bottomSheetDialog.show();
    }
}
