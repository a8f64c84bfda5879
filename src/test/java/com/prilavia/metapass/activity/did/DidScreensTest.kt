/*
 * Drives the wallet's DID screens the way a user reaches them: by a link delivered in a VIEW
 * intent through open(). The screens covered are credential offers, OpenID4VP presentations and
 * agent delegations. Each test gets a fresh server that acts as issuer, verifier and status
 * service. Short-lived Loopback routes serve a forged request object and an agent's signed event
 * log. Before each test the wallet service is fetched and given an identity. The helpers wait with
 * the clock frozen, collect visible views by walking the view tree, and read alerts by the start
 * of their message.
 */
package com.prilavia.metapass.activity.did

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.prilavia.metapass.R
import com.prilavia.metapass.TestDevice
import com.prilavia.metapass.activity.pincode.VerifyPinActivity
import com.prilavia.metapass.did.DidWalletService
import com.qualator.platform.DidKey
import com.qualator.platform.Loopback
import com.qualator.platform.core.crypto.CompactJws
import com.qualator.platform.oid4vc.DelegationRequest
import com.qualator.platform.reply
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.server.IssueBackend.BADGE_VCT
import standin.server.StandInServer

/** Offers, OpenID4VP presentations and agent delegations, each entered by the link a user opens. */
@RunWith(RobolectricTestRunner::class)
class DidScreensTest {
    /**
     * Started per test instance, so no test sees another's offers, sessions or revocations.
     */
    private val server = StandInServer.start()
    private lateinit var service: DidWalletService
    /**
     * Claims for the badge credential; the presentation and offer checks below read these values
     * back.
     */
    private val badge = mapOf("name" to "홍길동", "employeeNumber" to "E1001", "department" to "개발팀")

    @Before fun device() {
        // createIdentity runs before every test, so the wallet always has an identity before any
        // screen asks it to accept, present or approve.
        service = DidWalletService.getInstance(RuntimeEnvironment.getApplication()).apply { createIdentity() }
    }

    @Test fun offerLinkWithTxCodeIsAcceptedAndTheWalletHoldsTheCredential() {
        // The offer carries a transaction code, 4321, that the user must type before the
        // credential is issued.
        val offer = open<CredentialOfferActivity>(server.issuer.offer(BADGE_VCT, badge, "4321"))
        waitFor("the offer") { offer.buttons().isNotEmpty() }
        assertTrue(offer.texts().containsAll(listOf(server.url("issuer").trimEnd('/'), "v1")))
        val code = offer.views<EditText>().single()

        // A wrong code comes first: the toast must appear and the wallet must still be empty, so a
        // refused code stores nothing.
        code.setText("0000")
        offer.buttons().single().performClick()
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == offer.getString(R.string.credential_offer_fail) }
        assertTrue(service.wallet().credentials().isEmpty())

