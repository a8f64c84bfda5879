/*
 * Email-entry step of the backup flow, bound to the shared BackupViewModel through data binding.
 * After the view model reports whether a backup already exists, this fragment advances to password
 * entry or shows a dialog. The dialog's answer returns as rewriteBackupEvent, which either
 * continues to the password step or goes back to the history check.
 */
package com.prilavia.metapass.backup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.prilavia.metapass.EventObserver
import com.prilavia.metapass.databinding.FragmentBackupEmailBinding
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
class BackupEmailFragment : Hilt_BackupEmailFragment() {

    private val backupViewModel: BackupViewModel by activityViewModels()

    private lateinit var viewBinding: FragmentBackupEmailBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentBackupEmailBinding.inflate(inflater, container, false)

        viewBinding.apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = backupViewModel
        }

        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered with viewLifecycleOwner so a recreated view does not leave a second active
        // observer behind.
        backupViewModel.backupExistsEvent.observe(viewLifecycleOwner, EventObserver {
            if (it)
                // The dialog goes on the activity's fragment manager with an empty tag; its choice
                // comes back through rewriteBackupEvent.
                BackupExistsDialog().show(requireActivity().supportFragmentManager, "")
            else
                backupViewModel.setStep(BackupStep.INPUT_PASSWORD)
        })

        // true means overwrite the existing backup and continue; false returns to
        // CHECK_BACKUP_HISTORY, and the activity then swaps in BackupFragment.
        backupViewModel.rewriteBackupEvent.observe(viewLifecycleOwner, EventObserver {
            // Logs the choice at error level.
            Timber.e("rewrite: $it")

            if (it) {
                backupViewModel.setStep(BackupStep.INPUT_PASSWORD)
            } else {
                backupViewModel.setStep(BackupStep.CHECK_BACKUP_HISTORY)
            }
        })
    }
}
