/*
 * Displays a terms web page in a WebView. The page loads only when a network callback reports
 * availability, and a dialog closes the activity if the network is unavailable or lost. The
 * WebViewClient shows and hides the loading indicator around each page load. The chrome client
 * sets the header from the page title. Back navigation walks the WebView history before leaving
 * the activity.
 */
package com.prilavia.metapass.setting.terms

import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.prilavia.metapass.BaseActivity
import com.prilavia.metapass.R
import com.prilavia.metapass.databinding.ActivityTermsBinding
import com.prilavia.metapass.util.LiveNetworkUtil
import com.prilavia.metapass.util.NetworkStatusCallback

class TermsActivity : BaseActivity() {
    private lateinit var viewBinding: ActivityTermsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_terms)
        initWebView()
        viewBinding.header.backButton.setOnClickListener { onBackPressed() }
    }

    private fun initWebView() {
        viewBinding.webView.settings.javaScriptEnabled = true

        viewBinding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Paired with dismissLoading in onPageFinished, so each page load shows the
                // indicator for its duration.
                showLoading()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                dismissLoading()
            }
        }

        viewBinding.webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // With no else branch, titles matching neither marker leave the header as it was;
                // the first marker is checked with and without a space.
                when {
                    title?.contains("서비스이용약관") == true || title?.contains("서비스 이용약관") == true -> {
                        viewBinding.header.setTitle("서비스이용약관")
                    }
                    title?.contains("개인정보처리방침") == true -> {
                        viewBinding.header.setTitle("개인정보처리방침")
                    }
                }
            }
        }

        val networkStatusCallback = object : NetworkStatusCallback {
            override fun onUnAvailable() {
                showDialog()
            }

            override fun onLost() {
                showDialog()
            }

            override fun onAvailable() {
                // Skips loading once the activity is closing, for example after the network dialog
                // has called finish.
                if (!isFinishing) {
                    // WebView must be used on the UI thread, and this callback is not assumed to
                    // arrive there.
                    runOnUiThread {
                        // Every availability report loads the URL again, so the page restarts from
                        // the beginning after a reconnect.
                        viewBinding.webView.loadUrl(getString(R.string.url_term_and_privacy))
                    }
                }
            }
        }

        LiveNetworkUtil(this, networkStatusCallback).register()
    }

    private fun showDialog() {
        if (!isFinishing) {
            val alert = AlertDialog.Builder(this, R.style.MyDialogTheme)
            alert.setTitle(R.string.error_network_title)
            alert.setMessage(R.string.error_network_description)
            // Both OK and cancelling with back or an outside tap close the activity, so the page
            // is never left open without a network.
            alert.setPositiveButton(R.string.ok) { _, _ -> finish() }
            alert.setOnCancelListener { finish() }
            alert.show()
        }
    }

    override fun onBackPressed() {
        if (viewBinding.webView.canGoBack()) {
            viewBinding.webView.goBack()
            // Once the history is back at its first entry, the header is reset to the general
            // terms title.
            if (!viewBinding.webView.canGoBack()) {
                viewBinding.header.setTitle("이용약관")
            }
        } else {
            // Only reached when the WebView has no history left, so this leaves the activity.
            super.onBackPressed()
        }
    }
}
