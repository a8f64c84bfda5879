/*
 * Runs the employee email OTP step that comes before a badge credential is issued, and reports
 * RESULT_OK or RESULT_CANCELED to the caller. onCreate reads the intent extras and starts a
 * countdown. A text watcher then enables verification once six characters are entered. verify
 * sends the code through the view model, and on success consumeBadgeOffer hands both offer URIs to
 * the wallet one after the other. resend requests a new code, replaces verificationId and restarts
 * the countdown. The countdown, the error label and the enabled states of the input and buttons
 * decide together whether the user can still submit.
 */
package com.prilavia.metapass.activity.verification.kcb

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.prilavia.metapass.LoadingDialogFragment
import com.prilavia.metapass.R
import com.prilavia.metapass.data.models.Status
import com.prilavia.metapass.data.source.remote.ResEmailOtpVerifyResult
import com.prilavia.metapass.databinding.ActivityEmployeeBadgeEmailOtpBinding
import com.prilavia.metapass.did.DidWalletService
import com.qualator.platform.core.model.Credential
import com.qualator.platform.wallet.WalletSdk
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

/**
 * 사원증 발급 전제 — 임직원 이메일 OTP 인증 화면.
 *
 * 임직원 이메일로 발송된 6자리 OTP 를 입력하고 발급 버튼을 누르면 verify 호출. 응답의 offer URI 들을
 * [DidWalletService] 로 받아 credential 만든 뒤 setResult(RESULT_OK) 후 종료.
 *
 * - 입력: name, phone, holder_hint, verification_id, masked_email (화면 표시용) — 모두 intent extra
 * - 사용자-facing countdown 은 5분 (CODE_TTL_MS).
 * - timer 만료 시 입력 차단 + "인증번호 만료" 안내. 재요청 버튼으로 재전송+타이머 reset.
 */
@AndroidEntryPoint
class EmployeeBadgeEmailOtpActivity : Hilt_EmployeeBadgeEmailOtpActivity() {
    companion object {
        private const val EXTRA_NAME = "name"
        private const val EXTRA_PHONE = "phone"
        private const val EXTRA_HOLDER_HINT = "holder_hint"
        private const val EXTRA_VERIFICATION_ID = "verification_id"
        private const val EXTRA_MASKED_EMAIL = "masked_email"

        /**
         * Five minutes in milliseconds. It only drives the on-screen countdown and local input
         * blocking; a 410 from the server blocks input the same way.
         */
        private const val CODE_TTL_MS = 300_000L

        @JvmStatic
        fun create(
            context: Context,
            name: String,
            phone: String,
            holderHint: String,
            verificationId: String,
            maskedEmail: String,
        ): Intent =
            Intent(context, EmployeeBadgeEmailOtpActivity::class.java)
                .putExtra(EXTRA_NAME, name)
                .putExtra(EXTRA_PHONE, phone)
                .putExtra(EXTRA_HOLDER_HINT, holderHint)
                .putExtra(EXTRA_VERIFICATION_ID, verificationId)
                .putExtra(EXTRA_MASKED_EMAIL, maskedEmail)
    }

    private val viewModel: EmployeeBadgeEmailOtpViewModel by viewModels()
    private lateinit var binding: ActivityEmployeeBadgeEmailOtpBinding
    private var loadingDialog: LoadingDialogFragment? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Kept as mutable state rather than a getter on the intent, because a successful resend
     * replaces it with the server's new id.
     */
    private var verificationId: String = ""