        code.setText("4321")
        offer.buttons().single().performClick()
        // alertStarting returns the whole message, so equality with its own prefix proves nothing
        // follows the done text.
        assertEquals(offer.getString(R.string.credential_offer_done, "v1"), alertStarting(offer.getString(R.string.credential_offer_done, "v1")))
        val held = service.wallet().credentials().single()
        assertEquals(BADGE_VCT, held.vct)
        assertEquals("E1001", held.claim("employeeNumber"))
    }

    @Test fun unreadableOfferIsRefusedWithAMessage() {
        // The credential_offer value is percent-encoded JSON cut short; the screen toasts the
        // failure and finishes instead of showing an offer.
        val offer = open<CredentialOfferActivity>("openid-credential-offer://?credential_offer=%7Bnot-json")
        waitFor("the refusal") { offer.isFinishing }
        assertEquals(offer.getString(R.string.credential_offer_fail), ShadowToast.getTextOfLatestToast())
    }

    @Test fun presentationToTheVerifierDisclosesTheChosenClaims() {
        holdBadge()
        val session = server.verifier.ask(BADGE_VCT, "name", "employeeNumber")
        val screen = open<PresentationActivity>(session.link)
        // The identity label changes only after the verifier's request has been fetched and
        // checked, which is why the test polls it.
        waitFor("the verifier check") { screen.text(R.id.present_identity) == screen.getString(R.string.did_present_verified) }
        assertEquals(server.verifier.clientId, screen.text(R.id.present_verifier))
        assertEquals("v1", screen.text(R.id.present_credential))
        // One checkbox per requested claim, in the order the verifier asked for them.
        assertEquals(listOf("name", "employeeNumber"), screen.views<CheckBox>().map { it.text.toString() })

        screen.findViewById<Button>(R.id.present_submit).performClick()
        // The success alert lists each disclosed claim on its own line as "· name: value", using
        // the values from badge.
        assertEquals(screen.getString(R.string.did_present_success) + "\n· name: 홍길동\n· employeeNumber: E1001", alertStarting(screen.getString(R.string.did_present_success)))
        // session.result is what the verifier recorded on its side, so the disclosure is checked
        // at both ends.
        assertTrue(session.result.valid)
        assertEquals(setOf("name", "employeeNumber"), session.result.disclosedClaims.keys)
    }

    @Test fun presentationRules() {
        // A claim the user leaves out is not disclosed, and the verifier that asked for it refuses.
        holdBadge()
        val session = server.verifier.ask(BADGE_VCT, "name", "employeeNumber")
        var screen = open<PresentationActivity>(session.link)
        // Here the wait is on the submit button, which becomes enabled only once the request has
        // passed the check.
        waitFor("the verifier check") { screen.findViewById<Button>(R.id.present_submit).isEnabled }
        // Unchecking drops the claim from the disclosure; the verifier's refusal reason is then
        // appended to the rejected alert.
        screen.views<CheckBox>().first { it.text == "employeeNumber" }.isChecked = false
        screen.findViewById<Button>(R.id.present_submit).performClick()
        assertEquals(screen.getString(R.string.did_present_rejected) + "\n· Required claim not disclosed: employeeNumber", alertStarting(screen.getString(R.string.did_present_rejected)))
        assertEquals(setOf("name"), session.result.disclosedClaims.keys)
        assertFalse(session.result.valid)

        // A credential the wallet does not hold cannot be submitted.
        screen = open<PresentationActivity>(server.verifier.ask("https://employee.qualator.club/creds/visitor-pass/v2", "name").link)
        waitFor("the verifier check") { screen.text(R.id.present_identity) == screen.getString(R.string.did_present_verified) }
        // The wallet holds no credential of this type, so the label is the version followed by the
        // not-held text, and submitting stays disabled.
        assertEquals("v2 " + screen.getString(R.string.did_present_not_held), screen.text(R.id.present_credential))
        assertFalse(screen.findViewById<Button>(R.id.present_submit).isEnabled)

        // A request object not signed by the key of its client_id is shown as invalid and cannot be answered.
        val claimed = DidKey()
        // The header kid and the client_id both name claimed's DID, but the signer passed is the
        // one forgedBy builds with a second fresh key.
        val forged = CompactJws.sign(mapOf("alg" to "ES256", "typ" to "oauth-authz-req+jwt", "kid" to "${claimed.did}#0"),
            mapOf("client_id" to claimed.did, "nonce" to "n-1", "response_uri" to server.url("verifier") + "response/none",
                "dcql_query" to mapOf("credentials" to listOf(mapOf("id" to "q", "format" to "dc+sd-jwt", "vct_values" to listOf(BADGE_VCT), "claims" to listOf("name"))))),
            claimed.forgedBy(DidKey()))
        // The route serves the forged JWT; use closes the loopback server when the block ends,
        // even if an assertion fails.
        Loopback().route("/request") { ex, _ -> ex.reply(200, forged) }.use { impostor ->
            screen = open<PresentationActivity>("openid4vp://authorize?request_uri=" + Uri.encode(impostor.base + "/request"))
            waitFor("the verifier check") { screen.text(R.id.present_identity) == screen.getString(R.string.did_present_verifier_invalid) }
            // The verifier field still shows the claimed DID, but the identity label reads invalid
            // and submitting stays off.
            assertEquals(claimed.did, screen.text(R.id.present_verifier))
            assertFalse(screen.findViewById<Button>(R.id.present_submit).isEnabled)
        }
    }

    @Test fun delegationIsApprovedListedOpenedWithItsActivityRevokedAndRemoved() {
        val agent = DidKey()
        var delegationId = ""
        // The agent's site answers with an event log; the handler copies the delegation_id from
        // the query string into every event it signs.
        Loopback().route("/agent") { ex, _ ->
            val id = Uri.parse(ex.requestURI.toString()).getQueryParameter("delegation_id")
            fun event(seq: Int, action: String, amount: Int?, signer: DidKey) = CompactJws.sign(mapOf("alg" to "ES256", "kid" to "${agent.did}#0"),
                listOfNotNull("seq" to seq, "action" to action, amount?.let { "amount" to it }, "delegation_id" to id).toMap(), signer.signer)
            // Event 1 is signed by the agent's own key and event 2 by an unrelated fresh key,
            // which is why the detail screen marks the first as untampered and the second as
            // unverifiable.
            ex.reply(200, """{"events":["${event(1, "purchase", 12000, agent)}","${event(2, "refund", null, DidKey())}"]}""")
        }.use { agentSite ->
            val request = DelegationRequest.sign(agent.signer, agent.did, agent.did, agent.jwk, "https://agent.qualator.club/creds/shopping/v1",
                listOf("purchase", "refund"), mapOf("maxAmount" to 50000), "장보기 대행", "n-1", agentSite.base + "/agent", Instant.now().plusSeconds(600))

            // The agent's link opens the presentation entry, which hands the request to the delegation screen.
            val entry = open<PresentationActivity>("openid4vp://authorize?request=$request")
            val review = Robolectric.buildActivity(DidDelegationActivity::class.java, shadowOf(entry).nextStartedActivity).setup().get()
            waitFor("the request") { review.buttons().size == 2 }
            // The actions appear as localized labels, one per line; the limit appears as its key
            // and value separated by two spaces.
            assertTrue(review.texts().containsAll(listOf("장보기 대행", "v1", agent.did, "구매\n환불", "maxAmount  50000")))
            // The last of the two buttons approves; the first one rejects, as
            // delegationRequestRules shows.
            review.buttons().last().performClick()
            // Approval first asks for the PIN for a result; feeding back RESULT_OK stands for a
            // passed PIN check without running that screen.
            val pin = shadowOf(review).nextStartedActivityForResult
            assertEquals(VerifyPinActivity::class.java.name, pin.intent.component?.className)
            shadowOf(review).receiveResult(pin.intent, Activity.RESULT_OK, Intent())
            waitFor("the approval") { review.isFinishing }
            assertEquals(review.getString(R.string.did_delegation_approved), ShadowToast.getTextOfLatestToast())
            delegationId = service.myDelegations().single().delegationId
            // Right after approval the status service knows the delegation and reports it as not
            // revoked.
            assertEquals(false, server.status.delegationRevoked(delegationId))

            // The controller is kept so that pause().resume() later can make the list reload after
            // the removal.
            val listScreen = Robolectric.buildActivity(DidDelegationListActivity::class.java).setup()
            val list = listScreen.get()
            waitFor("the list") { list.texts().contains("장보기 대행") }
            assertTrue(list.texts().containsAll(listOf("권한  구매, 환불", list.getString(R.string.did_delegation_status_active))))
            // The row, not the label, takes the click, so the click goes to the label's parent.
            list.views<TextView>().first { it.text == "장보기 대행" }.let { (it.parent as View).performClick() }
            val opened = shadowOf(list).nextStartedActivity

            // The intent from the list is kept so that the same delegation can be opened again
            // after revoking it.
            var detail = Robolectric.buildActivity(DidDelegationDetailActivity::class.java, opened).setup().get()
            // The log is fetched from the agent's site, so the test waits for the last event, #2,
            // to appear.
            waitFor("the activity log") { detail.texts().any { it.startsWith("#2") } }
            assertTrue(detail.texts().containsAll(listOf(delegationId, "#1  purchase · 12000   ✅ 무변조", "#2  refund   ⚠️ 확인 불가")))
            detail.buttons().single { it.text == detail.getString(R.string.did_delegation_revoke_action) }.performClick()
            // Revoking asks for confirmation first; the positive button confirms it.
            ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
            waitFor("the revocation") { detail.isFinishing }
            assertEquals(detail.getString(R.string.did_delegation_revoked), ShadowToast.getTextOfLatestToast())
            assertEquals(true, server.status.delegationRevoked(delegationId))

            // Reopened after revocation, the detail shows the revoked status and a single button,
            // which removes the delegation from the wallet.
            detail = Robolectric.buildActivity(DidDelegationDetailActivity::class.java, opened).setup().get()
            waitFor("the detail") { detail.buttons().isNotEmpty() }
            assertTrue(detail.texts().contains(detail.getString(R.string.did_delegation_status_revoked)))
            detail.buttons().single().performClick()
            ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
            waitFor("the removal") { detail.isFinishing }
            assertTrue(service.myDelegations().isEmpty())
            // Pausing and resuming the kept list screen makes it read the now empty set of
            // delegations.
            listScreen.pause().resume()
            waitFor("the empty list") { list.texts().contains(list.getString(R.string.did_delegations_empty)) }
            assertFalse(list.texts().contains("장보기 대행"))
        }
    }

    @Test fun delegationRequestRules() {
        // A request whose signature is not by its issuer's key is refused, and rejecting a valid one issues nothing.
        val agent = DidKey()
        // forgedBy(signer) signs as the agent; with the agent itself as signer the request is
        // valid, and with a fresh key it is not.
        fun request(signer: DidKey) = DelegationRequest.sign(agent.forgedBy(signer), agent.did, agent.did, agent.jwk,
            "https://agent.qualator.club/creds/shopping/v1", listOf("purchase"), emptyMap(), null, null, null, null)
        var review = Robolectric.buildActivity(DidDelegationActivity::class.java,
            Intent().putExtra(DidDelegationActivity.PARAM_REQUEST_JWT, request(DidKey()))).setup().get()
        waitFor("the refusal") { review.isFinishing }
        assertEquals(review.getString(R.string.did_delegation_request_invalid), ShadowToast.getTextOfLatestToast())

        review = Robolectric.buildActivity(DidDelegationActivity::class.java,
            Intent().putExtra(DidDelegationActivity.PARAM_REQUEST_JWT, request(agent))).setup().get()
        waitFor("the request") { review.buttons().size == 2 }
        // The first button rejects; the screen finishes at once, starts no PIN check and stores no
        // delegation.
        review.buttons().first().performClick()
        assertTrue(review.isFinishing)
        assertNull(shadowOf(review).nextStartedActivity)
        assertTrue(service.myDelegations().isEmpty())
    }

    /**
     * Puts the badge in the wallet directly through the offer API, with no transaction code,
     * skipping the offer screen.
     */
    private fun holdBadge() = service.wallet().let { it.acceptOffer(it.handleOffer(server.issuer.offer(BADGE_VCT, badge, null)), BADGE_VCT) }

    private inline fun <reified A : Activity> open(link: String): A =
        Robolectric.buildActivity(A::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()

    /** Waits with the screens' clock standing still (their timers don't run out). */
    private fun waitFor(what: String, done: () -> Boolean) = TestDevice.waitUntil(what, moveClock = false, done = done)

    /** The message of the showing alert that starts with [prefix], once it shows. */
    private fun alertStarting(prefix: String): String {
        // Shown dialogs come oldest first, so lastOrNull returns the newest showing alert whose
        // message starts with the prefix.
        fun showing() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().filter { it.isShowing }
            .map { it.findViewById<TextView>(android.R.id.message)?.text.toString() }.lastOrNull { it.startsWith(prefix) }
        waitFor("the alert") { showing() != null }
        // showing() is evaluated again after the wait; the !! holds because the wait only ends
        // once it has returned a message.
        return showing()!!
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private inline fun <reified V : View> Activity.views(): List<V> = all(window.decorView).filterIsInstance<V>()

    /**
     * A view that is not visible hides its whole subtree; the rest are listed depth-first in
     * layout order, so first() and last() follow the screen.
     */
    private fun all(v: View): List<View> = if (v.visibility != View.VISIBLE) emptyList()
        else listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()

    /**
     * Empty texts are dropped, so containsAll checks only text that is actually shown.
     */
    private fun Activity.texts() = views<TextView>().map { it.text.toString() }.filter { it.isNotEmpty() }

    /**
     * CheckBox is a subclass of Button, so any visible checkboxes are counted here as well.
     */
    private fun Activity.buttons() = views<Button>()
}
