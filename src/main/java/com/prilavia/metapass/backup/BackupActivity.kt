/*
 * Drives a multi-step backup flow by mapping the view model's current BackupStep to the fragment
 * shown in the container. The activity and its fragments share one BackupViewModel, which owns the
 * step; fragments and the back button change the step, and this observer swaps the screen.
 * One-shot events from the same view model show a password-limit dialog or close the activity.
 */
package com.prilavia.metapass.backup

import android.content.DialogInterface
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.prilavia.metapass.EventObserver
import com.prilavia.metapass.R
import com.prilavia.metapass.databinding.ActivityBackupBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BackupActivity : Hilt_BackupActivity() {

    /**
     * Scoped to the activity, so the fragments' activityViewModels() calls get this same instance
     * and its step state.
     */
    private val backupViewModel: BackupViewModel by viewModels()

    private lateinit var viewBinding: ActivityBackupBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_backup)

        viewBinding.apply {
            viewModel = backupViewModel
            // Without a lifecycle owner, LiveData-backed expressions in the layout would not
            // update.
            lifecycleOwner = this@BackupActivity
        }

        // Routes the toolbar back button through onBackPressed, so both back paths reach
        // backStep() in the view model.
        viewBinding.include10.backButton.setOnClickListener {
            onBackPressed()
        }

        // Each step builds a new fragment and replaces the container's content without adding to
        // the back stack, so the view model's step decides what back does.
        backupViewModel.backupStep.observe(this) {
            when (it) {
                BackupStep.CHECK_BACKUP_HISTORY -> {
                    supportFragmentManager.beginTransaction().apply {
                        BackupFragment().also { fragment ->
                            replace(R.id.container, fragment)
                        }
                    }.commit()
                }
                BackupStep.INPUT_EMAIL -> {
                    supportFragmentManager.beginTransaction().apply {
                        BackupEmailFragment().also {
                            replace(R.id.container, it)
                        }
                    }.commit()
                }
                BackupStep.INPUT_PASSWORD -> {
                    supportFragmentManager.beginTransaction().apply {
                        // The false flag opens the password fragment for first entry;
                        // CHECK_PASSWORD passes true for the confirmation pass.
                        BackupPasswordFragment(false).also { fragment ->
                            replace(R.id.container, fragment)
                        }
                    }.commit()
                }
                BackupStep.CHECK_PASSWORD -> {
                    supportFragmentManager.beginTransaction().apply {
                        BackupPasswordFragment(true).also { fragment ->
                            replace(R.id.container, fragment)
                        }
                    }.commit()
                }
                BackupStep.BACKUP_COMPLETE -> {
                    supportFragmentManager.beginTransaction().apply {
                        BackupCompleteFragment().also { fragment ->
                            replace(R.id.container, fragment)
                        }
                    }.commit()
                }
            }
        }

        backupViewModel.overMaxUnmatchedEvent.observe(this, EventObserver {
            // The message says the attempt limit was exceeded and the password must be set again;
            // the button only dismisses, leaving any step change to the view model.
            val builder = AlertDialog.Builder(this@BackupActivity, R.style.MyDialogTheme)
            builder.setMessage("비밀번호 입력 횟수를 초과하였습니다.\n비밀번호를 다시 설정해주세요.")
                .setPositiveButton(R.string.ok) { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                }
            builder.show()
        })

        backupViewModel.backupFinishedEvent.observe(this, EventObserver {
            finish()
        })
    }

    /**
     * super is not called, so back never closes the activity directly; it closes only when
     * backupFinishedEvent fires.
     */
    override fun onBackPressed() {
        backupViewModel.backStep()
    }
}
