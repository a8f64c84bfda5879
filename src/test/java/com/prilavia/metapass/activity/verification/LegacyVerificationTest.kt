/*
 * Tests the phone, e-mail and web-page verification screens for a user restored with a legacy
 * identity. Each screen stores its credentials in StoreVcData, and the test reads the claims back
 * through ServiceDataSet.getClaimOfVc. Verification codes are taken from the server's outbox, so
 * no real message is needed. The shared verifyEmail helper is also used by the credential status
 * sweep test to give that user an e-mail credential.
 */
package com.prilavia.metapass.activity.verification

import android.app.AlarmManager
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.prilavia.metapass.TestDevice
import com.prilavia.metapass.TestDevice.app
import com.prilavia.metapass.TestDevice.waitUntil
import com.prilavia.metapass.R
import com.prilavia.metapass.activity.pincode.RegisterPinActivity
import com.prilavia.metapass.api.verification.PhoneAuthInfo
import com.prilavia.metapass.api.verification.VerificationAPI
import com.prilavia.metapass.data.service.ServiceDataSet
import com.prilavia.qualator.core.crypto.KeyManager
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class LegacyVerificationTest {
    private val server = TestDevice.boot()
    private lateinit var did: String

    companion object {
        /** The e-mail screen as a DID-auth request that needs an e-mail credential opens it: address, code, verify. */
        fun verifyEmail(server: StandInServer, email: String): AuthEmailActivity {
            // The intent comes from the e-mail entry in ServiceDataSet, the same way a request
            // that needs this credential would open the screen.
            val intent = ServiceDataSet.getInstance().getAa(AuthEmailActivity.EMAIL).createIssueIntent(app)
            val a = Robolectric.buildActivity(AuthEmailActivity::class.java, intent).setup().get()
            a.findViewById<EditText>(R.id.emailTv).setText(email)
            a.findViewById<Button>(R.id.requestAuthcodeBtn).performClick()
            // The code field becomes enabled only after the code request has finished; waiting for
            // it also ensures the outbox already holds the code.
            waitUntil { a.findViewById<EditText>(R.id.authCode).isEnabled }
            a.findViewById<EditText>(R.id.authCode).setText(server.outbox.lastCode(email))
            a.findViewById<Button>(R.id.verifyBtn).performClick()
            // The screen finishes after a successful verification, so by then the credential has
            // been stored.
            waitUntil { a.isFinishing }
            return a
        }
    }

    @Before fun restoredUser() {
        // legacyIdentity returns the user's DID, which the web-page test expects at the end of the
        // loaded URL.
        did = TestDevice.legacyIdentity()
    }

    private fun claim(aa: String, type: String) = ServiceDataSet.getInstance().getClaimOfVc(aa, type)

    @Test fun smsVerificationStoresThePhoneCredentialsThenAsksForAPin() {
        val a = Robolectric.buildActivity(AuthMobileActivity::class.java, AuthMobileActivity.create(app, false)).setup().get()
        // A foreign resident born in 2005: ID digit 7.
        TestDevice.fillPhoneForm(a, "존 스미스", "050505", "7", "01055556666")
        // fillPhoneForm leaves a code in the outbox for this number, so the right code is read
        // straight from there.
        a.findViewById<EditText>(R.id.authCode).setText(server.outbox.lastCode("01055556666"))
        a.findViewById<Button>(R.id.verifyBtn).performClick()
        waitUntil { shadowOf(a).peekNextStartedActivityForResult() != null }
        assertEquals(RegisterPinActivity::class.java.name, shadowOf(a).nextStartedActivityForResult.intent.component?.className)
        // A successful phone check stores six credentials under the mobile type.
        assertEquals(6, StoreVcData.getInstance().getVCData(app, AuthMobileActivity.MOBILE).size)
        // The name is stored with its space removed.
        assertEquals("존스미스", claim("mobile", "NameCredential"))
        // The date 050505 with ID digit 7 becomes 20050505, so that digit selects the 2000s; the
        // same digit gives nationality 2.
        assertEquals("20050505", claim("mobile", "DateOfBirthCredential"))
        assertEquals("2", claim("mobile", "NationalityCredential"))
        assertEquals("02", claim("mobile", "TelecomCredential"))
    }

    @Test fun threeWrongSmsCodesCloseTheRequestAndTheFormStartsOver() {
        val a = Robolectric.buildActivity(AuthMobileActivity::class.java, AuthMobileActivity.create(app, true)).setup().get()
        TestDevice.fillPhoneForm(a, "홍길동", "900101", "1", "01012345678")
        val code = server.outbox.lastCode("01012345678")!!
        // The wrong code is chosen so that it can never equal the real one.
        val wrong = if (code == "000000") "111111" else "000000"
        for (n in 1..3) {
            a.findViewById<EditText>(R.id.authCode).setText(wrong)
            a.findViewById<Button>(R.id.verifyBtn).performClick()
            // The error line shows the running count, 1 to 3, after each wrong attempt.
            waitUntil { a.findViewById<TextView>(R.id.errorMessage).text == a.getString(R.string.verify_code_error, n) }
        }
        val popup = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(a.getString(R.string.verify_code_error_popup), popup.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Confirming the popup re-enables the code request and disables the code field, so the
        // user has to request a new code.
        popup.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { a.findViewById<Button>(R.id.requestAuthcodeBtn).isEnabled }
        assertTrue(!a.findViewById<EditText>(R.id.authCode).isEnabled)
    }

    @Test fun emailVerificationStoresTheEmailCredentialWithNoAlarmWhilePushIsOff() {
        verifyEmail(server, "gildong@prilavia.example")
        assertEquals(1, StoreVcData.getInstance().getVCData(app, AuthEmailActivity.EMAIL).size)
        assertEquals("gildong@prilavia.example", claim("email", "EmailCredential"))
        // An empty alarm list shows that storing the e-mail credential scheduled nothing while
        // push is off.
        assertTrue(shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.isEmpty())
    }

    @Test fun theWebPagesBridgeStoresTheVerifiedPhoneCredentials() {
        val a = Robolectric.buildActivity(PopMobileAuthActivity::class.java).setup().get()
        val web = a.findViewById<WebView>(R.id.webView)
        // The page URL is the verification base, then auth/phone/request/, then the user's DID.
        assertEquals(server.url("verification") + "auth/phone/request/" + did, shadowOf(web).lastLoadedUrl)
        // The page opens its verification window; the app gives it the bridge.
        val transport = web.WebViewTransport()
        // onCreateWindow returns true when the app handles the page's new window; it places the
        // new WebView in the transport carried by the message.
        assertTrue(shadowOf(web).webChromeClient.onCreateWindow(web, false, true, Message.obtain(Handler(Looper.getMainLooper()), 0, transport)))
        // The app registers its interface on the new window's WebView, not on the first one.
        val bridge = shadowOf(transport.webView).getJavascriptInterface("KCBBridge") as PopMobileAuthActivity.JSInterface
        // The page's server verifies the phone and hands the credentials to the bridge.
        val signer = KeyManager.getInstance().getECDSASigner(app)
        val info = PhoneAuthInfo().apply { setName("홍길동"); setDateOfBirth("19900101"); setGender("1"); setMobileNumber("01012345678"); setNationality("1"); setTelecom("01") }
        val relation = VerificationAPI.getInstance().sendMobileAuthCode(signer, info).relationId
        // The credentials are produced through the API, the same way the page's server would
        // produce them.
        val vcs = VerificationAPI.getInstance().verifyMobileAuthCode(signer, relation, server.outbox.lastCode("01012345678")).vcList
        // The bridge receives the credential list as a JSON array string.
        bridge.setAuthRst(JSONArray(vcs).toString())
        waitUntil { shadowOf(a).peekNextStartedActivityForResult() != null }
        assertEquals(RegisterPinActivity::class.java.name, shadowOf(a).nextStartedActivityForResult.intent.component?.className)
        assertEquals("홍길동", claim("mobile", "NameCredential"))
        // A failed verification starts the screen over.
        bridge.setAuthFail(1, "취소")
        // No wait is needed: setAuthFail restarts the screen and finishes the old one before it
        // returns.
        assertEquals(PopMobileAuthActivity::class.java.name, shadowOf(a).nextStartedActivity.component?.className)
        assertTrue(a.isFinishing)
    }
}
