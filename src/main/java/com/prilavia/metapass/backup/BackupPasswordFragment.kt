/*
 * Shows the backup password screen, whose layout gets the isVerifying argument through data
 * binding. It watches requestBackupResult: LOADING shows the indicator, SUCCESS hides it and moves
 * the shared view model to BACKUP_COMPLETE, and ERROR hides it and shows the message in a toast
 * while leaving the step unchanged.
 */
package com.prilavia.metapass.backup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import com.prilavia.metapass.data.models.Status
import com.prilavia.metapass.databinding.FragmentBackupPasswordBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BackupPasswordFragment() : Hilt_BackupPasswordFragment() {
    // In the arguments, so the fragment manager can create it again after the activity is recreated.
    constructor(isVerifying: Boolean) : this() { arguments = bundleOf("isVerifying" to isVerifying) }
    /**
     * requireArguments throws if the fragment was built with the no-argument constructor and no
     * arguments were set afterwards.
     */
    private val isVerifying get() = requireArguments().getBoolean("isVerifying")
    private lateinit var viewBinding: FragmentBackupPasswordBinding
    private val backupViewModel: BackupViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentBackupPasswordBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = backupViewModel
            // The name is qualified with the fragment because inside apply, this refers to the
            // binding.
            setIsVerifying(this@BackupPasswordFragment.isVerifying)
        }
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        backupViewModel.requestBackupResult.observe(viewLifecycleOwner) {
            it?.let { resource ->
                when(resource.status) {
                    Status.LOADING -> {
                        showLoading()
                    }

                    Status.SUCCESS -> {
                        dismissLoading()
                        // Only a SUCCESS result advances the flow; an error leaves the step where
                        // it is.
                        backupViewModel.setStep(BackupStep.BACKUP_COMPLETE)
                    }

                    Status.ERROR -> {
                        dismissLoading()
                        Toast.makeText(requireContext(), resource.message, Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }
}
