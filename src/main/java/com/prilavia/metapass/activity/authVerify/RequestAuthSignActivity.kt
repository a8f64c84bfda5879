/*
 * Shows an incoming authentication request and lets the user approve it with a PIN. The request
 * comes from five string extras on the launching intent. Approval runs in order: the PIN screen
 * returns RESULT_OK, the view model signs and submits the request, and a successful response opens
 * a finish screen whose RESULT_OK is passed back to this screen's caller. A request error shows a
 * dialog that closes the screen when dismissed. A missing extra closes the screen at once.
 */
package com.prilavia.metapass.activity.authVerify

import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil

import com.prilavia.metapass.R
import com.prilavia.metapass.activity.pincode.VerifyPinActivity
import com.prilavia.metapass.data.models.Status
import com.prilavia.metapass.databinding.ActivityRequestAuthBinding

import dagger.hilt.android.AndroidEntryPoint

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

@AndroidEntryPoint
class RequestAuthSignActivity : Hilt_RequestAuthSignActivity() {

    /**
     * Assigned in onCreate by the data-binding setContentView, so it must not be touched before
     * that.
     */
    private lateinit var binding: ActivityRequestAuthBinding
    private val viewModel : RequestAuthViewModel by viewModels()

    /**
     * Each extra is read from the launching intent on first access and is null when the sender
     * left it out; onCreate checks all five before any button is wired.
     */
    private val purpose by lazy {
        intent.getStringExtra("purpose")
    }
    private val state by lazy {
        intent.getStringExtra("state")
    }
    private val organization by lazy {
        intent.getStringExtra("organization")
    }
    private val login_token by lazy {
        intent.getStringExtra("login_token")
    }
    private val token_id by lazy {
        intent.getStringExtra("token_id")
    }


    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_request_auth)
        setActionBarLargeTitle(binding.toolbar, getString(R.string.request_auth_title), false)

        // If any extra is missing, the screen shows a toast and closes, and neither button gets a
        // listener.
        if(purpose == null || state == null || organization == null
            || login_token == null || token_id == null) {
            Toast.makeText(this, "올바르지 않은 인증 요청입니다.", Toast.LENGTH_LONG).show()
            Timber.e("data not arrived")
            finish()
        } else {
            binding.organizationTv.text = organization
            // The shown time is the device clock when the screen was created, formatted with the
            // default locale, not a time carried in the request.
            val dateFormatDate = SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault())
            val currentDate = dateFormatDate.format(Date())
            binding.timeTv.text = currentDate
            binding.purposeTv.text = purpose

            binding.okBtn.setOnClickListener {
                val intent = VerifyPinActivity.verifyTo(this, getString(R.string.request_auth_pin_title))
                // The PIN result arrives in onActivityResult under this same request code, and
                // only RESULT_OK there starts the signing.
                startActivityForResult(intent, RequestAuthActivity.REQUEST_CODE_PIN_VERIFY)
            }

            binding.cancelBtn.setOnClickListener {
                finish()
            }
        }

        // Only SUCCESS and ERROR act here; any other status is ignored.
        viewModel.requestAuthResponse.observe(this) {
            it.let { res ->
                val status = res.status
                val data = res.data
                val statusStr = data?.status
                Timber.e("status: $status, data: $statusStr")
                when(status) {
                    Status.SUCCESS -> {
                        // The finish screen's outcome is handled in onActivityResult under
                        // REQUEST_CODE_FINISH.
                        startActivityForResult(
                            Intent(this, AuthFinishActivity::class.java),
                            RequestAuthActivity.REQUEST_CODE_FINISH
                        )

                    }
                    Status.ERROR -> {
                        Timber.e("error Body: ${res.errorBody}")
                        res.errorBody?.let {
                            // The error body is read as a JSON object with a "developer_message"
                            // string, else shown as is. A null body closes the screen without a
                            // dialog.
                            val msg = try {
                                JSONObject(it).getString("developer_message")
                            } catch (e: JSONException) {
                                it
                            }
                            showDialog(msg)
                        } ?: finish()
                    }
                    else -> {}
                }
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when(requestCode) {
            RequestAuthActivity.REQUEST_CODE_PIN_VERIFY -> {
                Timber.e("REQUEST_CODE_PIN_VERIFY")
                // A cancelled or failed PIN check leaves the screen open and sends nothing.
                if(resultCode == RESULT_OK) {
                    // The empty-string defaults only satisfy the non-null parameters, because this
                    // path starts from the OK button, which is wired only when all five extras
                    // were present.
                    viewModel.requestAuthWithSign(
                        loginToken = login_token?: "",
                        state = state?: "",
                        tokenId = token_id?: ""
                    )
                }
            }
            RequestAuthActivity.REQUEST_CODE_FINISH -> {
                Timber.e("REQUEST_CODE_FINISH")
                if(resultCode == RESULT_OK) {
                    // Passes success up to whatever started this screen; any other finish result
                    // leaves this screen open.
                    setResult(RESULT_OK)
                    finish()
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Both the OK button and cancelling the dialog close the screen, so after an error the user
     * must start a new request.
     */
    private fun showDialog(message: String) {
        val alert = AlertDialog.Builder(this, R.style.MyDialogTheme)
        alert.setTitle("알림")
        alert.setMessage(message)

        alert.setPositiveButton(R.string.ok) { _, _ ->
            finish()
        }
        alert.setOnCancelListener {
            finish()
        }
        alert.show()
    }

}
