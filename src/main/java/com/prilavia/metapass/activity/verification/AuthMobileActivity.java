/*
 * Runs the mobile phone identity check: the user enters a name, a six-digit birth date, one ID
 * digit, a mobile number and a carrier, and ticks four consent boxes, then asks for an SMS code
 * and submits it. Text watchers, the carrier sheet and the consent boxes all call checkRequestBtn,
 * which enables the request button only when every input and all consents are in place.
 * requestSMSCode and sendAuthCode each run the network call on a worker thread, signed with the
 * KeyManager's ECDSA signer, and post UI changes back with runOnUiThread. The send stores
 * relationId, which the later verify call reuses, so a send must finish before verifying makes
 * sense. A successful verify stores the returned VC list under "mobile", which init reads back to
 * prefill the form on a later visit, and then either finishes, opens MainActivity, or starts PIN
 * registration.
 */
package com.prilavia.metapass.activity.verification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.prilavia.android.util.SoftKeyboardUtils;
import com.prilavia.android.util.StringUtils;
import com.prilavia.qualator.core.crypto.DidECDSASigner;
import com.prilavia.qualator.core.crypto.KeyManager;
import com.prilavia.metapass.R;
import com.prilavia.metapass.activity.LicenseWebViewActivity;
import com.prilavia.metapass.activity.pincode.AppLockBase;
import com.prilavia.metapass.activity.pincode.RegisterPinActivity;
import com.prilavia.metapass.api.verification.PhoneAuthInfo;
import com.prilavia.metapass.api.verification.VerificationAPI;
import com.prilavia.metapass.api.verification.VerificationResponse;
import com.prilavia.metapass.data.service.ServiceDataSet;
import com.prilavia.metapass.databinding.ActivityAuthMobileBinding;
import com.prilavia.metapass.main.MainActivity;
import com.prilavia.metapass.util.OnSingleClickListener;
import com.prilavia.metapass.util.PrintLog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.nimbusds.jose.JOSEException;

import java.io.IOException;
import java.text.ParseException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

public class AuthMobileActivity extends VerifyDataEditBaseActivity {
    /**
     * Intent extra keys written by create; onCreate reads permit_back (default true) for the
     * toolbar back button, and sendAuthCode reads reissue_by_expiration (default false) after a
     * successful verify.
     */
    private static final String PARAM_PERMIT_BACK = "permit_back";
    private static final String PARAM_REISSUE_BY_EXPIRATION = "reissue_by_expiration";

    private VerificationAPI verificationAPI;
    /**
     * Created once in init and refilled from the current fields on every requestSMSCode, so a
     * re-request always sends the latest input.
     */
    private PhoneAuthInfo phoneAuthInfo;

    /**
     * Request code for PIN registration; onActivityResult opens MainActivity only for this code
     * with RESULT_OK.
     */
    public static final int REQUEST_CODE_REGISTER_PIN_CODE = 0x101;

    /**
     * Key under which the mobile VC is read in init and stored in sendAuthCode.
     */
    public static String MOBILE = "mobile";

    public static Activity activity;

    private Context mContext;
    private Activity mActivity;

    /**
     * Replaced on each startCountDownTimer; cancelled on a successful verify and in onDestroy so
     * its onFinish popup cannot fire later.
     */
    private CountDownTimer counterTimer; // 인증번호 타이머
    private InputMethodManager imm;

    /**
     * With reissueByExpiration true and a PIN already set, a successful verify opens MainActivity
     * instead of just finishing.
     */
    public static Intent create(Context context, boolean permitBack, boolean reissueByExpiration) {
        Intent intent = new Intent(context, AuthMobileActivity.class);
        intent.putExtra(PARAM_PERMIT_BACK, permitBack);
        intent.putExtra(PARAM_REISSUE_BY_EXPIRATION, reissueByExpiration);
        return intent;
    }

    /**
     * Same as the three-argument form with reissueByExpiration false.
     */
    public static Intent create(Context context, boolean permitBack) {
        return create(context, permitBack, false);
    }

    /**
     * Id returned by the last send and passed to verifyMobileAuthCode; null until a send response
     * arrives, and written from the worker thread.
     */
    private String relationId = null;

