/*
 * Email authentication step of certificate issue. The test button starts
 * RequestAuthenticationActivity for a result. Only RESULT_OK moves on to the completion screen for
 * the EMAIL certificate type and closes this screen. The back button in the included header just
 * finishes.
 */
package com.prilavia.metapass.issue

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.prilavia.metapass.R
import com.prilavia.metapass.data.models.CertType
import com.prilavia.metapass.databinding.ActivityEmailAuthenticationBinding

class EmailAuthenticationActivity : AppCompatActivity() {
    companion object {
        /**
         * onActivityResult matches this code to tell the authentication screen's reply apart from
         * others.
         */
        private const val REQ_CODE_REQUEST_AUTHENTICATION = 2010
    }

    private lateinit var viewBinding: ActivityEmailAuthenticationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_email_authentication)
        viewBinding.lifecycleOwner = this

        setButtonEvent()
    }

    private fun setButtonEvent() {
        viewBinding.include5.backButton.setOnClickListener {
            finish()
        }

        viewBinding.testButton.setOnClickListener {
            openRequestAuthentication()
        }
    }

    private fun openRequestAuthentication() {
        val intent = Intent(this, RequestAuthenticationActivity::class.java)
        startActivityForResult(intent, REQ_CODE_REQUEST_AUTHENTICATION)
    }

    /**
     * Not started directly from a button; it runs only after authentication reports success.
     */
    private fun openCompleteIssue() {
        startActivity(CompleteIssueActivity.newIntent(this, CertType.EMAIL))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            REQ_CODE_REQUEST_AUTHENTICATION -> {
                // Cancelling or backing out of the authentication screen leaves the user here to
                // try again.
                if (resultCode == Activity.RESULT_OK) {
                    openCompleteIssue()
                    // Finishing after starting the completion screen keeps this step off the back
                    // stack.
                    finish()
                }
            }
        }
    }
}
