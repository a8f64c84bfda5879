/*
 * Hosts the account recovery flow. The view model's recoveryStep decides which fragment fills the
 * container, and its closeEvent or the close button leaves for SelectServiceActivity. Back is sent
 * to the view model's backStep, so the view model chooses the previous step.
 */
package com.prilavia.metapass.recovery

import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil

import com.prilavia.metapass.EventObserver
import com.prilavia.metapass.R
import com.prilavia.metapass.activity.SelectServiceActivity
import com.prilavia.metapass.databinding.ActivityRecoveryBinding

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RecoveryActivity : Hilt_RecoveryActivity() {

    private lateinit var viewBinding: ActivityRecoveryBinding
    private val recoveryViewModel: RecoveryViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_recovery)
        // Lets layout bindings to the view model's LiveData update with this activity's lifecycle.
        viewBinding.lifecycleOwner = this
        viewBinding.viewModel = recoveryViewModel

        recoveryViewModel.recoveryStep.observe(this) {
            // Each step swaps in a new fragment with replace and adds nothing to the back stack.
            // Any other step leaves the current fragment in place.
            when(it) {
                RecoveryStep.EMAIL_AUTH_CODE_REQUEST -> {
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.container, RecoveryEmailFragment())
                        .commit()
                }
                RecoveryStep.INPUT_PASSWORD -> {
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.container,RecoveryPasswordFragment())
                        .commit()
                }
                else -> { }
            }
        }

        recoveryViewModel.closeEvent.observe(this, EventObserver {
            openSelectService()
        })

        viewBinding.include11.backButton.setOnClickListener { onBackPressed() }
        viewBinding.include11.closeButton.setOnClickListener { openSelectService() }
    }

    /**
     * This never calls super, so the system Back never finishes the activity directly. The header
     * back button also goes through here.
     */
    override fun onBackPressed() {
        recoveryViewModel.backStep()
    }

    private fun openSelectService() {
        startActivity(Intent(this, SelectServiceActivity::class.java))
        finish()
    }
}
