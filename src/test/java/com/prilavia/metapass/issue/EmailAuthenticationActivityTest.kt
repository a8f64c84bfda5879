/*
 * Walks EmailAuthenticationActivity through its authentication request twice: first cancelled,
 * then confirmed with the PIN after one wrong try and a back-out. Each screen is launched by hand
 * from the intent its caller recorded, and its result is handed back with receiveResult. So every
 * step runs in order: tap on the caller, launch, act, deliver the result. The device gets identity
 * data and a PIN before the first launch, and the test ends on the completion screen the e-mail
 * screen starts.
 */
package com.prilavia.metapass.issue

import android.app.Activity
import android.content.Intent
import com.prilavia.metapass.R
import com.prilavia.metapass.TestDevice
import com.prilavia.metapass.activity.pincode.VerifyPinActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Nothing in the app starts EmailAuthenticationActivity; it is entered here by its own intent. */
@RunWith(RobolectricTestRunner::class)
class EmailAuthenticationActivityTest {
    @Before fun device() { TestDevice.boot() }

    @Test fun aConfirmedPinOpensTheCompletionScreenForTheEmailCertificateAndACancelOrWrongPinStays() {
        TestDevice.identityOnly()
        TestDevice.pinSet()
        val email = TestDevice.launch<EmailAuthenticationActivity>(Intent(TestDevice.app, EmailAuthenticationActivity::class.java))
        // Cancelled on the authentication screen: the user stays.
        TestDevice.tap(email, R.id.testButton)
        var request = shadowOf(email).nextStartedActivityForResult
        var auth = TestDevice.launch<RequestAuthenticationActivity>(request.intent)
        TestDevice.tap(auth, R.id.topCancel)
        // The cancel comes back with its result code and no data, and the e-mail screen must stay
        // open.
        shadowOf(email).receiveResult(request.intent, shadowOf(auth).resultCode, null)
        assertFalse(email.isFinishing)
        // Confirmed with the PIN: the completion screen names the e-mail certificate.
        TestDevice.tap(email, R.id.testButton)
        request = shadowOf(email).nextStartedActivityForResult
        auth = TestDevice.launch(request.intent)
        TestDevice.tap(auth, R.id.confirm)
        // A wrong PIN keeps the PIN screen; backing out of it keeps the authentication screen, which asks again.
        var pinRequest = shadowOf(auth).nextStartedActivityForResult
        var pin = TestDevice.launch<VerifyPinActivity>(pinRequest.intent)
        // "000000" is not the PIN that pinSet() stored, as the open PIN screen shows.
        TestDevice.typePin(pin, "000000")
        assertFalse(pin.isFinishing)
        pin.onBackPressed()
        // The backed-out PIN screen's result reaches the authentication screen, which stays open
        // and can ask again.
        shadowOf(auth).receiveResult(pinRequest.intent, shadowOf(pin).resultCode, null)
        assertFalse(auth.isFinishing)
        TestDevice.tap(auth, R.id.confirm)
        pinRequest = shadowOf(auth).nextStartedActivityForResult
        pin = TestDevice.launch(pinRequest.intent)
        TestDevice.typePin(pin, TestDevice.PIN)
        // The PIN check finishes the screen asynchronously, so the test waits instead of checking
        // at once.
        TestDevice.waitUntil("the PIN check") { pin.isFinishing }
        shadowOf(auth).receiveResult(pinRequest.intent, shadowOf(pin).resultCode, shadowOf(pin).resultIntent)
        assertEquals(Activity.RESULT_OK, shadowOf(auth).resultCode)
        // The e-mail screen gets RESULT_OK with no data and still finishes and opens the
        // completion screen, so it depends only on the result code.
        shadowOf(email).receiveResult(request.intent, Activity.RESULT_OK, null)
        assertTrue(email.isFinishing)
        val done = TestDevice.follow<CompleteIssueActivity>(email)
        assertTrue(TestDevice.texts(done).toString(), TestDevice.texts(done).any { "이메일 인증서" in it })
    }
}
