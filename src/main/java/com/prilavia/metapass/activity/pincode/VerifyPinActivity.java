/*
 * Gates access behind a PIN, with optional fingerprint unlock that decrypts a stored PIN. Callers
 * build the launch intent with verifyTo, and onCreate reads those extras and adds a
 * PinCodeFragment. A PIN typed by the user comes back through onCompletePinCode; the fingerprint
 * path hands a decrypted PIN to the fragment instead. Checking is done by VerifyPinCodeTask on a
 * worker thread, which then calls setVerified on the UI thread. Success either returns a signature
 * to the caller or starts the next activity; the tenth failure shows a dialog whose OK wipes the
 * app's stored data and restarts the process.
 */
package com.prilavia.metapass.activity.pincode;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;

import com.prilavia.android.util.AsyncTaskResult;
import com.prilavia.android.util.BiometricUtils;
import com.prilavia.android.util.StringUtils;
import com.prilavia.android.util.secure.KeyStoreUtils;
import com.prilavia.qualator.core.crypto.KeyManager;
import com.prilavia.metapass.R;
import com.prilavia.metapass.activity.verification.StoreVcData;
import com.prilavia.metapass.data.CommonServicePreference;
import com.prilavia.metapass.data.service.ServiceDataSet;
import com.prilavia.metapass.databinding.ActivityVerifyPinCodeBinding;
import com.prilavia.metapass.did.DidWalletService;
import com.prilavia.metapass.util.KeepinPreference;
import com.prilavia.metapass.util.PrintLog;
import com.prilavia.metapass.widget.AsyncProgressLoader;

import javax.crypto.Cipher;

public class VerifyPinActivity extends AppLockBase implements PinCodeFragment.OnCompletePinCodeListener {

    public static final String INTENT_KEY_NEXT_ACTIVITY = "next_activity";
    public static final String INTENT_KEY_FINISH_ACTION = "finish_action";
    public static final String INTENT_KEY_TITLE = "title";
    public static final String INTENT_KEY_DESC = "desc";

    public enum FinishAction {
        BACK, EXIT,
    }

    /**
     * A null activityClass leaves next_activity absent, so setVerified returns a result instead of
     * starting a screen. Empty title or desc are left out so onCreate falls back to its defaults.
     * finishAction is always put, even when null, and onCreate maps null to BACK.
     */
    public static Intent verifyTo(Context context, Class<? extends Activity> activityClass, String title, String desc, FinishAction finishAction) {
        Intent intent = new Intent(context, VerifyPinActivity.class);
        if (activityClass != null)
            intent.putExtra(INTENT_KEY_NEXT_ACTIVITY, activityClass);
        intent.putExtra(INTENT_KEY_FINISH_ACTION, finishAction);
        if (StringUtils.isNotEmpty(title))
            intent.putExtra(INTENT_KEY_TITLE, title);
        if (StringUtils.isNotEmpty(desc))
            intent.putExtra(INTENT_KEY_DESC, desc);
        return intent;
    }

    /**
     * The shorter overloads all use FinishAction.BACK.
     */
    public static Intent verifyTo(Context context, Class<Activity> activityClass) {
        return verifyTo(context, activityClass, null, null, FinishAction.BACK);
    }

    public static Intent verifyTo(Context context) {
        return verifyTo(context, null, null, null, FinishAction.BACK);
    }

    public static Intent verifyTo(Context context, String title, String desc) {
        return verifyTo(context, null, title, desc, FinishAction.BACK);
    }

    public static Intent verifyTo(Context context, String title) {
        return verifyTo(context, null, title, null, FinishAction.BACK);
    }

    private PinCodeFragment inputPinCodeFragment;
    private FinishAction finishAction;
    private String title;
    private Class<Activity> nextActivityCls;
    /**
     * Reloaded from getErrorCount() before each increment, so the persisted count, not this field,
     * decides when the reset dialog appears.
     */
    int errorCount = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityVerifyPinCodeBinding binding = ActivityVerifyPinCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        finishAction = (FinishAction) getIntent().getSerializableExtra(INTENT_KEY_FINISH_ACTION);
        if (finishAction == null)
            finishAction = FinishAction.BACK;

        title = getIntent().getStringExtra(INTENT_KEY_TITLE);
        if (title == null)
            title = getString(R.string.bio_auth_title);

        // Unchecked cast; null when the caller gave no next activity.
        nextActivityCls = (Class<Activity>) getIntent().getSerializableExtra(INTENT_KEY_NEXT_ACTIVITY);

