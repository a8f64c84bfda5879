/*
 * Lets the user verify an email address and stores the returned verifiable credentials. The
 * request button is enabled only for a valid email; pressing it sends a signed request on a worker
 * thread and keeps the returned relationId. The screen then starts two timers: a 30-second lock on
 * re-requesting and a countdown to code expiry. A six-character code enables the verify button,
 * and sendAuthCode sends the code together with relationId. On success the credentials are stored
 * under EMAIL and the screen finishes; errors show a retry count, and the third one resets the
 * form. Both timers are shared fields and are cancelled in onDestroy.
 */
package com.prilavia.metapass.activity.verification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.prilavia.android.util.StringUtils;
import com.prilavia.qualator.core.crypto.DidECDSASigner;
import com.prilavia.qualator.core.crypto.KeyManager;
import com.prilavia.metapass.R;
import com.prilavia.metapass.activity.SelectServiceActivity;
import com.prilavia.metapass.api.verification.VerificationAPI;
import com.prilavia.metapass.api.verification.VerificationResponse;
import com.prilavia.metapass.databinding.ActivityAuthEmailBinding;
import com.prilavia.metapass.util.PrintLog;
import com.nimbusds.jose.JOSEException;

import java.io.IOException;
import java.text.ParseException;
import java.util.Timer;
import java.util.TimerTask;

public class AuthEmailActivity extends VerifyDataEditBaseActivity {
    /**
     * The key under which the email credentials are stored in StoreVcData.
     */
    public static String EMAIL = "email";

    private ActivityAuthEmailBinding binding;

    private InputMethodManager imm;
    private CountDownTimer counterTimer;
    private Activity mActivity;
    /**
     * Set from the request response and sent back with the code in sendAuthCode; it stays null
     * until a request returns.
     */
    private String relationId = null;
    /**
     * A one-shot timer that re-enables the request button; a new one is created for each
     * successful request.
     */
    private Timer timer;
    private VerificationAPI verificationAPI;

