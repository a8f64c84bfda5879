/*
 * Hosts the phone-authentication web page in a WebView and, when that page opens a new window,
 * shows it as a full-screen, non-cancellable dialog with its own WebView. The popup's JavaScript
 * reports back through the KCBBridge interface. A result array is stored as credential data, and
 * then the activity finishes, opens MainActivity, or first runs PIN registration, whose OK result
 * in onActivityResult leads on to MainActivity. Inside the popup, isBaseUrl decides navigation:
 * pages under BASE_URL stay in the popup and any other URL goes to an external app. A reported
 * failure restarts this activity.
 */
package com.prilavia.metapass.activity.verification

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.util.Log
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.prilavia.qualator.core.crypto.KeyManager
import com.prilavia.metapass.R
import com.prilavia.metapass.api.BackendUrl
import com.prilavia.metapass.activity.pincode.AppLockBase
import com.prilavia.metapass.activity.pincode.RegisterPinActivity
import com.prilavia.metapass.databinding.ActivityPopMobileAuthBinding
import com.prilavia.metapass.main.MainActivity
import org.json.JSONArray
import timber.log.Timber

class PopMobileAuthActivity : AppCompatActivity() {
    companion object {
        /**
         * Request code sent with the PIN-registration launch and matched in onActivityResult to
         * pick out that result.
         */
        const val REQUEST_CODE_REGISTER_PIN_CODE = 257
    }

    private lateinit var binding: ActivityPopMobileAuthBinding
    private lateinit var webView: WebView