        // On recreation the fragment manager has already restored the PIN fragment, so it is
        // looked up rather than added a second time.
        if (savedInstanceState == null) {
            // The up arrow is hidden for EXIT, leaving back as the only way out.
            setActionBar(binding.toolbar, title, finishAction != FinishAction.EXIT);
            String desc = getIntent().getStringExtra(INTENT_KEY_DESC);

            inputPinCodeFragment = PinCodeFragment.newInstance(desc, false);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.container, inputPinCodeFragment);
            transaction.commit();
        } else {
            // Relies on the PIN fragment being the first fragment in this activity's manager.
            inputPinCodeFragment = (PinCodeFragment) getSupportFragmentManager().getFragments().get(0);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the screen becomes visible, so the fingerprint prompt is shown
        // again after returning from the background.
        if (isEnableBioMetric(this) && BiometricUtils.checkFingerprint(this)) {
            authenticate();
        }
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    @Override
    public void onCompletePinCode(PinCodeFragment inputPinCodeFragment) {
        setResult(inputPinCodeFragment.getPinCode());
    }

    @Override
    public void onBackKey() {

    }

    /**
     * EXIT sets RESULT_CANCELED and closes every activity of this affinity in the task; BACK
     * finishes only this screen, and with no result set the caller also receives RESULT_CANCELED.
     */
    public void onBack() {
        if (finishAction == FinishAction.EXIT) {
            setResult(RESULT_CANCELED);
            finishAffinity();
        } else {
            finish();
        }
    }

    private void authenticate() {
        FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(FINGERPRINT_SERVICE);
        if (fingerprintManager != null) {
            // The cipher comes from the key under KEYSTORE_ALIAS_BIO_ENCRYPT in decrypt mode. A null
            // result is handled below by turning biometric unlock off.
            FingerprintManager.CryptoObject cryptoObject = KeyStoreUtils.getCryptoObjectCipher(KEYSTORE_ALIAS_BIO_ENCRYPT, Cipher.DECRYPT_MODE);
            if (cryptoObject != null) {
                BiometricDialog biometricDialog = new BiometricDialog(this,
                        title,
                        getString(R.string.bio_auth_title_desc1),
                        getString(R.string.bio_setting_desc2),
                        new BiometricDialog.OnAuthenticationListener() {
                            @Override
                            public void onSuccess(FingerprintManager.AuthenticationResult result) {
                                // decrypt the stored PIN with the authenticated cipher
                                new Thread(() -> {
                                    try {
                                        Cipher cipher = result.getCryptoObject().getCipher();
                                        // The decrypted bytes are turned into a String with the
                                        // platform default charset.
                                        String pinCode = new String(cipher.doFinal(getBioMetricCipherText()));
                                        runOnUiThread(() -> inputPinCodeFragment.setPinCode(pinCode));
                                    } catch (Exception e) {
                                        PrintLog.crash(e);
                                        runOnUiThread(() -> {
                                            // Re-enabling the keypad lets the user type the PIN
                                            // after decryption fails.
                                            inputPinCodeFragment.setKeypadEnable(true);
                                            AlertDialog.Builder alert = new AlertDialog.Builder(VerifyPinActivity.this, R.style.MyDialogTheme);
                                            alert.setMessage(R.string.bio_verify_failed);
                                            alert.setPositiveButton(R.string.ok, null);
                                            alert.show();
                                        });
                                    }
                                }).start();
                            }

                            @Override
                            public void onError(int errorCode, CharSequence errString, AlertDialog errorDialog) {
                                // On lockout the error dialog is replaced by a failure message;
                                // for other errors the keypad comes back when the error dialog is
                                // dismissed, and a null dialog leaves it unchanged.
                                if (errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
                                    errorDialog.dismiss();
                                    AlertDialog.Builder alert = new AlertDialog.Builder(VerifyPinActivity.this, R.style.MyDialogTheme);
                                    alert.setMessage(R.string.bio_verify_failed);
                                    alert.setPositiveButton(R.string.ok, null);
                                    alert.show();
                                } else {
                                    if (errorDialog != null) {
                                        errorDialog.setOnDismissListener(dialog -> inputPinCodeFragment.setKeypadEnable(true));
                                    }
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                biometricDialog.show();
            } else {
                // With no crypto object, biometric unlock is switched off and the user is told,
                // while PIN entry stays available.
                AppLockBase.disableBioMetric(this);
                AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.MyDialogTheme);
                dialog.setMessage(R.string.pin_code_biometric_change);
                dialog.setPositiveButton(R.string.close, (d, w) -> d.dismiss());
                dialog.show();
            }

        }
    }

    /**
     * An overload separate from Activity.setResult(int, Intent). It runs the check on the shared
     * thread pool rather than the serial AsyncTask executor.
     */
    public void setResult(String pincode) {
        new VerifyPinCodeTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, pincode);
    }

    /**
     * Called from onPostExecute, so it always runs on the UI thread.
     */
    private void setVerified(boolean verified) {
        if (verified) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            inputPinCodeFragment.clearPinCodeImg();
            errorCount = 0;
            setErrorCount(errorCount);
            // The signature travels under SIGNATURE, either back to the caller or on to the next
            // activity.
            String signature = sign(this);
            if (nextActivityCls == null) {
                Intent intent = new Intent();
                intent.putExtra(SIGNATURE, signature);
                setResult(RESULT_OK, intent);
                finish();

            } else {
                Intent intent = new Intent(this, nextActivityCls);
                // The caller's intent action is forwarded to the next activity.
                intent.setAction(getIntent().getAction());
                intent.putExtra(SIGNATURE, signature);
                startActivity(intent);
                // This screen finishes 100 ms after the next activity is started, not in the same
                // step.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 100);
            }

        } else {
            setVibrator(300);
            inputPinCodeFragment.clearAll();
            // Example: a stored count of 9 becomes 10 here and leads to the reset dialog instead
            // of the inline error message.
            errorCount = getErrorCount();
            errorCount++;
            setErrorCount(errorCount);
            inputPinCodeFragment.setKeypadEnable(true);
            // Counts 1 to 9 show an inline message with the count; 10 and above show the
            // non-cancelable reset dialog.
            if (errorCount < 10) {
                setVibrator(300);
                inputPinCodeFragment.setVerifyErrorMessage(errorCount);
            } else {
                dialogShow(getString(R.string.verify_error3));
            }
        }
    }

    /**
     * Not cancelable, so OK is the only way to dismiss it, and OK always resets the app.
     */
    private void dialogShow(String data) {
        /** 리셋 모달창 보여주기 */
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
        builder.setMessage(data);
        builder.setPositiveButton(getString(R.string.ok), (dialog, which) -> {
            dialog.dismiss();
            inputPinCodeFragment.setKeypadEnable(true);
            resetApp();
        }).setCancelable(false);
        builder.show();
    }

    /**
     * Clears keys, wallet, preferences, app-lock state, stored VCs and service data. intro_pass
     * and first_run are written after the preference clear, so they survive it. The restart
     * follows one second later.
     */
    private void resetApp() {
        KeyManager.getInstance().clear(this);
        DidWalletService.getInstance(this).clear();
        KeepinPreference.getInstance(this).clear();
        KeepinPreference.getInstance(this).setValue("intro_pass", true);
        AppLockBase.reset(this);
        StoreVcData.getInstance().clear(this);
        new CommonServicePreference(this).clear();
        ServiceDataSet.clear();
        KeepinPreference.getInstance(this).setValue("first_run", false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                restartApp(VerifyPinActivity.this);
            }
        }, 1000);
    }

    /**
     * makeRestartActivityTask starts the launcher activity as the root of a cleared task, and
     * System.exit then ends the current process.
     */
    public static void restartApp(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(context.getPackageName());
        ComponentName componentName = intent.getComponent();
        Intent mainIntent = Intent.makeRestartActivityTask(componentName);
        context.startActivity(mainIntent);
        System.exit(0);
    }

    /**
     * doInBackground runs the PIN check and updates the invalid-count on a worker thread;
     * onPostExecute hands the result to setVerified on the UI thread.
     */
    static class VerifyPinCodeTask extends AsyncProgressLoader<String, Void, AsyncTaskResult<Boolean>, VerifyPinActivity> {

        VerifyPinCodeTask(VerifyPinActivity activity) {
            super(activity);
        }

        @Override
        protected AsyncTaskResult<Boolean> doInBackground(String... strings) {
            // strings[0] is the single PIN passed by setResult(String).
            boolean verified = getActivity().verifyPinCode(strings[0]);
            if (verified) {
                getActivity().clearInvalidPinCodeCount();
            } else {
                getActivity().increaseInvalidPinCodeCount();
            }
            return new AsyncTaskResult<>(verified);
        }

        @Override
        protected void onPostExecute(AsyncTaskResult<Boolean> result) {
            super.onPostExecute(result);
            getActivity().setVerified(result.getResult());
        }
    }
}
