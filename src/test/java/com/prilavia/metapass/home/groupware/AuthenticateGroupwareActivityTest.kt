/*
 * Robolectric tests drive the groupware scanner screen by handing decoded QR text straight to the
 * callback the screen gave its scanner, then checking which screen it starts, which toast it shows
 * and when it closes. The sign test first fetches a DID-auth code from the test server and wraps
 * the sign link in the app's dynamic link. It then launches the request and PIN screens by hand,
 * handing each result back to the screen that asked for it: PIN to request screen, request screen
 * to scanner. The other tests check how credential-offer and openid4vp links are routed, and that
 * refused codes keep the screen open until its three-minute limit.
 */
package com.prilavia.metapass.home.groupware

import android.Manifest
import android.os.Looper
import android.util.Base64
import android.widget.TextView
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.prilavia.metapass.R
import com.prilavia.metapass.activity.did.CredentialOfferActivity
import com.prilavia.metapass.activity.did.DidDelegationActivity
import com.prilavia.metapass.activity.did.PresentationActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.google.gson.JsonParser
import com.prilavia.metapass.TestDevice
import com.prilavia.metapass.TestDevice.app
import com.prilavia.metapass.TestDevice.waitUntil
import com.prilavia.metapass.activity.authVerify.RequestAuthActivity
import com.prilavia.metapass.activity.pincode.VerifyPinActivity
import com.prilavia.metapass.certification.CertificationFragmentTest.Companion.requested
import com.prilavia.metapass.main.MainActivity
import com.prilavia.qualator.core.crypto.KeyManager
import java.net.URL
import java.net.URLEncoder
import org.robolectric.shadows.ShadowDialog
import standin.server.AuthBackend.GROUPWARE_SP_ID

/** The groupware scanner: the sign link of the groupware login's QR code, and what it does with other codes. */
@RunWith(RobolectricTestRunner::class)
class AuthenticateGroupwareActivityTest {

    @Before fun device() {
        TestDevice.boot()
        // The camera permission is granted before any scanner screen is built, so every test opens
        // the scanner as if the user had allowed the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
    }

    /**
     * setup() creates, starts and resumes the activity, so its scanner view and callback exist
     * before scan() reaches for them.
     */
    private fun open() = Robolectric.buildActivity(AuthenticateGroupwareActivity::class.java).setup().get()