    /**
     * Used both to build the start URL and as the reference in isBaseUrl; the request path is
     * appended to it directly, with no separator added.
     */
    val BASE_URL = BackendUrl.of("verification/", "https://auth-dev.example:21032/api/v1/")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_pop_mobile_auth)

        webView = binding.webView

        initWebView()
    }

    private fun initWebView() {
        // window.open needs all three settings (JavaScript on, script-opened windows allowed,
        // multiple-window support); otherwise onCreateWindow is never called and the new page
        // loads in this WebView.
        webView.settings.javaScriptEnabled = true
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        webView.settings.setSupportMultipleWindows(true)
        webView.webChromeClient = object : WebChromeClient() {
            override fun onCreateWindow(
                view: WebView?,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message?
            ): Boolean {
                // Each window the page opens gets a fresh WebView inside its own Dialog, and
                // dismissing that dialog destroys the WebView.
                val popWebView = WebView(this@PopMobileAuthActivity)
                popWebView.settings.javaScriptEnabled = true
                val dialog = Dialog(this@PopMobileAuthActivity)
                dialog.setContentView(popWebView)
                dialog.window?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // Transparent background plus full-screen layout; with setCancelable(false) the
                // back key does not close it, so only the page or the bridge can.
                dialog.window?.setBackgroundDrawable(ColorDrawable(0))
                dialog.setCancelable(false)
                dialog.setOnDismissListener { popWebView.destroy() }
                dialog.show()

                // Registered before the WebView is handed back through the transport message, so
                // the bridge is present when the popup content loads.
                popWebView.addJavascriptInterface(
                    JSInterface(dialog, this@PopMobileAuthActivity),
                    "KCBBridge"
                )

                popWebView.webChromeClient = object : WebChromeClient() {
                    // window.close() in the popup dismisses the dialog, and the dismiss listener
                    // then destroys popWebView.
                    override fun onCloseWindow(window: WebView) {
                        dialog.dismiss()
                    }

                    override fun onJsAlert(
                        view: WebView?,
                        url: String?,
                        message: String?,
                        result: JsResult?
                    ): Boolean {
                        Timber.e("onJsAlert - ${message}")
                        return onPopup(view, url, message, result)
                    }

                    override fun onJsConfirm(
                        view: WebView?,
                        url: String?,
                        message: String?,
                        result: JsResult?
                    ): Boolean {
                        Timber.e("onJsConfirm - ${message}")
                        return onPopup(view, url, message, result)
                    }

                    // Returning true tells the WebView the app shows the dialog itself, so the
                    // JsResult must be settled: OK confirms, while Cancel and back cancel, letting
                    // the page's alert or confirm call return.
                    private fun onPopup(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                        AlertDialog.Builder(this@PopMobileAuthActivity, R.style.MyDialogTheme)
                            .setMessage(message)
                            .setPositiveButton(R.string.ok) { d, _ ->
                                result?.confirm()
                                d.dismiss()
                            }
                            .setNegativeButton(R.string.cancel) { d, _ ->
                                result?.cancel()
                                d.dismiss()
                            }
                            .setOnCancelListener { result?.cancel() }
                            .show()
                        return true
                    }
                }

                popWebView.webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(
                        view: WebView?,
                        request: WebResourceRequest?
                    ): Boolean {
                        // URLs under BASE_URL stay in the popup; any other URL is offered to an
                        // external app and the popup does not navigate. A null request also
                        // returns true, so nothing loads.
                        request?.let {
                            Log.e("initWebView", it.url.toString())
                            if (isBaseUrl(it.url)) {
                                view?.loadUrl(it.url.toString())
                                return false
                            } else {
                                val browserIntent = Intent(Intent.ACTION_VIEW, request.url)
                                try {
                                    startActivity(browserIntent)
                                } catch (e: ActivityNotFoundException) {
                                    Timber.e(e)
                                }
                            }
                        }

                        return true
                    }
                }

                // The transport in resultMsg is how WebView learns which view serves the new
                // window, and sending it completes window.open. Without resultMsg, false is
                // returned to refuse the window.
                resultMsg?.let {
                    val transport = it.obj as WebView.WebViewTransport
                    transport.webView = popWebView
                    it.sendToTarget()
                    return true
                }

                return false
            }
        }

        // If KeyManager returns no DID, loadUrl is never called. Otherwise the DID is the last
        // path segment: BASE_URL + auth/phone/request/ + the DID.
        val did = KeyManager.getInstance().getDid(this)
        did?.let {
            val urlPath = "${BASE_URL}auth/phone/request/${it}"
            webView.loadUrl(urlPath)
        }
    }

    /**
     * Scheme and host match ignoring case, the port must be equal, and the path is compared as a
     * plain prefix. With base path "/api/v1/", "/api/v1/auth/x" matches but "/api/v10" does not.
     * Uri.port is -1 when absent, so a URL without the base's port never matches.
     */
    private fun isBaseUrl(uri: Uri?): Boolean {
        if (uri == null) return false
        val base = Uri.parse(BASE_URL)
        return base.scheme.equals(uri.scheme, ignoreCase = true) &&
                base.host.equals(uri.host, ignoreCase = true) &&
                base.port == uri.port &&
                (uri.path ?: "").startsWith(base.path ?: "")
    }

    /**
     * Called from the bridge when no PIN exists yet; the result returns to onActivityResult under
     * REQUEST_CODE_REGISTER_PIN_CODE. createRegister's return is asserted non-null with !!.
     */
    fun startPinCodeSetActivity() {
        val intent = RegisterPinActivity.createRegister(this)
        startActivityForResult(intent!!, REQUEST_CODE_REGISTER_PIN_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful PIN registration moves on to MainActivity and closes this screen.
        // Cancelled results and other request codes leave it open and are passed to super.
        if (resultCode == RESULT_OK) {
            if(requestCode == REQUEST_CODE_REGISTER_PIN_CODE){
                val intent = Intent(this, MainActivity::class.java)
                startActivity(intent)
                finish()
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Bridge calls arrive off the main thread, which is why activity navigation is posted with
     * runOnUiThread. The no-PIN path casts activity, so activity must be a PopMobileAuthActivity
     * there.
     */
    class JSInterface(private val dialog: Dialog, private val activity: AppCompatActivity) {
        @JavascriptInterface
        fun setAuthRst(rst: String) {
            Log.e("JSInterface", "setAuthRst() [rst: $rst]")
            // An empty result means the page ended without credentials, and both the dialog and
            // the activity close.
            if (rst.isEmpty()) {
                dialog.dismiss()
                activity.finish()
            } else {
                try {
                    val resVCJsonArr = JSONArray(rst)
                    // rst must be a JSON array, and each element is read as a string. For
                    // ["a","b"], length is 2, vpListMax is 1 and i runs 0..1. For [], vpListMax is
                    // -1, the range is empty and an empty list is stored.
                    val vpListMax = resVCJsonArr.length() - 1
                    val listVPStr = ArrayList<String>()

                     for(i in 0..vpListMax) {
                         listVPStr.add(resVCJsonArr.getString(i))
                     }

                    StoreVcData.getInstance().addVCData(activity, AuthMobileActivity.MOBILE, listVPStr)

                    // When a PIN is already set, the reissue_by_expiration extra on the launching
                    // intent decides whether MainActivity opens before finishing. When none is
                    // set, PIN registration runs first.
                    if (AppLockBase.isSetPincode(activity)) {
                        if (activity.intent.getBooleanExtra("reissue_by_expiration", false)) {
                            activity.runOnUiThread {
                                activity.startActivity(
                                    Intent(
                                        activity,
                                        MainActivity::class.java
                                    )
                                )
                                activity.finish()
                            }
                        } else {
                            activity.runOnUiThread {
                                activity.finish()
                            }
                        }
                    } else {
                        activity.runOnUiThread{
                            (activity as PopMobileAuthActivity).startPinCodeSetActivity()
                        }
                    }

                    dialog.dismiss()

                } catch (e: Exception) {
                    // Malformed JSON or any later failure only prints the trace and skips the
                    // remaining steps, including dialog.dismiss.
                    e.printStackTrace()
                }
            }
        }

        /**
         * Any failure reported by the page closes the popup and starts a fresh
         * PopMobileAuthActivity in place of this one, so the start URL is loaded again.
         */
        @JavascriptInterface
        fun setAuthFail(result: Int, message: String) {
            Log.e("setAuthFail", "result: $result | message : $message")
            dialog.dismiss()
            activity.startActivity(Intent(activity, PopMobileAuthActivity::class.java))
            activity.finish()
        }
    }
}
