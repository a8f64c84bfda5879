/*
 * Runs three consent flows end to end against StandInServer: DID auth opened from a link, login
 * approval opened from a push notification, and credential consent opened by the pass request. In
 * each flow the test presses confirm, and pinAccepted answers the VerifyPinActivity request with
 * success. The server's records are then read back to check what was sent: the session's signer
 * and claims, or the login's approval. waitFor polls without moving the clock, so screen
 * countdowns never expire mid-test. The rules tests cover refusals: bad link parameters, a
 * repeated signature, a cancelled or already approved login, and a push missing its fields.
 */
package com.prilavia.metapass.activity.authVerify

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonParser
import com.prilavia.metapass.R
import com.prilavia.metapass.TestDevice
import com.prilavia.metapass.activity.DynamicLinkBridgeActivity
import com.prilavia.metapass.activity.pincode.VerifyPinActivity
import com.prilavia.metapass.data.RegistryManager
import com.prilavia.metapass.did.DidWalletService
import com.prilavia.metapass.fcm.FCMService
import com.prilavia.metapass.issue.RequestIssuePassActivity
import com.prilavia.metapass.main.MainActivity
import com.prilavia.qualator.core.crypto.KeyManager
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.server.AppBackend
import standin.server.AuthBackend.PASS_SP_ID
import standin.server.StandInServer