    /**
     * 이메일 입력에 따라 인증요청 버튼의 상태를 바꿔주는 텍스트 와처
     */
    private TextWatcher generalTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            verifyBtnChange();
        }
    };

    /**
     * ------------------------- 메일인증 요청 (웹서버로 이메일주소를 보낸다)
     **/
    private void requestEmail() {
        // Runs on a worker thread started by requestEmailCode, so all view work goes through
        // runOnUiThread. A null signer only stops the progress dialog and shows nothing else.
        try {
            String email = binding.emailTv.getText().toString().trim();
            DidECDSASigner signer = KeyManager.getInstance().getECDSASigner(this);
            if (signer == null) {
                runOnUiThread(this::stopProgressDialog);
                return;
            }
            VerificationResponse response = verificationAPI.sendEmailAuthCode(signer, email);
            // Assigned even when the response carries an error code.
            relationId = response.getRelationId();
            PrintLog.e("relationId = " + relationId);
            PrintLog.e("getErrorCode = " + response.getErrorCode());
            PrintLog.e("getErrorMessage = " + response.getErrorMessage());
            runOnUiThread(this::stopProgressDialog);

            // A non-null error code marks failure; its message is shown with bReset false, so the
            // form is left as it is.
            if (response.getErrorCode() != null) {
                mActivity.runOnUiThread(() -> {
                    String errorMessage = response.getErrorMessage();
                    PrintLog.e("errorMessage = " + errorMessage);
                    dialogShow(errorMessage, false);
                });
            } else {
                // The request button is disabled below and re-enabled 30 seconds later by this
                // timer.
                startTimer();
                mActivity.runOnUiThread(() -> {
                    binding.authCode.setEnabled(true);
                    // The expiry duration is multiplied by 1000 before use as milliseconds, so 180
                    // becomes a 180000 ms countdown.
                    long duration = response.getExpireDuration() * 1000;
                    PrintLog.e("duration = " + response.getExpireDuration());
                    binding.requestAuthcodeBtn.setEnabled(false);
                    binding.requestAuthcodeBtn.setText(R.string.auth_mobile_rerequest_code);
                    binding.countTimer.setVisibility(View.VISIBLE);
                    startCountDownTimer(duration);
                    binding.authCode.requestFocus();
                    Toast.makeText(this, R.string.auth_email_sent, Toast.LENGTH_LONG).show();
                    // SHOW_IMPLICIT (1) is requested 50 ms later, after the focus change has been
                    // applied.
                    binding.authCode.postDelayed(() -> imm.showSoftInput(binding.authCode, 1), 50);
                });
            }

        } catch (JOSEException | IOException | ParseException e) {
            PrintLog.crash(e);
            networkErrorDialog(this);
            runOnUiThread(this::stopProgressDialog);
            PrintLog.e("catch : " + e.getMessage());
        }
    }

    /**
     * binding must be assigned before init, since every listener there uses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAuthEmailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setActionBar(binding.toolbar, getString(R.string.auth_email), true);
        binding.desc.setText(R.string.auth_email_desc);
        mActivity = this;
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        verificationAPI = VerificationAPI.getInstance();
        init();
    }

    /**
     * Cancelling both timers stops their callbacks from touching views after the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (counterTimer != null) {
            counterTimer.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    private void init() {
        setEditTextTextChange();
        // Hides the keyboard, clears any earlier error styling and starts the request behind a
        // progress dialog.
        binding.requestAuthcodeBtn.setOnClickListener(view -> {
            View viewCurrent = getCurrentFocus();
            if (viewCurrent != null)
                imm.hideSoftInputFromWindow(viewCurrent.getWindowToken(), 0);
            showProgressDialog(this);
            binding.authCode.setBackgroundResource(R.drawable.selector_edit_text);
            binding.errorMessage.setVisibility(View.INVISIBLE);
            requestEmailCode();
        });

        binding.verifyBtn.setOnClickListener(view -> {
                    showProgressDialog(this);
                    sendAuthCode();
                }
        );
        binding.authCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Exactly six characters enables verification and hides the keyboard; five or
                // seven keep the button disabled.
                if (editable.toString().length() == 6) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null)
                        imm.hideSoftInputFromWindow(binding.authCode.getWindowToken(), 0);
                    binding.verifyBtn.setEnabled(true);
                } else {
                    binding.verifyBtn.setEnabled(false);
                }
            }
        });
        // Tapping the code field clears the red error background.
        binding.authCode.setOnClickListener(v -> binding.authCode.setBackgroundResource(R.drawable.selector_edit_text));


    }

    /**
     * ------------------------- 올바른 이메일을 입력하면 인증요청 버튼을 활성화해준다
     **/
    private void verifyBtnChange() {

        // An empty or invalid address keeps the request button disabled.
        String email = binding.emailTv.getText().toString().trim();
        if (StringUtils.isNotEmpty(email)) {
            if (isEmail(email))
                binding.requestAuthcodeBtn.setEnabled(true);
            else
                binding.requestAuthcodeBtn.setEnabled(false);
        } else {
            binding.requestAuthcodeBtn.setEnabled(false);
        }
    }

    /**
     * ------------------------- 메일 인증번호 요청
     **/
    private void requestEmailCode() {
        // Network and signing work run on a new thread rather than the main thread.
        new Thread(this::requestEmail).start();
    }


    private void setEditTextTextChange() {
        binding.emailTv.addTextChangedListener(generalTextWatcher);
    }

    /**
     * ------------------------- email 인증번호 전송
     **/
    private void sendAuthCode() {

        // Read on the UI thread before the worker starts, so the worker never reads the view.
        final String code = binding.authCode.getText().toString().trim();
        new Thread(() -> {
            try {
                DidECDSASigner signer = KeyManager.getInstance().getECDSASigner(this);
                if (signer != null) {
                    VerificationResponse response = verificationAPI.verifyEmailAuthCode(signer, relationId, code);
                    runOnUiThread(this::stopProgressDialog);

                    // Any error clears the code field and shows the retry count; from 3 onward the
                    // popup also appears, and dismissing it resets the form.
                    if (response.getErrorCode() != null) {
                        mActivity.runOnUiThread(() -> {
                            int count = response.getRetryCount();
                            PrintLog.e("error = " + response.getErrorCode());
                            String errorMessage = response.getErrorMessage();
                            PrintLog.e("errorMessage = " + errorMessage);
                            binding.authCode.setText("");
                            binding.authCode.setBackgroundResource(R.drawable.button_round_rect_error);
                            binding.errorMessage.setVisibility(View.VISIBLE);

                            if (count < 3) {
                                String limitCount = getString(R.string.verify_code_error, count);
                                binding.errorMessage.setText(limitCount);
                            } else {
                                String limitCount = getString(R.string.verify_code_error, count);
                                binding.errorMessage.setText(limitCount);
                                dialogShow(getString(R.string.verify_code_error_popup), true);

                            }
                        });
                    } else {
                        // On success the re-request timer is cancelled; the countdown is cancelled
                        // later in onDestroy.
                        if (timer != null) {
                            timer.cancel();
                        }
                        // The returned credential list is stored under EMAIL before the screen
                        // finishes.
                        StoreVcData.getInstance().addVCData(this, EMAIL, response.getVcList());
                        finish();
                    }
                } else {
                    runOnUiThread(this::stopProgressDialog);
                }

            } catch (JOSEException | IOException | ParseException e) {
                PrintLog.crash(e);
                networkErrorDialog(this);
                runOnUiThread(this::stopProgressDialog);
                PrintLog.e("catch : " + e.getMessage());
            }

        }).start();
    }

    /**
     * With bReset true, dismissing cancels the countdown and returns the form to its state before
     * a request; with false it only closes the dialog.
     */
    void dialogShow(String data, boolean bReset) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
        builder.setMessage(data);
        builder.setOnDismissListener(dialogInterface -> {
            if (bReset) {
                if (counterTimer != null) {
                    counterTimer.cancel();
                }
                binding.countTimer.setVisibility(View.INVISIBLE);
                binding.requestAuthcodeBtn.setText(R.string.auth_mobile_request_code);
                binding.authCode.setText("");
                binding.authCode.setEnabled(false);
                binding.verifyBtn.setEnabled(false);
                binding.requestAuthcodeBtn.setEnabled(true);
                binding.authCode.setBackgroundResource(R.drawable.selector_edit_text);
                binding.errorMessage.setVisibility(View.INVISIBLE);
            }
        });
        builder.setPositiveButton(getString(R.string.ok), (dialog, which) -> {
            dialog.dismiss();
        }).setCancelable(false);
        builder.show();
    }

    /**
     * OK opens SelectServiceActivity with CLEAR_TOP | SINGLE_TOP, which removes activities above
     * an existing instance, and then finishes this screen.
     */
    void dialogFinish(String data) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
        builder.setCancelable(false);
        builder.setMessage(data);
        builder.setPositiveButton(getString(R.string.ok), (dialog, which) -> {
            Intent toReverificationPage = new Intent(this, SelectServiceActivity.class);
            toReverificationPage.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(toReverificationPage);
            finish();
        });
        builder.show();

    }

    private void startTimer() {
        timer = new Timer();
        TimerTask buttonEnableTimer = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread, so the button change is posted to the
                // UI thread.
                runOnUiThread(() -> {

                    PrintLog.e("Timer finish");
                    binding.requestAuthcodeBtn.setEnabled(true);
                    timer.cancel();
                });
            }
        };

        // 30 * 1000 = 30000 ms.
        timer.schedule(buttonEnableTimer, 30 * 1000);
    }

    private void startCountDownTimer(long durationMillis) {
        final long INTERVAL_TIME = 1000;
        // Any running countdown is cancelled first, so only one drives the label.
        if (counterTimer != null) {
            counterTimer.cancel();
        }

        counterTimer = new CountDownTimer(durationMillis, INTERVAL_TIME) {
            @Override
            public void onTick(long millisUntilFinished) {
                long secondsLeft = millisUntilFinished / 1000;
                String time;
                // Shows minutes and seconds and pads single-digit seconds with 0: 125 s shows "2 :
                // 05", 130 s shows "2 : 10".
                if (secondsLeft - ((secondsLeft / 60) * 60) >= 10) {
                    time = "" + secondsLeft / 60 + " : " + (secondsLeft - ((secondsLeft / 60) * 60));
                } else {
                    time = "" + secondsLeft / 60 + " : 0" + (secondsLeft - ((secondsLeft / 60) * 60));
                }

                binding.countTimer.setText(time);
            }

            @Override
            public void onFinish() {
                // On expiry the code can no longer be entered, and the timeout dialog resets the
                // rest of the form when it is dismissed.
                binding.countTimer.setVisibility(View.INVISIBLE);
                binding.requestAuthcodeBtn.setText(R.string.auth_mobile_request_code);
                binding.authCode.setText("");
                binding.authCode.setEnabled(false);
                binding.verifyBtn.setEnabled(false);
                dialogShow(getString(R.string.verify_code_error_timeout), true);
            }
        };
        counterTimer.start();
    }
}
