/*
 * Exercises CertsRepository end to end against the StandInServer, with DidWalletService's wallet
 * taking each offer the server returns. One test issues an employee badge by e-mail one-time code,
 * checks its fields and CSN, reissues it from a presented e-mail credential and then sees it
 * revoked. Another drives the phone verification web page with form posts before issuing the
 * mobile credential. A third requests and cancels a visitor pass whose auth code
 * RequestAuthActivity signs. Every step waits on LiveData through Repos' result, which returns the
 * first value that is not LOADING.
 */
package com.prilavia.metapass.data.source

import androidx.lifecycle.MutableLiveData
import com.prilavia.metapass.activity.authVerify.AuthFinishActivity
import com.prilavia.metapass.activity.authVerify.RequestAuthActivity
import com.prilavia.metapass.activity.verification.AuthMobileActivity
import com.prilavia.metapass.activity.verification.StoreVcData
import com.prilavia.metapass.api.verification.PhoneAuthInfo
import com.prilavia.metapass.api.verification.VerificationAPI
import com.prilavia.metapass.data.models.PassCertStatus
import com.prilavia.metapass.data.models.Status
import com.prilavia.metapass.did.DidWalletService
import com.prilavia.qualator.core.crypto.KeyManager
import com.qualator.platform.wallet.WalletSdk
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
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
import standin.server.AuthBackend
import standin.server.IssueBackend

@RunWith(RobolectricTestRunner::class)
class CertsRepositoryTest {
    private lateinit var r: Repos

    @Before fun device() { r = Repos() }

    @Test fun employeeBadgeByEmailCodeOrPresentedEmailCertIsHeldWithItsStatusAndCsn() {
        // The wallet DID created here is the one the OTP verification and the presented credential
        // later bind the badge to.
        val did = r.identity()
        val certs = r.certs()
        val employee = r.server.directory.byName("홍길동")
        // The same name paired with a different phone number is refused as an ERROR resource with
        // code 404.
        val stranger = certs.requestEmployeeBadgeEmailOtp("홍길동", "010-0000-0000").result()
        assertEquals(listOf(Status.ERROR, 404, "등록된 임직원이 아닙니다."), listOf(stranger.status, stranger.code, stranger.message))

        val otp = certs.requestEmployeeBadgeEmailOtp("홍길동", "010-1234-5678").result().data!!
        // The OTP reply exposes only a masked form of the directory's e-mail address.
        assertEquals("gi****@prilavia.example", otp.maskedEmail)
        // The real code is read from the server's outbox, where the employee's mail would arrive.
        val code = r.server.outbox.lastCode(employee.email)
        // Picks a six-digit code sure to differ from the real one: 000000 normally, or 000001 when
        // the real code happens to be 000000.
        val wrong = certs.verifyEmployeeBadgeEmailOtp(otp.verificationId, if (code == "000000") "000001" else "000000", did).result()
        assertEquals(listOf(401, "인증번호가 일치하지 않습니다."), listOf(wrong.code, wrong.message))
        // A correct code returns two offers, the badge and an e-mail certificate; both are taken
        // into the wallet, and the e-mail one is presented later.
        val offers = certs.verifyEmployeeBadgeEmailOtp(otp.verificationId, code, did).result().data!!
        r.take(offers.offerUri)
        r.take(offers.emailCertOfferUri)

        val badge = certs.getEmployeeBadge().await()!!
        assertEquals(listOf("홍길동", "E1001", "gildong@prilavia.example", false), listOf(badge.name, badge.number, badge.email, badge.revoked))
        // activateCSN must leave the directory entry's CSN in the app preferences.
        certs.activateCSN(badge)
        assertEquals(employee.csn, r.prefs.getCSN())

        // Device switch: the e-mail certificate presented to the issuer's request (each answered once) gets a new badge.
        val wallet = DidWalletService.getInstance(r.context)
        val request = r.server.url("issue") + "api/v2/issuance/employee-badge/by-identity/credential/request"
        var info = wallet.fetchPresentationRequest(request)
        // Discloses only the email claim of the e-mail credential, bound to this request's client
        // id and nonce.
        val vp = wallet.wallet().present(WalletSdk.PresentationRequest(IssueBackend.EMAIL_VCT, listOf("email"), info.clientId, info.nonce))
        r.take(certs.issueBadgeByPresentedCredential(vp, did).result().data!!.offerUri)
        // Replaying the very same presentation is refused with 401.
        assertEquals(401, certs.issueBadgeByPresentedCredential(vp, did).result().code)
        // The same request opened from a link (PresentationActivity): the verifier's verdict on what was disclosed.
        info = wallet.fetchPresentationRequest(request)
        val outcome = wallet.submitPresentation(info, IssueBackend.EMAIL_VCT, listOf("email"))
        // The verdict and the disclosed email value are compared together as one pair.
        assertEquals(true to "gildong@prilavia.example", outcome.valid to outcome.claims["email"])
        // The company revokes the badge: its status list entry says so from then on.
        r.server.issue.revokeBadge(employee)
        // A fresh getEmployeeBadge call reflects the revocation without any new offer being taken.
        assertTrue(certs.getEmployeeBadge().await()!!.revoked)
    }