    /**
     * Shared by the name, mobile, ID digit and birth fields so any edit re-evaluates the request
     * button.
     */
    private TextWatcher generalTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void afterTextChanged(Editable s) {
            checkRequestBtn();
        }
    };

    /**
     * One-shot timer from startTimer that re-enables the request button 30 seconds after a
     * successful send.
     */
    private Timer timer;

    private ActivityAuthMobileBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The binding must exist before setActionBar and init, which both reach views through it.
        binding = ActivityAuthMobileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setActionBar(binding.toolbar, getString(R.string.auth_mobile), intent.getBooleanExtra(PARAM_PERMIT_BACK, true));

        mContext = this;
        mActivity = this;

        // imm and verificationAPI are assigned before init wires the listeners and calls that use
        // them.
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        verificationAPI = VerificationAPI.getInstance();

        init();

        initKeyListener();
    }

    private void initKeyboard(){
        Pattern ps = Pattern.compile("^[a-zA-Z\u3131-\u3163\uac00-\ud7a3\\s]*$");
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            String name = binding.nameTv.getText().toString();

            if (!ps.matcher(source).matches() && !source.equals("")) {
                return null;
            }
            return source;
        };
        binding.nameTv.setFilters(new InputFilter[]{filter});
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Both timers are cancelled here so no tick or scheduled task touches the views after the
        // screen is gone.
        if(counterTimer != null)
            counterTimer.cancel();

        if(timer != null)
            timer.cancel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK from PIN registration moves on to MainActivity; any other result leaves
        // this screen open.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_REGISTER_PIN_CODE:
                    startMainActivity();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void init() {
        ServiceDataSet serviceDataSet = ServiceDataSet.getInstance();
        // Prefills the form from a stored mobile VC. For example, a stored birth of "19900101" is
        // shown as "900101", and a TelecomCredential of "1" becomes carrier list position 0.
        if(serviceDataSet.getVC(MOBILE) != null) {
            binding.nameTv.setText((String)serviceDataSet.getClaimOfVc(MOBILE, "NameCredential"));
            String nation = serviceDataSet.getClaimOfVc(MOBILE, "NationalityCredential").toString();
            String birth = (String)serviceDataSet.getClaimOfVc(MOBILE, "DateOfBirthCredential");
            String gender = (String) serviceDataSet.getClaimOfVc(MOBILE, "GenderCredential");
            binding.birthTv.setText(birth.substring(2));
            binding.idNumberTv.setText(getIDLast(birth, nation, gender));
            binding.mobileNumberTv.setText((String)serviceDataSet.getClaimOfVc(MOBILE, "MobileNumberCredential"));
            binding.carrierId.setText(getCarrier(AuthMobileActivity.this, Integer.parseInt((String)serviceDataSet.getClaimOfVc(MOBILE, "TelecomCredential")) - 1));
        }


        // Watchers are added after the prefill above, so the prefill itself does not trigger focus
        // jumps or the carrier sheet.
        setEditTextTextChange();

        phoneAuthInfo = new PhoneAuthInfo();

        // Shows the progress dialog and hides the keyboard, then resets the code field from a
        // possible error look before the request; each path in requestSMSCode stops the dialog
        // again.
        binding.requestAuthcodeBtn.setOnClickListener(view -> {
            showProgressDialog(this);
            View v = getCurrentFocus();
            if(v != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }

            binding.authCode.setBackgroundResource(R.drawable.selector_edit_text);
            requestSMSCode();
        });

        // Tapping the code field clears the red error background left by a wrong code.
        binding.authCode.setOnClickListener(view -> {
            binding.authCode.setBackgroundResource(R.drawable.selector_edit_text);
        });

        binding.verifyBtn.setOnClickListener(view -> {
            showProgressDialog(this);
            sendAuthCode();
        });

        binding.carrierId.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showCarrierDialog();
            }
        });

        // Exactly six characters hide the keyboard and enable verify; any other length, such as
        // after deleting a digit, disables it again.
        binding.authCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                if(s.toString().length() == 6) { // 인증번호 6자리 입력 후 키보드 비활성화
                    InputMethodManager imm = (InputMethodManager) AuthMobileActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(binding.authCode.getWindowToken(), 0);
                    binding.verifyBtn.setEnabled(true);
                } else {
                    binding.verifyBtn.setEnabled(false);
                }
            }
        });

        // Tapping the row toggles all five boxes together through setAgreeCheckAll.
        binding.agreeAllLayout.setOnClickListener(view -> {
            setAgreeCheckAll();
        });

        // The all-consent box is one of the request conditions, so each change to it re-evaluates
        // the button.
        binding.checkAgreeAll.setOnCheckedChangeListener((compoundButton, b) -> {
            checkRequestBtn();
        });

        binding.checkAgree1.setOnClickListener(this::setAgree);

        binding.checkAgree2.setOnClickListener(this::setAgree);

        binding.checkAgree3.setOnClickListener(this::setAgree);

        binding.checkAgree4.setOnClickListener(this::setAgree);

        // Each single box recomputes the all-consent box, which in turn re-evaluates the request
        // button through its own listener when its state changes.
        binding.checkAgree1.setOnCheckedChangeListener((compoundButton, b) -> {
            checkAgreeAll();
        });

        binding.checkAgree2.setOnCheckedChangeListener((compoundButton, b) -> {
            checkAgreeAll();
        });

        binding.checkAgree3.setOnCheckedChangeListener((compoundButton, b) -> {
            checkAgreeAll();
        });

        binding.checkAgree4.setOnCheckedChangeListener((compoundButton, b) -> {
            checkAgreeAll();
        });

        // Each description link opens the web view with an asset string as the url and a title
        // resource id.
        binding.checkDesc1.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                startDetailActivity(getString(R.string.asset_service), R.string.auth_mobile_agree_title1);
            }
        });

        binding.checkDesc2.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                startDetailActivity(getString(R.string.asset_personalinfo), R.string.auth_mobile_agree_title2);
            }
        });

        binding.checkDesc3.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                startDetailActivity(getString(R.string.asset_uniqueid), R.string.auth_mobile_agree_title3);
            }
        });

        binding.checkDesc4.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                startDetailActivity(getString(R.string.asset_agency), R.string.auth_mobile_agree_title4);
            }
        });
    }

    /**
     * Consumes Enter or D-pad center pressed on the ID digit field so focus does not move, and
     * opens the carrier sheet when no carrier has been chosen yet; other keys and key-up events
     * pass through.
     */
    private void initKeyListener(){
        binding.idNumberTv.setOnKeyListener((v, keyCode, event) -> {
            boolean res = false;
            if(event.getAction() == KeyEvent.ACTION_DOWN){
                PrintLog.e("key code = "+keyCode);
                switch (keyCode){
                    case KeyEvent.KEYCODE_ENTER:
                    case KeyEvent.KEYCODE_DPAD_CENTER:
                        res = true;
                        if(binding.carrierId.getText().toString().length() < 1)
                            showCarrierDialog();
                        break;
                }
            }
            return res;
        });
    }

    /* 모든 조건이 일치할 시 버튼 활성화 */
    private void checkRequestBtn() {
        // Conditions: the name without spaces is non-empty, the number is non-empty and passes
        // isPhoneNumber, the birth (getBirthYear of the ID digit plus the six-digit field) passes
        // isBirth, a carrier is shown, getGender yields a value, the ID digit is non-empty and all
        // consents are ticked. Called from the text watchers, the all-consent listener and the
        // carrier sheet.
        PrintLog.e("verifyBtnChange()");
        String gender = binding.idNumberTv.getText().toString().trim();
        String name = binding.nameTv.getText().toString().trim().replaceAll(" ", ""); // 공백 제거
        String phoneNumber = binding.mobileNumberTv.getText().toString().trim();
        String birth = getBirthYear(binding.idNumberTv.getText().toString().trim()) + binding.birthTv.getText().toString().trim();
        String carrier = binding.carrierId.getText().toString();
        String genderData = getGender(binding.idNumberTv.getText().toString().trim());

        if(StringUtils.isNotEmpty(name) && StringUtils.isNotEmpty(phoneNumber)
                && isBirth(birth) && StringUtils.isNotEmpty(carrier)
                && StringUtils.isNotEmpty(genderData) && isPhoneNumber(phoneNumber)
                && binding.checkAgreeAll.isChecked() && StringUtils.isNotEmpty(gender)) {
            binding.requestAuthcodeBtn.setEnabled(true);
        } else {
            binding.requestAuthcodeBtn.setEnabled(false);
        }
    }

    private void requestSMSCode() {

        // All view reads happen here on the UI thread, before the worker thread starts.
        String idCardFirst = binding.idNumberTv.getText().toString().trim();
        phoneAuthInfo.setDateOfBirth(getBirthYear(idCardFirst) + binding.birthTv.getText().toString().trim());
        phoneAuthInfo.setGender(getGender(idCardFirst));
        phoneAuthInfo.setMobileNumber(binding.mobileNumberTv.getText().toString().trim());
        phoneAuthInfo.setName(binding.nameTv.getText().toString().trim().replaceAll(" ", "")); // 성명에서 공백 제거
        // Nationality defaults to "1"; only the digits tested below change it.
        String nation = "1";

        // Digits "5" to "8" (foreigners, as getIDLast maps them) send nationality "2". Every other
        // value, empty included, sends "1".
        if(idCardFirst.equals("5") || idCardFirst.equals("6") || idCardFirst.equals("7") || idCardFirst.equals("8")) nation = "2";
        phoneAuthInfo.setNationality(nation);

        // The shown carrier label is converted by changeCarrierData into the value the API
        // expects.
        String telecom = changeCarrierData(mContext, binding.carrierId.getText().toString().trim());

        phoneAuthInfo.setTelecom(telecom);

        Thread thread = new Thread(() -> {
            try {
                // If no signer is available, only the progress dialog is closed and no request or
                // message follows.
                DidECDSASigner signer = KeyManager.getInstance().getECDSASigner(AuthMobileActivity.this);
                if (signer != null) {
                    VerificationResponse response = verificationAPI.sendMobileAuthCode(signer, phoneAuthInfo);
                    // relationId is stored before the error check, so any response, failed or not,
                    // replaces the previous id.
                    relationId = response.getRelationId();
                    PrintLog.e("relationId = " + relationId);
                    PrintLog.e("getErrorCode = " + response.getErrorCode());
                    runOnUiThread(()->stopProgressDialog());

                    if (response.getErrorCode() != null) { // Error 발생 시 팝업 표시
                        mActivity.runOnUiThread(() -> {
                            String errorMsg = response.getErrorMessage();
                            PrintLog.e("errorMessage = " + errorMsg);
                            dialogShow(errorMsg, false);
                        });
                    } else {
                        // Starts the 30-second re-enable timer; the button is disabled just below,
                        // so a re-request waits for that timer or for a field edit that re-runs
                        // checkRequestBtn.
                        startTimer();
                        mActivity.runOnUiThread(() -> {
                            binding.authCode.setEnabled(true);
                            // The server gives the lifetime in seconds; CountDownTimer needs
                            // milliseconds, so 180 becomes 180000.
                            long duration = response.getExpireDuration() * 1000;
                            PrintLog.e("duration = " + response.getExpireDuration());
                            binding.requestAuthcodeBtn.setEnabled(false);
                            binding.requestAuthcodeBtn.setText(R.string.auth_mobile_rerequest_code);
                            binding.countTimer.setVisibility(View.VISIBLE);
                            binding.authCode.setText("");
                            binding.authCode.setBackgroundResource(R.drawable.selector_edit_text);
                            binding.errorMessage.setVisibility(View.INVISIBLE);
                            startCountDownTimer(duration); // 인증번호 타이머
                            // After 30 ms the code field is refocused and the keyboard is asked to
                            // open on it, once the UI updates above are done.
                            binding.authCode.postDelayed(() -> { // 인증번호 입력란 포커싱 재설정
                                binding.authCode.clearFocus();
                                binding.authCode.requestFocus();
                                imm.showSoftInput(binding.authCode, InputMethodManager.SHOW_IMPLICIT);
                            }, 30);
                        });
                    }
                } else {
                    runOnUiThread(()->stopProgressDialog());
                }
            } catch (JOSEException | IOException | ParseException e) {
                PrintLog.crash(e);
                networkErrorDialog(AuthMobileActivity.this);
                runOnUiThread(()->stopProgressDialog());
                PrintLog.e("catch : "+ e.getMessage());
            }
        });
        thread.start();
    }

    private void sendAuthCode() {
        // The code is read on the UI thread before the worker thread starts.
        String smsCode = binding.authCode.getText().toString().trim();

        Thread thread = new Thread(() -> {
            try {
                DidECDSASigner signer = KeyManager.getInstance().getECDSASigner(AuthMobileActivity.this);
                if (signer != null) {
                    // Uses relationId from the most recent send, pairing this code with that
                    // request.
                    VerificationResponse response = verificationAPI.verifyMobileAuthCode(signer, relationId, smsCode);
                    stopProgressDialog();
                    if (response.getErrorCode() != null) {
                        mActivity.runOnUiThread(() -> {
                            int retry = response.getRetryCount();
                            PrintLog.e("error = " + response.getErrorCode());
                            String errorMsg = response.getErrorMessage();
                            PrintLog.e("errorMessage = " + errorMsg);
                            binding.authCode.setBackgroundResource(R.drawable.button_round_rect_error);
                            binding.errorMessage.setVisibility(View.VISIBLE);
                            // retryCount comes from the response. Below 3 (for example 2) an
                            // inline message with the count is shown and the field cleared; at 3
                            // or more a popup with isTimeout true is shown, whose dismissal resets
                            // the section so a new code must be requested.
                            if (retry < 3) {
                                binding.errorMessage.setText(getString(R.string.verify_code_error, retry));
                                binding.authCode.setText(""); // 인증번호 클리어
                            } else {
                                dialogShow(getString(R.string.verify_code_error_popup), true);

                                binding.authCode.setText(""); // Error 메세지 표시를 위해 인증번호 Clear
                                binding.errorMessage.setText(getString(R.string.verify_code_error, retry));
                            }
                        });
                    } else {
                        // Stops the countdown so its timeout popup cannot appear after a
                        // successful verify.
                        if(counterTimer != null)
                            counterTimer.cancel();

                        // Stores the returned VC list under "mobile"; this is what init reads to
                        // prefill the form next time.
                        StoreVcData.getInstance().addVCData(AuthMobileActivity.this, MOBILE, response.getVcList());
                        // With a PIN set, a reissue opens MainActivity and finishes, otherwise the
                        // screen just finishes and returns to its caller; without a PIN, PIN
                        // registration is started for a result.
                        if (AppLockBase.isSetPincode(AuthMobileActivity.this)) {
                            if(getIntent().getBooleanExtra(PARAM_REISSUE_BY_EXPIRATION, false)) {
                                runOnUiThread(() -> {
                                    startActivity(new Intent(mActivity, MainActivity.class));
                                    finish();
                                });
                            } else
                                runOnUiThread(this::finish);
                        } else {
                            mActivity.runOnUiThread(this::startPinCodeSetActivity);
                        }
                    }
                }
            } catch (JOSEException | IOException | ParseException e) {
                PrintLog.crash(e);
                networkErrorDialog(AuthMobileActivity.this);
                runOnUiThread(()->stopProgressDialog());
                PrintLog.e("catch : "+ e.getMessage());
            }
        });
        thread.start();
    }

    private void setEditTextTextChange() {

        // The shared watcher is added before the field-specific ones below, so the button state is
        // updated before any focus jump they cause.
        binding.nameTv.addTextChangedListener(generalTextWatcher);
        binding.mobileNumberTv.addTextChangedListener(generalTextWatcher);
        binding.idNumberTv.addTextChangedListener(generalTextWatcher);
        binding.birthTv.addTextChangedListener(generalTextWatcher);

        binding.birthTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // A full six-digit birth moves focus to the view named as the field's
                // next-focus-down id.
                if(s.toString().length() == 6){
                    binding.getRoot().findViewById(binding.birthTv.getNextFocusDownId()).requestFocus();
                }
            }
        });

        binding.idNumberTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // One typed ID digit moves on to the next field if a carrier is already chosen;
                // otherwise the carrier sheet opens first.
                if(s.toString().length() == 1) { // 주민번호 뒷자리 1자리 입력 시 다음 입력으로 이동
                    if(binding.carrierId.getText().toString().length() > 0)
                        binding.getRoot().findViewById(binding.idNumberTv.getNextFocusDownId()).requestFocus();
                    else
                        showCarrierDialog();
                }
            }
        });

        binding.mobileNumberTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // At 11 characters the keyboard is hidden and the field loses focus after 30 ms.
                if(s.toString().length() == 11){
                    binding.mobileNumberTv.postDelayed(()->{
                        SoftKeyboardUtils.hideSoftKeyboard(AuthMobileActivity.this);
                        binding.mobileNumberTv.clearFocus();
                    },30);
                }
            }
        });
    }

    private void showCarrierDialog() {
        // Bottom sheet with the carrier list; touching outside does not close it, so it closes
        // only through an item pick or the close row.
        BottomSheetDialog carrierDialog = new BottomSheetDialog(this);
        carrierDialog.setContentView(R.layout.dialog_carrier);
        carrierDialog.setCanceledOnTouchOutside(false);
        carrierDialog.setOnDismissListener(dialog -> checkRequestBtn()); // 버튼 활성화 처리

        ListView carrierList = carrierDialog.findViewById(R.id.carrier_list);
        LinearLayout closeBtn = carrierDialog.findViewById(R.id.closeLayout);
        // Rows come from getCarriers, and the clicked position goes to getCarrier, the same index
        // that init derives as the stored claim minus one.
        ArrayAdapter carrierAdapter = new ArrayAdapter(mContext, R.layout.list_item_carrier, R.id.carrierTv, getCarriers(AuthMobileActivity.this));
        carrierList.setAdapter(carrierAdapter);
        carrierList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PrintLog.e("position = "+position);
                binding.carrierId.setText(getCarrier(mContext, position));
                checkRequestBtn(); // 버튼 활성화 처리
                carrierDialog.dismiss();
            }
        });

        // A Dialog holds one dismiss listener, so this one takes the place of the one set above:
        // any dismissal refocuses the mobile number field after 30 ms and opens the keyboard,
        // while the item click refreshes the button state itself.
        carrierDialog.setOnDismissListener(dialogInterface -> {
            binding.mobileNumberTv.postDelayed(()->{
                binding.mobileNumberTv.requestFocus();
                imm.showSoftInput(binding.mobileNumberTv, InputMethodManager.SHOW_IMPLICIT);
            },30);
        });

        closeBtn.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                carrierDialog.dismiss();
            }
        });


        carrierDialog.show();
    }

    /**
     * Shows a message that can only be closed with OK. With isTimeout true, dismissal resets the
     * code section to its pre-request state: countdown stopped and hidden, button relabelled and
     * enabled, code field cleared, disabled and un-highlighted. Send errors pass false and leave
     * the state unchanged.
     */
    void dialogShow(String Msg, boolean isTimeout) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this, R.style.MyDialogTheme);
        alert.setMessage(Msg);
        alert.setOnDismissListener(dialog -> {
            if(isTimeout) {
                counterTimer.cancel();
                binding.countTimer.setVisibility(View.INVISIBLE);
                binding.requestAuthcodeBtn.setText(R.string.auth_mobile_request_code);
                binding.authCode.setText(""); // 인증번호 clear
                binding.authCode.setEnabled(false);
                binding.verifyBtn.setEnabled(false);
                binding.requestAuthcodeBtn.setEnabled(true);
                binding.authCode.setBackgroundResource(R.drawable.selector_edit_text);
                binding.errorMessage.setVisibility(View.INVISIBLE);
            }
        });
        alert.setPositiveButton(getString(R.string.ok), (dialog, which) -> {
            dialog.dismiss();
        }).setCancelable(false);
        alert.show();
    }

    private void startCountDownTimer(long duration){
        long INTERVAL_TIME = 1000;
        // Cancelling the previous countdown keeps a re-request from leaving two timers updating
        // the label.
        if(counterTimer != null)
            counterTimer.cancel();

        counterTimer = new CountDownTimer(duration, INTERVAL_TIME) {
            @Override
            public void onTick(long millisUntilFinished) { // 남은 시간 M : SS 형태로 표시
                String time = "";
                // Minutes are secondsLeft / 60 and the remainder is zero-padded below 10; for
                // example 125 seconds shows "2 : 05" and 70 shows "1 : 10".
                long secondsLeft = millisUntilFinished / 1000;
                if(secondsLeft - (secondsLeft / 60 * 60) >= 10)
                    time = (secondsLeft / 60) + " : " + (secondsLeft - (secondsLeft / 60 * 60));
                else
                    time = (secondsLeft / 60) + " : 0" + (secondsLeft - (secondsLeft / 60 * 60));

                binding.countTimer.setText(time);
            }

            @Override
            public void onFinish() { // 인증번호 시간 초과 팝업
                // On expiry the code field and verify button are disabled and the timeout popup is
                // shown; dismissing that popup hides the timer and re-enables the request button
                // through dialogShow.
                binding.countTimer.setVisibility(View.VISIBLE);
                binding.requestAuthcodeBtn.setText(R.string.auth_mobile_request_code);
                binding.authCode.setText("");
                binding.verifyBtn.setEnabled(false);
                binding.authCode.setEnabled(false);
                dialogShow(getString(R.string.verify_code_error_timeout), true);
            }
        };

        counterTimer.start();
    }

    private void startTimer() {
        // java.util.Timer runs its task on its own thread, so the button change is posted to the
        // UI thread. After 30000 ms the request button is enabled regardless of the field checks,
        // and the timer cancels itself.
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    PrintLog.e("Timer finish");
                    binding.requestAuthcodeBtn.setEnabled(true);
                    timer.cancel();
                });
            }
        };
        timer.schedule(timerTask, 30000);
    }

    private void setAgreeCheckAll() {
        // Toggles from the state of the all-consent box. When checking, the all box is set first,
        // then each single box; each single change runs checkAgreeAll, which unchecks the all box
        // again until box 4 is set and all four are true, so the end state is all checked.
        if(binding.checkAgreeAll.isChecked()) {
            binding.checkAgreeAll.setChecked(false);
            binding.checkAgree1.setChecked(false);
            binding.checkAgree2.setChecked(false);
            binding.checkAgree3.setChecked(false);
            binding.checkAgree4.setChecked(false);
        } else {
            binding.checkAgreeAll.setChecked(true);
            binding.checkAgree1.setChecked(true);
            binding.checkAgree2.setChecked(true);
            binding.checkAgree3.setChecked(true);
            binding.checkAgree4.setChecked(true);
        }
    }

    private void checkAgreeAll() {
        // The all-consent box is checked only when all four single boxes are; setChecked fires its
        // listener only on an actual change.
        if(binding.checkAgree1.isChecked() && binding.checkAgree2.isChecked() && binding.checkAgree3.isChecked() && binding.checkAgree4.isChecked()) {
            binding.checkAgreeAll.setChecked(true);
        } else
            binding.checkAgreeAll.setChecked(false);
    }

    private void setAgree(View v) {
        if(((AppCompatCheckBox)v).isChecked()) {
            ((AppCompatCheckBox)v).setChecked(true);
        } else {
            ((AppCompatCheckBox) v).setChecked(false);
        }
    }

    private void startDetailActivity(String url, int stringId) { // 각 layout 의 설명 버튼 클릭 시 설명 웹뷰 노출
        Intent intent = new Intent(this, LicenseWebViewActivity.class);
        intent.putExtra("url", url);
        // The title is passed as a string resource id, not resolved text.
        intent.putExtra("title", stringId);
        startActivity(intent);
    }

    private void startPinCodeSetActivity() {
        // The result comes back through onActivityResult under REQUEST_CODE_REGISTER_PIN_CODE.
        Intent intent = RegisterPinActivity.createRegister(this);
        startActivityForResult(intent, REQUEST_CODE_REGISTER_PIN_CODE);
    }

    public void startMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Finishing here removes this screen, so going back from MainActivity does not return to
        // the verification form.
        finish();
    }
}
