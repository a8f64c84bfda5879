/*
 * Shows the final screen of certificate issue for the certificate type passed in the intent. When
 * the user confirms, it opens MainActivity as a fresh task. If the device has an NFC adapter that
 * is switched off, a dialog first sends the user to the system NFC settings. Coming back from
 * those settings (request 1010) opens MainActivity whatever the outcome. Devices with no adapter
 * go straight on.
 */
package com.prilavia.metapass.issue

import android.content.Context
import android.content.Intent
import android.nfc.NfcAdapter
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.prilavia.metapass.R
import com.prilavia.metapass.data.models.CertType
import com.prilavia.metapass.databinding.ActivityCompleteIssueBinding
import com.prilavia.metapass.main.MainActivity

class CompleteIssueActivity : AppCompatActivity() {
    companion object {
        private const val INTENT_KEY_CERTIFICATION_TYPE =
            "com.prilavia.metapass.issue.CERTIFICATION_TYPE"

        /**
         * Callers should build the intent here so the certificate type is stored under the same
         * key that onCreate reads back.
         */
        fun newIntent(context: Context, certType: CertType) =
            Intent(context, CompleteIssueActivity::class.java).also {
                it.putExtra(
                    INTENT_KEY_CERTIFICATION_TYPE,
                    certType
                )
            }
    }

    private lateinit var viewBinding: ActivityCompleteIssueBinding
    private var nfcAdapter: NfcAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_complete_issue)
        viewBinding.lifecycleOwner = this
        nfcAdapter = NfcAdapter.getDefaultAdapter(this)

        // The cast throws if the activity was started without this extra, so it must be launched
        // through newIntent.
        val certType = intent.getSerializableExtra(INTENT_KEY_CERTIFICATION_TYPE) as CertType
        viewBinding.type = certType
        viewBinding.confirm.setOnClickListener {
            // A null adapter means the device has no NFC, and the elvis branch then opens the main
            // screen at once.
            nfcAdapter?.let {
                if (!it.isEnabled) {
                    AlertDialog.Builder(this, R.style.MyDialogTheme)
                        .setMessage("모바일사원증 발급이 완료되었습니다.\n사원증 사용을 위해 NFC를 활성화 해주세요.")
                        .setPositiveButton(com.prilavia.metapass.R.string.ok) { _, _ ->
                            val intent = Intent(Settings.ACTION_NFC_SETTINGS)
                            // The result code from settings is never checked, so onActivityResult
                            // moves on even if NFC is still off.
                            startActivityForResult(intent, 1010)
                        }.show()
                } else {
                    openMainActivity()
                }
            } ?: openMainActivity()
        }
    }

    private fun openMainActivity() {
        val intent = Intent(this, MainActivity::class.java).apply {
            // Clearing the task removes this screen and the earlier issue steps, so Back cannot
            // return to them.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("checkFirstRun", true)
        }
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1010) {
            openMainActivity()
        }
    }
}
