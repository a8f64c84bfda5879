/*
 * Registers a new app PIN or changes the existing one in two steps. A validating first-entry
 * PinCodeFragment comes first, then a non-validating confirmation fragment is pushed on the back
 * stack. onCompletePinCode tells the two apart by identity and keeps the first code in pinCode. On
 * a matching confirmation, SavePinCodeTask stores the code, turns the app lock on in register mode
 * and may offer fingerprint setup before next() leaves the screen. Change mode first sends the
 * user through VerifyPinActivity and finishes on any non-OK result.
 */
package com.prilavia.metapass.activity.pincode;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.prilavia.android.util.AsyncTaskResult;
import com.prilavia.android.util.BiometricUtils;
import com.prilavia.metapass.R;
import com.prilavia.metapass.databinding.ActivityPinCodeBinding;
import com.prilavia.metapass.util.PrintLog;
import com.prilavia.metapass.widget.AsyncProgressLoader;

public class RegisterPinActivity extends AppLockBase implements PinCodeFragment.OnCompletePinCodeListener {

    /**
     * Intent extra keys for the operation type and for an optional activity class to open after
     * saving.
     */
    public static final String
            INTENT_KEY_OPERATION_TYPE = "operation_type",
            INTENT_KEY_NEXT_ACTIVITY = "next_activity";

    /**
     * Operation types. Every read of the extra in this class defaults to register, so an intent
     * without it behaves as registration.
     */
    private static final int
            OPERATION_TYPE_REGISTER = 0x0100,
            OPERATION_TYPE_CHANGE = 0x0101;

    private static final String
            PARAM_INPUT_PIN_CODE = "input_pin_code",
            PARAM_BACK = "back";

    private static final String TAG_FRAGMENT_INPUT = "input",
            TAG_FRAGMENT_CONFIRM = "confirm";

    /**
     * 2 << 8 is 512, so the request code is 513.
     */
    private static final int REQUEST_CODE_VERIFY_PIN_CODE = 2 << 8 | 1;

    private PinCodeFragment firstInputPinCodeFragment;
    private String pinCode;
    private Class<Activity> nextActivityClass;
    private PinCodeFragment confirmPinCodeFragment;
    /**
     * True while the confirmation step is showing. In register mode onBackPressed acts only when
     * it is set; it is kept across recreation.
     */
    private boolean back = false;
    /**
     * Counts consecutive confirmation mismatches. onBackKey and the tenth-failure dialog reset it.
     */
    private int errorCount = 0;

    /**
     * The next-activity extra is written only when a class is given; createRegister and
     * createChange always leave it out.
     */
    public static Intent create(Context c, int operationType, Class<Activity> nextActivityClass) {
        Intent intent = new Intent(c, RegisterPinActivity.class);
        intent.putExtra(INTENT_KEY_OPERATION_TYPE, operationType);
        if (nextActivityClass != null)
            intent.putExtra(INTENT_KEY_NEXT_ACTIVITY, nextActivityClass);
        return intent;
    }

    private static Intent create(Context c, int operationType) {
        return create(c, operationType, null);
    }

    public static Intent createRegister(Context c) {
        return create(c, OPERATION_TYPE_REGISTER);
    }

