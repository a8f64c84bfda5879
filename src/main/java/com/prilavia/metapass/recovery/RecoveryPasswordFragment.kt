/*
 * Runs the password step of account recovery and shares its state with the host activity through
 * the activity-scoped RecoveryViewModel. Tapping confirm asks the view model to check the
 * password. A non-null result starts a restore task whose progress drives the progress bar. On
 * success a dialog leads to phone verification, while a limit event elsewhere sends the user back
 * to SplashActivity.
 */
package com.prilavia.metapass.recovery

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.prilavia.metapass.EventObserver
import com.prilavia.metapass.R
import com.prilavia.metapass.activity.SplashActivity
import com.prilavia.metapass.activity.verification.kcb.KcbPhoneVerificationActivity
import com.prilavia.metapass.data.models.Status
import com.prilavia.metapass.databinding.FragmentRecoveryPasswordBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RecoveryPasswordFragment : Hilt_RecoveryPasswordFragment() {

    /**
     * Scoped to the host activity, so this fragment sees the same view model instance and state as
     * the other recovery screens in that activity.
     */
    private val recoveryViewModel: RecoveryViewModel by activityViewModels()
    private lateinit var viewBinding: FragmentRecoveryPasswordBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentRecoveryPasswordBinding.inflate(inflater, container, false)
        // Binding expressions that read LiveData from the view model only refresh when a lifecycle
        // owner is set, and this ties them to the view's lifetime.
        viewBinding.lifecycleOwner = viewLifecycleOwner
        viewBinding.viewModel = recoveryViewModel
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.confirm.setOnClickListener {
            authenticatePassword()
        }

        // The dialog offers only a confirm button, and pressing it restarts the app at
        // SplashActivity and closes this activity.
        recoveryViewModel.overPasswordLimitEvent.observe(viewLifecycleOwner, EventObserver {
            AlertDialog.Builder(requireContext(), R.style.MyDialogTheme)
                .setMessage("비밀번호 입력 횟수를 초과하였습니다.\n비밀번호를 확인 후 다시 시도해주세요.")
                .setPositiveButton(R.string.ok) { d, _ ->
                    requireActivity().startActivity(
                        Intent(requireActivity(), SplashActivity::class.java)
                    )
                    requireActivity().finish()
                    d.dismiss()
                }
                .show()
        })
    }



    private fun authenticatePassword() {
        // A null result starts nothing. Every confirm tap that returns a value starts and observes
        // a new restore task.
        recoveryViewModel.authenticatePassword()?.let { restoreMnemonic ->
            recoveryViewModel.addPrivateTask(restoreMnemonic).observe(viewLifecycleOwner) { res ->
                when (res.status) {
                    Status.LOADING -> {
                        viewBinding.progresslayout.visibility = View.VISIBLE
                        // A LOADING update with no data shows the bar at 50.
                        viewBinding.progressBar.progress = res.data ?: 50
                    }
                    Status.SUCCESS -> {
                        // With no data, the bar is set to 100 just before the layout is hidden.
                        viewBinding.progressBar.progress = res.data ?: 100
                        viewBinding.progresslayout.visibility = View.GONE
                        completeRecovery()
                    }
                    // The layout is hidden and the message is shown, leaving the confirm button
                    // available for another try.
                    Status.ERROR -> {
                        viewBinding.progresslayout.visibility = View.GONE
                        Toast.makeText(requireContext(), res.message, Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }

    private fun completeRecovery() {
        AlertDialog.Builder(requireContext(), R.style.MyDialogTheme)
            .setMessage("복구가 완료되었습니다.\n서비스 이용을 위해 휴대폰 본인인증을 진행합니다.")
            .setPositiveButton(R.string.ok) { d, _ ->
                startMobileAuth()
                d.dismiss()
            }
            .show()
    }

    private fun startMobileAuth() {
        startActivity(
            KcbPhoneVerificationActivity.create(
                requireActivity()
            )
        )
        // Finishing the activity keeps the back button from returning to the recovery screens
        // after verification starts.
        requireActivity().finish()
    }
}