    @Test fun phoneVerificationRunsThroughTheKcbPageAndIssuesTheMobileCertificateOnce() {
        r.identity()
        val certs = r.certs()
        val start = certs.startPhoneVerification().result().data!!
        // A started transaction reports READY, and an unknown txSeqNo such as "0" gets 404.
        assertEquals("READY", certs.getPhoneVerificationResult(start.txSeqNo).result().data!!.status)
        assertEquals(404, certs.getPhoneVerificationResult("0").result().code)
        // Issuing before the page flow is completed is refused with 409 and the server's message.
        val early = certs.issuePhoneVerification(start.txSeqNo).result()
        assertEquals(listOf(409, "본인확인이 완료되지 않았습니다."), listOf(early.code, early.message))

        // The person fills in KCB's page: name and number, then the SMS code; KCB sends the browser to the callback.
        val browser = OkHttpClient()
        // post sends a form carrying the transaction's mdlTkn to a sibling page of the popup:
        // replaceAfterLast swaps the text after the last slash, so a popup URL base/x is posted to
        // base/sms or base/confirm.
        fun post(page: String, vararg fields: Pair<String, String>): String {
            val form = FormBody.Builder().add("mdl_tkn", start.mdlTkn).apply { fields.forEach { add(it.first, it.second) } }.build()
            return browser.newCall(Request.Builder().url(start.popupUrl.replaceAfterLast('/', page)).post(form).build()).execute().use { it.body!!.string() }
        }
        // The outbox keys the SMS code by the number without dashes, which is why 01055556666 is
        // looked up below.
        post("sms", "name" to "이몽룡", "birth" to "19900101", "telecom" to "1", "phone" to "010-5555-6666")
        // A wrong code returns a page with the mismatch message and leaves the transaction
        // incomplete.
        assertTrue(post("confirm", "code" to "wrong").contains("인증번호가 일치하지 않습니다."))
        assertFalse(certs.getPhoneVerificationResult(start.txSeqNo).result().data!!.isCompleted())
        post("confirm", "code" to r.server.outbox.lastCode("01055556666"))

        assertTrue(certs.getPhoneVerificationResult(start.txSeqNo).result().data!!.isCompleted())
        r.take(certs.issuePhoneVerification(start.txSeqNo).result().data!!.offerUri)
        assertEquals(Pair("이몽룡", "01055556666"), certs.getMobileClaim())
        // A second issue for the same transaction gets 409, so one completed verification yields
        // one certificate.
        assertEquals(409, certs.issuePhoneVerification(start.txSeqNo).result().code)
    }

    @Test fun passIsRequestedWithTheSignedAuthCodeThenCancelled() {
        // A phone-verified user of the earlier app (legacy identity and the credentials of the legacy SMS verification),
        // with this app's wallet identity, which signs the pass API's requests.
        r.syncRegistry()
        r.identity()
        r.legacyIdentity()
        // KeyManager's ECDSA signer signs both legacy SMS verification calls.
        val signer = KeyManager.getInstance().getECDSASigner(r.context)
        val phone = PhoneAuthInfo().apply { setName("성춘향"); setMobileNumber("01077778888"); setTelecom("2"); setDateOfBirth("19950505"); setGender("F"); setNationality("KR") }
        val sent = VerificationAPI.getInstance().sendMobileAuthCode(signer, phone)
        // The VCs returned for the outboxed code are stored under AuthMobileActivity.MOBILE.
        val vcs = VerificationAPI.getInstance().verifyMobileAuthCode(signer, sent.relationId, r.server.outbox.lastCode("01077778888")).vcList
        StoreVcData.getInstance().addVCData(r.context, AuthMobileActivity.MOBILE, vcs)

        val certs = r.certs()
        // A blank host field is refused with the server's fill-in message.
        assertEquals("방문 정보를 모두 입력해주세요.", certs.registryPassCertInfo("개발팀", "", "회의").result().message)
        val visit = certs.registryPassCertInfo("개발팀", "홍길동", "회의").result().data!!
        // An unknown service id gets 404; the pass service id returns the code and nonce that open
        // the auth screen.
        assertEquals(404, certs.getPassCertAuthCode("no-such-service", visit.state, visit.type, visit.dataHash).result().code)
        val (code, nonce) = certs.getPassCertAuthCode(AuthBackend.PASS_SP_ID, visit.state, visit.type, visit.dataHash).result().data!!
        // Before the auth request is signed, the pass request is refused with 403 and
        // getPassRequestId holds no value.
        val unsigned = certs.requestPassCert(code, visit.state).result()
        assertEquals(listOf(403, "본인 인증이 완료되지 않았습니다."), listOf(unsigned.code, unsigned.message))
        assertNull(certs.getPassRequestId().value)

        // The user approves the auth request as RequestIssuePassActivity opens it (PIN already verified): signed, it shows its finish screen.
        val intent = RequestAuthActivity.create(r.context, AuthBackend.PASS_SP_ID, nonce, visit.state, code, visit.type, KeyManager.getInstance().getDid(r.context), true)
        val auth = Robolectric.buildActivity(RequestAuthActivity::class.java, intent).setup().get()
        // MutableLiveData(Unit) only supplies a value so await can keep looping the main looper
        // until the activity has started AuthFinishActivity.
        MutableLiveData(Unit).await { shadowOf(auth).peekNextStartedActivity()?.component?.className == AuthFinishActivity::class.java.name }

        // After the signed approval, the same code and state succeed and getPassRequestId exposes
        // the new pass's id.
        assertEquals(true, certs.requestPassCert(code, visit.state).result().data)
        val id = certs.getPassRequestId().value!!
        val pass = certs.getPassCert(id).result().data!!
        // The pass starts OPEN and carries the name and number of the stored mobile credential.
        assertEquals(listOf(PassCertStatus.OPEN, "성춘향", "01077778888"), listOf(pass.status, pass.name, pass.mobileNumber))
        assertEquals(true, certs.cancelIssuePass(id).result().data)
        assertEquals(PassCertStatus.USER_REVOKE, certs.getPassCert(id).result().data!!.status)
        // Cancelling the same pass twice gets 409, and an unknown id gets the no-pass message.
        assertEquals(409, certs.cancelIssuePass(id).result().code)
        assertEquals("출입증이 없습니다.", certs.cancelIssuePass("PR0").result().message)
    }
}
