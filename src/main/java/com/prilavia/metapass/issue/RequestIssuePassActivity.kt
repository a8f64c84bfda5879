/*
 * Runs a staged request for a pass credential: a credential check, then registration of
 * department, manager and purpose, an auth code, an external auth screen, and finally the
 * certificate request. The view model holds the form values and the authenticated flag. Each
 * server step returns LiveData that this activity observes, and it moves to the next step on
 * SUCCESS. The auth code and its state are kept in fields while RequestAuthActivity runs and are
 * read back in onActivityResult. One loading dialog opens when registration starts and stays up
 * across the later steps until a failure, a cancel or the final result closes it.
 */
package com.prilavia.metapass.issue

import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil

import com.prilavia.qualator.core.crypto.KeyManager
import com.prilavia.metapass.LoadingDialogFragment
import com.prilavia.metapass.R
import com.prilavia.metapass.activity.authVerify.RequestAuthActivity
import com.prilavia.metapass.activity.authVerify.RequestCredentialAuthActivity
import com.prilavia.metapass.data.models.DIDAuthRequest
import com.prilavia.metapass.data.models.Status
import com.prilavia.metapass.databinding.ActivityRequestIssuePassBinding

import dagger.hilt.android.AndroidEntryPoint

import timber.log.Timber

@AndroidEntryPoint
class RequestIssuePassActivity : Hilt_RequestIssuePassActivity() {
    private lateinit var viewBinding: ActivityRequestIssuePassBinding

    private val viewModel : RequestIssuePassViewModel by viewModels()

    private var loadingDialog : LoadingDialogFragment? = null

    /**
     * Set when the auth code arrives and read back in onActivityResult after RequestAuthActivity
     * returns. Both stay null until then.
     */
    private var state: String? = null
    private var code: String? = null

    companion object {
        private const val PASS_SP_ID = "YOUR_PASS_SP_ID"

        /**
         * These request codes tell the two launched screens apart in onActivityResult.
         */
        private const val REQ_CODE_GET_VP = 2331
        private const val REQ_CODE_REGISTRY_AUTH_CODE = 2341
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_request_issue_pass)
        viewBinding.lifecycleOwner = this
        viewBinding.viewModel = viewModel

        // authenticated starts false in the view model, so its first emission launches the
        // credential check. Once completeAuth sets it true, this branch is skipped.
        viewModel.authenticated.observe(this) { authed ->
            if(!authed) {
                requestAuth()
            }
        }
        setClickEvent()
    }

    private fun setClickEvent() {
        viewBinding.include6.backButton.setOnClickListener {
            finish()
        }

        // The issue flow starts only after the user confirms the guide dialog. Cancel just
        // dismisses it.
        viewBinding.issue.setOnClickListener {
            AlertDialog.Builder(this, R.style.MyDialogTheme)
                .setMessage(R.string.req_issue_pass_popup_guide)
                .setPositiveButton(R.string.ok){ d, _->
                    issue()
                    d.dismiss()
                }
                .setNegativeButton(R.string.cancel) {d, _ ->
                    d.dismiss()
                }
                .show()
        }
    }

    private fun issue() {
        // Each call returns a fresh LiveData observed with this activity as owner, and res?.let
        // ignores null emissions. With data present, the dialog opened on LOADING stays open into
        // getAuthCode.
        viewModel.requestIssue().observe(this) { res ->
            res?.let {
                when(res.status) {
                    Status.LOADING -> {
                        showDialog()
                    }
                    Status.SUCCESS -> {
                        res.data?.let { authReq ->
                            Timber.e("state: ${authReq.state} | type: ${authReq.type} | dataHash: ${authReq.dataHash}")
                            getAuthCode(authReq)
                        } ?: kotlin.run {
                            closeDialog()
                        }
                    }
                    Status.ERROR -> {
                        closeDialog()
                        Toast.makeText(this, res.message?:"발급정보 등록 실패", Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }

    private fun getAuthCode(didAuthRequest: DIDAuthRequest) {
        // The !! asserts that the registration response carries state, type and dataHash. LOADING
        // does nothing here because the dialog from issue() is still showing.
        viewModel.getAuthCode(PASS_SP_ID, didAuthRequest.state!!, didAuthRequest.type!!, didAuthRequest.dataHash!!).observe(this) { res ->
            when(res.status) {
                Status.LOADING -> {
                }
                Status.SUCCESS -> {
                    // The pair is destructured as auth code first and nonce second.
                    res.data?.let { (code, nonce) ->
                        Timber.e("auth code received | nonce: $nonce")
                        state = didAuthRequest.state
                        this@RequestIssuePassActivity.code = code
                        // With no stored DID the flow stops here and only the dialog is closed.
                        // State and code have already been stored but go unused.
                        val userDid = KeyManager.getInstance().getDid(this@RequestIssuePassActivity) ?: return@observe closeDialog()
                        val intent = RequestAuthActivity.create(this, PASS_SP_ID, nonce, state!!, code, didAuthRequest.type!!, userDid, true)
                        // The dialog is left open while the auth screen runs. onActivityResult
                        // then either continues with requestPassCert or closes it.
                        startActivityForResult(intent, REQ_CODE_REGISTRY_AUTH_CODE)
                    } ?: kotlin.run {
                        closeDialog()
                    }
                }
                Status.ERROR -> {
                    closeDialog()
                    Toast.makeText(this, res.message?:"인증코드 획득 실패", Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    private fun requestPassCert(code: String, state: String) {
        viewModel.requestPassCert(code, state).observe(this) { res ->
            when(res.status) {
                Status.LOADING -> {
                }
                Status.SUCCESS -> {
                    // The dialog closes on every SUCCESS. Only a true result also finishes with
                    // RESULT_OK, so false leaves the user on this screen with no message.
                    res.data?.let { success ->
                        if (success) {
                            completeRequestIssue()
                        }
                    }
                    closeDialog()
                }
                Status.ERROR -> {
                    closeDialog()
                    Toast.makeText(this, res.message?:"알 수 없는 오류", Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    private fun requestAuth() {
        // Any non-OK result from this screen finishes the activity, so the form is usable only
        // after a passed credential check.
        val intent = RequestCredentialAuthActivity.create(this, PASS_SP_ID)
        startActivityForResult(intent, REQ_CODE_GET_VP)
    }

    private fun completeRequestIssue(){
        setResult(RESULT_OK)
        finish()
    }

    private fun showDialog(){
        // A new fragment is created only when none exists or the old one is detached. Otherwise
        // the same instance is shown again under the same tag.
        if (loadingDialog == null || loadingDialog?.isDetached == true) {
            loadingDialog = LoadingDialogFragment()
        }
        loadingDialog?.show(supportFragmentManager, "RequestIssuePass")
    }

    private fun closeDialog() {
        loadingDialog?.dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        Timber.e("onActivityResult() - $requestCode|$resultCode")
        when(requestCode) {
            // OK marks the view model authenticated and loads name and phone. Any other result
            // closes the activity.
            REQ_CODE_GET_VP -> {
                if (resultCode == RESULT_OK) {
                    viewModel.completeAuth()
                }
                else {
                    finish()
                }
            }

            REQ_CODE_REGISTRY_AUTH_CODE -> {
                if (resultCode == RESULT_OK) {
                    // The !! relies on getAuthCode having set both fields before launching this
                    // request. On cancel, only the dialog is closed and the form keeps its values.
                    requestPassCert(code!!, state!!)
                } else {
                    closeDialog()
                }
            }
        }
    }
}