    /** The decoded text, handed to the callback the screen gave the scanner. */
    private fun scan(screen: AuthenticateGroupwareActivity, text: String) {
        val view = screen.findViewById<DecoratedBarcodeView>(R.id.zxingBarcodeScanner).barcodeView
        // The callback is read through reflection from BarcodeView's private field "callback", so
        // the test reaches the very object the screen registered; if the library renamed that
        // field, getDeclaredField would throw NoSuchFieldException.
        val callback = BarcodeView::class.java.getDeclaredField("callback").apply { isAccessible = true }.get(view) as BarcodeCallback
        // Only the text and the QR_CODE format are set; the raw bytes, result points and source
        // image are null.
        callback.barcodeResult(BarcodeResult(Result(text, null, null, BarcodeFormat.QR_CODE), null))
        // Idling the main looper runs whatever the callback posted, so toasts, dialogs and started
        // activities are in place before the asserts that follow.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The countdown label is only compared between two moments, never parsed.
     */
    private fun timeLeft(screen: AuthenticateGroupwareActivity) = screen.findViewById<TextView>(R.id.textView35).text.toString()

    @Test fun theGroupwareLoginQrFromTheHomeTabIsSignedAfterThePin() {
        // A user registered through the app's screens who left the badge for later (phone certificate, PIN), app lock off.
        TestDevice.onboarded(appLock = false, badge = false)
        val did = KeyManager.getInstance().getDid(app)
        // The groupware's login page opens a DID-auth request and shows its sign link as a QR code.
        val data = JsonParser.parseString(URL(TestDevice.server.url("auth") + "didauth/v1/authorize/code?service_id=$GROUPWARE_SP_ID&state=gw-1&type=1").readText()).asJsonObject.getAsJsonObject("data")
        // The code and nonce come from the server's answer. The link repeats the same service id,
        // state "gw-1" and type 1 as the authorize call, so session(code) later finds this very
        // request.
        val code = data.get("code").asString
        val link = "metapass://auth/sign?service_id=$GROUPWARE_SP_ID&state=gw-1&code=$code&nonce=${data.get("nonce").asString}&type=1&did=$did"

        val main = TestDevice.launch<MainActivity>(Intent(app, MainActivity::class.java))
        waitUntil("the home tab's groupware button") { main.findViewById<android.view.View>(R.id.employeeIssueBtn)?.isShown == true }
        TestDevice.tap(main, R.id.employeeIssueBtn)
        val scanner = TestDevice.follow<AuthenticateGroupwareActivity>(main)
        // The sign link is URL-encoded into the link parameter of the dynamic link, which is the
        // form the scanner expects; a bare sign link is not scanned here.
        scan(scanner, app.getString(R.string.dynamic_link) + "?link=" + URLEncoder.encode(link, "UTF-8"))
        val request = requested(scanner, RequestAuthActivity::class.java)
        val auth = TestDevice.launch<RequestAuthActivity>(request.intent, scanner)
        waitUntil("the request") { auth.findViewById<TextView>(R.id.authData).text.isNotEmpty() }
        TestDevice.smsCredentials(auth) // the name and number the groupware asks for
        TestDevice.tap(auth, R.id.okBtn)
        val pinRequest = requested(auth, VerifyPinActivity::class.java)
        val pin = TestDevice.launch<VerifyPinActivity>(pinRequest.intent, auth)
        TestDevice.typePin(pin, TestDevice.PIN)
        waitUntil("the PIN") { pin.isFinishing }
        // The PIN screen's result is delivered by hand, and the request screen finishes only after
        // it gets that result.
        shadowOf(auth).receiveResult(pinRequest.intent, shadowOf(pin).resultCode, shadowOf(pin).resultIntent)
        waitUntil("the signature") { auth.isFinishing }
        // The server's session for this code records the DID that signed it and the claims sent,
        // here the employee's name from the SMS credentials.
        assertEquals(did, TestDevice.server.auth.session(code).signedDid)
        assertEquals(TestDevice.employee.name, TestDevice.server.auth.session(code).claims["name"])
        assertEquals(Activity.RESULT_OK, shadowOf(auth).resultCode)

        // The scanner shows the completion dialog only after the request screen's RESULT_OK
        // reaches it.
        shadowOf(scanner).receiveResult(request.intent, shadowOf(auth).resultCode, shadowOf(auth).resultIntent)
        val done = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("2-Factor 인증절차를 완료하였습니다.\n확인버튼을 누르시면 메인으로 이동합니다.", done.findViewById<TextView>(android.R.id.message)!!.text.toString())
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(scanner.isFinishing)
    }

    @Test fun scannedDidLinksOpenTheOfferDelegationOrPresentationScreen() {
        // The header and an empty JSON payload are each base64url-encoded without padding or line
        // breaks, joined by dots, and given a fixed last part: a compact JWT shape.
        val delegation = listOf("""{"typ":"delegation-request+jwt","alg":"ES256"}""", "{}")
            .joinToString(".") { Base64.encodeToString(it.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP) } + ".c2ln"
        for ((text, screen, extra) in listOf(
            Triple("openid-credential-offer://?credential_offer_uri=https%3A%2F%2Fissuer%2Fo%2F1", CredentialOfferActivity::class.java, "offer_uri" to "openid-credential-offer://?credential_offer_uri=https%3A%2F%2Fissuer%2Fo%2F1"),
            Triple("openid4vp://?request=$delegation", DidDelegationActivity::class.java, "request_jwt" to delegation),
            Triple("openid4vp://?request_uri=https%3A%2F%2Fverifier%2Fauthorize%3Fid%3D1", PresentationActivity::class.java, "authorize_url" to "https://verifier/authorize?id=1"),
        )) {
            // Each case gets a fresh scanner, because a scan that is taken finishes the screen.
            val scanner = open()
            scan(scanner, text)
            val next = shadowOf(scanner).nextStartedActivity
            assertEquals(screen.name, next.component?.className)
            assertEquals(extra.second, next.getStringExtra(extra.first))
            assertTrue(scanner.isFinishing)
        }
    }

    @Test fun anInvalidOrIncompleteCodeIsRefusedAndScanningGoesOnUntilTheThreeMinutesEnd() {
        val scanner = open()
        // There are three refused cases: plain text; a dynamic link whose sign link has only state
        // and type, without service_id, code or nonce; and a link with no link parameter.
        for (text in listOf("hello", "https://link.metapass.example/?link=metapass%3A%2F%2Fauth%2Fsign%3Fstate%3Ds%26type%3D1", "https://link.metapass.example/x1")) {
            scan(scanner, text)
            assertEquals("유효하지 않는 QR코드입니다.", ShadowToast.getTextOfLatestToast())
            // Clearing the toast keeps the next case from passing on the previous case's message.
            ShadowToast.reset()
            // The countdown runs again from three minutes.
            val before = timeLeft(scanner)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            // The label must change within two seconds of the refusal, which shows the countdown
            // still runs after a refused code.
            assertNotEquals(before, timeLeft(scanner))
            assertFalse(scanner.isFinishing)
        }
        // No refused code started any screen.
        assertEquals(null, shadowOf(scanner).nextStartedActivity)
        // Three more minutes after the last refusal run past the limit, whatever the earlier idles
        // added, so the screen must be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3))
        assertTrue(scanner.isFinishing)
    }
}
