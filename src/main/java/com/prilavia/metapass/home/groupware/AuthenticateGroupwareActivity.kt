/*
 * Runs a QR-scanning screen for two-factor groupware sign-in. The camera decodes continuously into
 * the callback, which pauses scanning, routes the scanned text and, for a sign link, passes it to
 * RequestAuthActivity. startScanner and stopScanner always start and stop the scanner's camera and
 * the view model's countdown together, and the scanning flag they set decides whether onResume
 * reopens the camera. Paths that reject a code, or return cancelled or with an unexpected result
 * from RequestAuthActivity, restart scanning and its countdown; when the countdown ends, the
 * observed event stops scanning and closes the screen. Camera permission is checked in onCreate
 * and, if missing, requested through a dialog before scanning starts.
 */
package com.prilavia.metapass.home.groupware

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.databinding.DataBindingUtil
import com.prilavia.android.util.StringUtils
import com.prilavia.metapass.EventObserver
import com.prilavia.metapass.R
import com.prilavia.metapass.activity.authVerify.RequestAuthActivity
import com.prilavia.metapass.databinding.ActivityAuthenticateGroupwareBinding
import com.prilavia.metapass.did.DidUriRouter
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import timber.log.Timber

/**
 * Request code for the camera permission prompt; it only has to match the branch in
 * onRequestPermissionsResult.
 */
const val REQUEST_CODE_PERMISSION_CAMERA = 8240

class AuthenticateGroupwareActivity : AppCompatActivity() {
    private lateinit var viewBinding: ActivityAuthenticateGroupwareBinding
    private val viewModel: AuthenticateGroupwareViewModel by viewModels()
    /**
     * True between startScanner and stopScanner; onResume reopens the camera only when it is set,
     * so a pause during a dialog or a pending authentication does not restart scanning.
     */
    private var scanning = false

    private val callback: BarcodeCallback = object : BarcodeCallback {
        override fun barcodeResult(result: BarcodeResult) {
            // Pausing first keeps the continuous decoder from delivering further results and halts
            // the countdown while this result is handled.
            stopScanner()
            val resultString: String? = result.text
            val context = this@AuthenticateGroupwareActivity
            // Codes the DID router accepts end this screen at once; anything else falls through to
            // the dynamic-link check.
            if (DidUriRouter.route(context, resultString)) {
                finish()
                return
            } else if (resultString!!.startsWith(getString(R.string.dynamic_link))) {
                    val uriData: Uri = resultString.toUri()
                    // The "link" query parameter may carry the deep link directly; otherwise resolve it through Firebase
                    val linkQuery = uriData.getQueryParameter("link")
            if (linkQuery != null) {
                        // Example: a "link" parameter carrying the app's scheme, host and sign
                        // path with state, code and type goes straight to doLink without a network
                        // lookup.
                        val deepLink = Uri.parse(linkQuery)
                        if (StringUtils.equals(deepLink.scheme, getString(R.string.link_scheme))
                            && StringUtils.equals(deepLink.host, getString(R.string.link_host))
                            && doLink(deepLink)
                        ) {
                            // Scanning stays paused; RequestAuthActivity's result decides what
                            // happens next.
                            return
                        }
                    }

                    // Reached when there is no "link" parameter or it failed the checks above; the
                    // lookup is asynchronous, so the scanner stays paused until the listener runs.
                    Firebase.dynamicLinks
                        .getDynamicLink(uriData)
                        .addOnCompleteListener { linkTask ->
                            val link = if (linkTask.isSuccessful) linkTask.result?.link else null
                            Timber.e("link: " + link)
                            // A link that is not the app's sign link, or lacks state, code or type, is an invalid QR code too.
                            if (link == null || !StringUtils.equals(link.scheme, getString(R.string.link_scheme))
                                || !StringUtils.equals(link.host, getString(R.string.link_host)) || !doLink(link)
                            ) {
                                Toast.makeText(this@AuthenticateGroupwareActivity, "유효하지 않는 QR코드입니다.", Toast.LENGTH_LONG).show()
                                startScanner()
                            }
                        }
                } else {
                    // Text that does not start with the dynamic-link prefix is rejected and
                    // scanning resumes with a fresh countdown.
                    Toast.makeText(this@AuthenticateGroupwareActivity, "유효하지 않는 QR코드입니다.", Toast.LENGTH_LONG).show()
                    startScanner()
                }
        }

        override fun possibleResultPoints(resultPoints: List<ResultPoint>) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_authenticate_groupware)
        viewBinding.lifecycleOwner = this
        viewBinding.viewModel = viewModel
        viewModel.finishedLifeTimeEvent.observe(this, EventObserver<Unit> {
            stopScanner()
            finish()
        })

