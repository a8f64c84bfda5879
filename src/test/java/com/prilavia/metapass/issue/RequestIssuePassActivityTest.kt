package com.prilavia.metapass.issue

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.prilavia.metapass.LoadingDialogFragment
import com.prilavia.metapass.R
import com.prilavia.metapass.TestDevice
import com.prilavia.metapass.activity.SplashActivity
import com.prilavia.metapass.activity.authVerify.RequestAuthActivity
import com.prilavia.metapass.activity.authVerify.RequestCredentialAuthActivity
import com.prilavia.metapass.activity.pincode.VerifyPinActivity
import com.prilavia.metapass.data.service.ServiceDataSet
import com.prilavia.metapass.certification.CertificationFragmentTest.Companion.pager
import com.prilavia.metapass.certification.CertificationFragmentTest.Companion.requested
import com.prilavia.metapass.certification.CertificationFragmentTest.Companion.started
import com.prilavia.metapass.certification.CertificationFragmentTest.Companion.tapText
import com.prilavia.metapass.data.source.local.prefs.AppPreferences
import com.prilavia.metapass.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNfcAdapter
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RequestIssuePassActivityTest {
    private val e get() = TestDevice.employee

    @Before fun device() { TestDevice.boot() }

    /** The visitor's state: registered through the app's screens with no badge (phone certificate, PIN; app lock off); then a launch. */
    private fun visitor(): MainActivity {
        TestDevice.onboarded(appLock = false, badge = false)
        ServiceDataSet.clear() // the app opened later, in a new process (its registry cache is made after the launch's sync)
        val splash = TestDevice.launch<SplashActivity>(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(TestDevice.app, SplashActivity::class.java))
                return TestDevice.launch(started(MainActivity::class.java))
    }

    companion object {
        /** The pass request screen, opened with the home tab's default card button as a visitor does. */
        fun fromHome(main: MainActivity): RequestIssuePassActivity {
            tapText(main, main.getString(R.string.home_request_pass))
            return TestDevice.launch(requested(main, RequestIssuePassActivity::class.java).intent, main)
        }

        /** Runs the screen of class [T] that [from] started for a result with [walk], then hands its result back; returns it. */
        inline fun <reified T : Activity> forResult(from: Activity, walk: (T) -> Unit = {}): T {
            val request = requested(from, T::class.java)
            val child = TestDevice.launch<T>(request.intent, from)
            walk(child)
            TestDevice.waitUntil("${child.javaClass.simpleName} to finish") { child.isFinishing }
            shadowOf(from).receiveResult(request.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
            shadowOf(Looper.getMainLooper()).idle()
            return child
        }

        fun positive() {
            // The newest alert on screen (a screen left behind may still open its own dialogs).
            TestDevice.alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        /** Consent with the PIN (after a wrong one, the PIN screen stays and takes the right one), then the visit form. */
        fun authenticateAndFill(pass: RequestIssuePassActivity, dept: String, manager: String, wrongPin: Boolean = false) {
            val e = TestDevice.employee
            forResult<RequestCredentialAuthActivity>(pass) { consent ->
                TestDevice.tap(consent, R.id.okBtn)
                forResult<VerifyPinActivity>(consent) { pin ->
                    if (wrongPin) {
                        TestDevice.typePin(pin, "000000")
                        TestDevice.waitUntil("the wrong PIN counted") { pin.findViewById<TextView>(R.id.codeError).isShown }
                        assertFalse(pin.isFinishing)
                    }
                    TestDevice.typePin(pin, TestDevice.PIN)
                }
            }
            assertTrue(TestDevice.texts(pass).containsAll(listOf(e.name, e.phone)))
            TestDevice.type(pass, R.id.department, dept)
            TestDevice.type(pass, R.id.manager, manager)
            TestDevice.type(pass, R.id.purpose, "회의 참석")
            TestDevice.tap(pass, R.id.issue)
            positive()
        }

        /**
         * The whole request: consent, form, the DID signature with the pass service's key, the issue; ends with RESULT_OK.
         * The signature presents the SMS verification's name and number: the first time, the request screen has them issued
         * and the user signs with 인증하기 and the PIN.
         */
        fun issue(pass: RequestIssuePassActivity, wrongPin: Boolean = false, first: Boolean = false) {
            val e = TestDevice.employee
            authenticateAndFill(pass, e.department, e.name, wrongPin)
            forResult<RequestAuthActivity>(pass) { auth ->
                if (first) {
                    TestDevice.smsCredentials(auth)
                    TestDevice.tap(auth, R.id.okBtn)
                    forResult<VerifyPinActivity>(auth) { TestDevice.typePin(it, TestDevice.PIN) }
                }
            }
            TestDevice.waitUntil("the pass request") { pass.isFinishing }
            assertEquals(Activity.RESULT_OK, shadowOf(pass).resultCode)
        }
    }

    private fun loading(a: FragmentActivity) = a.supportFragmentManager.fragments.any { it is LoadingDialogFragment && it.isAdded }

    @Test fun aVisitorReissuesThePassFromItsCardAndIsSentToTurnOnNfc() {
        shadowOf(TestDevice.app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true) // a phone with NFC
        ShadowNfcAdapter.setNfcHardwareExists(true)
        var main = visitor()
        // The first pass, requested from the home tab and approved by the company.
        issue(fromHome(main), wrongPin = true, first = true)
        val first = AppPreferences(TestDevice.app).getPassRequestId()!!
        TestDevice.server.pass.approve(TestDevice.server.pass.pass(first))
        TestDevice.close()
        main = TestDevice.launch(Intent(TestDevice.app, MainActivity::class.java))
        TestDevice.waitUntil("the pass stored by the home tab") { AppPreferences(TestDevice.app).getPass() != null }

        tapText(main, main.getString(R.string.main_tab_certification))
        TestDevice.waitUntil("the pass card") { pager(main)?.adapter?.count ?: 0 > 0 }
        assertTrue(TestDevice.texts(main).toString(), "재발급하기" in TestDevice.texts(main))
        tapText(main, "재발급하기")
        positive()
        forResult<RequestIssuePassActivity>(main) { issue(it) }
        val second = AppPreferences(TestDevice.app).getPassRequestId()!!
        assertTrue(second != first && TestDevice.server.pass.pass(second).status == "OPEN")

        // The tab closes its screen and opens the completion screen for the pass; NFC is off, so confirm asks for it.
        assertTrue(main.isFinishing)
        shadowOf(NfcAdapter.getDefaultAdapter(TestDevice.app)).setEnabled(false)
        val done = TestDevice.launch<CompleteIssueActivity>(started(CompleteIssueActivity::class.java))
        assertTrue(TestDevice.texts(done).any { "모바일출입증" in it })
        TestDevice.tap(done, R.id.confirm)
        positive()
        val settings = shadowOf(done).nextStartedActivityForResult
        assertEquals(Settings.ACTION_NFC_SETTINGS, settings.intent.action) // nothing else is started on the way
        shadowOf(done).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)
        val back = started(MainActivity::class.java)
        assertTrue(back.getBooleanExtra("checkFirstRun", false))
    }

    @Test fun aOneLetterFieldStopsTheRequestAndACancelledSignatureLeavesTheFormUsable() {
        val pass = fromHome(visitor())
        // One letter is a format error: no request is made and the screen stays.
        authenticateAndFill(pass, "A", e.name)
        assertFalse(loading(pass))
        assertTrue(generateSequence { shadowOf(pass).nextStartedActivityForResult }.none { it.intent.component?.className == RequestAuthActivity::class.java.name })
        assertTrue(TestDevice.texts(pass).toString(), pass.getString(R.string.req_issue_pass_format_error) in TestDevice.texts(pass))
        // Two letters pass; the user backs out of the signature (declines the credentials it asks for): the loading screen
        // goes and the form can be sent again.
        TestDevice.type(pass, R.id.department, e.department)
        TestDevice.tap(pass, R.id.issue)
        positive()
        forResult<RequestAuthActivity>(pass) { TestDevice.credentialOffer().getButton(DialogInterface.BUTTON_NEGATIVE).performClick() }
        assertFalse(loading(pass))
        assertFalse(pass.isFinishing)
        TestDevice.tap(pass, R.id.issue)
        positive()
        requested(pass, RequestAuthActivity::class.java)
    }

    @Test fun aDeclinedConsentClosesTheScreenAndARefusedFormShowsTheServersReason() {
        val main = visitor()
        // The user declines the credential consent: there is no pass request without it.
        var pass = fromHome(main)
        forResult<RequestCredentialAuthActivity>(pass) { TestDevice.tap(it, R.id.cancelBtn) }
        assertTrue(pass.isFinishing)
        // No department: the form lets it through, the pass service refuses it; its reason shows and the form stays usable.
        pass = fromHome(main)
        authenticateAndFill(pass, "", e.name)
        TestDevice.waitUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "방문 정보를 모두 입력해주세요." }
        assertFalse(loading(pass) || pass.isFinishing)
        TestDevice.type(pass, R.id.department, e.department)
        TestDevice.tap(pass, R.id.issue)
        positive()
        requested(pass, RequestAuthActivity::class.java)
    }
}
