/*
 * Runs the account withdrawal screen. The withdraw button goes ahead only after the user has
 * ticked agreement, and then it asks for the PIN through VerifyPinActivity for a result. Only an
 * OK result starts the view model's withdrawal, whose LiveData status drives the loading, error
 * and success handling. On success, local preferences are wiped and a dialog that cannot be
 * cancelled is shown. Confirming it closes the task, relaunches the splash screen and ends the
 * process.
 */
package com.prilavia.metapass.setting.withdrawal

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.prilavia.metapass.R
import com.prilavia.metapass.activity.SplashActivity
import com.prilavia.metapass.activity.pincode.VerifyPinActivity
import com.prilavia.metapass.data.models.Status
import com.prilavia.metapass.databinding.ActivityWithdrawBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlin.system.exitProcess

@AndroidEntryPoint
class WithdrawActivity : Hilt_WithdrawActivity() {
    companion object {
        /**
         * Request code for the PIN check, matched in onActivityResult to recognise its result.
         */
        private const val REQ_CODE_AUTH = 9998
    }

    private val viewModel: WithdrawViewModel by viewModels()
    private lateinit var viewBinding: ActivityWithdrawBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_withdraw)
        viewBinding.let {
            // A lifecycle owner is needed for layout expressions bound to LiveData, such as
            // agreeChecked, to refresh.
            it.lifecycleOwner = this
            it.viewModel = viewModel

            it.header.backButton.setOnClickListener { finish() }
            it.withdraw.setOnClickListener { openRequestAuth() }
        }

    }

    private fun openRequestAuth() {
        // The value is a nullable Boolean, so both null and false skip the PIN request and tapping
        // does nothing.
        if (viewModel.agreeChecked.value == true) {
            val intent = VerifyPinActivity.verifyTo(
                this,
                getString(R.string.request_auth_pin_title)
            )
            startActivityForResult(intent, REQ_CODE_AUTH)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result code, such as the user backing out of the PIN screen, leaves the
        // account untouched.
        if (requestCode == REQ_CODE_AUTH && resultCode == RESULT_OK) {
            withdraw()
        }
    }

    private fun withdraw() {
        // The observer is tied to this activity's lifecycle and reacts to each status the
        // repository emits.
        viewModel.withdraw().observe(this, { res ->
            when (res.status) {
                Status.SUCCESS -> {
                    dismissLoading()
                    removeAppDataAndFinish()
                }
                Status.ERROR -> {
                    dismissLoading()
                    Toast.makeText(this, res.message, Toast.LENGTH_LONG).show()
                }
                Status.LOADING -> {
                    showLoading()
                }
            }
        })
    }

    private fun removeAppDataAndFinish() {
        // Preferences are cleared before the dialog appears, so the data is already gone when the
        // user confirms.
        viewModel.deleteData()

        val builder = AlertDialog.Builder(this, R.style.MyDialogTheme).apply {
            setCancelable(false)
            setMessage(R.string.withdraw_success)
            setPositiveButton(R.string.ok) { dialog, _ ->
                dialog.dismiss()
                // The task's activities are closed, then the splash is started, and exitProcess(0)
                // ends the process immediately afterwards.
                finishAffinity()

                // Relaunch from the splash screen and kill the process so no cleared state survives
                val intent = Intent(this@WithdrawActivity, SplashActivity::class.java)
                startActivity(intent)
                exitProcess(0)
            }
        }

        val dialog = builder.create()
        dialog.show()
    }
}