        // Registers the callback for every decoded frame; decoding only happens while the scanner
        // view is resumed.
        viewBinding.zxingBarcodeScanner.decodeContinuous(callback)

        initCameraPermission()

        viewBinding.include2.backButton.setOnClickListener {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        if (scanning) {
            viewBinding.zxingBarcodeScanner.resume()
        }
    }

    override fun onPause() {
        super.onPause()
        // Always releases the camera in the background, whatever the scanning flag says.
        viewBinding.zxingBarcodeScanner.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the countdown so its finish event is not posted after the screen is gone.
        stopScanner()
    }

    private fun initCameraPermission() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Keeps camera and countdown off while the permission dialog is shown.
            stopScanner()
            showDialog()
        } else {
            startScanner()
        }
    }

    private fun showDialog() {
        val alert = AlertDialog.Builder(this, R.style.MyDialogTheme)
        alert.setMessage(R.string.groupware_request_permission)
        alert.setPositiveButton(
            R.string.ok
        ) { _, _ ->
            requestPermissions(
                arrayOf(Manifest.permission.CAMERA),
                REQUEST_CODE_PERMISSION_CAMERA
            )
        }
        // Cancel calls dialog.cancel, which triggers the cancel listener below and closes the
        // screen; cancelling by back or an outside tap does the same.
        alert.setNegativeButton(
            R.string.cancel
        ) { dialog, _ -> dialog.cancel() }
        alert.setOnCancelListener { finish() }
        alert.show()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // An empty result array counts as denial and closes the screen.
            REQUEST_CODE_PERMISSION_CAMERA -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startScanner()
            } else {
                back()
            }
        }
    }


    /**
     * Accepts only links whose path is the sign path and whose state, code and type parameters are
     * all non-empty; then it launches RequestAuthActivity for a result under
     * REQ_CODE_GROUPWARE_AUTH and returns true, otherwise it starts nothing and returns false so
     * the caller can try another route.
     */
    fun doLink(link: Uri): Boolean {
        if (StringUtils.equals(link.path, getString(R.string.link_path))) {
            val state = link.getQueryParameter("state")
            val authCode = link.getQueryParameter("code")
            val kind = link.getQueryParameter("type")
            if (StringUtils.isNotEmpty(state) && StringUtils.isNotEmpty(authCode) && StringUtils.isNotEmpty(
                    kind
                )
            ) {
                val reqIntent = RequestAuthActivity.create(this, link, false, false)
                startActivityForResult(reqIntent, REQ_CODE_GROUPWARE_AUTH)
                return true
            }
        }

        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQ_CODE_GROUPWARE_AUTH -> when (resultCode) {
               // Success shows a dialog that back and outside taps cannot dismiss, so the screen
               // closes only through its OK button.
               RESULT_OK -> {
                    AlertDialog.Builder(this@AuthenticateGroupwareActivity, R.style.MyDialogTheme)
                        .setMessage("2-Factor 인증절차를 완료하였습니다.\n확인버튼을 누르시면 메인으로 이동합니다.")
                        .setCancelable(false)
                        .setPositiveButton(R.string.ok) { d, _ ->
                            finish()
                            d.dismiss()
                        }
                        .show()
                }
                // A cancelled authentication returns the user to scanning with the countdown
                // started over.
                RESULT_CANCELED -> {
                    startScanner()
                }
                else -> {
                    // Any other result code is reported as missing authentication data and
                    // scanning restarts.
                    Toast.makeText(this, "인증 데이터가 없습니다.", Toast.LENGTH_LONG).show()
                    startScanner()
                }
            }
        }
    }

    private fun startScanner() {
        scanning = true
        viewBinding.zxingBarcodeScanner.resume()
        viewModel.startTimer()
    }

    private fun stopScanner() {
        scanning = false
        viewBinding.zxingBarcodeScanner.pause()
        viewModel.stopTimer()
    }

    private fun back() {
        finish()
    }

    companion object {
        /**
         * Must stay the same in doLink and onActivityResult so the result is recognised.
         */
        private const val REQ_CODE_GROUPWARE_AUTH = 4410
    }
}
