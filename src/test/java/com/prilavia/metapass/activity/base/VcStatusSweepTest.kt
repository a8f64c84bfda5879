/*
 * Checks the credential status sweep run from the service selection screen against the test
 * server. The test stores an e-mail credential and the phone credentials, then has the server
 * revoke one kind at a time. After each revocation it runs checkVcStatus and expects three things:
 * the callback reports the removed type, StoreVcData no longer holds it, and a dialog names it.
 * The first pass leaves the phone credentials in place. The second pass removes them, and its
 * notice cannot be dismissed; its OK button starts phone verification again and finishes the
 * screen.
 */
package com.prilavia.metapass.activity.base

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.prilavia.metapass.TestDevice
import com.prilavia.metapass.TestDevice.app
import com.prilavia.metapass.TestDevice.waitUntil
import com.prilavia.metapass.activity.SelectServiceActivity
import com.prilavia.metapass.activity.verification.AuthEmailActivity
import com.prilavia.metapass.activity.verification.AuthMobileActivity
import com.prilavia.metapass.activity.verification.LegacyVerificationTest
import com.prilavia.metapass.activity.verification.StoreVcData
import com.prilavia.metapass.api.verification.PhoneAuthInfo
import com.prilavia.metapass.api.verification.VerificationAPI
import com.prilavia.metapass.data.service.ServiceDataSet
import com.prilavia.qualator.core.crypto.KeyManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class VcStatusSweepTest {
    /**
     * JUnit builds a new instance for each test method, so every test boots the device again and
     * gets the server whose verification side revokes credentials and whose outbox holds the codes
     * it sent.
     */
    private val server = TestDevice.boot()

    /** The issuer revokes every credential of [aaId] (the sweep checks whichever the store gives first). */
    private fun revoke(aaId: String) =
        ServiceDataSet.getInstance().getVcByAa(ServiceDataSet.getInstance().getAa(aaId)).forEach { server.verification.revoke(it.id.toString()) }

    /**
     * The !! makes the test fail outright if the newest dialog has no message view.
     */
    private fun shownMessage() = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString()

    @Test fun aRevokedCredentialIsRemovedAndTheUserTold() {
        TestDevice.legacyIdentity()
        LegacyVerificationTest.verifyEmail(server, "gildong@prilavia.example")
        val signer = KeyManager.getInstance().getECDSASigner(app)
        // The phone credentials are issued straight through the API rather than the phone screen:
        // request a code with these details, then answer with the last code the outbox holds for
        // the number.
        val info = PhoneAuthInfo().apply { setName("홍길동"); setDateOfBirth("19900101"); setGender("1"); setMobileNumber("01012345678"); setNationality("1"); setTelecom("01") }
        val relation = VerificationAPI.getInstance().sendMobileAuthCode(signer, info).relationId
        StoreVcData.getInstance().addVCData(app, AuthMobileActivity.MOBILE, VerificationAPI.getInstance().verifyMobileAuthCode(signer, relation, server.outbox.lastCode("01012345678")).vcList)

        // The issuer revokes the e-mail credential: the sweep removes it and says so; the phone credential stands.
        revoke(AuthEmailActivity.EMAIL)
        val screen = Robolectric.buildActivity(SelectServiceActivity::class.java).setup().get()
        val removed = mutableListOf<String>()
        // The callback appends to the same list in both passes, so the later assertions see every
        // type removed so far.
        screen.checkVcStatus { removed += it }
        // The sweep reports asynchronously, so the test polls the list instead of asserting right
        // away.
        waitUntil { removed.isNotEmpty() }
        assertEquals(listOf(AuthEmailActivity.EMAIL), removed)
        assertNull(StoreVcData.getInstance().getVCData(app, AuthEmailActivity.EMAIL))
        val email = ServiceDataSet.getInstance().getAa(AuthEmailActivity.EMAIL).name()!!
        // The message is the credential's display name followed by the fixed deletion sentence;
        // both reads return the same newest dialog.
        assertTrue(shownMessage().startsWith(email) && shownMessage().endsWith("삭제되었습니다."))
        assertNotNull(StoreVcData.getInstance().getVCData(app, AuthMobileActivity.MOBILE))

        // The phone credentials revoked: the notice cannot be dismissed, and OK leads to phone verification again.
        revoke(AuthMobileActivity.MOBILE)
        // The e-mail credential is already gone, so this pass should add only the phone type; the
        // set comparison below ignores the order of entries.
        screen.checkVcStatus { removed += it }
        waitUntil { AuthMobileActivity.MOBILE in removed }
        assertEquals(setOf(AuthEmailActivity.EMAIL, AuthMobileActivity.MOBILE), removed.toSet())
        assertNull(StoreVcData.getInstance().getVCData(app, AuthMobileActivity.MOBILE))
        // The notice is captured before the click so that the cancelable check and the click both
        // go to this dialog.
        val notice = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(shownMessage().startsWith(ServiceDataSet.getInstance().getAa(AuthMobileActivity.MOBILE).name()!!))
        assertTrue(!shadowOf(notice).isCancelable)
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { shadowOf(screen).peekNextStartedActivity() != null }
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(AuthMobileActivity::class.java.name, next.component?.className)
        // With a default of false, a missing extra fails the test just as a false one would.
        assertTrue(next.getBooleanExtra("reissue_by_expiration", false))
        assertTrue(screen.isFinishing)
    }
}
