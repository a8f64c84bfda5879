package com.prilavia.metapass.activity.verification.kcb

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.prilavia.metapass.R
import com.prilavia.metapass.TestDevice
import com.prilavia.metapass.TestDevice.app
import com.prilavia.metapass.TestDevice.employee
import com.prilavia.metapass.TestDevice.server
import com.prilavia.metapass.activity.pincode.RegisterPinActivity
import com.prilavia.metapass.did.DidWalletService
import com.prilavia.metapass.did.EmailCertCredential
import com.prilavia.metapass.did.MobileCertCredential
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.server.IssueBackend.BADGE_VCT
import standin.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class KcbPhoneVerificationActivityTest {
    @Before fun device() { TestDevice.boot() }

    /** KCB passed in the WebView: the phone certificate, then the badge's e-mail code (wrong ones until the tries run out, an expired one, each locked until a resend; then the right one), then the PIN. */
    @Test fun phoneVerificationThenTheBadgeByEmailCode() {
        TestDevice.identityOnly()
        val badges = employee.badges.size
        val kcb = TestDevice.launch<KcbPhoneVerificationActivity>(Intent(app, KcbPhoneVerificationActivity::class.java))
        TestDevice.passKcb(kcb)
        TestDevice.waitUntil("the e-mail code screen") { shadowOf(kcb).peekNextStartedActivityForResult() != null }
        assertEquals(employee.phone.filter { it.isDigit() }, (MobileCertCredential.find(app)!!.claim("phone") as String).filter { it.isDigit() })
        val request = shadowOf(kcb).nextStartedActivityForResult
        val otp = TestDevice.launch<EmployeeBadgeEmailOtpActivity>(request.intent)
        var code = server.outbox.lastCode(employee.email)!!
        val error = otp.findViewById<TextView>(R.id.errorMessage)
        val input = otp.findViewById<EditText>(R.id.authCode)
        fun enter(c: String) { TestDevice.type(otp, R.id.authCode, c); TestDevice.tap(otp, R.id.verifyBtn); TestDevice.waitUntil("the answer") { input.text.isEmpty() } }
        fun wrong() = if (code == "000000") "111111" else "000000"
        fun lockedWith(message: Int) {
            assertEquals(app.getString(message), error.text.toString())
            assertFalse(input.isEnabled || otp.findViewById<View>(R.id.verifyBtn).isEnabled)
            TestDevice.tap(otp, R.id.resendBtn) // a new code unlocks the input
            TestDevice.waitUntil("the new code") { input.isEnabled }
            code = server.outbox.lastCode(employee.email)!!
        }

        enter(wrong())
        assertEquals(app.getString(R.string.employee_badge_email_otp_mismatch), error.text.toString())
        assertNull(EmailCertCredential.find(app))
        repeat(4) { enter(wrong()) } // the fifth miss uses up the code's tries: 429
        lockedWith(R.string.employee_badge_email_otp_too_many_attempts)
        // Five minutes pass on the back end: 299 s on its clock plus 2 s of waiting keeps the app's signed nonce inside its 300 s window.
        val sent = System.currentTimeMillis() / 1000
        StandInServer.clockOffset = 299
        try {
            while (System.currentTimeMillis() / 1000 < sent + 2) Thread.sleep(20)
            enter(code) // 410
        } finally { StandInServer.clockOffset = 0 }
        lockedWith(R.string.employee_badge_email_otp_expired)

        TestDevice.type(otp, R.id.authCode, code)
        TestDevice.tap(otp, R.id.verifyBtn)
        TestDevice.waitUntil("the badge") { otp.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(otp).resultCode)
        assertTrue(DidWalletService.getInstance(app).wallet().credentials().any { it.vct == BADGE_VCT })
        assertNotNull(EmailCertCredential.find(app))
        assertEquals(badges + 1, employee.badges.size)

        shadowOf(kcb).receiveResult(request.intent, shadowOf(otp).resultCode, shadowOf(otp).resultIntent)
        TestDevice.waitUntil("the PIN registration") { shadowOf(kcb).peekNextStartedActivityForResult() != null }
        assertEquals(RegisterPinActivity::class.java.name, shadowOf(kcb).nextStartedActivityForResult.intent.component!!.className)
    }

    /** "Move the badge to this device" (settings): the wallet presents its e-mail certificate and the company issues the badge anew. */
    @Test fun theDeviceSwitchPresentsTheEmailCertificate() {
        TestDevice.onboarded()
        val before = employee.badges.size
        val caller = Robolectric.buildActivity(Activity::class.java).create().get()
        val kcb = TestDevice.launch<KcbPhoneVerificationActivity>(KcbPhoneVerificationActivity.create(caller, reuseMobileCert = true))
        TestDevice.waitUntil("the badge moved") { kcb.isFinishing }
        assertEquals("사원증을 이 기기로 옮겼습니다", ShadowToast.getTextOfLatestToast())
        assertEquals(before + 1, employee.badges.size)
        assertNull(shadowOf(kcb).nextStartedActivity) // no KCB page, no e-mail code
    }
}
