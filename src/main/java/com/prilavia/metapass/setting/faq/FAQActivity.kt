/*
 * Shows the FAQ page in a WebView, but only after the network callback reports a connection. When
 * the network is lost or unavailable, it closes the screen through an error dialog. onCreate
 * registers the network listener, and onAvailable moves to the UI thread to set up the WebView.
 * The WebView's client shows and hides the loading indicator around each page load.
 */
package com.prilavia.metapass.setting.faq

import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.prilavia.metapass.BaseActivity
import com.prilavia.metapass.R
import com.prilavia.metapass.databinding.ActivityFaqBinding
import com.prilavia.metapass.util.LiveNetworkUtil
import com.prilavia.metapass.util.NetworkStatusCallback

class FAQActivity : BaseActivity() {
    private lateinit var viewBinding: ActivityFaqBinding

    private val networkStatusListener = object : NetworkStatusCallback {
        override fun onAvailable() {
            // The work is posted to the UI thread because it touches views. The isFinishing check
            // skips setup once the screen is closing. Each onAvailable call sets up the WebView
            // and loads the page again.
            if (!isFinishing) runOnUiThread { initWebView() }
        }

        override fun onLost() {
            showDialog()
        }

        override fun onUnAvailable() {
            showDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = DataBindingUtil.setContentView<ActivityFaqBinding>(this, R.layout.activity_faq)
        LiveNetworkUtil(this, networkStatusListener).register()
        viewBinding.include7.backButton.setOnClickListener { finish() }
    }

    private fun showDialog() {
        // No dialog is built while finishing. Both the OK button and cancelling close the
        // activity, so network loss always leaves the screen.
        if (!isFinishing) {
            val alertDialogBuilder = AlertDialog.Builder(this, R.style.MyDialogTheme).apply {
                setTitle(R.string.error_network_title)
                setMessage(R.string.error_network_description)
                setPositiveButton(R.string.ok) { _, _ -> finish() }
                setOnCancelListener { finish() }
            }
            alertDialogBuilder.show()
        }
    }

    private fun initWebView() {
        viewBinding.webView.apply {
            // JavaScript is turned on for the loaded page.
            settings.javaScriptEnabled = true
            webViewClient = object : WebViewClient() {
                // The base-class loading indicator is shown at the start of every page load,
                // including redirects, and hidden in onPageFinished.
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    showLoading()
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    dismissLoading()
                }
            }
            // The address comes from a string resource, so changing the page needs no code change.
            val uri = getString(R.string.url_qna)
            loadUrl(uri)
        }
    }
}
