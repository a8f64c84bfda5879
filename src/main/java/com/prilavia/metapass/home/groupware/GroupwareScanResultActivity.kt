/*
 * Shows an authentication code handed over in its launch intent: newIntent stores the code under a
 * private extra key, and onCreate reads it back into the layout's authCode binding variable.
 */
package com.prilavia.metapass.home.groupware

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.prilavia.metapass.R
import com.prilavia.metapass.databinding.ActivityGroupwareScanResultBinding

class GroupwareScanResultActivity : AppCompatActivity() {

    private lateinit var viewBinding: ActivityGroupwareScanResultBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = DataBindingUtil.setContentView(
            this, R.layout.activity_groupware_scan_result
        )
        viewBinding.lifecycleOwner = this

        // A missing extra yields null, which is what the binding then receives.
        viewBinding.authCode = intent.getStringExtra(INTENT_KEY_AUTH_CODE)
    }

    companion object {
        /**
         * Private, so other classes can only supply the code through newIntent.
         */
        private const val INTENT_KEY_AUTH_CODE = "com.prilavia.metapass.home.groupware.GroupwareScanResultActivity.AUTH_CODE"

        fun newIntent(context: Context, authCode: String): Intent {
            return Intent(context, GroupwareScanResultActivity::class.java)
                .putExtra(INTENT_KEY_AUTH_CODE, authCode)
        }
    }
}
