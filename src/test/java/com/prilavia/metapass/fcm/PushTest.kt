/*
 * Feeds FCM messages into FCMService and checks three things: which notification is posted, which
 * screen MainActivity starts when it is tapped, and how token changes reach the push server. Each
 * message is a RemoteMessage built from key-value pairs. The gcm.notification keys shape the tray
 * notification, and the other keys carry what each screen needs. The tray is read through the
 * shadow NotificationManager. Effects that come later, such as server updates, topic changes and
 * preference writes, are polled with waitUntil.
 */
package com.prilavia.metapass.fcm

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.work.WorkManager
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.prilavia.metapass.TestDevice
import com.prilavia.metapass.TestDevice.app
import com.prilavia.metapass.TestDevice.waitUntil
import com.prilavia.metapass.R
import com.prilavia.metapass.activity.authVerify.RequestAuthSignActivity
import com.prilavia.metapass.activity.did.CredentialOfferActivity
import com.prilavia.metapass.api.pushAPI.PushAPI
import com.prilavia.metapass.api.pushAPI.PushAPIResponseVo
import com.prilavia.metapass.data.source.local.prefs.AppPreferences
import com.prilavia.metapass.did.DidWalletService
import com.prilavia.metapass.main.MainActivity
import com.prilavia.metapass.setting.notice.NoticeActivity
import com.prilavia.metapass.util.KeepinPreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushTest {
    /**
     * TestDevice.boot returns the server whose app, directory and issuer parts the tests drive.
     */
    private val server = TestDevice.boot()
    private lateinit var did: String


    @Before fun user() {
        // Each test gets a new wallet identity, and its DID keys the server's token and login
        // records.
        did = DidWalletService.getInstance(app).createIdentity()
    }

    private fun push(vararg kv: Pair<String, String>) {
        // A fresh service is built through Robolectric for each message so its create lifecycle
        // runs first.
        val service = Robolectric.buildService(FCMService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply { kv.forEach { putString(it.first, it.second) } }))
        waitUntil { true }
    }

    /**
     * single() fails on an empty tray or on several notifications, which is how a second notice is
     * shown to replace the first.
     */
    private fun shown(): Notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()

    /** Taps the notification: MainActivity opens with its intent, and the screen it starts is returned. */
    private fun tap(n: Notification): Intent {
        // The notification's content intent is replayed as MainActivity's launch intent, and the
        // activity it starts next is the screen the tap leads to.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(n.contentIntent).savedIntent).setup().get()
        return shadowOf(main).nextStartedActivity
    }

    @Test fun eachPushBecomesItsNotificationAndTappingOpensItsScreen() {
        // A notice: the tray shows it, and tapping opens that notice.
        push("gcm.notification.title" to "공지", "gcm.notification.body" to "출입증 발급 안내", "gcm.notification.click_action" to "METAPASS_NEW_NOTICE", "notice_id" to "2")
        var n = shown()
        assertEquals(app.getString(R.string.notification_notice_channel_id), n.channelId)
        assertEquals("출입증 발급 안내", n.extras.getString(Notification.EXTRA_TEXT))
        // Posting the notice also enqueues work tagged with MyWorker's class name.
        assertTrue(WorkManager.getInstance(app).getWorkInfosByTag(MyWorker::class.java.name).get().isNotEmpty())
        // A second notice replaces it in the tray, and tapping opens the second one, not the first.
        push("gcm.notification.title" to "공지", "gcm.notification.body" to "점검 안내", "gcm.notification.click_action" to "METAPASS_NEW_NOTICE", "notice_id" to "3")
        n = shown()
        assertEquals("점검 안내", n.extras.getString(Notification.EXTRA_TEXT))
        val open = tap(n)
        assertEquals(NoticeActivity::class.java.name, open.component?.className)
        // The NoticeActivity is built from the returned intent and polled until its loaded text
        // appears.
        val notice = Robolectric.buildActivity(NoticeActivity::class.java, open).setup().get()
        waitUntil { TestDevice.texts(notice).contains("매주 일요일 02:00~04:00 서버 점검이 있습니다.") }

        // A login to approve: tapping opens the approval screen with the request.
        val login = server.app.requestLogin(did, "그룹웨어", "로그인")
        push("gcm.notification.title" to "로그인 요청", "gcm.notification.body" to "그룹웨어 로그인을 승인해주세요.", "gcm.notification.click_action" to "METAPASS_CERTIFICATION",
            "login_token" to login.loginToken, "token_id" to login.tokenId, "state" to login.state, "organization" to "그룹웨어", "purpose" to "로그인")
        val approve = tap(shown())
        assertEquals(RequestAuthSignActivity::class.java.name, approve.component?.className)
        // The approval screen receives login_token and state as extras copied from the push.
        assertEquals(login.loginToken, approve.getStringExtra("login_token"))
        assertEquals(login.state, approve.getStringExtra("state"))

        // A reissued employee ID: tapping opens the credential offer.
        val offer = server.issuer.offer("employee-badge", mapOf("name" to "홍길동"), null)
        push("gcm.notification.title" to "사원증", "gcm.notification.body" to "사원증이 재발급되었습니다.", "gcm.notification.click_action" to "METAPASS_EMPLOYEE_REINST", "offer_uri" to offer)
        val reissue = tap(shown())
        assertEquals(CredentialOfferActivity::class.java.name, reissue.component?.className)
        assertEquals(offer, reissue.getStringExtra("offer_uri"))
    }

    @Test fun aRevokedEmployeeIdReachesTheOpenMainScreenAndLeavesTheCompanyTopic() {
        // Links the first directory entry to this DID; the last line of the test sets it back to
        // null.
        server.directory.employees[0].did = did
        // pushMessage returns the message's sequence, which is saved below as the last one seen.
        val read = server.app.pushMessage(did, "공지", "출입증 발급 안내", mapOf()) // an unread message: the opened screen shows the badge
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        val topic = server.directory.domain
        // Waits until MainActivity has saved the domain and shows the badge view; the domain
        // doubles as the topic name.
        waitUntil { AppPreferences(app).getDomain() == topic && main.findViewById<View>(R.id.badge).visibility == View.VISIBLE }
        FirebaseMessaging.getInstance().subscribeToTopic(topic) // the user had opted in
        AppPreferences(app).saveLastMessageSeq(read) // and has read it since
        // The data-only revocation push refreshes the badge (nothing new) and leaves the topic.
        push("aa_id" to "METAPASSEmployeePresentation", "click_action" to "METAPASS_EMPLOYEE_REVOKE")
        assertTrue(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.isEmpty())
        waitUntil { main.findViewById<View>(R.id.badge).visibility == View.INVISIBLE }
        // Topic membership is read from the topics set in Firebase Messaging's shared preferences.
        waitUntil { topic !in app.getSharedPreferences("firebase_messaging", Context.MODE_PRIVATE).getStringSet("topics", setOf())!! }
        server.directory.employees[0].did = null
    }

    @Test fun aNewTokenReachesThePushServerOnlyWhilePushIsOn() {
        // Push off: a new token only subscribes the notice topic.
        Robolectric.buildService(FCMService::class.java).create().get().onNewToken("t0")
        waitUntil { "notice" in app.getSharedPreferences("firebase_messaging", Context.MODE_PRIVATE).getStringSet("topics", setOf())!! }
        assertNull(server.app.token(did))
        // Push turned on: the app registers the current token.
        val reply = MutableLiveData<PushAPIResponseVo>()
        // registerToken posts its reply into the LiveData, so a non-null value means the call has
        // ended.
        PushAPI.getInstance(app).registerToken(reply)
        waitUntil { reply.value != null }
        assertEquals(FirebaseMessaging.getInstance().token.result, server.app.token(did))
        // Firebase rotates the token: the new one is registered.
        app.getSharedPreferences("firebase_messaging", Context.MODE_PRIVATE).edit().putString("token", "rotated-token").commit()
        Robolectric.buildService(FCMService::class.java).create().get().onNewToken("rotated-token")
        // Once TOKEN_SET holds the rotated token, the server must hold it for the DID too.
        waitUntil { KeepinPreference.getInstance(app).getStringValue(KeepinPreference.TOKEN_SET, null) == "rotated-token" }
        assertEquals("rotated-token", server.app.token(did))
    }
}
