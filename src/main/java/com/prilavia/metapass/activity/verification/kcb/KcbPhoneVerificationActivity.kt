/*
 * Runs phone identity verification in a WebView and then moves the user toward an employee badge,
 * a PIN and the main screen. onCreate either skips the web flow, when the reuse extra is set and a
 * stored credential is found, or configures the WebView and calls startVerification. When a page
 * redirects to the callback prefix, pollResult asks the view model every two seconds about the
 * transaction saved in txSeqNo. Once that transaction is completed, issue and consumeOffer turn
 * the returned offer into a wallet credential. That path and the presentation path
 * (switchDeviceByPresentation, consumePresentedOffer) both end in tryAutoIssueEmployeeBadge or
 * proceedAfterVerification, and fallbackToEmailOtp joins them when a step fails. One loading
 * dialog and txSeqNo are shared across these asynchronous steps.
 */
package com.prilavia.metapass.activity.verification.kcb

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer

import com.prilavia.metapass.api.BackendUrl
import com.prilavia.metapass.LoadingDialogFragment
import com.prilavia.metapass.R
import com.prilavia.metapass.activity.pincode.AppLockBase
import com.prilavia.metapass.activity.pincode.RegisterPinActivity
import com.prilavia.metapass.data.models.Resource
import com.prilavia.metapass.data.models.Status
import com.prilavia.metapass.data.source.remote.ResEmailOtpRequest
import com.prilavia.metapass.data.source.remote.ResIssueOffer
import com.prilavia.metapass.databinding.ActivityKcbPhoneVerificationBinding
import com.prilavia.metapass.did.DidWalletService
import com.prilavia.metapass.did.EmailCertCredential
import com.prilavia.metapass.did.MobileCertCredential
import com.prilavia.metapass.main.MainActivity
import com.qualator.platform.core.model.Credential
import com.qualator.platform.wallet.WalletSdk

import dagger.hilt.android.AndroidEntryPoint

import timber.log.Timber

/**
 * Hilt generates Hilt_KcbPhoneVerificationActivity, the superclass this activity extends, so
 * injection is done before onCreate runs.
 */
@AndroidEntryPoint
class KcbPhoneVerificationActivity : Hilt_KcbPhoneVerificationActivity() {

    companion object {
        // 이메일 인증서 vct — 제시 기반 기기 전환에서 제시할 인증서 종류.
        private const val EMAIL_CERT_VCT = "https://employee.qualator.club/creds/email-cert/v1"

        /**
         * Request codes tell the two child screens apart in onActivityResult: the PIN screen leads
         * to MainActivity only on RESULT_OK, while the OTP screen always continues.
         */
        private const val REQUEST_CODE_REGISTER_PIN_CODE = 257
        private const val REQUEST_CODE_EMPLOYEE_BADGE_EMAIL_OTP = 258
        /**
         * Read by proceedAfterVerification: when true and a PIN already exists, MainActivity is
         * started before this activity finishes.
         */
        private const val PARAM_REISSUE_BY_EXPIRATION = "reissue_by_expiration"

        // 이미 mobile-cert 를 받은 상태에서 다시 호출되었음을 표시. 이 케이스에서는 본인확인 UI 를
        // 거치지 않고 기존 인증서로 바로 사원증 발급 시퀀스로 진입.
        private const val PARAM_REUSE_MOBILE_CERT = "reuse_mobile_cert"

        // 본인확인 결과 폴링 간격 (2초).
        private const val POLL_INTERVAL_MS = 2_000L

        @JvmStatic
        @JvmOverloads
        fun create(activity: Activity, reissueByExpiration: Boolean = false, reuseMobileCert: Boolean = false): Intent {
            return Intent(activity, KcbPhoneVerificationActivity::class.java).apply {
                putExtra(PARAM_REISSUE_BY_EXPIRATION, reissueByExpiration)
                putExtra(PARAM_REUSE_MOBILE_CERT, reuseMobileCert)
            }
        }
    }

    /**
     * Both are set at the very start of onCreate, before any early return, so later steps such as
     * fallbackToEmailOtp can configure the view even on the reuse path.
     */
    private lateinit var binding: ActivityKcbPhoneVerificationBinding
    private lateinit var webView: WebView

