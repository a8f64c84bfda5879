/*
 * Shows a full-screen dialog that uses the activity's BackupViewModel and asks whether to
 * overwrite a backup. Both cancel controls pass false to rewriteBackup and close the dialog. The
 * rewrite button opens a confirmation that cannot be dismissed without a choice: OK passes true,
 * Cancel passes false, and either one closes both dialogs.
 */
package com.prilavia.metapass.backup

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import com.prilavia.metapass.R
import com.prilavia.metapass.databinding.DialogFragmentBackupExistsBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BackupExistsDialog : Hilt_BackupExistsDialog() {
    private lateinit var viewBinding: DialogFragmentBackupExistsBinding
    /**
     * Because the view model is scoped to the activity, the choice made here reaches the same
     * instance the backup screens use.
     */
    private val backupViewModel: BackupViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = DialogFragmentBackupExistsBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = backupViewModel
        }
        return viewBinding.root
    }

    override fun onStart() {
        super.onStart()

        // The window exists by onStart, so the dialog can be stretched to fill the screen and
        // given a transparent background in place of the default one.
        dialog?.let { dialog ->
            dialog.window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The top close control and the cancel button act the same way: they decline the rewrite,
        // then dismiss.
        viewBinding.topCancel.setOnClickListener {
            backupViewModel.rewriteBackup(false)
            dismiss()
        }
        viewBinding.cancelButton.setOnClickListener {
            backupViewModel.rewriteBackup(false)
            dismiss()
        }

        viewBinding.rewrite.setOnClickListener {
           rewriteBackup()
        }
    }

    private fun rewriteBackup() {
       // Because of setCancelable(false), the confirmation closes only through one of its two
       // buttons, so rewriteBackup gets true or false before anything closes.
       AlertDialog.Builder(requireContext(), R.style.MyDialogTheme)
            .setMessage(R.string.backup_rewrite_confirm_popup)
            .setCancelable(false)
            .setPositiveButton(R.string.ok)
            { dialog, _ ->
                backupViewModel.rewriteBackup(true)
                // The confirmation is dismissed first, then the fragment dialog behind it.
                dialog.dismiss()
                dismiss()
            }
            .setNegativeButton(R.string.cancel)
            { dialog, _ ->
                backupViewModel.rewriteBackup(false)

                dialog.dismiss()
                dismiss()
            }.show()
    }
}
