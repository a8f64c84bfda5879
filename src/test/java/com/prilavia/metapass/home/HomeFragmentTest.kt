package com.prilavia.metapass.home

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Looper
import android.widget.ImageView
import com.google.firebase.messaging.RemoteMessage
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.prilavia.metapass.R
import com.prilavia.metapass.TestDevice
import com.prilavia.metapass.TestDevice.app
import com.prilavia.metapass.TestDevice.server
import com.prilavia.metapass.TestDevice.texts
import com.prilavia.metapass.TestDevice.waitUntil
import com.prilavia.metapass.activity.HostCardEmulatorService
import com.prilavia.metapass.activity.authVerify.RequestCredentialAuthActivity
import com.prilavia.metapass.util.NFCUtils.hexStringToByteArray
import com.prilavia.metapass.util.NFCUtils.toHex
import com.prilavia.metapass.activity.pincode.VerifyPinActivity
import com.prilavia.metapass.certification.CertificationFragmentTest.Companion.requested
import com.prilavia.metapass.certification.CertificationFragmentTest.Companion.started
import com.prilavia.metapass.certification.CertificationFragmentTest.Companion.tapText
import com.prilavia.metapass.data.source.Repos
import com.prilavia.metapass.data.source.local.prefs.AppPreferences
import com.prilavia.metapass.data.source.result
import com.prilavia.metapass.did.DidWalletService
import com.prilavia.metapass.fcm.FCMService
import com.prilavia.metapass.issue.CompleteIssueActivity
import com.prilavia.metapass.issue.RequestIssuePassActivity
import com.prilavia.metapass.issue.RequestIssuePassActivityTest.Companion.forResult
import com.prilavia.metapass.issue.RequestIssuePassActivityTest.Companion.fromHome
import com.prilavia.metapass.issue.RequestIssuePassActivityTest.Companion.issue
import com.prilavia.metapass.issue.RequestIssuePassActivityTest.Companion.positive
import com.prilavia.metapass.main.MainActivity
import com.prilavia.metapass.main.openApp
import kr.co.quavilor.mcardsdk.GateReader
import kr.co.quavilor.mcardsdk.McardHceService
import org.junit.After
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNfcAdapter
import org.robolectric.shadows.ShadowToast
import standin.server.IssueBackend.BADGE_VCT

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    private val e get() = TestDevice.employee
    private val card = IntArray(2)
    private var phone = ""

    @Before fun device() {
        TestDevice.boot()
        card[0] = e.cardStatus; card[1] = if (e.cardIssued) 1 else 0; phone = e.phone
    }

    @After fun company() { e.cardStatus = card[0]; e.cardIssued = card[1] == 1; e.phone = phone } // the stand-in outlives the test

    private fun home(): MainActivity = TestDevice.launch<MainActivity>(Intent(app, MainActivity::class.java)).also { main ->
        waitUntil("the employee card") { e.name in texts(main) }
    }

    private fun qrText(main: MainActivity): String {
        val dialog = main.supportFragmentManager.fragments.filterIsInstance<QRCodeDialogFragment>().single()
        val view = dialog.requireView().findViewById<ImageView>(R.id.qrcode)
        waitUntil("the QR code") { view.drawable is BitmapDrawable }
        val b = (view.drawable as BitmapDrawable).bitmap
        // As a reader's camera sees it on the screen: magnified (4 pixels a pixel), with a quiet zone around it.
        val w = (b.width + 16) * 4
        val h = (b.height + 16) * 4
        val px = IntArray(w * h) { -1 }
        for (y in 0 until h) for (x in 0 until w) {
            val (bx, by) = x / 4 - 8 to y / 4 - 8
            if (bx in 0 until b.width && by in 0 until b.height) px[y * w + x] = b.getPixel(bx, by)
        }
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(w, h, px))), mapOf(DecodeHintType.PURE_BARCODE to true)).text
    }

    private fun message() = ShadowDialog.getLatestDialog().findViewById<android.widget.TextView>(android.R.id.message).text.toString()

    /** The gate's select of the card emulation: the CSN it answers with and the status word. */
    private fun gate() = toHex(Robolectric.buildService(HostCardEmulatorService::class.java).create().get().processCommandApdu(hexStringToByteArray("00A4040006A00000009980"), null)!!)

    private fun pixel(v: ImageView) = (v.drawable as? BitmapDrawable)?.bitmap?.let { it.getPixel(it.width / 2, it.height / 2) }

    @Test fun theHomeTabShowsTheEmployeeCardWithTheCompanyLogoAndTheDidAsAQrCode() {
        TestDevice.onboarded()
        val main = openApp()
        waitUntil("the employee card") { texts(main).containsAll(listOf(e.name, e.enName, e.employeeNumber)) }
        assertFalse(main.getString(R.string.home_revoked) in texts(main))
        waitUntil("the company logo and the photo") {
            pixel(main.findViewById(R.id.textLogoImage)) == 0xFF2563EB.toInt() && // the stand-in's COM_02 colour
                (main.findViewById<ImageView>(R.id.employeeImageView).drawable as? BitmapDrawable)?.bitmap?.width == 72 // the photo, cropped to the 72dp circle
        }

        // At the gate: the card emulation answers with the badge's CSN, which the shown home tab activated, and the tab records the use.
        assertEquals(toHex(e.csn.toByteArray()) + "9000", gate())
        val certs = Repos().certs()
        waitUntil("the use on the server") { certs.getNFCUsages().result().data!!.isNotEmpty() }

        TestDevice.tap(main, R.id.qrCode)
        assertEquals(DidWalletService.getInstance(app).did, qrText(main))
        main.supportFragmentManager.fragments.filterIsInstance<QRCodeDialogFragment>().single().requireView().findViewById<android.view.View>(R.id.confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.supportFragmentManager.fragments.none { it is QRCodeDialogFragment })
    }

    /** A phone with NFC (hardware present and on). */
    private fun nfcPhone() {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        ShadowNfcAdapter.setNfcHardwareExists(true)
    }

    /** Taps the card button and consents with the PIN, as the user does; the home tab then runs the card SDK chain. */
    private fun issueCard(main: MainActivity) {
        tapText(main, main.getString(R.string.home_issue_nfc_card))
        val request = requested(main, RequestCredentialAuthActivity::class.java)
        val consent = TestDevice.launch<RequestCredentialAuthActivity>(request.intent, main)
        waitUntil("the consent") { consent.findViewById<android.view.View>(R.id.okBtn)?.isShown == true }
        TestDevice.tap(consent, R.id.okBtn)
        val pinRequest = requested(consent, VerifyPinActivity::class.java)
        val pin = TestDevice.launch<VerifyPinActivity>(pinRequest.intent, consent)
        TestDevice.typePin(pin, TestDevice.PIN)
        waitUntil("the PIN") { pin.isFinishing }
        shadowOf(consent).receiveResult(pinRequest.intent, shadowOf(pin).resultCode, shadowOf(pin).resultIntent)
        waitUntil("the consent") { consent.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(consent).resultCode)
        shadowOf(main).receiveResult(request.intent, shadowOf(consent).resultCode, shadowOf(consent).resultIntent)
    }

    @Test fun theAccessCardIsIssuedThroughTheCardSdkAndItsCardServiceAnswersTheGate() {
        nfcPhone()
        TestDevice.onboarded()
        e.cardIssued = false // the company's card waits for the device
        TestDevice.restart() // the app opened later (its registry cache is made after the launch's sync)
        val main = openApp()
        issueCard(main)
        waitUntil("the card service") { shadowOf(app).peekNextStartedService() != null }
        val start = shadowOf(app).nextStartedService
        assertEquals(McardHceService::class.java.name, start.component?.className)
        assertEquals("출입을 하기 위해서는 홈 화면에서 태깅해주세요.", ShadowToast.getTextOfLatestToast())
        assertTrue(e.cardIssued)
        val uid = AppPreferences(app).getUid()!!
        assertFalse(main.getString(R.string.home_issue_nfc_card) in texts(main)) // issued: the button goes

        // The gate reads the card the service emulates: the device's uid, the issue key's authentication, the card number's MAC.
        val service = Robolectric.buildService(McardHceService::class.java, start).create().startCommand(0, 1).get()
        val reader = GateReader(service, e.m2key)
        assertEquals("6F17A515BF0C12${uid}0202", reader.select().take(34))
        assertEquals("9000", reader.authenticate())
        assertEquals("9000", reader.answerChallenge())
        assertEquals(reader.expectedMac(e.mid) + "9000", reader.readMac())
    }

    @Test fun aCardTheDirectoryLacksASuspendedCardAndACardIssuedAgainAreRefused() {
        nfcPhone()
        TestDevice.onboarded()
        // No access card for this phone number (-6): the notice to ask the administrator, nothing stored.
        e.phone = "01000000000"
        TestDevice.restart()
        var main = openApp()
        issueCard(main)
        waitUntil("the notice") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("카드번호 생성이 필요합니다.\n관리자에게 문의하세요.", message())
        assertNull(AppPreferences(app).getUid())
        e.phone = phone

        // A suspended card is issued to the device, but its validity check stops it: no card service.
        e.cardStatus = 2
        e.cardIssued = false
        issueCard(main)
        waitUntil("the suspension notice") { ShadowToast.getTextOfLatestToast() == "사용이 정지된 카드입니다. 관리자에게 문의하세요." }
        assertNull(shadowOf(app).peekNextStartedService())
        TestDevice.close()

        // The company issues the card again: the next home tab drops the device's copy and offers the button again.
        e.cardStatus = 1
        e.cardIssued = false
        main = home()
        waitUntil("the reissue notice") { ShadowToast.getTextOfLatestToast() == "출입카드가 재발급 되었습니다. 다시 발급해주세요." }
        assertNull(AppPreferences(app).getUid())
        assertNull(AppPreferences(app).getCardData())
        waitUntil("the card button") { main.getString(R.string.home_issue_nfc_card) in texts(main) }
    }

    @Test fun aVisitorsPassRequestFromTheHomeTabIsCancelledDeniedApprovedAndRevokedThere() {
        TestDevice.onboarded(badge = false)
        fun requested() = server.pass.pass(AppPreferences(app).getPassRequestId()!!)
        fun button(main: MainActivity, vararg shown: String) {
            waitUntil("the pass card") { texts(main).containsAll(shown.toList()) }
            tapText(main, shown.last())
        }

        // The first request, from the default card (the request screen's own steps: RequestIssuePassActivityTest), awaits
        // approval; cancelling it, confirmed, withdraws it.
        var main = home()
        issue(fromHome(main), first = true)
        TestDevice.close()
        main = home()
        button(main, "승인대기", "발급신청 취소하기")
        assertEquals(main.getString(R.string.certification_cancel_issue_message), message())
        positive()
        waitUntil("the cancellation") { AppPreferences(app).getPassRequestId() == null }
        assertEquals(main.getString(R.string.certification_complete_cancel_issue_message), message())
        waitUntil("the card gone") { "승인대기" !in texts(main) }

        // Requested again and denied by the company: the reason, and applying again drops the denied request and opens the
        // request screen; once the pass service took the new request, the main screen gives way to the completion screen.
        issue(fromHome(main))
        server.pass.deny(requested())
        TestDevice.close()
        main = home()
        button(main, "승인거절", main.getString(R.string.home_pass_auto_denied), "발급신청 다시하기")
        assertNull(AppPreferences(app).getPassRequestId())
        forResult<RequestIssuePassActivity>(main) { issue(it) }
        assertTrue(main.isFinishing)
        assertTrue(texts(TestDevice.launch<CompleteIssueActivity>(started(CompleteIssueActivity::class.java))).any { "모바일출입증" in it })
        TestDevice.close()

        // Approved: the pass number, the QR code of the wallet DID, and the gate answered with the pass key.
        val p = requested()
        server.pass.approve(p)
        main = home()
        button(main, p.passNumber, "QR 코드")
        assertEquals(DidWalletService.getInstance(app).did, qrText(main))
        assertEquals(toHex(p.secretKey.toByteArray()) + "9000", gate())
        TestDevice.close()

        // Revoked by the company: the next home tab tells so and shows the default card alone.
        server.pass.revoke(p)
        main = home()
        waitUntil("the revocation") { ShadowToast.getTextOfLatestToast() == "관리자에 의해 출입증이 폐기되었습니다." }
        waitUntil("the default card") { p.passNumber !in texts(main) && main.getString(R.string.home_request_pass) in texts(main) }
    }

    private fun push(vararg kv: Pair<String, String>) {
        Robolectric.buildService(FCMService::class.java).create().get().onMessageReceived(RemoteMessage(Bundle().apply { kv.forEach { putString(it.first, it.second) } }))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test fun theOpenHomeTabMarksARevokedEmployeeIdWhoseCsnOpensNoGateEvenAfterARelaunchUntilItIsReinstated() {
        val repos = Repos()
        TestDevice.onboarded()
        var main = home()
        val revoked = main.getString(R.string.home_revoked)
        assertFalse(revoked in texts(main))
        assertEquals(toHex(e.csn.toByteArray()) + "9000", gate())

        // The revoked badge opens no gate, neither once its push arrived nor after a relaunch.
        server.issue.revokeBadge(e)
        push("aa_id" to "METAPASSEmployeePresentation", "click_action" to "METAPASS_EMPLOYEE_REVOKE")
        waitUntil("the revoked mark") { revoked in texts(main) }
        assertEquals("6F00", gate())
        TestDevice.close()
        TestDevice.restart()
        main = home()
        waitUntil("the revoked mark") { revoked in texts(main) }
        assertEquals("6F00", gate())

        // The company reinstates the ID later (the wallet shows the newest badge; issue times are in seconds) with a new
        // badge (taken from the offer of its notification), then the data push.
        val now = System.currentTimeMillis() / 1000
        while (System.currentTimeMillis() / 1000 == now) Thread.sleep(20)
        repos.take(server.issuer.offer(BADGE_VCT, mapOf("name" to e.name, "englishName" to e.enName, "employeeNumber" to e.employeeNumber, "csn" to e.csn), null))
        push("aa_id" to "METAPASSEmployeePresentation", "click_action" to "METAPASS_EMPLOYEE_REINST")
        waitUntil("the mark cleared") { revoked !in texts(main) }
        assertTrue(e.name in texts(main))
        assertEquals(toHex(e.csn.toByteArray()) + "9000", gate())
    }
}