    private val viewModel: KcbPhoneVerificationViewModel by viewModels()

    /**
     * Single fragment shared by showDialog and closeDialog; it is replaced only when it is null or
     * detached.
     */
    private var loadingDialog: LoadingDialogFragment? = null
    /**
     * Transaction id from the start response. pollResult returns at once while it is null, so
     * reaching the callback before startVerification succeeds starts no polling.
     */
    private var txSeqNo: String? = null
    /**
     * Bound to the main looper, so delayed retries run on the UI thread where LiveData observe is
     * allowed. onDestroy clears everything it has pending.
     */
    private val pollHandler = Handler(Looper.getMainLooper())

    // result-callback URL 매칭용 — KCB 가 redirect 할 때 이 prefix 로 시작하면 폴링 트리거.
    private val callbackPathPrefix = BackendUrl.of("issue/", "https://api-dev.example:21010/") + "api/v2/phone-verification/kcb/callback"

    /**
     * Order matters: the content view and webView are bound first, then the reuse branch may
     * return without loading any page. The web flow starts only when the reuse flag is false or
     * neither credential is found.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_kcb_phone_verification)
        webView = binding.webView

        // 이미 본인확인 완료 + mobile-cert 있는 케이스 — 본인확인 UI 를 다시 거칠 필요 없음.
        val reuseMobile = intent.getBooleanExtra(PARAM_REUSE_MOBILE_CERT, false)
        // The email certificate wins over the mobile certificate. With both stored, only the
        // presentation path runs here, and the mobile certificate is used later only if that path
        // fails.
        if (reuseMobile) {
            // 이메일 인증서가 있으면 제시 기반 기기 전환부터 시도.
            val emailCert = EmailCertCredential.find(this)
            if (emailCert != null) {
                // The dialog stays up across the asynchronous steps and is closed by whichever
                // step ends the flow.
                showDialog()
                switchDeviceByPresentation()
                return
            }
            val mobileCert = MobileCertCredential.find(this)
            if (mobileCert != null) {
                showDialog()
                tryAutoIssueEmployeeBadge(mobileCert)
                return
            }
            // 인증서가 하나도 없으면 본인확인부터 다시 진행.
        }

        // Reached when reuse is off or both lookups returned null. The WebView must be configured
        // before startVerification posts the form.
        initWebView()
        startVerification()
    }

    private fun initWebView() {
        // 팝업 창 처리를 위해 JS / 다중 윈도우 / cookies 모두 켬.
        webView.settings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            // With multiple-window support on, window.open and target=_blank go to onCreateWindow
            // instead of loading in this same view.
            setSupportMultipleWindows(true)
            domStorageEnabled = true
        }
        CookieManager.getInstance().apply {
            setAcceptCookie(true)
            setAcceptThirdPartyCookies(webView, true)
        }

        // The main view gets the client without a lambda, so reaching the callback here only hides
        // this view and starts polling.
        webView.webViewClient = kcbWebViewClient()
        webView.webChromeClient = object : WebChromeClient() {
            // 페이지가 window.open() / target="_blank" 로 새 창을 열 때.
            override fun onCreateWindow(
                view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?
            ): Boolean {
                // Each popup gets its own WebView inside a full-screen, non-cancelable dialog. The
                // dialog closes only when the page calls window.close or the popup reaches the
                // callback URL.
                val popWebView = WebView(this@KcbPhoneVerificationActivity)
                popWebView.settings.apply {
                    javaScriptEnabled = true
                    domStorageEnabled = true
                }
                val dialog = Dialog(this@KcbPhoneVerificationActivity)
                dialog.setContentView(popWebView)
                dialog.window?.setLayout(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT
                )
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.setCancelable(false)
                dialog.show()

                // 팝업 창이 닫히면 다이얼로그도 닫음.
                popWebView.webChromeClient = object : WebChromeClient() {
                    override fun onCloseWindow(window: WebView) {
                        dialog.dismiss()
                    }
                }
                // 팝업 안에서도 callback URL 에 도달하면 다이얼로그를 닫고 폴링 트리거.
                popWebView.webViewClient = kcbWebViewClient {
                    dialog.dismiss()
                }
                // Without a message there is no transport to hand the new view to, so the window
                // request is declined.
                if (resultMsg == null) return false
                // Putting popWebView into the transport and sending the message makes WebView load
                // the new window's content into it. Returning true confirms that a window was
                // created.
                val transport = resultMsg.obj as WebView.WebViewTransport
                transport.webView = popWebView
                resultMsg.sendToTarget()
                return true
            }
        }
    }

    /**
     * Builds the client shared by the main view and every popup. The optional lambda lets a popup
     * close its own dialog before the common callback handling.
     */
    private fun kcbWebViewClient(onCallbackReached: (() -> Unit)? = null): WebViewClient {
        return object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // With a null request or URL, loading is left to the WebView.
                val url = request?.url?.toString() ?: return false
                Timber.d("[KcbPhoneVerification] shouldOverrideUrlLoading: $url")

                // 1) KCB 가 휴대폰본인확인 완료 시 callback URL 로 사용자를 redirect.
                //    이 시점에 backend 폴링 트리거.
                if (url.startsWith(callbackPathPrefix)) {
                    // Only the prefix is compared, so the callback path followed by a query string
                    // still matches.
                    onCallbackReached?.invoke()
                    onKcbCallbackReached()
                    return false  // callback URL 자체는 WebView 로 로드
                }

                // 2) intent:// / market:// — 외부 앱으로 위임.
                if (url.startsWith("intent://") || url.startsWith("market://")) {
                    // launchExternalIntent always returns true, so the WebView never tries to load
                    // these schemes itself, even when launching fails.
                    return launchExternalIntent(url)
                }

                // Every other URL, including ordinary http(s) navigation, loads normally in the
                // WebView.
                return false
            }
        }
    }

    private fun launchExternalIntent(url: String): Boolean {
        try {
            val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
            // 웹 페이지에서 온 인텐트는 브라우저와 같은 조건으로만 실행.
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            // Clearing component and selector leaves resolution to action, data, category and
            // package, so no explicit component given in the URL is used.
            intent.component = null
            intent.selector = null
            val pkg = intent.`package`
            // getLaunchIntentForPackage returns null when the package is not installed or has no
            // launcher activity. In that case the store details page for that package is opened
            // instead.
            if (pkg != null && packageManager.getLaunchIntentForPackage(pkg) == null) {
                // 앱 미설치 — market 으로 한 번 더 dispatch
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pkg")))
            } else {
                startActivity(intent)
            }
        } catch (e: Exception) {
            // market:// 는 VIEW 인텐트로 한 번 더 시도
            if (url.startsWith("market://")) {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e2: ActivityNotFoundException) {
                }
            }
            Timber.e(e, "[KcbPhoneVerification] launchExternalIntent failed: $url")
        }
        return true
    }

    /**
     * Shows the dialog, then observes the view model's start call. txSeqNo is saved before the
     * form is posted because callback handling later needs it.
     */
    private fun startVerification() {
        showDialog()
        viewModel.start().observe(this) { res ->
            when (res.status) {
                Status.LOADING -> Unit
                Status.SUCCESS -> {
                    closeDialog()
                    val kcbStart = res.data
                    if (kcbStart != null) {
                        txSeqNo = kcbStart.txSeqNo
                        // form-urlencoded body 로 tc / cp_cd / mdl_tkn / target_id 를 POST.
                        val params = "tc=" + Uri.encode("kcb.oknm.online.safehscert.popup.cmd.P931_CertChoiceCmd") +
                            "&cp_cd=" + Uri.encode(kcbStart.cpCd) +
                            "&mdl_tkn=" + Uri.encode(kcbStart.mdlTkn) +
                            "&target_id="
                        // postUrl sends the bytes as a form POST to popupUrl. Uri.encode
                        // percent-encodes every character outside the unreserved set, so token
                        // values cannot break the field separators.
                        webView.postUrl(kcbStart.popupUrl, params.toByteArray(Charsets.UTF_8))
                    } else {
                        // A success without data is treated like an error: a toast is shown and
                        // the activity finishes.
                        Toast.makeText(this, "본인확인 시작에 실패했습니다.", Toast.LENGTH_LONG).show()
                        finish()
                    }
                }
                Status.ERROR -> {
                    closeDialog()
                    Toast.makeText(this, res.message ?: "본인확인 시작에 실패했습니다.", Toast.LENGTH_LONG).show()
                    finish()
                }
            }
        }
    }

    /**
     * Called from the client of the main view and of every popup alike. The view is only made
     * INVISIBLE, so it keeps its layout space and its loaded page.
     */
    private fun onKcbCallbackReached() {
        // WebView 를 숨기고 로딩 다이얼로그를 띄운 채 폴링.
        webView.visibility = View.INVISIBLE
        showDialog()
        pollResult()
    }

    private fun pollResult() {
        val seq = txSeqNo ?: return
        // Each round observes a new LiveData from checkResult. Example: three incomplete answers
        // then a completed one call issue after three 2-second waits, about 6 seconds plus request
        // time.
        viewModel.checkResult(seq).observe(this) { res ->
            when (res.status) {
                Status.LOADING -> Unit
                Status.SUCCESS -> {
                    if (res.data?.isCompleted() == true) {
                        issue(seq)
                    } else {
                        // Null data counts as not completed and is polled again.
                        pollHandler.postDelayed({ pollResult() }, POLL_INTERVAL_MS)
                    }
                }
                // Errors are retried on the same interval with no count kept. The chain ends only
                // on completion or when onDestroy clears the handler.
                Status.ERROR -> {
                    // 오류 시에도 잠시 후 재시도
                    pollHandler.postDelayed({ pollResult() }, POLL_INTERVAL_MS)
                }
            }
        }
    }

    /**
     * Exchanges the completed transaction for a credential offer. On success the dialog stays open
     * because consumeOffer continues the flow.
     */
    private fun issue(seq: String) {
        viewModel.issue(seq).observe(this) { res ->
            when (res.status) {
                Status.LOADING -> Unit
                Status.SUCCESS -> {
                    val offer = res.data
                    if (offer != null) {
                        consumeOffer(offer.offerUri)
                    } else {
                        closeDialog()
                        Toast.makeText(this, "휴대폰인증서 발급에 실패했습니다.", Toast.LENGTH_LONG).show()
                        finish()
                    }
                }
                Status.ERROR -> {
                    closeDialog()
                    Toast.makeText(this, res.message ?: "휴대폰인증서 발급에 실패했습니다.", Toast.LENGTH_LONG).show()
                    finish()
                }
            }
        }
    }

    /**
     * The wallet work runs through DidWalletService.execute and reports through the callback.
     * acceptOffer gets only the first credential configuration id, so an offer listing several ids
     * has just the first one accepted.
     */
    private fun consumeOffer(offerUri: String) {
        val service = DidWalletService.getInstance(this)
        service.execute(
            {
                val parsedOffer = service.wallet().handleOffer(offerUri)
                val vct = parsedOffer.credentialConfigurationIds.firstOrNull()
                    ?: throw IllegalStateException("KCB offer has no credential_configuration_ids")
                service.wallet().acceptOffer(parsedOffer, vct)
            },
            object : DidWalletService.Callback<Credential> {
                override fun onSuccess(result: Credential) {
                    // setPackage limits delivery of the change broadcast to receivers in this
                    // app's own package.
                    sendBroadcast(
                        Intent("com.prilavia.metapass.did.CREDENTIALS_CHANGE").setPackage(packageName)
                    )
                    // 휴대폰 인증서 발급 직후 사원증 자동 발급 시도.
                    tryAutoIssueEmployeeBadge(result)
                }
                override fun onError(e: Exception) {
                    closeDialog()
                    Timber.e(e, "[KcbPhoneVerification] consumeOffer failed")
                    Toast.makeText(this@KcbPhoneVerificationActivity,
                        "휴대폰인증서 발급에 실패했습니다.", Toast.LENGTH_LONG).show()
                    finish()
                }
            }
        )
    }

    /**
     * 지갑의 이메일 인증서를 제시해 사원증을 이 기기로 발급받음.
     * 실패하면 [fallbackToEmailOtp] 로 넘어감.
     */
    private fun switchDeviceByPresentation() {
        val service = DidWalletService.getInstance(this)
        service.execute(
            {
                // trimEnd removes any trailing slashes from the base before the path is appended,
                // so the two join with exactly one slash.
                val info = service.fetchPresentationRequest(
                    BackendUrl.of("issue/", "https://api-dev.example:21010/").trimEnd('/') +
                        "/api/v2/issuance/employee-badge/by-identity/credential/request"
                )
                // Asks for the email claim of the email certificate type, bound to the server's
                // clientId and nonce. The result is the vp token string passed to onSuccess.
                service.wallet().present(
                    WalletSdk.PresentationRequest(EMAIL_CERT_VCT, listOf("email"), info.clientId, info.nonce)
                )
            },
            object : DidWalletService.Callback<String> {
                override fun onSuccess(vpToken: String) {
                    val holderHint = service.did
                    val liveData = viewModel.issueBadgeByPresentedCredential(vpToken, holderHint!!)
                    // The observer removes itself on SUCCESS or ERROR, so observeForever needs no
                    // lifecycle owner here. lateinit lets the lambda refer to its own observer.
                    lateinit var observer: Observer<Resource<ResIssueOffer>>
                    observer = Observer { res ->
                        when (res.status) {
                            Status.SUCCESS -> {
                                liveData.removeObserver(observer)
                                val offer = res.data
                                if (offer != null) {
                                    consumePresentedOffer(offer.offerUri)
                                } else {
                                    // A success without an offer is treated as a failed device
                                    // switch.
                                    fallbackToEmailOtp()
                                }
                            }
                            Status.ERROR -> {
                                Timber.d("[KcbPhoneVerification] 제시 기반 기기 전환 실패: ${res.message}")
                                liveData.removeObserver(observer)
                                fallbackToEmailOtp()
                            }
                            Status.LOADING -> Unit
                        }
                    }
                    liveData.observeForever(observer)
                }
                override fun onError(e: Exception) {
                    Timber.w(e, "[KcbPhoneVerification] 제시 생성 실패")
                    fallbackToEmailOtp()
                }
            }
        )
    }

    /**
     * Same offer handling as consumeOffer, but success ends the flow through
     * proceedAfterVerification, and failure falls back instead of finishing.
     */
    private fun consumePresentedOffer(offerUri: String) {
        val service = DidWalletService.getInstance(this)
        service.execute(
            {
                val parsedOffer = service.wallet().handleOffer(offerUri)
                val vct = parsedOffer.credentialConfigurationIds.firstOrNull()
                    ?: throw IllegalStateException("offer has no credential_configuration_ids")
                service.wallet().acceptOffer(parsedOffer, vct)
            },
            object : DidWalletService.Callback<Credential> {
                override fun onSuccess(credential: Credential) {
                    closeDialog()
                    sendBroadcast(
                        Intent("com.prilavia.metapass.did.CREDENTIALS_CHANGE").setPackage(packageName)
                    )
                    Toast.makeText(this@KcbPhoneVerificationActivity,
                        "사원증을 이 기기로 옮겼습니다", Toast.LENGTH_SHORT).show()
                    proceedAfterVerification()
                }
                override fun onError(e: Exception) {
                    Timber.w(e, "[KcbPhoneVerification] 제시 발급 오퍼 수령 실패")
                    fallbackToEmailOtp()
                }
            }
        )
    }

    // 제시 기반 전환 실패 시 — mobile-cert 가 있으면 이메일 OTP 로, 없으면 본인확인부터 다시.
    private fun fallbackToEmailOtp() {
        val mobileCert = MobileCertCredential.find(this)
        if (mobileCert != null) {
            // The dialog stays open here because tryAutoIssueEmployeeBadge closes it on every
            // final outcome.
            tryAutoIssueEmployeeBadge(mobileCert)
        } else {
            closeDialog()
            // On the reuse path onCreate returned before configuring the WebView, so it is
            // configured here before verification restarts.
            initWebView()
            startVerification()
        }
    }

    /**
     * 휴대폰 인증서의 이름/전화번호와 지갑 DID 로 사원증 이메일 OTP 발급을 요청.
     * 필요한 값이 없거나 요청이 실패하면 다음 단계로 바로 진행.
     */
    private fun tryAutoIssueEmployeeBadge(mobileCert: Credential) {
        // A missing claim or a value that is not a String becomes null through the safe cast,
        // which ends the attempt below.
        val name = mobileCert.claim("name") as? String
        val phone = mobileCert.claim("phone") as? String

        val holderDid = DidWalletService.getInstance(this).did

        if (name.isNullOrEmpty() || phone.isNullOrEmpty() || holderDid.isNullOrEmpty()) {
            // 자동 발급에 필요한 값이 부족 — 에러 토스트 없이 다음 단계로 진행.
            closeDialog()
            proceedAfterVerification()
            return
        }

        // Only name and phone go into the request. holderDid is passed to the OTP screen instead.
        val liveData = viewModel.requestEmployeeBadgeEmailOtp(name, phone)
        lateinit var observer: Observer<Resource<ResEmailOtpRequest>>
        observer = Observer { res ->
            when (res.status) {
                Status.LOADING -> Unit
                Status.SUCCESS -> {
                    liveData.removeObserver(observer)
                    closeDialog()
                    val data = res.data
                    if (data != null) {
                        // The result comes back through onActivityResult, which continues with
                        // proceedAfterVerification whatever the resultCode is.
                        startActivityForResult(
                            EmployeeBadgeEmailOtpActivity.create(
                                this, name, phone, holderDid,
                                data.verificationId, data.maskedEmail
                            ),
                            REQUEST_CODE_EMPLOYEE_BADGE_EMAIL_OTP
                        )
                    } else {
                        // 데이터가 없는 케이스 — 다음 단계로
                        proceedAfterVerification()
                    }
                }
                Status.ERROR -> {
                    // 에러 토스트 없이 다음 단계로 진행.
                    Timber.d("[KcbPhoneVerification] auto employee-badge skip: ${res.message}")
                    liveData.removeObserver(observer)
                    closeDialog()
                    proceedAfterVerification()
                }
            }
        }
        liveData.observeForever(observer)
    }

    /**
     * Without a PIN, the PIN screen opens and this activity stays open to receive its result. With
     * a PIN, MainActivity opens only for the expiration reissue case; otherwise the activity just
     * finishes back to its caller.
     */
    private fun proceedAfterVerification() {
        val hasPin = AppLockBase.isSetPincode(this)
        if (!hasPin) {
            val intent = RegisterPinActivity.createRegister(this)
            startActivityForResult(intent, REQUEST_CODE_REGISTER_PIN_CODE)
            return
        }
        if (intent.getBooleanExtra(PARAM_REISSUE_BY_EXPIRATION, false)) {
            startActivity(Intent(this, MainActivity::class.java))
        }
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled PIN registration matches neither branch, so nothing happens and the activity
        // stays open.
        if (requestCode == REQUEST_CODE_REGISTER_PIN_CODE && resultCode == RESULT_OK) {
            // 핀 등록 완료 — 메인으로
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        } else if (requestCode == REQUEST_CODE_EMPLOYEE_BADGE_EMAIL_OTP) {
            // 결과와 무관하게 다음 단계로 진행
            proceedAfterVerification()
        }
    }

    /**
     * Several steps call this in a row during one flow. A new fragment is created only when there
     * is none yet or the old one is detached.
     */
    private fun showDialog() {
        if (loadingDialog == null || loadingDialog!!.isDetached) {
            loadingDialog = LoadingDialogFragment()
        }
        loadingDialog?.show(supportFragmentManager, "KcbPhoneVerification")
    }

    private fun closeDialog() {
        // dismissAllowingStateLoss does not throw when a callback arrives after
        // onSaveInstanceState. With no dialog created yet, the call does nothing.
        loadingDialog?.dismissAllowingStateLoss()
    }

    override fun onDestroy() {
        // The null token matches all pending callbacks, so no poll retry runs pollResult after the
        // activity is destroyed.
        pollHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