    public static Intent createChange(Context c) {
        return create(c, OPERATION_TYPE_CHANGE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityPinCodeBinding binding = ActivityPinCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Both modes build the first fragment with the same validating factory; only the toolbar
        // title and back-arrow flag differ.
        if (OPERATION_TYPE_CHANGE == getIntent().getIntExtra(INTENT_KEY_OPERATION_TYPE, OPERATION_TYPE_REGISTER)) {
            setActionBar(binding.toolbar, getString(R.string.setting_password), true);
            firstInputPinCodeFragment = PinCodeFragment.newInstance(getString(R.string.pin_regist_pw_des));
        } else {
            setActionBar(binding.toolbar, getString(R.string.pin_regist_pw), false);
            firstInputPinCodeFragment = PinCodeFragment.newInstance(getString(R.string.pin_regist_pw_des));
        }

        // An unchecked cast of the serializable extra; null when the extra is missing, in which
        // case next() finishes or alerts instead.
        nextActivityClass = (Class<Activity>) getIntent().getSerializableExtra(INTENT_KEY_NEXT_ACTIVITY);

        // On first creation the first-entry fragment is added. On recreation the fragment manager
        // has already restored both fragments, so they are looked up by tag and the instance built
        // above is not used.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.container, firstInputPinCodeFragment, TAG_FRAGMENT_INPUT);
            fragmentTransaction.commit();

            // Change mode asks for the current PIN before anything else; register mode closes at
            // once when a PIN is already set.
            if (OPERATION_TYPE_CHANGE == getIntent().getIntExtra(INTENT_KEY_OPERATION_TYPE, OPERATION_TYPE_REGISTER)) {
                startActivityForResult(VerifyPinActivity.verifyTo(this, getString(R.string.setting_password), getString(R.string.pin_check_des_origin)), REQUEST_CODE_VERIFY_PIN_CODE);
            } else if (isSetPincode(this)) {
                finish();
            }
        } else {
            firstInputPinCodeFragment = (PinCodeFragment) getSupportFragmentManager().findFragmentByTag(TAG_FRAGMENT_INPUT);
            confirmPinCodeFragment = (PinCodeFragment) getSupportFragmentManager().findFragmentByTag(TAG_FRAGMENT_CONFIRM);
            // This stays null if the first step had not finished before the state was saved.
            pinCode = savedInstanceState.getString(PARAM_INPUT_PIN_CODE);
            back = savedInstanceState.getBoolean(PARAM_BACK, false);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(PARAM_BACK, back);
        if (pinCode != null) {
            outState.putString(PARAM_INPUT_PIN_CODE, pinCode);

        }
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_VERIFY_PIN_CODE) {
            // A failed or cancelled verification ends this screen with RESULT_CANCELED; RESULT_OK
            // leaves the first-entry fragment in place.
            if (resultCode != RESULT_OK) {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCompletePinCode(PinCodeFragment inputPinCodeFragment) {
        // On completion of the first step, its code is kept and the fragment is cleared. A
        // confirmation fragment with validation off is then pushed, and it reports every six-digit
        // entry without the repeated-digit rule.
        if (firstInputPinCodeFragment == inputPinCodeFragment) {
            back = true;
            pinCode = inputPinCodeFragment.getPinCode();
            inputPinCodeFragment.clearAll();
            setTitleText(R.string.pin_check_pw);
            setBackButtonVisibility(true);

            if (OPERATION_TYPE_CHANGE == getIntent().getIntExtra(INTENT_KEY_OPERATION_TYPE, OPERATION_TYPE_REGISTER))
                setTitleText(R.string.setting_password);

            confirmPinCodeFragment = PinCodeFragment.newInstance(this.getString(R.string.pin_check_des), false);

            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, 0, 0, R.anim.slide_out_right);
            fragmentTransaction.add(R.id.container, confirmPinCodeFragment, TAG_FRAGMENT_CONFIRM);
            fragmentTransaction.addToBackStack("pin_code_confirm_input");
            // This callback comes from a delayed handler and may arrive after the state is saved,
            // where a plain commit would throw.
            fragmentTransaction.commitAllowingStateLoss();

        } else if (pinCode.equals(inputPinCodeFragment.getPinCode())) {
            // The confirmation matched, so the code is saved off the main thread.
            new SavePinCodeTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, pinCode);
        } else {
            // Mismatches 1 to 9 clear the confirmation code, show the count, vibrate for 300 ms
            // and re-enable its keypad. The tenth shows a blocking dialog instead.
            errorCount++;
            if (errorCount < 10) {
                if (confirmPinCodeFragment != null) {
                    confirmPinCodeFragment.clearText();
                    confirmPinCodeFragment.setErrorMessage(errorCount);
                    setVibrator(300);
                    confirmPinCodeFragment.setKeypadEnable(true);
                }
            } else {
                dialogShow(getString(R.string.pin_check_error_dialog));
                firstInputPinCodeFragment.setKeypadEnable(true);
            }
        }
    }

    @Override
    public void onBackKey() {
        PrintLog.e("onBackKey");
        errorCount = 0;
        int size = getSupportFragmentManager().getBackStackEntryCount();
        if (size == 0) {
            back = false;
            PrintLog.e("fragment size = " + size);
            if (OPERATION_TYPE_CHANGE == getIntent().getIntExtra(INTENT_KEY_OPERATION_TYPE, OPERATION_TYPE_REGISTER)) {
                setTitleText(R.string.setting_password);
            } else setTitleText(R.string.pin_regist_pw);

            firstInputPinCodeFragment.clearAll();
            firstInputPinCodeFragment.setKeypadEnable(true);
        }
    }

    private void next() {
        if (nextActivityClass != null) {
            // The next screen is opened, but this activity is not finished here.
            startActivity(new Intent(this, nextActivityClass));
        } else if (getIntent().getIntExtra(INTENT_KEY_OPERATION_TYPE, OPERATION_TYPE_REGISTER) == OPERATION_TYPE_CHANGE) {
            // Change mode without a next screen confirms with an alert; RESULT_OK and finish
            // happen only when its button is pressed.
            showAlertDialog(getString(R.string.pin_code_changed), (d, w) -> {
                d.dismiss();
                setResult(RESULT_OK);
                finish();
            });
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Offers fingerprint setup after registration, and each outcome ends in next(). "Later"
     * cancels the dialog, whose cancel listener calls next(). Confirm opens BiometricDialog:
     * success enables biometrics in EnableBiometricTask with a null dialog, which calls next(). An
     * error disables biometrics once its error dialog is dismissed and then calls next(), or calls
     * next() directly when there is no error dialog. Cancel calls next().
     */
    private void startBioSetting() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.MyDialogTheme);
        dialog.setTitle(R.string.bio_setting_register_title);
        dialog.setMessage(R.string.bio_setting_register_message);
        dialog.setCancelable(false);
        dialog.setNegativeButton(R.string.bio_setting_register_later, (d, w) -> {
            // cancel rather than dismiss, so the OnCancelListener set below runs next().
            d.cancel();
        });
        dialog.setPositiveButton(R.string.bio_setting_register_confirm, (d, w) -> {
            // dismiss does not trigger the cancel listener, so next() is not called here as well
            // as from the biometric outcome.
            d.dismiss();
            new BiometricDialog(this,
                    getString(R.string.setting_biometric),
                    getString(R.string.bio_setting_register_message),
                    getString(R.string.bio_setting_register_desc),
                    new BiometricDialog.OnAuthenticationListener() {
                        @Override
                        public void onSuccess(FingerprintManager.AuthenticationResult result) {
                            new EnableBiometricTask(RegisterPinActivity.this, null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }

                        @Override
                        public void onError(int errorCode, CharSequence errString, final AlertDialog errorDialog) {
                            if (errorDialog != null) {
                                errorDialog.setOnDismissListener(dialog -> {
                                    disableBioMetric(RegisterPinActivity.this);
                                    next();
                                });
                            } else next();
                        }

                        @Override
                        public void onCancel() {
                            next();
                        }
                    }).show();
        });
        dialog.setOnCancelListener(d -> next());
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        PrintLog.e("onBackPressed");
        PrintLog.e("back = " + back);
        // In register mode back works only on the confirmation step, where it clears the flag,
        // hides the back arrow and pops the confirmation fragment. On the first step it does
        // nothing, so registration cannot be left this way. Change mode uses the default
        // behaviour.
        if (OPERATION_TYPE_REGISTER == getIntent().getIntExtra(INTENT_KEY_OPERATION_TYPE, OPERATION_TYPE_REGISTER)) {
            if (back) {
                back = false;
                FragmentManager fragmentManager = getSupportFragmentManager();
                int size = fragmentManager.getBackStackEntryCount();
                PrintLog.e("size = " + size);
                if (fragmentManager.getBackStackEntryCount() > 0
                        && OPERATION_TYPE_REGISTER == getIntent().getIntExtra(INTENT_KEY_OPERATION_TYPE, OPERATION_TYPE_REGISTER)) {
                    setBackButtonVisibility(false);
                }
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Saves the PIN on a worker thread and then picks the next step on the main thread; any
     * exception while choosing is logged, not thrown.
     */
    static class SavePinCodeTask extends AsyncProgressLoader<String, Void, AsyncTaskResult<Void>, RegisterPinActivity> {

        SavePinCodeTask(RegisterPinActivity activity) {
            super(activity);
        }

        @Override
        protected AsyncTaskResult<Void> doInBackground(String... pinCode) {

            getActivity().savePinCode(pinCode[0]);
            // Only registration turns the app lock on; change mode just replaces the stored code.
            if (OPERATION_TYPE_REGISTER == getActivity().getIntent().getIntExtra(INTENT_KEY_OPERATION_TYPE, OPERATION_TYPE_REGISTER))
                setAppLock(getActivity(), true);
            return new AsyncTaskResult<Void>((Void) null);
        }

        @Override
        protected void onPostExecute(AsyncTaskResult<Void> voidAsyncTaskResult) {
            super.onPostExecute(voidAsyncTaskResult);
            try {
                // Fingerprint setup is offered only in register mode and only when
                // BiometricUtils.checkFingerprint passes; otherwise the flow continues through
                // next().
                if (OPERATION_TYPE_REGISTER == getActivity().getIntent().getIntExtra(INTENT_KEY_OPERATION_TYPE, OPERATION_TYPE_REGISTER)
                        && BiometricUtils.checkFingerprint(getActivity())) {
                    getActivity().startBioSetting();
                } else getActivity().next();
            } catch (Exception e) {
                PrintLog.crash(e);
            }
        }
    }

    /**
     * Enables biometrics in the background. When built with a dialog it only dismisses that
     * dialog; with null, as startBioSetting passes, it continues through next().
     */
    static class EnableBiometricTask extends AsyncProgressLoader<Void, Void, Void, RegisterPinActivity> {
        private DialogInterface dialog;

        EnableBiometricTask(RegisterPinActivity activity, DialogInterface dialog) {
            super(activity);
            this.dialog = dialog;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            enableBioMetric(getActivity());
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (dialog != null)
                dialog.dismiss();
            else
                getActivity().next();
        }
    }


    /**
     * A non-cancellable dialog shown after the tenth mismatch. OK resets the counter and calls
     * onBackPressed, which in register mode pops the confirmation step only while back is set. It
     * then re-enables the first-entry keypad.
     */
    void dialogShow(String text) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
        builder.setMessage(text);
        builder.setPositiveButton(this.getString(R.string.ok), (dialog, which) -> {
            dialog.dismiss();
            errorCount = 0;
            onBackPressed();
            firstInputPinCodeFragment.setKeypadEnable(true);

        }).setCancelable(false);
        builder.show();
    }
}
