/*
 * Asks the user to confirm authentication by verifying their PIN. Confirm opens VerifyPinActivity
 * for a result, with a title taken from string resources. On RESULT_OK this screen hands RESULT_OK
 * back to its caller and finishes; any other result keeps it open. The top cancel button finishes
 * without setting a result, so the caller receives RESULT_CANCELED.
 */
package com.prilavia.metapass.issue

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.prilavia.metapass.R
import com.prilavia.metapass.activity.pincode.VerifyPinActivity
import com.prilavia.metapass.databinding.ActivityRequestAuthenticationBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RequestAuthenticationActivity : Hilt_RequestAuthenticationActivity() {
    companion object {
        private const val REQUEST_CODE_PIN_VERIFY = 3101
    }

    /**
     * Scoped to this activity, with Hilt supplying its repository dependency.
     */
    private val viewModel: RequestAuthenticationViewModel by viewModels()

    private lateinit var viewBinding: ActivityRequestAuthenticationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_request_authentication)
        viewBinding.lifecycleOwner = this
        setButtonEvent()
    }

    private fun setButtonEvent() {
        viewBinding.confirm.setOnClickListener {
            val intent = VerifyPinActivity.verifyTo(this, getString(R.string.request_auth_pin_title))
            startActivityForResult(intent, REQUEST_CODE_PIN_VERIFY)
        }

        viewBinding.topCancel.setOnClickListener {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_PIN_VERIFY -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Returning OK is what lets EmailAuthenticationActivity go on to the
                    // completion screen.
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }
}