/** DID auth from a link, login approval from a push, and credential consent, each entered as the user meets it. */
@RunWith(RobolectricTestRunner::class)
class AuthVerifyTest {
    /**
     * JUnit creates a new test instance for each test method, so start is called once per test.
     */
    private val server = StandInServer.start()
    /**
     * A getter, so each use reads the current Robolectric application.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Test fun didAuthLinkAddsTheServiceKeySignsTheNonceAndSendsTheEncryptedPresentation() {
        val did = registeredUser()
        // The service opens a code at the server first. The link must carry that nonce and code so
        // the server can find the session later.
        val (nonce, code) = authorize("s-1")
        // The link goes through DynamicLinkBridgeActivity, which forwards to RequestAuthActivity;
        // that forwarded intent is launched next.
        val bridge = open<DynamicLinkBridgeActivity>("metapass://auth/sign?service_id=$PASS_SP_ID&state=s-1&code=$code&nonce=$nonce&type=1&did=$did")
        val request = TestDevice.launch<RequestAuthActivity>(shadowOf(bridge).nextStartedActivity)
        waitFor("the request") { request.text(R.id.authData).isNotEmpty() }
        assertEquals(listOf(server.directory.companyName, "Pass issuance", "Name, Mobile number"), listOf(request.text(R.id.organizationTv), request.text(R.id.purposeTv), request.text(R.id.authData)))
        // No key for this service exists yet; signing adds one, which is checked after the finish
        // screen.
        assertNull(KeyManager.getInstance().getAddress(context, PASS_SP_ID))
        TestDevice.smsCredentials(request) // the name and number the service asks for

        request.findViewById<Button>(R.id.okBtn).performClick()
        // The PIN screen's success result lets the request go on to signing and sending.
        pinAccepted(request)
        // peek leaves the intent in place, so nextStartedActivityForResult below can still take
        // it.
        waitFor("the finish screen") { shadowOf(request).peekNextStartedActivity()?.component?.className == AuthFinishActivity::class.java.name }
        val session = server.auth.session(code)
        assertEquals(did, session.signedDid)
        // Only name and mobile_number are compared, so any other claims in the session do not
        // matter.
        assertEquals(mapOf("name" to "홍길동", "mobile_number" to "01012345678"), session.claims.filterKeys { it == "name" || it == "mobile_number" })
        assertNotNull(KeyManager.getInstance().getAddress(context, PASS_SP_ID))

        val finish = shadowOf(request).nextStartedActivityForResult
        val done = Robolectric.buildActivity(AuthFinishActivity::class.java, finish.intent).setup().get()
        // The OK button is found by its text; single fails if no view, or more than one, carries
        // that text.
        arrayListOf<View>().also { done.window.decorView.findViewsWithText(it, done.getString(R.string.ok), View.FIND_VIEWS_WITH_TEXT) }.single().performClick()
        shadowOf(request).receiveResult(finish.intent, shadowOf(done).resultCode, Intent())
        assertTrue(request.isFinishing)
        assertEquals(RequestAuthActivity.SERVICE_PROVIDER_REULST_OK, shadowOf(request).resultCode)
        // The state from the link comes back to the service unchanged in the result intent.
        assertEquals("s-1", shadowOf(request).resultIntent.getStringExtra("state"))
    }

    @Test fun didAuthLinkRules() {
        val did = registeredUser()
        val (nonce, code) = authorize("s-2")
        fun refused(query: String, result: Int, message: Int) {
            // Each refused link is built directly as an ACTION_VIEW intent to RequestAuthActivity,
            // without the bridge.
            val request = Robolectric.buildActivity(RequestAuthActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("metapass://auth/sign?$query"))).setup().get()
            waitFor("the refusal") { request.isFinishing }
            assertEquals(result, shadowOf(request).resultCode)
            assertEquals(context.getString(message), ShadowToast.getTextOfLatestToast())
        }
        // A link that lacks a parameter, names another DID, or asks for an auth type the service lacks is refused.
        refused("service_id=$PASS_SP_ID&state=s-2&code=$code&type=1", RequestAuthActivity.SERVICE_PROVIDER_REULST_BADPARAMETER, R.string.invalid_request)
        // Prefixing the user's DID turns it into a different DID, so the link names someone else.
        refused("service_id=$PASS_SP_ID&state=s-2&code=$code&nonce=$nonce&type=1&did=did:ein:1$did", RequestAuthActivity.SERVICE_PROVIDER_REULST_METAID_NOT_MATCH, R.string.error_not_match_meta_id)
        refused("service_id=$PASS_SP_ID&state=s-2&code=$code&nonce=$nonce&type=9", RequestAuthActivity.SERVICE_PROVIDER_REULST_BADPARAMETER, R.string.invalid_request)
        // A request the service has already had signed is answered by the server's refusal.
        val first = TestDevice.launch<RequestAuthActivity>(RequestAuthActivity.create(context, PASS_SP_ID, nonce, "s-2", code, 1, did, true))
        TestDevice.smsCredentials(first)
        first.findViewById<Button>(R.id.okBtn).performClick()
        pinAccepted(first)
        // Waiting on the session ensures the server holds the first signature before the second
        // request starts.
        waitFor("the signature") { server.auth.session(code).signedDid != null }
        val again = Robolectric.buildActivity(RequestAuthActivity::class.java,
            RequestAuthActivity.create(context, PASS_SP_ID, nonce, "s-2", code, 1, did, true)).setup().get()
        waitFor("the refusal") { alert()?.isShowing == true }
        assertEquals(context.getString(R.string.auth_error_duplicate), dialogMessage())
        // This refusal keeps the screen open behind its dialog, unlike the link refusals above,
        // which finish the screen.
        assertFalse(again.isFinishing)
    }

    @Test fun loginApprovalFromAPushIsSignedAndTheServiceSeesItApproved() {
        // An identity from createIdentity is enough for login approval; the onboarded user is
        // needed only for DID auth.
        val did = DidWalletService.getInstance(context).createIdentity()
        // requestLogin returns the server's login record, whose approved flag is read after
        // signing.
        val login = server.app.requestLogin(did, "그룹웨어", "그룹웨어 로그인")
        val screen = fromPush(login)
        assertEquals(listOf("그룹웨어", "그룹웨어 로그인"), listOf(screen.text(R.id.organizationTv), screen.text(R.id.purposeTv)))

        screen.findViewById<Button>(R.id.okBtn).performClick()
        pinAccepted(screen)
        waitFor("the finish screen") { shadowOf(screen).peekNextStartedActivity()?.component?.className == AuthFinishActivity::class.java.name }
        assertTrue(login.approved)
        // The finish screen is not built; its OK result is delivered directly to the request
        // screen.
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent())
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test fun loginRequestRules() {
        val did = DidWalletService.getInstance(context).createIdentity()
        // Cancel rejects: the screen closes and the service's request stays unapproved.
        val rejected = server.app.requestLogin(did, "그룹웨어", "그룹웨어 로그인")
        var screen = fromPush(rejected)
        screen.findViewById<Button>(R.id.cancelBtn).performClick()
        assertTrue(screen.isFinishing)
        assertFalse(rejected.approved)
        // A request the server refuses (already approved elsewhere) shows its message and closes on OK.
        val login = server.app.requestLogin(did, "그룹웨어", "그룹웨어 로그인")
        // Two screens are opened from the same login. The first approves it, so the second's
        // approval meets the server's refusal.
        screen = fromPush(login)
        val first = fromPush(login)
        first.findViewById<Button>(R.id.okBtn).performClick()
        pinAccepted(first)
        waitFor("the approval") { login.approved }
        screen.findViewById<Button>(R.id.okBtn).performClick()
        pinAccepted(screen)
        waitFor("the refusal") { alert()?.isShowing == true }
        assertEquals("이미 승인된 요청입니다.", dialogMessage())
        alert()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
        // A push that lacks the request's fields is refused.
        screen = Robolectric.buildActivity(RequestAuthSignActivity::class.java, Intent().putExtra("state", "x")).setup().get()
        assertTrue(screen.isFinishing)
        assertEquals("올바르지 않은 인증 요청입니다.", ShadowToast.getTextOfLatestToast())
    }

    @Test fun passRequestAsksForConsentAndGoesOnAfterThePin() {
        var loaded = false
        // The registry load is awaited before the pass request is built.
        RegistryManager.loadInfoData(context) { loaded = true }
        waitFor("the registry") { loaded }
        // Creating RequestIssuePassActivity starts RequestCredentialAuthActivity for a result
        // straight away.
        val pass = Robolectric.buildActivity(RequestIssuePassActivity::class.java).setup().get()
        val asked = shadowOf(pass).nextStartedActivityForResult
        val consent = Robolectric.buildActivity(RequestCredentialAuthActivity::class.java, asked.intent).setup().get()
        assertEquals(listOf(server.directory.companyName, "Pass issuance", "Name, Mobile number"),
            listOf(consent.text(R.id.organizationTv), consent.text(R.id.purposeTv), consent.text(R.id.authData)))
        consent.findViewById<Button>(R.id.okBtn).performClick()
        pinAccepted(consent)
        assertTrue(consent.isFinishing)
        shadowOf(pass).receiveResult(asked.intent, shadowOf(consent).resultCode, Intent())
        // An approved consent leaves the pass request open so it can go on.
        assertFalse(pass.isFinishing)

        // Declining closes the pass request as well.
        val declined = Robolectric.buildActivity(RequestIssuePassActivity::class.java).setup().get()
        val again = shadowOf(declined).nextStartedActivityForResult
        val other = Robolectric.buildActivity(RequestCredentialAuthActivity::class.java, again.intent).setup().get()
        other.findViewById<Button>(R.id.cancelBtn).performClick()
        shadowOf(declined).receiveResult(again.intent, shadowOf(other).resultCode, Intent())
        assertTrue(declined.isFinishing)
    }

    /** The push as the server sends it, shown by the app, and the notification tapped. */
    private fun fromPush(login: AppBackend.Login): RequestAuthSignActivity {
        // The bundle mirrors a Firebase push: gcm.notification keys carry the shown title, body
        // and click action, and plain keys carry the login fields.
        Robolectric.buildService(FCMService::class.java).create().get().onMessageReceived(RemoteMessage(bundleOf(
            "gcm.notification.title" to "로그인 요청", "gcm.notification.body" to "그룹웨어 로그인을 승인해주세요.",
            "gcm.notification.click_action" to "METAPASS_CERTIFICATION", "login_token" to login.loginToken, "token_id" to login.tokenId,
            "state" to login.state, "organization" to "그룹웨어", "purpose" to "그룹웨어 로그인")))
        // The last notification is the one just posted. Its content intent opens MainActivity,
        // which forwards to RequestAuthSignActivity.
        val notice = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.last()
        // savedIntent is the intent held inside the notification's PendingIntent.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(notice.contentIntent).savedIntent).setup().get()
        return Robolectric.buildActivity(RequestAuthSignActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    /** The PIN screen that [screen] opened returns success. */
    private fun pinAccepted(screen: Activity) {
        // The PIN screen itself is never built; only its request is answered.
        val pin = shadowOf(screen).nextStartedActivityForResult
        assertEquals(VerifyPinActivity::class.java.name, pin.intent.component?.className)
        shadowOf(screen).receiveResult(pin.intent, Activity.RESULT_OK, Intent())
    }

    /** A user registered through the app's screens (phone certificate, badge, PIN); returns the core SDK DID that links name. */
    private fun registeredUser(): String {
        TestDevice.boot()
        // onboarded runs the registration screens, so the core SDK has a DID to return afterwards.
        TestDevice.onboarded()
        return KeyManager.getInstance().getDid(context)
    }

    /** The service opens a DID-auth request; its nonce and code. */
    private fun authorize(state: String): Pair<String, String> {
        // The authorize endpoint answers JSON whose data object holds the nonce and code.
        val data = JsonParser.parseString(URL(server.url("auth") + "didauth/v1/authorize/code?service_id=$PASS_SP_ID&state=$state&type=1").readText())
            .asJsonObject.getAsJsonObject("data")
        return data.get("nonce").asString to data.get("code").asString
    }

    private inline fun <reified A : Activity> open(link: String): A =
        Robolectric.buildActivity(A::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()

    /** Waits with the screens' clock standing still (their timers don't run out). */
    private fun waitFor(what: String, done: () -> Boolean) = TestDevice.waitUntil(what, moveClock = false, done = done)

    /**
     * Only shown AppCompat dialogs count. lastOrNull gives null before any appears, which the
     * waits above rely on.
     */
    private fun alert() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull()

    /**
     * If the dialog has no message view, toString on the null text gives the string null, which
     * fails the comparison instead of throwing.
     */
    private fun dialogMessage() = alert()!!.findViewById<TextView>(android.R.id.message)?.text.toString()

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
}
