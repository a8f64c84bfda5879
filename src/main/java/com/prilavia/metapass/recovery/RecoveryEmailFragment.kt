/*
 * Drives the email-verification step of MetaPass recovery: the user requests a code by email,
 * types it in, and submits it for checking. Each button calls a RecoveryViewModel method that
 * returns a LiveData of Status-tagged results. The fragment observes these to show or dismiss
 * loading, update widgets and show dialogs. Everything shared, including email, step, tryCnt and
 * the returned VOs, lives in the activity-scoped view model. Dialog buttons move the flow on by
 * calling setStep.
 */
package com.prilavia.metapass.recovery

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import com.prilavia.metapass.EventObserver
import com.prilavia.metapass.R
import com.prilavia.metapass.data.models.Status
import com.prilavia.metapass.databinding.FragmentRecoveryEmailBinding
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

/**
 *
 * 이메일 인증을 통한 MetaPass 복구하기
 */

@AndroidEntryPoint
class RecoveryEmailFragment : Hilt_RecoveryEmailFragment() {
    /**
     * activityViewModels() returns the instance owned by the host activity, so other screens of
     * the same activity see the same email, step and try count.
     */
    private val recoveryViewModel: RecoveryViewModel by activityViewModels()
    private lateinit var viewBinding: FragmentRecoveryEmailBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Binding to viewLifecycleOwner ties data-bound LiveData updates to the view, which can be
        // destroyed while the fragment object survives.
        viewBinding = FragmentRecoveryEmailBinding.inflate(inflater, container, false).also {
            it.lifecycleOwner = viewLifecycleOwner
            it.viewModel = recoveryViewModel
        }
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.requestCode.setOnClickListener {
            requestEmailAuthCode()
        }
        viewBinding.confirm.setOnClickListener {
            authenticateAuthCode()
        }
        // When the view model reports that the code's lifetime has run out, a dialog says input
        // time expired; OK sends the flow back to EMAIL_AUTH_CODE_REQUEST so a fresh code can be
        // requested.
        recoveryViewModel.finishedLifeTimeEvent.observe(viewLifecycleOwner, EventObserver {
            AlertDialog.Builder(requireContext(), R.style.MyDialogTheme)
                .setMessage("인증번호 입력시간이 초과되었습니다.\n인증번호 재요청 후 다시 시도해주세요.")
                .setPositiveButton(R.string.ok) { d, _ ->
                    recoveryViewModel.setStep(RecoveryStep.EMAIL_AUTH_CODE_REQUEST)
                    d.dismiss()
                }
                .show()
        })
        recoveryViewModel.completeInputAuthCodeEvent.observe(viewLifecycleOwner, EventObserver {
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The authCode field's window token is used to hide the soft keyboard once the view
            // model signals that code input is complete.
            imm.hideSoftInputFromWindow(viewBinding.authCode.windowToken, 0)
        })
    }

    /**
     * 이메일 인증요청
     */
    private fun requestEmailAuthCode() {
        // Each call returns a LiveData, observed with the view lifecycle, that passes through
        // LOADING and then SUCCESS or ERROR.
        recoveryViewModel.requestEmailAuthCode().observe(viewLifecycleOwner) { res ->
            when (res.status) {
                Status.LOADING -> {
                    showLoading()
                }
                Status.SUCCESS -> {
                    dismissLoading()
                    Toast.makeText(requireActivity(), "이메일로 인증번호가 발송되었습니다.", Toast.LENGTH_LONG).show()
                    // The response data is handed to the view model. The button is relabelled for
                    // re-requesting, the code field becomes numeric-only, and confirm starts
                    // disabled.
                    recoveryViewModel.setEmailAuthVO(res.data)
                    viewBinding.requestCode.text = "인증번호 재요청"
                    viewBinding.authCode.inputType = InputType.TYPE_CLASS_NUMBER
                    viewBinding.confirm.isEnabled = false
                }

                Status.ERROR -> {
                    dismissLoading()
                    AlertDialog.Builder(requireContext(), R.style.MyDialogTheme)
                        .setMessage(res.message)
                        .setPositiveButton(R.string.ok) { d, _ ->
                            recoveryViewModel.email.value = ""
                            d.dismiss()
                        }
                        .show()
                }
            }
        }
    }

    /**
     * 이메일 인증번호 인증요청
     */
    private fun authenticateAuthCode() {
        recoveryViewModel.authenticateAuthCode().observe(viewLifecycleOwner) { res ->
            when (res.status) {
                Status.LOADING -> {
                    showLoading()
                }
                Status.SUCCESS -> {
                    dismissLoading()
                    // The backup-file data is handed to the view model. No step change is made
                    // here.
                    recoveryViewModel.setBackupFileVO(res.data)
                    Timber.e("${res.message}")
                }

                Status.ERROR -> {
                    dismissLoading()
                    Timber.e("${res.message}")
                    // Example: with result code 5 and tryCnt already 2, input is locked and a
                    // limit popup returns the flow to the code request. With result code 5 and any
                    // other tryCnt, updateAuthCodeError is called. Any other error shows its
                    // message and keeps the view.
                    if (res.data?.resultCode == 5) {
                        if (recoveryViewModel.tryCnt == 2) {
                            viewBinding.authCode.inputType = InputType.TYPE_NULL
                            showMessagePopup(resources.getString(R.string.restore_email_over_limit_message), false)
                            viewBinding.confirm.isEnabled = false
                        } else {
                            recoveryViewModel.updateAuthCodeError()
                        }
                    } else {
                        showMessagePopup(res.message, true)
                    }
                }
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so OK is the only exit. viewMaintain picks
     * EMAIL_AUTH_VIEW_MAINTAIN when true and EMAIL_AUTH_CODE_REQUEST when false.
     */
    private fun showMessagePopup(message: String?, viewMaintain: Boolean) {
        AlertDialog.Builder(requireContext(), R.style.MyDialogTheme)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.ok) { d, _ ->
                if (viewMaintain) {
                    recoveryViewModel.setStep(RecoveryStep.EMAIL_AUTH_VIEW_MAINTAIN)
                } else {
                    recoveryViewModel.setStep(RecoveryStep.EMAIL_AUTH_CODE_REQUEST)
                }
                d.dismiss()
            }
            .show()
    }
}