    /**
     * These getters read the intent on every access, so a missing extra yields an empty string,
     * which resend and verify treat as a reason to do nothing.
     */
    private val name: String
        get() = intent.getStringExtra(EXTRA_NAME).orEmpty()
    private val phone: String
        get() = intent.getStringExtra(EXTRA_PHONE).orEmpty()
    private val holderHint: String
        get() = intent.getStringExtra(EXTRA_HOLDER_HINT).orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_employee_badge_email_otp)
        verificationId = intent.getStringExtra(EXTRA_VERIFICATION_ID).orEmpty()

        // 타이틀
        binding.toolbar.appbarTitle.text = getString(R.string.employee_badge_email_otp_title)

        // The toolbar back and the system back both finish with RESULT_CANCELED, so leaving at any
        // point, even mid-request, never reports success.
        binding.toolbar.back.setOnClickListener { skipAndFinish() }

        // 마스킹된 이메일 표시 + 타이머 시작
        showMaskedEmail(intent.getStringExtra(EXTRA_MASKED_EMAIL).orEmpty())
        startCountdown()

        // 6자리 입력 시 발급 버튼 활성화
        binding.authCode.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) = Unit

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) = Unit

                override fun afterTextChanged(s: Editable?) {
                    // Only the length is checked, so any six characters enable the button.
                    // Clearing the field, as resend and verify's error path do, runs this again
                    // and disables it.
                    binding.verifyBtn.isEnabled = (s?.length ?: 0) == 6
                }
            },
        )

        binding.verifyBtn.setOnClickListener { verify() }
        binding.resendBtn.setOnClickListener { resend() }
    }

    override fun onBackPressed() {
        skipAndFinish()
    }

    private fun skipAndFinish() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    private fun showMaskedEmail(masked: String) {
        binding.desc.text = getString(R.string.employee_badge_email_otp_desc, masked)
    }

    private fun startCountdown() {
        // Cancels any running timer first, so a resend never leaves two timers writing the label
        // or expiring the input. Input is re-enabled and the old error is hidden at the same time.
        countDownTimer?.cancel()
        binding.authCode.isEnabled = true
        binding.errorMessage.visibility = View.INVISIBLE

        countDownTimer = object : CountDownTimer(CODE_TTL_MS, 1_000) {
            override fun onTick(millisUntilFinished: Long) {
                // For example, 125_400 ms left gives totalSec 125, minutes 2 and seconds 5, shown
                // as "2:05".
                val totalSec = millisUntilFinished / 1_000
                val minutes = totalSec / 60
                val seconds = totalSec % 60
                binding.countTimer.text = String.format("%d:%02d", minutes, seconds)
            }

            override fun onFinish() {
                binding.countTimer.text = "0:00"
                // Both the field and the button are disabled, so only resend can make the screen
                // usable again.
                binding.authCode.isEnabled = false
                binding.verifyBtn.isEnabled = false
                showError(getString(R.string.employee_badge_email_otp_expired))
            }
        }.start()
    }

    private fun showError(message: String) {
        binding.errorMessage.text = message
        binding.errorMessage.visibility = View.VISIBLE
    }

    private fun resend() {
        val n = name
        val ph = phone
        if (n.isEmpty() || ph.isEmpty()) return

        // With the disable on the next line, this stops a second tap from starting another request
        // while one is pending. The button is re-enabled in both SUCCESS and ERROR.
        if (!binding.resendBtn.isEnabled) return

        binding.resendBtn.isEnabled = false
        showDialog()
        viewModel.requestOtp(n, ph).observe(this) { response ->
            when (response.status) {
                // The loading dialog is already shown before observing, so nothing is done here.
                Status.LOADING -> {}

                Status.SUCCESS -> {
                    closeDialog()
                    binding.resendBtn.isEnabled = true

                    // If SUCCESS carries no data, only the dialog and button are restored. The old
                    // verificationId and the running timer stay as they were.
                    response.data?.let { data ->
                        verificationId = data.verificationId
                        binding.authCode.text?.clear()
                        showMaskedEmail(data.maskedEmail)
                        startCountdown()
                        Toast.makeText(this, R.string.auth_email_sent, Toast.LENGTH_SHORT).show()
                    }
                }

                Status.ERROR -> {
                    closeDialog()
                    binding.resendBtn.isEnabled = true
                    showError(getString(R.string.employee_badge_email_otp_error))
                }
            }
        }
    }

    private fun verify() {
        val code = binding.authCode.text?.toString().orEmpty()
        // Nothing is sent without a full code, a verification id and a holder hint. The enabled
        // check below also stops double submission while a request is in flight.
        if (code.length != 6 || verificationId.isEmpty() || holderHint.isEmpty()) return
        if (!binding.verifyBtn.isEnabled) return

        binding.verifyBtn.isEnabled = false
        showDialog()
        viewModel.verifyOtp(verificationId, code, holderHint).observe(this) { response ->
            when (response.status) {
                Status.LOADING -> {}

                Status.SUCCESS -> {
                    // The dialog stays open on success, because consumeBadgeOffer closes it only
                    // after both offers finish. With null data, the button is re-enabled only if
                    // the field is still enabled, so an expired screen stays blocked.
                    response.data?.let { consumeBadgeOffer(it) }
                        ?: run {
                            closeDialog()
                            binding.verifyBtn.isEnabled = binding.authCode.isEnabled
                            showError(getString(R.string.employee_badge_email_otp_error))
                        }
                }

                Status.ERROR -> {
                    closeDialog()
                    // The entered code is cleared for every error code, which also disables the
                    // verify button through the watcher.
                    binding.authCode.text?.clear()

                    when (response.code) {
                        // 인증번호 만료 — 재요청 필요
                        410 -> {
                            binding.authCode.isEnabled = false
                            binding.verifyBtn.isEnabled = false
                            showError(getString(R.string.employee_badge_email_otp_expired))
                        }

                        // 시도 횟수 초과 — 재요청 필요
                        429 -> {
                            binding.authCode.isEnabled = false
                            binding.verifyBtn.isEnabled = false
                            showError(getString(R.string.employee_badge_email_otp_too_many_attempts))
                        }

                        // A wrong code leaves the field enabled, so the user can retype within the
                        // same countdown.
                        401 -> {
                            showError(getString(R.string.employee_badge_email_otp_mismatch))
                        }

                        else -> {
                            showError(getString(R.string.employee_badge_email_otp_error))
                        }
                    }
                }
            }
        }
    }

    /**
     * 사원증 + 이메일 인증서 두 offer 를 차례로 consume 후 setResult(RESULT_OK) 후 종료.
     */
    private fun consumeBadgeOffer(result: ResEmailOtpVerifyResult) {
        // The email certificate offer is consumed only after the badge offer succeeds. If the
        // second offer fails, the badge credential has already been accepted and broadcast, and
        // the screen shows an error without finishing.
        consumeOffer(result.offerUri, "employee-badge") {
            consumeOffer(result.emailCertOfferUri, "email-cert") {
                closeDialog()
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    /**
     * 공통 offer consume: wallet.handleOffer → acceptOffer(vct) → CREDENTIALS_CHANGE broadcast → onDone.
     * 실패 시 dialog 닫고 [R.string.employee_badge_email_otp_error] 노출.
     */
    private fun consumeOffer(offerUri: String, label: String, onDone: () -> Unit) {
        val service = DidWalletService.getInstance(this)
        service.execute(
            {
                val offer = service.wallet().handleOffer(offerUri)
                // Only the first credential configuration id in the offer is accepted. An offer
                // with none fails through onError with the label in the exception message.
                val vct = offer.credentialConfigurationIds.firstOrNull()
                    ?: throw IllegalStateException("$label offer has no credential_configuration_ids")
                service.wallet().acceptOffer(offer, vct)
            },
            object : DidWalletService.Callback<Credential> {
                override fun onSuccess(result: Credential) {
                    // The broadcast is limited to this app's own package through setPackage. It is
                    // sent once per accepted credential, so a full success sends two.
                    sendBroadcast(
                        Intent("com.prilavia.metapass.did.CREDENTIALS_CHANGE")
                            .setPackage(packageName),
                    )
                    onDone()
                }

                override fun onError(e: Exception) {
                    closeDialog()
                    Timber.e(e, "[EmployeeBadgeEmailOtp] consumeOffer($label) failed")
                    // As in verify, the button is re-enabled only while the input is still
                    // enabled, so the user can retry the same code if it has not expired.
                    binding.verifyBtn.isEnabled = binding.authCode.isEnabled
                    showError(getString(R.string.employee_badge_email_otp_error))
                }
            },
        )
    }

    private fun showDialog() {
        // A new fragment is created only when none exists or the previous one is detached.
        // Otherwise the same instance is shown again.
        if (loadingDialog == null || loadingDialog?.isDetached == true) {
            loadingDialog = LoadingDialogFragment()
        }
        loadingDialog?.show(supportFragmentManager, "EmployeeBadgeEmailOtp")
    }

    private fun closeDialog() {
        // dismissAllowingStateLoss lets this run from async callbacks even after the activity
        // state is saved, where a plain dismiss would throw.
        loadingDialog?.dismissAllowingStateLoss()
    }

    override fun onDestroy() {
        // Cancelling here keeps onFinish from touching binding views after the activity is
        // destroyed.
        countDownTimer?.cancel()
        super.onDestroy()
    }
}
